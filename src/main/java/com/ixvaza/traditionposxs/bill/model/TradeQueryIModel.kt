/*
 * Declares the calls the trade query presenter makes: a paged trade-record lookup by date range,
 * with or without a status filter, and a detail lookup by serial, each returned as a nullable
 * RxJava Observable.
 */
package com.ixvaza.traditionposxs.bill.model

import com.ixvaza.traditionposxs.bill.repository.bean.response.TradeDetailedResult
import com.ixvaza.traditionposxs.main.repository.bean.response.TradeRecordResult

import rx.Observable

interface TradeQueryIModel {

    /**
     * 处理交易查询数据
     */
    fun getTradeRecordData(pageNo: Int, startDate: String?, endDate: String?, stats: Int?): Observable<TradeRecordResult>?

    /**
     * 处理交易查询数据
     */
    fun getTradeRecordData(pageNo: Int, startDate: String?, endDate: String?): Observable<TradeRecordResult>?

    /**
     * 获取交易详情
     */
    fun getTradeDetailed(serial: String?): Observable<TradeDetailedResult>?

}
