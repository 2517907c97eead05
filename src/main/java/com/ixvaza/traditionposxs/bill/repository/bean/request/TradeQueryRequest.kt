package com.ixvaza.traditionposxs.bill.repository.bean.request

import java.io.Serializable

/**
 * 交易查询请求: the page to load and the optional date range and status filter.
 */
class TradeQueryRequest : Serializable {
    /**
     * Starts at 0; the filters stay null unless set.
     */
    var pageNo: Int = 0
    var startDate: String? = null
    var endDate: String? = null
    var status: String? = null
}
