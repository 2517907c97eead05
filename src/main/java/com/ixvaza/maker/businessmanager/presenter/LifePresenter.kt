/*
 * Fetches the two levels of life-payment merchant categories through a LifeIModel and hands the
 * lists to a view. Both constructors store the activity, take the model from that activity's
 * ViewModel store and resolve the view, so any fetch runs after that setup. Each fetch shows a
 * loading dialog, subscribes to the model's Observable, and closes the dialog in both the success
 * and error callbacks. On success the list goes to the view. On error a long toast shows either
 * the server's message or a generic failure string.
 */
package com.ixvaza.maker.businessmanager.presenter

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.FragmentActivity
import android.widget.Toast

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.model.LifeIModel
import com.ixvaza.maker.businessmanager.model.impl.LifeIModelImpl
import com.ixvaza.maker.businessmanager.ui.activity.LifeMccListActivity
import com.ixvaza.maker.businessmanager.ui.activity.LifeMccTypeActivity
import com.ixvaza.maker.businessmanager.view.MccListIView
import com.ixvaza.maker.businessmanager.view.MccTypeIView
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.presenter.BasePresenter
import com.ixvaza.maker.kernel.network.ResponseException
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.dialog.LoadDialog

import java.lang.ref.WeakReference

class LifePresenter : BasePresenter<Any> {

    constructor(activity: LifeMccTypeActivity, weakReference: WeakReference<MccTypeIView>) {
        this.mActivity = activity
        // ViewModelProviders keys the LifeIModelImpl to this activity's ViewModel store, so
        // presenters built on the same activity share one model instance while that store lives.
        this.mIModel = ViewModelProviders.of(activity as FragmentActivity).get(LifeIModelImpl::class.java)
        // The weak reference is read only once, and from then on the presenter holds the view
        // directly; if the referent was already cleared, the field is null and results are
        // silently dropped by the safe calls.
        this.mMccTypeIView = weakReference.get()
    }


    /**
     * Same setup as the constructor above, but for the list activity; it also stores the view in
     * mMccTypeIView.
     */
    constructor(activity: LifeMccListActivity, weakReference: WeakReference<MccTypeIView>) {
        this.mActivity = activity
        this.mIModel = ViewModelProviders.of(activity as FragmentActivity).get(LifeIModelImpl::class.java)
        this.mMccTypeIView = weakReference.get()
    }

    private var mActivity: Activity? = null

    private var mIModel: LifeIModel? = null

    private var mMccTypeIView: MccTypeIView? = null
    private var mMccListIView: MccListIView? = null

    /**
     * 获取生活缴费类目一级
     */
    fun getLifeMccType(belongNum: String?, mccName: String?) {
        // The dialog opens before subscribing and each callback below dismisses it, so it closes
        // whether the request succeeds or fails.
        LoadDialog.show(mActivity)
        // Only onNext and onError handlers are passed, and no scheduler is applied here; threading
        // is whatever the model's Observable provides.
        mIModel?.getLifeMccType(belongNum, mccName)?.subscribe(
                { result ->
                    LoadDialog.dismiss(mActivity)
                    mMccTypeIView?.onMccTypeData(result.mccMainList)
                },
                { throwable ->
                    LoadDialog.dismiss(mActivity)
                    // A ResponseException carries the server's BaseResult, so its msg is shown.
                    // Any other throwable, such as a transport error, falls back to the resource
                    // string.
                    if (throwable is ResponseException) {
                        val result = throwable.baseResult
                        val msg = result.msg
                        // The application context keeps the toast independent of the activity, but
                        // the fallback text below still reads from mActivity and becomes null if
                        // the activity is null.
                        ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                    } else {
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                })
    }

    /**
     * 获取生活缴费类目二级
     */
    fun getLifeMccList(fineClass: String?) {
        LoadDialog.show(mActivity)
        // Second-level lookup keyed only by fineClass, with the same dialog and error handling as
        // getLifeMccType.
        mIModel?.getLifeMccList(fineClass)?.subscribe(
                { result ->
                    LoadDialog.dismiss(mActivity)
                    mMccListIView?.onMccListData(result.mccList)
                },
                { throwable ->
                    LoadDialog.dismiss(mActivity)
                    if (throwable is ResponseException) {
                        val result = throwable.baseResult
                        val msg = result.msg
                        ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                    } else {
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                })
    }

}
