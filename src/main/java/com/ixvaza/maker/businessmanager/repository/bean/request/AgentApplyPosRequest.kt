package com.ixvaza.maker.businessmanager.repository.bean.request

/**
 * Every field is nullable, so a caller may send only the filters it has. pageNo is a String here,
 * unlike the Int page numbers in other requests.
 */
class AgentApplyPosRequest (
        var agentNum:String?,//	代理商编号
        var xAgentNum:String?,//	直属上级代理商编号
        var applyType:String?,//	流水类型 代理商申请流水
        var result:String?,//	处理结果
        var handleRs:String?,//	处理人结果
        var pageNo: String?//	页码
)
