/*
 * Fetches startup configuration for the splash, login and user screens and hands each result to a
 * SplashIView. Each constructor stores the host activity and reads the weak view reference once.
 * The splash and login-home constructors also start a city data request. getBasicsInfo and
 * getAppBaseReqUrl each post to a fixed path and report either the parsed response or null on
 * error, so the view must treat null as a failed request.
 */
package com.ixvaza.maker.main.presenter

import android.app.Activity

import com.ixvaza.maker.common.api.CommonApi
import com.ixvaza.maker.component.common.base.presenter.BasePresenter
import com.ixvaza.maker.kernel.network.RepositoryUtils
import com.ixvaza.maker.main.repository.bean.response.AppReqUrlResponse
import com.ixvaza.maker.main.repository.bean.response.BasicsInfoResponse
import com.ixvaza.maker.main.ui.activity.SplashActivity
import com.ixvaza.maker.main.view.SplashIView
import com.ixvaza.maker.mine.ui.activity.LoginActivity
import com.ixvaza.maker.mine.ui.activity.LoginHomeActivity
import com.ixvaza.maker.mine.ui.fragment.UserFragment

import java.lang.ref.WeakReference

class SplashPresenter : BasePresenter<Any> {

    private val mActivity: Activity

    /**
     * Read from the weak reference only at construction. If that reference was already cleared,
     * this stays null and every callback below is skipped.
     */
    private var mView: SplashIView? = null

    constructor(activity: SplashActivity, weakReference: WeakReference<SplashIView>) : super() {
        mActivity = activity
        mView = weakReference.get()
        CommonApi.getCityDatas()
    }

    constructor(activity: LoginHomeActivity, weakReference: WeakReference<SplashIView>) : super() {
        mActivity = activity
        mView = weakReference.get()
        CommonApi.getCityDatas()
    }

    constructor(activity: LoginActivity, weakReference: WeakReference<SplashIView>) : super() {
        mActivity = activity
        mView = weakReference.get()
    }

    constructor(fragment: UserFragment, weakReference: WeakReference<SplashIView>) : super() {
        mActivity = fragment.mActivity
        mView = weakReference.get()
    }

    /**
     * onlyPolicy is not sent in the request. It is handed back unchanged with the result so the
     * view can tell which kind of caller asked.
     */
    fun getBasicsInfo(onlyPolicy: Boolean) {
        // If post returns null, nothing is subscribed and the view gets no callback at all, not
        // even the null one.
        RepositoryUtils.post("/base/querySysConfig.do", BasicsInfoResponse::class.java)?.subscribe({ info ->
            mView?.setBasicsInfo(info, onlyPolicy)
        }, { e ->
            mView?.setBasicsInfo(null, onlyPolicy)
        })
    }

    fun getAppBaseReqUrl() {
        RepositoryUtils.post("/base/queryReqAppAddr.do", AppReqUrlResponse::class.java)?.subscribe({ result ->
            mView?.setReqUrl(result)
        }, {
            mView?.setReqUrl(null)
        })
    }

}
