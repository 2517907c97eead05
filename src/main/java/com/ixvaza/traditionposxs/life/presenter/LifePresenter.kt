/*
 * Connects the life-circle screens to a shared LifeIModel. Each constructor binds the presenter to
 * one screen, takes that screen's view out of the given weak reference and gets the model from
 * ViewModelProviders scoped to the screen. Each fetch method subscribes to a model call, shows and
 * hides LoadDialog around it where asked, and passes the reply's list to whichever view field the
 * constructor filled; on failure it shows a toast instead. Only the fragment constructor also
 * listens on the "refresh_life" bus topic, so unObservable belongs to that path alone and is meant
 * to be called when the fragment goes away.
 */
package com.ixvaza.traditionposxs.life.presenter

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.widget.Toast

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.presenter.BasePresenter
import com.ixvaza.maker.component.util.RxBus
import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.kernel.network.ResponseException
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.dialog.LoadDialog
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.life.model.LifeIModel
import com.ixvaza.traditionposxs.life.model.impl.LifeIModelImpl
import com.ixvaza.traditionposxs.life.repository.bean.request.LifeMccRequest
import com.ixvaza.traditionposxs.life.ui.activity.LifeChildActivity
import com.ixvaza.traditionposxs.life.ui.activity.LifeChildDetailsActivity
import com.ixvaza.traditionposxs.life.ui.activity.LifeMccListActivity
import com.ixvaza.traditionposxs.life.ui.activity.LifeMccTypeActivity
import com.ixvaza.traditionposxs.life.ui.activity.LifeMerchantMccTypeActivity
import com.ixvaza.traditionposxs.life.ui.fragment.LifeFragment
import com.ixvaza.traditionposxs.life.view.LifeIView
import com.ixvaza.traditionposxs.life.view.LifeListChildIView
import com.ixvaza.traditionposxs.life.view.LifeOperateIView
import com.ixvaza.traditionposxs.life.view.MccListIView
import com.ixvaza.traditionposxs.life.view.MccTypeIView
import com.ixvaza.traditionposxs.life.view.MerchantMccTypeIView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.lang.ref.WeakReference

/**
 * Only the view fields that match the chosen constructor are set and the rest stay null. The safe
 * calls in every callback turn a result meant for an unset view into a no-op.
 */
class LifePresenter : BasePresenter<Any> {
    private var mView: LifeIView? = null
    private var mMccListIView: MccListIView? = null
    private var mMccTypeIView: MccTypeIView? = null
    private var mMerchantMccTypeIView: MerchantMccTypeIView? = null
    private var mOperateIView: LifeOperateIView? = null
    private var mListChildIView: LifeListChildIView? = null
    /**
     * Serves both as the host for LoadDialog and as the source of the fallback error string. It is
     * the fragment's activity or the activity passed in.
     */
    private var mActivity: Activity? = null
    private var mIModel: LifeIModel? = null
    /**
     * Held so that unObservable can hand the same stream back to RxBus. Only the fragment
     * constructor sets it.
     */
    private var refreshObservable: Observable<Boolean>? = null

