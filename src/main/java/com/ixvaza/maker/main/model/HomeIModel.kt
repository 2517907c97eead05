/*
 * Declares the home-screen data operations as RxJava 1 Observables, covering basics info, update
 * info, paged messages or notices, banners, the notify center, notice updates, navigation features
 * and a question-message list. Callers subscribe to each returned Observable to receive one typed
 * response, and failures arrive through the Observable's error path.
 */
package com.ixvaza.maker.main.model

import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.main.repository.bean.request.MessagesRequest
import com.ixvaza.maker.main.repository.bean.response.BannerResult
import com.ixvaza.maker.main.repository.bean.response.BasicsInfoResponse
import com.ixvaza.maker.main.repository.bean.response.FeaturesResponse
import com.ixvaza.maker.main.repository.bean.response.MessagesResult
import com.ixvaza.maker.main.repository.bean.response.NotifyResult
import com.ixvaza.maker.main.repository.bean.response.QuestionMessageResult
import com.ixvaza.maker.main.repository.bean.response.UpdateInfoResponse
import com.ixvaza.maker.main.repository.bean.response.UpdateNoticeInfoBean

import rx.Observable

interface HomeIModel {

    /**
     * Emits the basics-info response for the home screen; it takes no arguments, so the
     * implementation fixes what is fetched.
     */
    fun getBasicsInfo(): Observable<BasicsInfoResponse>

    /**
     * 首页:更新信息
     */
    fun getUpdateInfo(): Observable<UpdateInfoResponse>

    /**
     * 首页：消息/通知 列表
     */
    fun getMessageData(request: MessagesRequest, type: Int): Observable<MessagesResult>

    /**
     * 首页：banner广告
     */
    fun getBanner(): Observable<BannerResult>

    /**
     * 首页:通知中心
     */
    fun getNotifyData(): Observable<NotifyResult>

    /**
     * 更新通知信息
     */
    fun updateNoticeInfo(bean: UpdateNoticeInfoBean): Observable<BaseResult>


    /**
     *首页：导航数据
     */
    fun getHomeNavData(): Observable<FeaturesResponse>

    fun getTwoMessageData(): Observable<QuestionMessageResult>
}
