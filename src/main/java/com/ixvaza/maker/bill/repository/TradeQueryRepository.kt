package com.ixvaza.maker.bill.repository

import com.ixvaza.maker.bill.repository.bean.request.TradeDetailedRequest
import com.ixvaza.maker.bill.repository.bean.request.TradeQueryRequest
import com.ixvaza.maker.bill.repository.bean.response.DailyTradeRecordResult
import com.ixvaza.maker.bill.repository.bean.response.TradeRecordResult
import com.ixvaza.maker.common.bean.AgentTranSumBean
import com.ixvaza.maker.common.bean.response.AgentTranSumResult
import com.ixvaza.maker.common.bean.response.CommonDetailedResult

import rx.Observable

/**
 * 描述：账单流水
 */
interface TradeQueryRepository {

    /**
     * 获取交易记录列表
     */
    fun getTradeRecordData(request: TradeQueryRequest): Observable<TradeRecordResult>

    /**
     * 获取日交易查询记录列表
     */
    fun getDailyTradeRecordData(request: TradeQueryRequest): Observable<DailyTradeRecordResult>

    /**
     * 获取交易记录详细信息
     */
    fun getTradeDetailed(request: TradeDetailedRequest): Observable<CommonDetailedResult>

    /**
     * 获取交易流水汇总(同级伙伴)	querySameRecursionMerPay
     */
    fun getAgentTranSum(request: AgentTranSumBean?): Observable<AgentTranSumResult>
}