    constructor(fragment: LifeFragment, weakReference: WeakReference<LifeIView>) {
        this.mActivity = fragment.activity
        // ViewModelProviders.of(fragment) returns the same LifeIModelImpl to every presenter built
        // on this fragment while the fragment lives.
        this.mIModel = ViewModelProviders.of(fragment).get(LifeIModelImpl::class.java)
        // The reference is read once here, so from this point the presenter keeps the view itself
        // rather than the weak reference.
        this.mView = weakReference.get()
        // A posted true reloads the menu on the main thread; a posted false is ignored.
        refreshObservable = RxBus.get().register("refresh_life", Boolean::class.java)
        refreshObservable?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    if (it) getLifeMenuData()
                })
    }


    /**
     * Built for the child list screen, whose view receives paged data from getLifeListData. No bus
     * subscription is made here.
     */
    constructor(activity: LifeChildActivity, weakReference: WeakReference<LifeListChildIView>) {
        this.mActivity = activity
        this.mIModel = ViewModelProviders.of(activity).get(LifeIModelImpl::class.java)
        this.mListChildIView = weakReference.get()
    }


    /**
     * Built for the details screen, whose view is told the outcome of operateLifeMcc.
     */
    constructor(activity: LifeChildDetailsActivity, weakReference: WeakReference<LifeOperateIView>) {
        this.mActivity = activity
        this.mIModel = ViewModelProviders.of(activity).get(LifeIModelImpl::class.java)
        this.mOperateIView = weakReference.get()
    }

    constructor(activity: LifeMerchantMccTypeActivity, weakReference: WeakReference<MerchantMccTypeIView>) {
        this.mActivity = activity
        this.mIModel = ViewModelProviders.of(activity).get(LifeIModelImpl::class.java)
        this.mMerchantMccTypeIView = weakReference.get()
    }

    constructor(activity: LifeMccTypeActivity, weakReference: WeakReference<MccTypeIView>) {
        this.mActivity = activity
        this.mIModel = ViewModelProviders.of(activity).get(LifeIModelImpl::class.java)
        this.mMccTypeIView = weakReference.get()
        // The activity itself is stored as the list view, so the results of getLifeMccType,
        // getLifeMccTypeZW, getLifeMccList and getLifeMccListZW all land in this one activity.
        // This field holds the activity directly, not through the weak reference.
        this.mMccListIView = activity
    }


    constructor(activity: LifeMccListActivity, weakReference: WeakReference<MerchantMccTypeIView>) {
        this.mActivity = activity
        this.mIModel = ViewModelProviders.of(activity).get(LifeIModelImpl::class.java)
        // On this presenter only the merchant type view is set, so results reach it through
        // getLifeMccType(belongNum, mccName).
        this.mMerchantMccTypeIView = weakReference.get()
    }


    /**
     * 获取生活圈数据
     */
    fun getLifeMenuData() {
        // One reply feeds two parts of the view: getDataList goes to the menu and lifeCircle goes
        // to the item area. No loading dialog is shown, so a refresh triggered from the bus runs
        // without one.
        this.mIModel?.getLifeMenuData()
                ?.subscribe({
                   mView?.setLifeMenuData(it.getDataList)
                   mView?.setLifeItemData(it.lifeCircle)
                }, { t: Throwable? ->
                    if (t is ResponseException) {
                        // A ResponseException carries the server's BaseResult, and its msg is
                        // shown as it is. Any other failure gets the generic request-failure
                        // string.
                        var baseResult: BaseResult = t.baseResult
                        val msg = baseResult.msg
                        ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show();
                    } else {
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
                    }

                })
    }

    /**
     * 获取生活圈数据
     */
    fun getLifeListData(pageNo: Int, fineClass: String?, area: String?, areas: String?, isLoading: Boolean) {
        // isLoading gates both the show and the dismiss, so a call with false never opens the
        // dialog and never tries to close one.
        if (isLoading)
            LoadDialog.show(mActivity)
        // pageNo, fineClass, area and areas are passed through unchanged, and null filters reach
        // the model as null.
        this.mIModel?.getLifeListData(pageNo, fineClass, area, areas)
                ?.subscribe({
                    if (isLoading)
                        LoadDialog.dismiss(mActivity)
                    mListChildIView?.setLifeData(it.getDataList)
                }, { t: Throwable? ->
                    if (isLoading)
                        LoadDialog.dismiss(mActivity)
                    if (t is ResponseException) {
                        var baseResult: BaseResult = t.baseResult
                        val msg = baseResult.msg
                        ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show();
                    } else {
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
                    }

                })
    }

    /**
     * 绑定/解绑生活圈门店
     */
    fun operateLifeMcc(bid: String?, operateType: Int) {
        LoadDialog.show(mActivity)
        // The type is RxJava 1's rx.Observable rather than the io.reactivex type imported above,
        // to match what the model's bind and delete calls return.
        var data: rx.Observable<BaseResult>? = null
        this.mIModel?.let {
            // An operateType of 0 binds bid; any other value, for example 1, deletes it. The same
            // operateType is passed back to onSuccess so the view can tell which action finished.
            when (operateType) {
                0 -> {
                    data = mIModel?.bindLifeListData(bid)
                }

                else -> {
                    data = mIModel?.deleteLifeListData(bid)
                }

            }
        }

        // Both callbacks dismiss the dialog first, so it closes whether the call succeeds or
        // fails.
        data?.subscribe({
            LoadDialog.dismiss(mActivity)
            mOperateIView?.onSuccess(operateType)
        }, { t: Throwable? ->
            LoadDialog.dismiss(mActivity)
            if (t is ResponseException) {
                var baseResult: BaseResult = t.baseResult
                val msg = baseResult.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show();
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
            }

        })
    }

    /**
     * 获取生活圈类型
     */
    fun getLifeMccType() {
        // Passes mccMainList to the type view. The overload below filters by belongNum and mccName
        // and reports to the merchant type view instead.
        LoadDialog.show(mActivity)
        this.mIModel?.getLifeMccType()
                ?.subscribe({
                    LoadDialog.dismiss(mActivity)
                    mMccTypeIView?.onMccTypeData(it.mccMainList)
                }, { t: Throwable? ->
                    LoadDialog.dismiss(mActivity)
                    if (t is ResponseException) {
                        var baseResult: BaseResult = t.baseResult
                        val msg = baseResult.msg
                        ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show();
                    } else {
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
                    }

                })
    }

    /**
     * 获取生活圈类型
     */
    fun getLifeMccType(belongNum: String?, mccName: String?) {
        // This overload fills the merchant type view, so it only shows results on a presenter
        // built with LifeMerchantMccTypeActivity or LifeMccListActivity.
        LoadDialog.show(mActivity)
        this.mIModel?.getLifeMccType(belongNum, mccName)
                ?.subscribe({
                    LoadDialog.dismiss(mActivity)
                    mMerchantMccTypeIView?.onMccTypeData(it.mccMainList)
                }, { t: Throwable? ->
                    LoadDialog.dismiss(mActivity)
                    if (t is ResponseException) {
                        var baseResult: BaseResult = t.baseResult
                        val msg = baseResult.msg
                        ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show();
                    } else {
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
                    }

                })
    }


    /**
     * Sends mccList to the list view, which only the LifeMccTypeActivity constructor sets. A null
     * fineClass is passed through as it is.
     */
    fun getLifeMccList(fineClass: String?) {
        LoadDialog.show(mActivity)
        this.mIModel?.getLifeMccList(fineClass)
                ?.subscribe({
                    LoadDialog.dismiss(mActivity)
                    mMccListIView?.onMccListData(it.mccList)
                }, { t: Throwable? ->
                    LoadDialog.dismiss(mActivity)
                    if (t is ResponseException) {
                        var baseResult: BaseResult = t.baseResult
                        val msg = baseResult.msg
                        ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show();
                    } else {
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
                    }

                })
    }

    /**
     * The ZW variants take a single LifeMccRequest. This one reports the reply's mccList to the
     * type view through onMccTypeData, whereas getLifeMccType uses mccMainList.
     */
    fun getLifeMccTypeZW(request: LifeMccRequest) {
        LoadDialog.show(mActivity)
        this.mIModel?.getLifeMccTypeZW(request)
                ?.subscribe({
                    LoadDialog.dismiss(mActivity)
                    mMccTypeIView?.onMccTypeData(it.mccList)
                }, { t: Throwable? ->
                    LoadDialog.dismiss(mActivity)
                    if (t is ResponseException) {
                        var baseResult: BaseResult = t.baseResult
                        val msg = baseResult.msg
                        ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show();
                    } else {
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
                    }

                })
    }

    /**
     * Uses the same request shape as getLifeMccTypeZW but reports through onMccListData, which
     * reaches the same activity through the list view field.
     */
    fun getLifeMccListZW(request: LifeMccRequest) {
        LoadDialog.show(mActivity)
        this.mIModel?.getLifeMccListZW(request)
                ?.subscribe({
                    LoadDialog.dismiss(mActivity)
                    mMccListIView?.onMccListData(it.mccList)
                }, { t: Throwable? ->
                    LoadDialog.dismiss(mActivity)
                    if (t is ResponseException) {
                        var baseResult: BaseResult = t.baseResult
                        val msg = baseResult.msg
                        ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show();
                    } else {
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
                    }

                })
    }



    /**
     * Releases the "refresh_life" subscription so the bus stops calling into this presenter.
     * refreshObservable is asserted non-null here, so call this only on a presenter made with the
     * fragment constructor.
     */
    fun unObservable(){
        RxBus.get().unregister("refresh_life", refreshObservable!!)
    }
}
