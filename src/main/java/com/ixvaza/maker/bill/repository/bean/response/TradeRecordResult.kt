/*
 * Trade query response pairing Transaction totals with TradeQueryRecord rows; both stay null until
 * set.
 */
package com.ixvaza.maker.bill.repository.bean.response

import com.ixvaza.maker.bill.repository.bean.TradeQueryRecord
import com.ixvaza.maker.bill.repository.bean.Transaction

import java.io.Serializable

/**
 * 描述：交易查询Result
 */
class TradeRecordResult : Serializable {
    var transaction:Transaction?=null
    var getDataList: MutableList<TradeQueryRecord>? = null
}
