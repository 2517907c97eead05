/*
 * Drives the device binding and device list screens. Each call subscribes to a DevicesIModel
 * method, then either passes the result to the screen's view interface or shows a long toast. The
 * constructor used fixes which screen it serves, since each fills only one of the two view fields
 * and leaves the other null. Failures carrying a ResponseException show the server's message; any
 * other error shows a generic request-failure string.
 */
package com.ixvaza.traditionposxs.main.presenter

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.widget.Toast

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.presenter.BasePresenter
import com.ixvaza.maker.component.util.RxBus
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.network.ResponseException
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.dialog.LoadDialog
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.main.model.DevicesIModel
import com.ixvaza.traditionposxs.main.model.impl.DevicesIModelImpl
import com.ixvaza.traditionposxs.main.repository.bean.response.BindPosResult
import com.ixvaza.traditionposxs.main.ui.activity.BindPosActivity
import com.ixvaza.traditionposxs.main.ui.activity.DevicesListActivity
import com.ixvaza.traditionposxs.main.view.BindPosIView
import com.ixvaza.traditionposxs.main.view.DevicesIView
import com.ixvaza.traditionposxs.mine.repository.bean.request.PosTypeRequest

import io.reactivex.Observable

import java.lang.ref.WeakReference

/**
 * Silences the IDE inspection that suggests turning if/else null checks into elvis expressions.
 */
@Suppress("IfThenToElvis")
class DevicesPresenter : BasePresenter<Any> {

    private var observable: Observable<Boolean>? = null
    private val mIModel: DevicesIModel
    private var mView: DevicesIView? = null
    private var mBindPosView: BindPosIView? = null
    private val mActivity: Activity

    constructor(activity: BindPosActivity, weakReference: WeakReference<BindPosIView>) {
        mActivity = activity
        // The model comes from the activity's ViewModel store, so presenters built on the same
        // activity share one DevicesIModelImpl; the default factory supplies the Application its
        // constructor needs.
        mIModel = ViewModelProviders.of(activity).get(DevicesIModelImpl::class.java)
        // The weak reference is read once here; if it was already cleared, mBindPosView stays null
        // and every bind callback below is skipped.
        mBindPosView = weakReference.get()
    }

    constructor(activity: DevicesListActivity, weakReference: WeakReference<DevicesIView>) {
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(DevicesIModelImpl::class.java)
        mView = weakReference.get()
    }

    fun bindPos(sn: String) {
        LoadDialog.show(mActivity)
        // Both branches dismiss the dialog first, so a toast or view update appears with the
        // dialog already gone.
        mIModel.bindPos(sn).subscribe({
            LoadDialog.dismiss(mActivity)
            mBindPosView?.onBindPosSuccess(it)
        }, {
            LoadDialog.dismiss(mActivity)
            // A ResponseException carries a server result whose msg is shown; any other error
            // falls back to the generic string resource.
            if (it is ResponseException) {
                val baseResult = it.baseResult
                val msg = baseResult.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }
    fun getSimFee(sn: BindPosResult) {
        LoadDialog.show(mActivity)
        // Only the bound result's sn goes into the request, but the whole BindPosResult is handed
        // back to the view along with the fee.
        mIModel.getSimFee(PosTypeRequest(sn.sn)).subscribe({
            LoadDialog.dismiss(mActivity)
            mBindPosView?.onGetSimFee(it,sn)
        }, {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val baseResult = it.baseResult
                val msg = baseResult.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }
    fun getPosType(sn: String, posNo: String, posNoString: String) {
        LoadDialog.show(mActivity)
        // Only sn is sent; posNo and posNoString are passed through untouched to the view
        // callback.
        mIModel.getPosType(sn).subscribe({
            LoadDialog.dismiss(mActivity)
            mBindPosView?.onGetPosTypeSuccess(it, posNo, posNoString)
        }, {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val baseResult = it.baseResult
                val msg = baseResult.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Unlike the other calls, shows no LoadDialog before subscribing, though the error branch
     * still dismisses one.
     */
    fun getDevicesList() {
        mIModel.postList().subscribe({
            // When VerifyUtils reports the list null or empty, the view is not called, so the
            // screen keeps what it already shows.
            if (!VerifyUtils.isNullOrEmpty(it.getDataList)) {
                mView?.onDevicesData(it.getDataList)
            }
        }, {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val baseResult = it.baseResult
                val msg = baseResult.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    fun unObservable() {
        // Nothing is unregistered if observable was never set, which is the case whenever only
        // this class touches it.
        observable?.let { RxBus.get().unregister("bind_device_success", it) }
    }
}
