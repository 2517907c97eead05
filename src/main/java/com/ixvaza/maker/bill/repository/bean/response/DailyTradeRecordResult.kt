/*
 * Serializable response wrapping the daily trade records; the list stays null until set.
 */
package com.ixvaza.maker.bill.repository.bean.response

import com.ixvaza.maker.bill.repository.bean.DailyTradeRecord

import java.io.Serializable

/**
 * 描述：日交易查询结果
 */
class DailyTradeRecordResult : Serializable {
    var getDataList: MutableList<DailyTradeRecord>? = null
}
