/*
 * Implements the trade repository by posting each request with RepositoryUtils.sqfPost to an
 * endpoint suffix from NetConfig. Each call names the response class for its result and returns
 * the Observable from sqfPost unchanged.
 */
package com.ixvaza.traditionposxs.bill.repository.impl

import com.ixvaza.maker.component.common.NetConfig
import com.ixvaza.maker.kernel.network.RepositoryUtils
import com.ixvaza.traditionposxs.bill.repository.TradeQueryRepository
import com.ixvaza.traditionposxs.bill.repository.bean.request.TradeDetailedRequest
import com.ixvaza.traditionposxs.bill.repository.bean.request.TradeQueryRequest
import com.ixvaza.traditionposxs.bill.repository.bean.response.TradeDetailedResult
import com.ixvaza.traditionposxs.main.repository.bean.response.TradeRecordResult

import rx.Observable

class TradeQueryRepositoryImpl:TradeQueryRepository{
    override fun getTradeRecordData(request: TradeQueryRequest): Observable<TradeRecordResult> {
        // The record list is posted to SUFFIX_TRADE_RECORD and typed as TradeRecordResult.
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Other.SUFFIX_TRADE_RECORD, request, TradeRecordResult::class.java)
    }

    override fun getTradeDetailed(request: TradeDetailedRequest): Observable<TradeDetailedResult> {
        // The detail request carries only the serial and is posted to SUFFIX_TRADE_DETAILED.
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Other.SUFFIX_TRADE_DETAILED, request, TradeDetailedResult::class.java)
    }

}
