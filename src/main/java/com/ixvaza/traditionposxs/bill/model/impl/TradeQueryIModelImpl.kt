/*
 * Turns the presenter's query arguments into request beans and passes them to a
 * TradeQueryRepositoryImpl, returning the repository's Observable unchanged. As an
 * AndroidViewModel, one instance is kept per fragment or activity scope that asks
 * ViewModelProviders for it, and each instance creates its own repository.
 */
package com.ixvaza.traditionposxs.bill.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel

import com.ixvaza.traditionposxs.bill.model.TradeQueryIModel
import com.ixvaza.traditionposxs.bill.repository.TradeQueryRepository
import com.ixvaza.traditionposxs.bill.repository.bean.request.TradeDetailedRequest
import com.ixvaza.traditionposxs.bill.repository.bean.request.TradeQueryRequest
import com.ixvaza.traditionposxs.bill.repository.bean.response.TradeDetailedResult
import com.ixvaza.traditionposxs.bill.repository.impl.TradeQueryRepositoryImpl
import com.ixvaza.traditionposxs.main.repository.bean.response.TradeRecordResult

import rx.Observable

class TradeQueryIModelImpl(application: Application) : AndroidViewModel(application), TradeQueryIModel {

    private val mRepository: TradeQueryRepository = TradeQueryRepositoryImpl()

    /**
     * 处理交易查询数据
     */
    override fun getTradeRecordData(pageNo: Int, startDate: String?, endDate: String?, stats: Int?): Observable<TradeRecordResult>? {
        val request = TradeQueryRequest()
        request.pageNo = pageNo
        request.startDate = startDate
        request.endDate = endDate
        // stats goes through Kotlin's nullable toString, so a null filter is sent as the text
        // "null" and 3 as "3".
        request.status = stats.toString()
        return mRepository.getTradeRecordData(request)
    }

    /**
     * 处理交易查询数据
     */
    override fun getTradeRecordData(pageNo: Int, startDate: String?, endDate: String?): Observable<TradeRecordResult>? {
        // No status is assigned here, so status stays as TradeQueryRequest initialises it.
        val request = TradeQueryRequest()
        request.pageNo = pageNo
        request.startDate = startDate
        request.endDate = endDate
        return mRepository.getTradeRecordData(request)
    }

    override fun getTradeDetailed(serial: String?): Observable<TradeDetailedResult>? {
        // The serial, null or not, is wrapped in a TradeDetailedRequest as given.
        return mRepository.getTradeDetailed(TradeDetailedRequest(serial))
    }

}
