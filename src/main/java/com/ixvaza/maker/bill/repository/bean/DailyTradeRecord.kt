package com.ixvaza.maker.bill.repository.bean

import java.io.Serializable

/**
 * 描述：日交易查询记录
 */
class DailyTradeRecord : Serializable {
    /**
     * Every field is a nullable String, so amounts arrive as text and must be parsed by callers.
     */
    var merno:String?=null//商户号
    var localdate: String?=null//日期
    var amount: String?=null//金额
    var profit: String?=null//盈利
    var charge:String?=null//手续费
    var cardtype:String?=null//卡类型
    var msgtype:String?=null//类型
    var pan:String?=null//卡号
    var settType:String?=null//结算类型
    var settleState:String?=null//结算状态
    var serial:String ?= null // 流水号
}
