package com.ixvaza.maker.mine.repository.bean

import java.io.Serializable

/**
 * 账户明细查询 REQ (sent to the server despite its name): the page, the record type and the date
 * range. type and the dates stay null when no filter is chosen.
 */
class AccountsListResult : Serializable {
    /**
     * pageNo is 0 when the caller sets no page.
     */
    var pageNo: Int = 0
    var type: String? = null
    var startDate: String? = null
    var endDate: String? = null
}
