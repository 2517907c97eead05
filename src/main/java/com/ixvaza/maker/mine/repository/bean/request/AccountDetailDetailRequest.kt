package com.ixvaza.maker.mine.repository.bean.request

import java.io.Serializable

/**
 * 账户明细详情 REQ: the record id, and for a paged list of one record type the type and page.
 */
class AccountDetailDetailRequest : Serializable {
    var id: String? = null
    var type: String? = null
    /**
     * pageNo is 0 when only the record id is sent.
     */
    var pageNo: Int = 0
}
