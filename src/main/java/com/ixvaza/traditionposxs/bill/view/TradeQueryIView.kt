package com.ixvaza.traditionposxs.bill.view

import com.ixvaza.traditionposxs.bill.repository.bean.response.TradeQueryRecord

/**
 * 获取月交易记录
 */
interface TradeQueryIView {

    //获取本月交易记录--数据显示
    fun onTradeRecordData(datas:MutableList<TradeQueryRecord>?,isRefresh:Boolean,isNull:Boolean)
    //月总金额
    fun onTradeRecordData(sumAmount: String?, counts: String?)
}
