/*
 * Drives the splash screen. Construction keeps the view from the weak reference and starts loading
 * city data through CommonApi. getBasicsInfo posts a request for the global interface
 * configuration and passes the parsed BasicsInfoResponse to the view. A failed request calls
 * setBasicsInfo(null) instead, so the view receives a callback on both success and error.
 */
package com.ixvaza.traditionposxs.main.presenter

import android.app.Activity

import com.ixvaza.maker.component.common.NetConfig
import com.ixvaza.maker.component.common.base.presenter.BasePresenter
import com.ixvaza.maker.kernel.network.RepositoryUtils
import com.ixvaza.traditionposxs.common.api.CommonApi
import com.ixvaza.traditionposxs.main.repository.bean.response.BasicsInfoResponse
import com.ixvaza.traditionposxs.main.ui.activity.SplashActivity
import com.ixvaza.traditionposxs.main.view.SplashIView

import java.lang.ref.WeakReference

import rx.Observable
import rx.functions.Action1

/**
 * Splash的Presenter
 */

class SplashPresenter(activity: SplashActivity,
                      weakReference: WeakReference<SplashIView>) : BasePresenter<Any>() {
    private val mActivity: Activity
    private var mView: SplashIView? = null

    /**
     * City data starts loading as soon as the presenter is created, before any call to
     * getBasicsInfo.
     */
    init {
        mActivity = activity
        mView = weakReference.get()
        //加載城市數據
        CommonApi.getCityDatas()
    }

    /**
     * 获取接口全局配置
     */
    fun getBasicsInfo() {
        // If sqfPost returns null, nothing is subscribed and setBasicsInfo is never called.
        val disposable: Observable<BasicsInfoResponse>? = RepositoryUtils.sqfPost(
                NetConfig.SqfRequestUrl.Other.SUFFIX_GET_BASICS_INFO, BasicsInfoResponse::class.java)
        disposable?.subscribe({ response ->
            mView?.setBasicsInfo(response)
        }, Action1<Throwable> { e ->
            mView?.setBasicsInfo(null)
        })
    }

}
