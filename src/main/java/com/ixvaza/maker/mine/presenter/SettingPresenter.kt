/*
 * Runs the logout and update-info requests for the settings and about screens, showing a
 * LoadDialog while each request is in flight. A constructor binds the presenter to one activity
 * and fetches the home and user models from that activity's ViewModel store. logout and
 * getUpdateInfo then subscribe to the model's Observable, close the dialog on either outcome, and
 * then either notify the view or toast an error. The view is read from its weak reference only
 * once, at construction.
 */
package com.ixvaza.maker.mine.presenter

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.widget.Toast

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.presenter.BasePresenter
import com.ixvaza.maker.kernel.network.ResponseException
import com.ixvaza.maker.main.model.HomeIModel
import com.ixvaza.maker.main.model.impl.HomeIModelImpl
import com.ixvaza.maker.mine.model.UserModel
import com.ixvaza.maker.mine.model.impl.UserIModelImpl
import com.ixvaza.maker.mine.ui.activity.AboutActivity
import com.ixvaza.maker.mine.ui.activity.SettingActivity
import com.ixvaza.maker.mine.view.SettingIView
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.dialog.LoadDialog

import java.lang.ref.WeakReference

class SettingPresenter : BasePresenter<Any> {

    /**
     * This activity is the owner of the load dialog and the context for every toast.
     */
    private var mActivity: Activity
    private var mUserIModel: UserModel? = null
    private var mHomeIModel: HomeIModel? = null
    private var iView: SettingIView? = null

    constructor(activity: SettingActivity, weakReference: WeakReference<SettingIView>) {
        this.mActivity = activity
        // ViewModelProviders.of(activity) scopes both models to this activity, so presenters built
        // for the same activity get the same model instances.
        this.mHomeIModel = ViewModelProviders.of(activity).get(HomeIModelImpl::class.java)
        this.mUserIModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        // The reference is dereferenced here and never again; if it was already cleared, iView
        // stays null and every view callback below is silently skipped.
        this.iView = weakReference.get()
    }

    /**
     * Does the same setup as the SettingActivity constructor, for the about screen.
     */
    constructor(activity: AboutActivity, weakReference: WeakReference<SettingIView>) {
        this.mActivity = activity
        this.mHomeIModel = ViewModelProviders.of(activity).get(HomeIModelImpl::class.java)
        this.mUserIModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        this.iView = weakReference.get()
    }

    fun logout() {
        LoadDialog.show(mActivity)
        // The emitted value is ignored; the view is only told that logout succeeded.
        mUserIModel?.logout()?.subscribe({ t ->
            LoadDialog.dismiss(mActivity)
            iView?.onLogOut()
        }, { t: Throwable ->
            LoadDialog.dismiss(mActivity)
            // The dialog is dismissed before this branch so it closes on both paths; a
            // ResponseException carries the server's BaseResult, whose msg is shown as is.
            if (t is ResponseException) {
                val mResponse = t.baseResult
                ToastUtils.makeText(mActivity, mResponse.msg, Toast.LENGTH_LONG).show()
            } else {
                // Any other Throwable gets the generic request-failure string instead of a server
                // message.
                ToastUtils.makeText(mActivity, R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }
        })
    }

    fun getUpdateInfo() {
        LoadDialog.show(mActivity)
        mHomeIModel?.getUpdateInfo()?.subscribe({ it ->
            LoadDialog.dismiss(mActivity)
            // The emitted update info is handed to the view unchanged.
            iView?.onUpdateInfo(it)
        }, { t: Throwable ->
            LoadDialog.dismiss(mActivity)
            if (t is ResponseException) {
                val mResponse = t.baseResult
                ToastUtils.makeText(mActivity, mResponse.msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(mActivity, R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }
        })
    }

}
