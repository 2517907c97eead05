/*
 * Declares the home screen's remote calls, each returning an rx Observable of its response bean
 * that callers subscribe to. The endpoints behind the calls are left to implementations.
 */
package com.ixvaza.maker.main.repository

import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.main.repository.bean.request.MessagesRequest
import com.ixvaza.maker.main.repository.bean.response.BannerResult
import com.ixvaza.maker.main.repository.bean.response.BasicsInfoResponse
import com.ixvaza.maker.main.repository.bean.response.FeaturesResponse
import com.ixvaza.maker.main.repository.bean.response.MessagesResult
import com.ixvaza.maker.main.repository.bean.response.NotifyResult
import com.ixvaza.maker.main.repository.bean.response.UpdateInfoResponse
import com.ixvaza.maker.main.repository.bean.response.UpdateNoticeInfoBean

import rx.Observable

interface HomeRepository {
    /**
     * type is passed separately from the request bean. The result also carries the unread count in
     * msgCount.
     */
    fun getMessageData(request: MessagesRequest, type: Int): Observable<MessagesResult>
    //获取头条通知
    fun getNotifyData():Observable<NotifyResult>

    //往全局配置信息获取接口
    fun getBasicsInfo(): Observable<BasicsInfoResponse>

    fun getUpdateInfo(): Observable<UpdateInfoResponse>

    fun getBanner(): Observable<BannerResult>

    fun getHomeNavData(): Observable<FeaturesResponse>

    /**
     * Unlike the other calls, this takes a body bean and yields the shared BaseResult rather than
     * a dedicated response class.
     */
    fun updateNoticeInfo(bean: UpdateNoticeInfoBean): Observable<BaseResult>
}
