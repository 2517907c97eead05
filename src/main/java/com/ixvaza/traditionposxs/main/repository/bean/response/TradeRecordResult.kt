/*
 * Serializable trade summary that getTradeRecordData emits: a string sum and count plus a nullable
 * list of TradeQueryRecord entries. Unlike Transaction, all three start as null.
 */
package com.ixvaza.traditionposxs.main.repository.bean.response

import com.ixvaza.traditionposxs.bill.repository.bean.response.TradeQueryRecord

import java.io.Serializable

class TradeRecordResult : Serializable {

    var sumAmount: String? = null
    var counts: String? = null
    var getDataList: List<TradeQueryRecord>? = null

}
