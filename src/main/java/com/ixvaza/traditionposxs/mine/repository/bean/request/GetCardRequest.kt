package com.ixvaza.traditionposxs.mine.repository.bean.request

import java.io.Serializable

/**
 * 卡片列表查询: the card type to list.
 */
class GetCardRequest(var type: Int) : Serializable
