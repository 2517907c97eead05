package com.ixvaza.maker.customerservice.repository.bean.request

/**
 * 激活返现 REQ: the page, an optional date range and the terminal type.
 */
class SelectActRequest {
    var pageNo: String? = null
    /**
     * Null dates are not sent, which leaves the range open.
     */
    var startDate: String? = null
    var endDate: String? = null
    var posType: String? = null
}
