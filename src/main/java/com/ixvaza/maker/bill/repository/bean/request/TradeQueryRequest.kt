package com.ixvaza.maker.bill.repository.bean.request

import java.io.Serializable

/**
 * 交易查询 REQ: the kind of trade (type), the page, and either a date range (startDate, endDate)
 * or one day (localdate).
 */
class TradeQueryRequest private constructor(var type: Int?, var pageNo: Int) : Serializable {
    var startDate: String? = null
    var endDate: String? = null
    var localdate: String? = null

    /**
     * Range form: only startDate and endDate are set, and localdate stays null.
     */
    constructor(type: Int?, pageNo: Int, startDate: String?, endDate: String?) : this(type, pageNo) {
        this.startDate = startDate
        this.endDate = endDate
    }

    /**
     * Single-day form: only localdate is set, and startDate and endDate stay null.
     */
    constructor(type: Int?, pageNo: Int, localdate: String?) : this(type, pageNo) {
        this.localdate = localdate
    }
}
