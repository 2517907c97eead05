package com.ixvaza.traditionposxs.main.repository.bean.request

import java.io.Serializable

/**
 * 消息列表请求: the page to load.
 */
class MessagesRequest(var pageNo: Int) : Serializable
