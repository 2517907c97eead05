/*
 * Declares the two trade lookups: a paged list of trade records and the detail of one trade, each
 * returned as an RxJava Observable that the caller subscribes to for the result.
 */
package com.ixvaza.traditionposxs.bill.repository

import com.ixvaza.traditionposxs.bill.repository.bean.request.TradeDetailedRequest
import com.ixvaza.traditionposxs.bill.repository.bean.request.TradeQueryRequest
import com.ixvaza.traditionposxs.bill.repository.bean.response.TradeDetailedResult
import com.ixvaza.traditionposxs.main.repository.bean.response.TradeRecordResult

import rx.Observable

interface TradeQueryRepository {

    fun getTradeRecordData(request: TradeQueryRequest): Observable<TradeRecordResult>

    fun getTradeDetailed(request: TradeDetailedRequest): Observable<TradeDetailedResult>
}
