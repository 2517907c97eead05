package com.ixvaza.maker.customerservice.repository.bean.request

/**
 * 数据统计 REQ: label "1" for the whole team or "3" for one agent (agentNum), the page, the
 * terminal type and an optional date range.
 */
class StatisticsRequest {
    var label: String? = null
    /**
     * Set only with label "3". When null, agentNum is left out of the sent JSON.
     */
    var agentNum: String? = null
    var pageNo: String? = null
    var posType: String? = null
    var startDate: String? = null
    var endDate: String? = null
}
