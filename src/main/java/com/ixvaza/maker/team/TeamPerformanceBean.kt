package com.ixvaza.maker.team

/**
 * 团队业绩 RES: the team's total turnover (amount), its effective turnover (num) and the members
 * added (merNewNum).
 */
class TeamPerformanceBean {
    /**
     * All three are strings as sent, so parse them before any arithmetic.
     */
    var amount: String? = null
    var num: String? = null
    var merNewNum: String? = null
}
