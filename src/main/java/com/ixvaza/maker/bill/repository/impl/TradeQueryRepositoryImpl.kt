/*
 * Answers each trade query by posting the request to a fixed server path through
 * RepositoryUtils.post and returning an Observable typed by the class passed alongside it. The
 * class holds no fields, so its methods share no state and may be called in any order.
 */
package com.ixvaza.maker.bill.repository.impl

import com.ixvaza.maker.bill.repository.TradeQueryRepository
import com.ixvaza.maker.bill.repository.bean.request.TradeDetailedRequest
import com.ixvaza.maker.bill.repository.bean.request.TradeQueryRequest
import com.ixvaza.maker.bill.repository.bean.response.DailyTradeRecordResult
import com.ixvaza.maker.bill.repository.bean.response.TradeRecordResult
import com.ixvaza.maker.common.bean.AgentTranSumBean
import com.ixvaza.maker.common.bean.response.AgentTranSumResult
import com.ixvaza.maker.common.bean.response.CommonDetailedResult
import com.ixvaza.maker.kernel.network.RepositoryUtils

import rx.Observable

class TradeQueryRepositoryImpl : TradeQueryRepository {

    override fun getTradeRecordData(request: TradeQueryRequest): Observable<TradeRecordResult> {
        return RepositoryUtils.post("/transaction/getTransactionList.do", request, TradeRecordResult::class.java)
    }

    /**
     * The same TradeQueryRequest type as the trade list is sent to a different path to get daily
     * records.
     */
    override fun getDailyTradeRecordData(request: TradeQueryRequest): Observable<DailyTradeRecordResult> {
        return RepositoryUtils.post("/deal/queryDayPay.do", request, DailyTradeRecordResult::class.java)
    }

    /**
     * Details come back as the shared CommonDetailedResult rather than a bill-specific type.
     */
    override fun getTradeDetailed(request: TradeDetailedRequest): Observable<CommonDetailedResult> {
        return RepositoryUtils.post("/auditdata/getAuditdataDetails.do", request, CommonDetailedResult::class.java)
    }

    /**
     * The request may be null and is handed to post unchanged.
     */
    override fun getAgentTranSum(request: AgentTranSumBean?): Observable<AgentTranSumResult> {
        return RepositoryUtils.post("/deal/querySameRecursionMerPay.do", request, AgentTranSumResult::class.java)
    }

}
