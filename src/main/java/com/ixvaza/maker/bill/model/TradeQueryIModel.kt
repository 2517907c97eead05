package com.ixvaza.maker.bill.model

import com.ixvaza.maker.bill.repository.bean.response.DailyTradeRecordResult
import com.ixvaza.maker.bill.repository.bean.response.TradeRecordResult
import com.ixvaza.maker.common.bean.AgentTranSumBean
import com.ixvaza.maker.common.bean.response.AgentTranSumResult
import com.ixvaza.maker.common.bean.response.CommonDetailedResult
import rx.Observable

/**
 * @name TradeQueryIModel
 * @desc  交易记录 model层
 **/
interface TradeQueryIModel {

    //交易流水
    fun getTradeRecordData(type : Int?, pageNo : Int, startDate : String?, endDate : String? ) : Observable<TradeRecordResult>?

    fun getTradeRecordData(type : Int?, pageNo : Int, localdate : String?) : Observable<DailyTradeRecordResult>?

    //流水详情
    fun getTradeDetailed( serial : String?) : Observable<CommonDetailedResult>

    /**
     * 交易汇总
     */
    fun getAgentTranSum(request: AgentTranSumBean): Observable<AgentTranSumResult>
}
