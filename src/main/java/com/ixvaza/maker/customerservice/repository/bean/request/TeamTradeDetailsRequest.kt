/*
 * Holds three nullable strings set through two constructors; no no-argument constructor exists.
 */
package com.ixvaza.maker.customerservice.repository.bean.request

class TeamTradeDetailsRequest {
    var auditdate:String? =null
    var agentNum:String? =null
    var label:String? =null
    /**
     * This form leaves agentNum null unless it is assigned later.
     */
    constructor(auditdate: String?, label: String?) {
        this.auditdate = auditdate
        this.label = label
    }

    constructor(auditdate: String?, label: String?, agentNum: String?) {
        this.auditdate = auditdate
        this.label = label
        this.agentNum = agentNum
    }
}
