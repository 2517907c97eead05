package com.ixvaza.maker.main.repository.bean.request

/**
 * 消息列表 REQ: the kind of message (type), its status filter and the page.
 */
class MessagesRequest {
    var type: String? = null
    var status: String? = null
    /**
     * pageNo is 0 when the caller sets no page.
     */
    var pageNo: Int = 0
}
