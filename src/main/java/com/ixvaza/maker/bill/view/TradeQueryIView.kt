/*
 * Two overloads deliver either a page of trade records with refresh and empty flags, or one
 * Transaction.
 */
package com.ixvaza.maker.bill.view

import com.ixvaza.maker.bill.repository.bean.TradeQueryRecord
import com.ixvaza.maker.bill.repository.bean.Transaction

/**
 * 交易流水
 */
interface TradeQueryIView {

    fun onTradeRecordData(datas: MutableList<TradeQueryRecord>?, isRefresh: Boolean, isNull: Boolean)

    fun onTradeRecordData(transaction: Transaction?)

}
