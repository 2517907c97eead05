package com.ixvaza.traditionposxs.mine.repository.bean.request

import java.io.Serializable

/**
 * 意见反馈: the text and how to reach the sender (email optional).
 */
class FeedBacksRequest(var content: String?, var email: String?, var phone: String?) : Serializable
