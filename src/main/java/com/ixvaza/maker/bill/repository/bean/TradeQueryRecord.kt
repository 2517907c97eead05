package com.ixvaza.maker.bill.repository.bean

import java.io.Serializable

/**
 * 描述：交易查询的记录
 */
class TradeQueryRecord : Serializable {
		var localdate: String? = null//日期
		var counts: String? = null  // 笔数
		var sumAmount: String? = null//金额
		/**
		 * Named sunProfit, not sumProfit; renaming it changes the serialized key and drops the
		 * value.
		 */
		var sunProfit: String? = null//收益
		var refundAmount: String? = null//退款金额
		var refundCount: String? = null//退款笔数
		var sumCharge: String? = null//手续费
}
