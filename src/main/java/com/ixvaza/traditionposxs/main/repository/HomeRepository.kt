/*
 * Declares the home screen's data sources as RxJava 1 Observables, each emitting one result bean:
 * merchant step, user info, feature entries, trade records, banners, messages, relevancy and
 * update info. Only trade records and messages take arguments, and the interface imposes no call
 * order.
 */
package com.ixvaza.traditionposxs.main.repository

import com.ixvaza.maker.uikit.widget.Headline.bean.NotifyListBean
import com.ixvaza.traditionposxs.bill.repository.bean.request.TradeQueryRequest
import com.ixvaza.traditionposxs.main.repository.bean.request.MessagesRequest
import com.ixvaza.traditionposxs.main.repository.bean.response.BannerResult
import com.ixvaza.traditionposxs.main.repository.bean.response.FeaturesResult
import com.ixvaza.traditionposxs.main.repository.bean.response.MessagesResult
import com.ixvaza.traditionposxs.main.repository.bean.response.TradeRecordResult
import com.ixvaza.maker.main.repository.bean.response.UpdateInfoResponse
import com.ixvaza.traditionposxs.mine.repository.bean.response.LoginResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.RelevancyResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.SmallMicroMerStepResult

import rx.Observable

interface HomeRepository {

    fun getSmallMicroMerStep(): Observable<SmallMicroMerStepResult>

    fun getUserInfo(): Observable<LoginResult>

    fun getFeaturesData(): Observable<FeaturesResult>

    /**
     * The request bean comes from the bill package, so trade queries here share that package's
     * request type.
     */
    fun getTradeRecordData(request: TradeQueryRequest): Observable<TradeRecordResult>

    fun getBanner(): Observable<BannerResult>

    /**
     * This is separate from getBanner and emits a NotifyListBean from the UI kit rather than a
     * BannerResult.
     */
    fun getBannerData(): Observable<NotifyListBean>

    /**
     * The signature puts no range on type, so the values it accepts rest with each implementation.
     */
    fun getMessageData(request: MessagesRequest, type: Int): Observable<MessagesResult>

    fun getRelevancy(): Observable<RelevancyResult>

    /**
     * 获取升级信息
     */
    fun getUpdateInfo(): Observable<UpdateInfoResponse>

}
