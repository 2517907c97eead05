/*
 * Presenter behind the settings and about screens, running the logout and update-check requests.
 * Both constructors take the home and user models from the activity's ViewModelProviders and keep
 * the activity for dialogs and toasts. Each request shows the load dialog and subscribes. It
 * dismisses the dialog on both success and error, then either passes the result to the view or
 * shows a toast for the failure.
 */
package com.ixvaza.traditionposxs.mine.presenter

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.widget.Toast

import com.ixvaza.maker.component.common.base.presenter.BasePresenter
import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.kernel.network.ResponseException
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.dialog.LoadDialog
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.main.model.HomeIModel
import com.ixvaza.traditionposxs.main.model.impl.HomeIModelImpl
import com.ixvaza.maker.main.repository.bean.response.UpdateInfoResponse
import com.ixvaza.traditionposxs.mine.model.UserModel
import com.ixvaza.traditionposxs.mine.model.impl.UserIModelImpl
import com.ixvaza.traditionposxs.mine.ui.activity.AboutActivity
import com.ixvaza.traditionposxs.mine.ui.activity.SettingActivity
import com.ixvaza.traditionposxs.mine.view.SettingIView

import java.lang.ref.WeakReference

import rx.functions.Action1

class SettingPresenter : BasePresenter<Any> {

    private var mHomeIModel: HomeIModel? = null
    private var mUserIModel: UserModel? = null

    /**
     * Read once from the weak reference at construction and then held strongly. If the reference
     * was already cleared, it stays null and the ?. calls drop results.
     */
    private var iView: SettingIView? = null
    private lateinit var mActivity: Activity

    constructor(activity: SettingActivity, weakReference: WeakReference<SettingIView>) {
        this.mActivity = activity
        // ViewModelProviders.of(activity).get returns the instance scoped to that activity and
        // creates it on first use.
        this.mHomeIModel = ViewModelProviders.of(activity).get(HomeIModelImpl::class.java)
        this.mUserIModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        this.iView = weakReference.get()
    }

    constructor(activity: AboutActivity, weakReference: WeakReference<SettingIView>) {
        this.mActivity = activity
        this.mHomeIModel = ViewModelProviders.of(activity).get(HomeIModelImpl::class.java)
        this.mUserIModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        this.iView = weakReference.get()
    }

    /**
     * Description: 退出登录
     */
    fun logout() {
        LoadDialog.show(mActivity as Context)
        mUserIModel?.apply {
            logout()?.subscribe(Action1<BaseResult> { t ->
                LoadDialog.dismiss(mActivity as Context)
                // The BaseResult is not inspected, so any emission counts as a successful logout.
                iView?.onLogOut()
            }, Action1<Throwable?> { t ->
                LoadDialog.dismiss(mActivity as Context)
                // A ResponseException carries the server's message. Any other error falls back to
                // the generic failure string.
                if (t is ResponseException) {
                    ToastUtils.makeText(mActivity, t.baseResult.msg, Toast.LENGTH_LONG).show()
                } else
                    ToastUtils.makeText(mActivity, R.string.sqf_text_please_request_failure, Toast.LENGTH_LONG).show()
            })
        }
    }

    fun getUpdateInfo() {
        LoadDialog.show(mActivity as Context)
        mHomeIModel?.apply {
            getUpdateInfo()?.subscribe(Action1<UpdateInfoResponse> { t ->
                LoadDialog.dismiss(mActivity as Context)
                // Same flow as logout, but it goes through the home model and hands the
                // UpdateInfoResponse to onUpdateInfo.
                iView?.onUpdateInfo(t)
            }, Action1<Throwable?> { t ->
                LoadDialog.dismiss(mActivity as Context)
                if (t is ResponseException) {
                    ToastUtils.makeText(mActivity, t.baseResult.msg, Toast.LENGTH_LONG).show()
                } else
                    ToastUtils.makeText(mActivity, R.string.sqf_text_please_request_failure, Toast.LENGTH_LONG).show()
            })
        }
    }
}
