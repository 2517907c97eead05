package com.ixvaza.maker.bill.repository.bean

import java.io.Serializable

/**
 * 描述：交易流水详情
 */
class TradeDetailed : Serializable {
   /**
    * Unlike DailyTradeRecord, cardtype, status, settType and settStatus are Ints here, so the two
    * beans are not interchangeable.
    */
   var localdate: String?=null      //日期
   var localtime:String?=null   //时间
   var charge:String?=null    //手续费
   var amount:String?=null   //金额
   var posno: String?=null  // pos编号
   var cardtype: Int?= null // 卡类型
   var rrno: String?=null  // rrno
   var air:String?=null //返回信息
   var stan:String?=null//stan
   var msgtype:String?=null//类型
   var status: Int?=null//状态
   var pan:String?=null//卡号
   var settType:Int?= null//结算类型
   var settStatus:Int?= null//结算状态
   var affixCharge:String? = null//封顶手续费+
   var affixFl:String? = null//封顶费率
   var armarkFd:String? = null//封顶标志
   var armarkFl:String? = null//封顶标志
   var serial:String ?= null // 流水号
   var merNo:String ?= null // 商户编号
}
