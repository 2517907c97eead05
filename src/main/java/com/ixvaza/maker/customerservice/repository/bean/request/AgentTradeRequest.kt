package com.ixvaza.maker.customerservice.repository.bean.request

/**
 * 团队交易量 REQ: an agent of the team (null for the whole team), the date range, type "1" by day
 * or "2" by month, the page and the kind of team trade (teamTradeType).
 */
class AgentTradeRequest {
    /**
     * When null, agentNum is left out of the sent JSON, which asks for the whole team.
     */
    var agentNum: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var type: String? = null
    var pageNo: String? = null
    var teamTradeType: String? = null
}
