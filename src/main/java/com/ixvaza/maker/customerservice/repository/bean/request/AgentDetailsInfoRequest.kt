/*
 * Holds nine optional string fields for an agent detail request; each starts null and is set by
 * assignment.
 */
package com.ixvaza.maker.customerservice.repository.bean.request

class AgentDetailsInfoRequest {
    var agentDate: String? = null
    var type:String? =null
    var agentNum:String? =null
    var posDate:String? =null
    var merDate:String? =null
    var shDate:String? =null
    var teamDate:String? =null
    var label:String? =null
    var auditdate:String? =null
}
