/*
 * Response for a list of agent application records, where the outer object only wraps a nullable
 * list of nested Data rows that keep their IDs, quantity and dates as strings.
 */
package com.ixvaza.maker.businessmanager.repository.bean.response

class AgentApplyPosResult {
    /**
     * The list stays null until assigned, so callers must null-check it before iterating.
     */
    var getDataList:List<Data>? =null

   class Data{
        var id              : String? = null//	流水ID
        var agentNum        : String? = null//	代理商编号
        var agentName       : String? = null//	代理商名字
        var applyNum        : String? = null//	申请人编号
        var qmoney          : String? = null//	申请量
        var applyType       : String? = null//	申请类型 (总部下发，划拨，代理商)
        var result          : String? = null//	处理结果
        var applyDate       : String? = null//	申请日期
        var applyTime       : String? = null//	申请时间
        var resultDate      : String? = null//	处理日期
        var resultTime      : String? = null//	处理时间
        var handleRs        : String? = null//	处理人
        var orderNum        : String? = null//	订单号
    }
}
