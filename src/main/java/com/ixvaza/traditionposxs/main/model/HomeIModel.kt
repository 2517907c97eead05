/*
 * Declares the home-screen data calls: update info, trade records, paged messages, banners,
 * feature entries, user and merchant status, and the signature upload. Each returns an RxJava 1
 * Observable for the caller to subscribe to, and HomeIModelImpl implements them, forwarding most
 * to a repository.
 */
package com.ixvaza.traditionposxs.main.model

import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.uikit.widget.Headline.bean.NotifyListBean
import com.ixvaza.traditionposxs.main.repository.bean.response.BannerResult
import com.ixvaza.traditionposxs.main.repository.bean.response.FeaturesResult
import com.ixvaza.traditionposxs.main.repository.bean.response.MessagesResult
import com.ixvaza.traditionposxs.main.repository.bean.response.TradeRecordResult
import com.ixvaza.maker.main.repository.bean.response.UpdateInfoResponse
import com.ixvaza.traditionposxs.mine.repository.bean.response.LoginResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.RelevancyResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.SmallMicroMerStepResult

import java.io.File

import rx.Observable

interface HomeIModel {
    fun getUpdateInfo(): Observable<UpdateInfoResponse>
    fun getTradeRecordData(): Observable<TradeRecordResult>
    /**
     * pageNo picks the page, and type is a second value that the implementation passes on to the
     * repository.
     */
    fun getMessageData(pageNo:Int,type: Int): Observable<MessagesResult>
    fun getBanner(): Observable<BannerResult>
    /**
     * Kept apart from getBanner because it yields the headline widget's NotifyListBean instead of
     * a BannerResult.
     */
    fun getBannerData(): Observable<NotifyListBean>
    fun getFeaturesData(): Observable<FeaturesResult>
    fun getUserInfo(): Observable<LoginResult>
    fun getRelevancy(): Observable<RelevancyResult>
    fun getSmallMicroMerStep(): Observable<SmallMicroMerStepResult>
    //发送签名
    fun submitSignJpg(file: File): Observable<BaseResult>
}
