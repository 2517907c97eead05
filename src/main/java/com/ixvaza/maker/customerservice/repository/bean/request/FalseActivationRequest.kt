/*
 * Carries five nullable string fields, each null until assigned; even pageNo is kept as text.
 */
package com.ixvaza.maker.customerservice.repository.bean.request

class FalseActivationRequest {
    var posType:String? =null
    var achievementDate:String? =null
    var pageNo:String? =null
    var agentNumTeam:String? =null
    var standardLabel:String? =null
}
