package com.ixvaza.traditionposxs.mine.repository.bean.request

import java.io.Serializable

/**
 * 账户明细查询 (sent to the server despite its name): page, record type and date range; type and
 * dates may stay null for no filter.
 */
class AccountsListResult : Serializable {
    var pageNo: Int = 0
    /**
     * Nullable, so leaving it unset sends no type filter, just as with the two dates.
     */
    var type: Int? = null
    var startDate: String? = null
    var endDate: String? = null
}
