/*
 * Callback a view implements to receive one page of daily trade records.
 */
package com.ixvaza.maker.bill.view

import com.ixvaza.maker.bill.repository.bean.DailyTradeRecord

/**
 * 每日交易详情
 */
interface DailyTradeQueryIView {

    fun onTradeRecordData(datas: MutableList<DailyTradeRecord>?, isRefresh: Boolean, isNull: Boolean)

}
