/*
 * Holds seven nullable string fields, including pageNo and achievementStage, each null until set.
 */
package com.ixvaza.maker.customerservice.repository.bean.request

class TerminalComplianceRequest{

    var posType:String? =null
    var pageNo:String? =null
    var agentNumTeam:String? =null
    var standardState:String? =null
    var achievementDate:String? =null
    var standardLabel:String? =null
    var achievementStage:String? =null //考核阶段
}
