/*
 * Android ViewModel that fulfils the trade-record model contract by packing loose arguments into
 * repository request beans and returning the repository's observables as they are. It adds no
 * schedulers, caching or error handling, so the subscriber controls all of those.
 */
package com.ixvaza.maker.bill.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import com.ixvaza.maker.bill.model.TradeQueryIModel
import com.ixvaza.maker.bill.repository.TradeQueryRepository
import com.ixvaza.maker.bill.repository.bean.request.TradeDetailedRequest
import com.ixvaza.maker.bill.repository.bean.request.TradeQueryRequest
import com.ixvaza.maker.bill.repository.bean.response.DailyTradeRecordResult
import com.ixvaza.maker.bill.repository.bean.response.TradeRecordResult
import com.ixvaza.maker.bill.repository.impl.TradeQueryRepositoryImpl
import com.ixvaza.maker.common.bean.AgentTranSumBean
import com.ixvaza.maker.common.bean.response.AgentTranSumResult
import com.ixvaza.maker.common.bean.response.CommonDetailedResult
import rx.Observable

/**
 * @name TradeQueryIModelImpl
 * @desc  交易记录 model层
 **/
class TradeQueryIModelImpl(application: Application) : AndroidViewModel(application), TradeQueryIModel {

    /**
     * Created once per ViewModel instance. Presenters obtain this class through
     * ViewModelProviders, so every presenter bound to the same activity or fragment store reuses
     * this repository.
     */
    private val mRepository: TradeQueryRepository = TradeQueryRepositoryImpl()

    override fun getTradeRecordData(type: Int?, pageNo: Int, startDate: String?, endDate: String?): Observable<TradeRecordResult>? {
        // The range query sends all four arguments in one request, and null type or dates are
        // passed on unchanged.
        return mRepository.getTradeRecordData(TradeQueryRequest(type, pageNo, startDate, endDate))
    }

    override fun getTradeRecordData(type: Int?, pageNo: Int, localdate: String?): Observable<DailyTradeRecordResult>? {
        // The same request class is built with its three-argument form but routed to the daily
        // repository method. Its nullable result reaches the caller as is.
        return mRepository.getDailyTradeRecordData(TradeQueryRequest(type, pageNo, localdate))
    }


    override fun getTradeDetailed(serial: String?): Observable<CommonDetailedResult> {
        return mRepository.getTradeDetailed(TradeDetailedRequest(serial))
    }

    override fun getAgentTranSum(request: AgentTranSumBean): Observable<AgentTranSumResult> {
        return mRepository.getAgentTranSum(request)
    }
}
