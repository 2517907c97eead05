/*
 * Presenter that connects many device-management screens to one DevicesIModel and routes each
 * server reply back to the screen that asked for it. Each constructor takes one screen type and
 * fills exactly one view field, obtains the model from ViewModelProviders scoped to that activity
 * or fragment, and in three cases subscribes to an RxBus key that triggers a refresh. Each public
 * method subscribes to a model Observable, usually wrapping it in LoadDialog show/dismiss, and
 * passes the result to its view through a null-safe call. Failures show a toast with either the
 * server message from ResponseException or a generic string. Presenters built by the constructors
 * that register on RxBus must later call the matching un* method.
 */
package com.ixvaza.maker.devicesmanager.presenter

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.widget.Toast

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.ui.activity.CooperationPartnerQueryActivity
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.presenter.BasePresenter
import com.ixvaza.maker.component.util.RxBus
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.devicesmanager.model.DevicesIModel
import com.ixvaza.maker.devicesmanager.model.impl.DevicesIModelImpl
import com.ixvaza.maker.devicesmanager.repository.bean.request.AgentJudgeRequest
import com.ixvaza.maker.devicesmanager.repository.bean.request.CashBackBean
import com.ixvaza.maker.devicesmanager.repository.bean.request.DeviceAllocateRequest
import com.ixvaza.maker.devicesmanager.repository.bean.request.DrawOutMachineRequest
import com.ixvaza.maker.devicesmanager.repository.bean.request.FakeActiveMerchantRequest
import com.ixvaza.maker.devicesmanager.repository.bean.request.GetMachineHomeRequest
import com.ixvaza.maker.devicesmanager.repository.bean.request.GetPosListRequest
import com.ixvaza.maker.devicesmanager.repository.bean.request.GetRecordByIdRequest
import com.ixvaza.maker.devicesmanager.repository.bean.request.OperateRecordRequest
import com.ixvaza.maker.devicesmanager.repository.bean.request.SnNumRequest
import com.ixvaza.maker.devicesmanager.repository.bean.request.UnboundDevicesRequest
import com.ixvaza.maker.devicesmanager.ui.activity.AllocateRecordActivity
import com.ixvaza.maker.devicesmanager.ui.activity.AllocateRecordDetailsActivity
import com.ixvaza.maker.devicesmanager.ui.activity.BindDevicesActivity
import com.ixvaza.maker.devicesmanager.ui.activity.BindDevicesForBusinessActivity
import com.ixvaza.maker.devicesmanager.ui.activity.DeviceDetailActivity
import com.ixvaza.maker.devicesmanager.ui.activity.DeviceManagerHomeActivity
import com.ixvaza.maker.devicesmanager.ui.activity.DevicesManagerActivity
import com.ixvaza.maker.devicesmanager.ui.activity.FakeActiveDetailActivity
import com.ixvaza.maker.devicesmanager.ui.activity.FakeActiveDeviceActivity
import com.ixvaza.maker.devicesmanager.ui.activity.MachineDrawOutActivity
import com.ixvaza.maker.devicesmanager.ui.activity.MeDevicesActivity
import com.ixvaza.maker.devicesmanager.ui.activity.OperateRecordActivity
import com.ixvaza.maker.devicesmanager.ui.activity.UnboundDevicesActivity
import com.ixvaza.maker.devicesmanager.ui.activity.UnboundDevicesManagerFragment
import com.ixvaza.maker.devicesmanager.ui.fragment.ActivationDevicesChildFragment
import com.ixvaza.maker.devicesmanager.ui.fragment.CashBackFragment
import com.ixvaza.maker.devicesmanager.ui.fragment.MachineManageChoiceFragment
import com.ixvaza.maker.devicesmanager.ui.fragment.MachineOperateRecordFragment
import com.ixvaza.maker.devicesmanager.view.ActivationDevicesIView
import com.ixvaza.maker.devicesmanager.view.AllocateDetailsIView
import com.ixvaza.maker.devicesmanager.view.AllocateRecordIView
import com.ixvaza.maker.devicesmanager.view.BindPosIView
import com.ixvaza.maker.devicesmanager.view.CashBackIView
import com.ixvaza.maker.devicesmanager.view.DeviceDetailIView
import com.ixvaza.maker.devicesmanager.view.DevicesManagerIView
import com.ixvaza.maker.devicesmanager.view.FakeActiveDeviceIView
import com.ixvaza.maker.devicesmanager.view.FakeActiveMerchantIView
import com.ixvaza.maker.devicesmanager.view.MachineHomelIView
import com.ixvaza.maker.devicesmanager.view.MeDevicesIView
import com.ixvaza.maker.devicesmanager.view.OperateRecordDetailIView
import com.ixvaza.maker.devicesmanager.view.OperateRecordIView
import com.ixvaza.maker.devicesmanager.view.PosModelIView
import com.ixvaza.maker.devicesmanager.view.UnboundDevicesIView
import com.ixvaza.maker.kernel.network.ResponseException
import com.ixvaza.maker.mine.repository.bean.request.PageNoRequest
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.dialog.LoadDialog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.lang.ref.WeakReference

class DevicesPresenter : BasePresenter<Any> {

    /**
     * Obtained through ViewModelProviders, so the same owner (activity or fragment) gets back the
     * same DevicesIModelImpl instance on every lookup, and the model outlives configuration
     * changes of that owner.
     */
    private val mIModel: DevicesIModel
    /**
     * The view fields below hold whatever the WeakReference returned at construction, as ordinary
     * references. Each constructor sets just one of them and leaves the rest null, so every `?.`
     * call on another screen's view does nothing on this instance.
     */
    private var mView: DevicesManagerIView? = null
    /**
     * Used as the host for LoadDialog and to resolve the generic failure string; for fragment
     * constructors it is the fragment's activity.
     */
    private val activity: Activity
    private var mBindPosView: BindPosIView? = null
    private var mAllocateRecordIView: AllocateRecordIView? = null
    /**
     * Kept in a field so unDevicesManagerObservable can pass the same instance back to
     * RxBus.unregister under the same key.
     */
    private var devicesManagerObservable: Observable<Boolean>? = null
    private var mMeDevicesIView: MeDevicesIView? = null
    /**
     * Set only by the MeDevicesActivity constructor; unObservable needs this exact instance to
     * unregister.
     */
    private var bindDevicesObservable: Observable<Boolean>? = null
    private var mUnboundDevicesIView: UnboundDevicesIView? = null
    private var mActivationDevicesIView: ActivationDevicesIView? = null
    private var mAllocateDetailsIView: AllocateDetailsIView? = null
    private var mFakeActiveMerchantIView: FakeActiveMerchantIView? = null
    private var mFakeActiveDeviceIView: FakeActiveDeviceIView? = null
    private var mDeviceDetailIView: DeviceDetailIView? = null
    private var posModelIView: PosModelIView? = null
    private var operateRecordIView: OperateRecordIView? = null
    private var cashBackIView: CashBackIView? = null
    private var operateRecordDetailIView: OperateRecordDetailIView? = null
    private var machineHomelIView: MachineHomelIView? = null
    /**
     * Set only by the DeviceManagerHomeActivity constructor; unDevicesManagerHomeObservable
     * unregisters it.
     */
    private var devicesManagerHomeObservable: Observable<Boolean>? = null

    /**
     * Besides binding the view, registers on the "device_allot_success" key so that any post there
     * makes this screen reload. observeOn(mainThread) moves the refresh onto the UI thread
     * whichever thread posted. The Disposable returned by subscribe is not kept, so
     * unDevicesManagerObservable is the way to detach.
     */
    constructor(activity: DevicesManagerActivity, weakReference: WeakReference<DevicesManagerIView>) : super() {
        this.activity = activity
        mIModel = ViewModelProviders.of(activity).get(DevicesIModelImpl::class.java)
        mView = weakReference.get()
        devicesManagerObservable = RxBus.get().register("device_allot_success", Boolean::class.java)
        devicesManagerObservable?.observeOn(AndroidSchedulers.mainThread())?.subscribe(Consumer<Boolean> {
            mView?.onRefresh()
        })
    }

    /**
     * Uses the same BindPosIView field as the BindDevicesActivity constructor, so bindPos reports
     * to either screen the same way.
     */
    constructor(activity: BindDevicesForBusinessActivity, weakReference: WeakReference<BindPosIView>) : super() {
        this.activity = activity
        mIModel = ViewModelProviders.of(activity).get(DevicesIModelImpl::class.java)
        mBindPosView = weakReference.get()
    }

    constructor(activity: BindDevicesActivity, weakReference: WeakReference<BindPosIView>) : super() {
        this.activity = activity
        mIModel = ViewModelProviders.of(activity).get(DevicesIModelImpl::class.java)
        mBindPosView = weakReference.get()
    }


    /**
     * Shares mAllocateRecordIView with the CooperationPartnerQueryActivity constructor, so both
     * screens receive results from the three-argument getAllocateRecord.
     */
    constructor(activity: AllocateRecordActivity, weakReference: WeakReference<AllocateRecordIView>) : super() {
        this.activity = activity
        mIModel = ViewModelProviders.of(activity).get(DevicesIModelImpl::class.java)
        mAllocateRecordIView = weakReference.get()
    }

    /**
     * Registers on "bind_device_success" so that a post there calls onRefresh on the device list;
     * unObservable must be called with this presenter to remove the registration.
     */
    constructor(activity: MeDevicesActivity, weakReference: WeakReference<MeDevicesIView>) : super() {
        this.activity = activity
        mIModel = ViewModelProviders.of(activity).get(DevicesIModelImpl::class.java)
        mMeDevicesIView = weakReference.get()
        bindDevicesObservable = RxBus.get().register("bind_device_success", Boolean::class.java)
        bindDevicesObservable?.observeOn(AndroidSchedulers.mainThread())?.subscribe(Consumer<Boolean> {
            mMeDevicesIView?.onRefresh()
        })
    }

    constructor(activity: UnboundDevicesActivity, weakReference: WeakReference<UnboundDevicesIView>) : super() {
        this.activity = activity
        mIModel = ViewModelProviders.of(activity).get(DevicesIModelImpl::class.java)
        mUnboundDevicesIView = weakReference.get()
    }

    /**
     * The OperateRecordActivity screen is bound as an OperateRecordDetailIView, so only
     * getOperateRecordById reaches it.
     */
    constructor(activity: OperateRecordActivity, weakReference: WeakReference<OperateRecordDetailIView>) : super() {
        this.activity = activity
        mIModel = ViewModelProviders.of(activity).get(DevicesIModelImpl::class.java)
        operateRecordDetailIView = weakReference.get()
    }

    /**
     * Shares posModelIView with the MachineManageChoiceFragment constructor; getPosModel,
     * getReturnAgentJudge, getPosList, callBackMachine and drawOutMachine all report through this
     * field.
     */
    constructor(activity: MachineDrawOutActivity, weakReference: WeakReference<PosModelIView>) : super() {
        this.activity = activity
        mIModel = ViewModelProviders.of(activity).get(DevicesIModelImpl::class.java)
        posModelIView = weakReference.get()
    }

    /**
     * Registers on "device_manager_home"; a post there calls onUnbindRefresh on the home view on
     * the main thread. Pair it with unDevicesManagerHomeObservable.
     */
    constructor(activity: DeviceManagerHomeActivity, weakReference: WeakReference<MachineHomelIView>) : super() {
        this.activity = activity
        mIModel = ViewModelProviders.of(activity).get(DevicesIModelImpl::class.java)
        machineHomelIView = weakReference.get()
        devicesManagerHomeObservable = RxBus.get().register("device_manager_home", Boolean::class.java)
        devicesManagerHomeObservable?.observeOn(AndroidSchedulers.mainThread())?.subscribe(Consumer<Boolean> {
            machineHomelIView?.onUnbindRefresh()
        })
    }

    /**
     * Gives this screen the AllocateRecordIView binding, so it receives the same allocate-record
     * callbacks as AllocateRecordActivity.
     */
    constructor(activity: CooperationPartnerQueryActivity, weakReference: WeakReference<AllocateRecordIView>) : super() {
        this.activity = activity
        mIModel = ViewModelProviders.of(activity).get(DevicesIModelImpl::class.java)
        mAllocateRecordIView = weakReference.get()
    }

    constructor(activity: AllocateRecordDetailsActivity, weakReference: WeakReference<AllocateDetailsIView>) : super() {
        this.activity = activity
        mIModel = ViewModelProviders.of(activity).get(DevicesIModelImpl::class.java)
        mAllocateDetailsIView = weakReference.get()
    }

    constructor(activity: FakeActiveDetailActivity, weakReference: WeakReference<FakeActiveMerchantIView>) : super() {
        this.activity = activity
        mIModel = ViewModelProviders.of(activity).get(DevicesIModelImpl::class.java)
        mFakeActiveMerchantIView = weakReference.get()
    }

    constructor(activity: FakeActiveDeviceActivity, weakReference: WeakReference<FakeActiveDeviceIView>) : super() {
        this.activity = activity
        mIModel = ViewModelProviders.of(activity).get(DevicesIModelImpl::class.java)
        mFakeActiveDeviceIView = weakReference.get()
    }

    constructor(activity: DeviceDetailActivity, weakReference: WeakReference<DeviceDetailIView>) : super() {
        this.activity = activity
        mIModel = ViewModelProviders.of(activity).get(DevicesIModelImpl::class.java)
        mDeviceDetailIView = weakReference.get()
    }


    /**
     * The model is scoped to the fragment, not to its activity, so this presenter gets its own
     * DevicesIModelImpl, separate from the one an activity-scoped presenter would get. The
     * activity comes from the fragment's mActivity field.
     */
    constructor(fragment: ActivationDevicesChildFragment, weakReference: WeakReference<ActivationDevicesIView>) : super() {
        this.activity = fragment.mActivity
        mIModel = ViewModelProviders.of(fragment).get(DevicesIModelImpl::class.java)
        mActivationDevicesIView = weakReference.get()
    }

    /**
     * `fragment.activity!!` throws NullPointerException if the fragment is not attached yet, so
     * these fragment presenters must be created once the fragment has an activity.
     */
    constructor(fragment: UnboundDevicesManagerFragment, weakReference: WeakReference<UnboundDevicesIView>) : super() {
        this.activity = fragment.activity!!
        mIModel = ViewModelProviders.of(fragment).get(DevicesIModelImpl::class.java)
        mUnboundDevicesIView = weakReference.get()
    }

    /**
     * Bound as OperateRecordIView; getRecordList is the method that reports to it.
     */
    constructor(fragment: MachineOperateRecordFragment, weakReference: WeakReference<OperateRecordIView>) : super() {
        this.activity = fragment.activity!!
        mIModel = ViewModelProviders.of(fragment).get(DevicesIModelImpl::class.java)
        operateRecordIView = weakReference.get()
    }

    constructor(fragment: MachineManageChoiceFragment, weakReference: WeakReference<PosModelIView>) : super() {
        this.activity = fragment.activity!!
        mIModel = ViewModelProviders.of(fragment).get(DevicesIModelImpl::class.java)
        posModelIView = weakReference.get()
    }

    /**
     * Bound as CashBackIView; updateActReach and getCashBackPosList report to it.
     */
    constructor(fragment: CashBackFragment, weakReference: WeakReference<CashBackIView>) : super() {
        this.activity = fragment.activity!!
        mIModel = ViewModelProviders.of(fragment).get(DevicesIModelImpl::class.java)
        cashBackIView = weakReference.get()
    }


    /*消费返现激活处理*/
    fun updateActReach(cashBackBean: CashBackBean) {
        // The dialog is shown before the request and dismissed first in both the success and the
        // error branch, so it never stays up after the request ends.
        LoadDialog.show(activity)
        mIModel.updateActReach(cashBackBean).subscribe({
            LoadDialog.dismiss(activity)
            cashBackIView?.activationSuccess()
        }, {
            LoadDialog.dismiss(activity)
            // Shared error rule used by every method here: a ResponseException carries the
            // server's baseResult, and its msg is shown as given. Any other Throwable, such as a
            // transport failure, shows the generic R.string.text_please_request_failure text. Both
            // toasts use the application context and LENGTH_LONG.
            if (it is ResponseException) {
                val result = it.baseResult
                val msg = result.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), activity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }


    /**
     * 获取pos机型列表
     */
    fun getPosModel() {
        // No loading dialog here; the model list goes to posModelIView, so only presenters built
        // for MachineDrawOutActivity or MachineManageChoiceFragment see a result.
        mIModel.getPosModel().subscribe({
            posModelIView?.onGetPosModel(it.getDataList)
        }, {
            if (it is ResponseException) {
                val result = it.baseResult
                val msg = result.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), activity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /*退货机具代理商判定*/
    fun getReturnAgentJudge(ids: String) {
        LoadDialog.show(activity)
        // Wraps the ids string in AgentJudgeRequest and hands the whole response object to the
        // view, which decides what to do with it.
        mIModel.setReturnAgentJudge(AgentJudgeRequest(ids)).subscribe({
            LoadDialog.dismiss(activity)
            posModelIView?.onReturnAgentJudge(it)
        }, {
            LoadDialog.dismiss(activity)
            if (it is ResponseException) {
                val result = it.baseResult
                val msg = result.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), activity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * 解绑sn
     */
    fun removeSn(request: SnNumRequest) {
        LoadDialog.show(activity)
        // Success passes the server's msg text to the device-detail view instead of a fixed
        // string, so the wording the user sees comes from the server reply.
        mIModel.removeSn(request).subscribe({
            LoadDialog.dismiss(activity)
            mDeviceDetailIView?.onUnbindSuccess(it.msg)
        }, {
            LoadDialog.dismiss(activity)
            if (it is ResponseException) {
                val result = it.baseResult
                val msg = result.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), activity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * 激活商户列表
     */
    fun getFakeActiveList(pageNo: Int, isRefresh: Boolean) {
        // Runs without a dialog, since list pages drive their own refresh indicators. isRefresh is
        // passed through unchanged, so the view can tell a pull-to-refresh from a next-page load.
        mIModel.getFakeActiveList(PageNoRequest(pageNo)).subscribe({
            mFakeActiveDeviceIView?.onGetList(it, isRefresh)
        }, {
            // On failure the view still gets a callback for the page it requested, with null in
            // place of data, before the toast.
            mFakeActiveDeviceIView?.onGetList(null, isRefresh)
            if (it is ResponseException) {
                val result = it.baseResult
                val msg = result.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), activity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }


    /**
     * 激活商户详情
     */
    fun getFakeActiveMerchant(merno: String?) {
        LoadDialog.show(activity)
        // FakeActiveMerchantRequest is built from merno even when it is null; the request is sent
        // either way.
        mIModel.getFakeActiveMerchant(FakeActiveMerchantRequest(merno)).subscribe({
            LoadDialog.dismiss(activity)
            mFakeActiveMerchantIView?.onGetDetail(it)
        }, {
            LoadDialog.dismiss(activity)
            if (it is ResponseException) {
                val result = it.baseResult
                val msg = result.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), activity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }


    /**
     * 首页明细
     */
    fun getMachineHome(request: GetMachineHomeRequest, isRefresh: Boolean) {
        mIModel.getMachineHome(request).subscribe({
            // The third argument tells the view whether there is anything in branchPosList: a null
            // response, a null list or an empty list give true, and a list of two entries gives
            // false. `it?.` lets a null response through to the view.
            machineHomelIView?.onGetHomeData(it, isRefresh, VerifyUtils.isNullOrEmpty(it?.branchPosList))
        }, {
            // On error the view gets a null response and the flag true, the same shape as an empty
            // reply.
            machineHomelIView?.onGetHomeData(null, isRefresh, true)
            if (it is ResponseException) {
                val result = it.baseResult
                val msg = result.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), activity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /*操作明細详情*/
    fun getOperateRecordById(request: GetRecordByIdRequest, isRefresh: Boolean) {
        // The list and its emptiness flag come from the same getDataList, so an empty page gives
        // (emptyList, isRefresh, true).
        mIModel.getOperateRecordById(request).subscribe({
            operateRecordDetailIView?.onGetList(it.getDataList, isRefresh, VerifyUtils.isNullOrEmpty(it.getDataList))
        }, {
            // Failure is shown to the view as an empty list with the flag true, so it handles
            // errors and empty pages through one path; the toast follows.
            operateRecordDetailIView?.onGetList(arrayListOf(), isRefresh, true)
            if (it is ResponseException) {
                val result = it.baseResult
                val msg = result.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), activity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }


    /**
     * 获取首页pos机型列表
     */
    fun getHomePosModel() {
        // Makes the same model call as getPosModel but delivers to machineHomelIView, so the home
        // screen uses this method and the draw-out screens use getPosModel.
        mIModel.getPosModel().subscribe({
            machineHomelIView?.onGetPosModel(it.getDataList)
        }, {
            if (it is ResponseException) {
                val result = it.baseResult
                val msg = result.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), activity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * List pattern: no dialog, the list goes to posModelIView with isRefresh and an emptiness
     * flag; failure sends an empty list and true, then shows the toast.
     */
    fun getPosList(request: GetPosListRequest, isRefresh: Boolean) {
        mIModel.getPosList(request).subscribe({
            posModelIView?.onGetPosList(it.getDataList, isRefresh, VerifyUtils.isNullOrEmpty(it.getDataList))
        }, {
            posModelIView?.onGetPosList(arrayListOf(), isRefresh, true)
            if (it is ResponseException) {
                val result = it.baseResult
                val msg = result.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), activity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Same list pattern as getPosList, but it calls the cash-back model endpoint and reports to
     * cashBackIView.
     */
    fun getCashBackPosList(request: GetPosListRequest, isRefresh: Boolean) {
        mIModel.getCashBackPosList(request).subscribe({
            cashBackIView?.onGetPosList(it.getDataList, isRefresh, VerifyUtils.isNullOrEmpty(it.getDataList))
        }, {
            cashBackIView?.onGetPosList(arrayListOf(), isRefresh, true)
            if (it is ResponseException) {
                val result = it.baseResult
                val msg = result.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), activity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }


    /*操作明細*/
    fun getRecordList(request: OperateRecordRequest, isRefresh: Boolean) {
        // The operate-record view is notified through its onGetPosList callback, with the same
        // (list, isRefresh, isEmpty) triple as the other list screens.
        mIModel.getOperateRecord(request).subscribe({
            operateRecordIView?.onGetPosList(it.getDataList, isRefresh, VerifyUtils.isNullOrEmpty(it.getDataList))
        }, {
            operateRecordIView?.onGetPosList(arrayListOf(), isRefresh, true)
            if (it is ResponseException) {
                val result = it.baseResult
                val msg = result.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), activity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /*商户绑定POS*/
    fun bindPos(merno: String?, posno: String?) {
        // merno and posno are passed to the model as given, including null; the view is only
        // notified on success, and errors only show a toast.
        LoadDialog.show(activity)
        mIModel.bindPos(merno, posno).subscribe({
            LoadDialog.dismiss(activity)
            mBindPosView?.onBindPosSuccess()
        }, {
            LoadDialog.dismiss(activity)
            if (it is ResponseException) {
                val result = it.baseResult
                val msg = result.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), activity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }


    /*数据统计*/
    fun getDevicesHomeInfo() {
        LoadDialog.show(activity)
        // A successful reply object goes to the view as is.
        mIModel.getDevicesHomeInfo().subscribe({
            LoadDialog.dismiss(activity)
            mView?.onDevicesManagerConfig(it)
        }, {
            // On error the view gets null before the dialog is dismissed, so it can reset its
            // statistics display; the toast follows.
            mView?.onDevicesManagerConfig(null)
            LoadDialog.dismiss(activity)
            if (it is ResponseException) {
                val result = it.baseResult
                val msg = result.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), activity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /*分配记录*/
    fun getAllocateRecord(pageNo: Int, tAgentName: String) {
        // This two-argument overload differs from the three-argument one in the fixed third value
        // passed to the model (1 here, 2 there) and in not calling mAllocateRecordIView. Kotlin
        // picks it when no isRefresh is given.
        LoadDialog.show(activity)
        mIModel.getAllocateRecord(pageNo, tAgentName, 1).subscribe({
            LoadDialog.dismiss(activity)
            VerifyUtils.isNullOrEmpty(it?.getDataList)
        }, {
            LoadDialog.dismiss(activity)
            if (it is ResponseException) {
                val result = it.baseResult
                val msg = result.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), activity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /*分配记录*/
    fun getAllocateRecord(pageNo: Int, tAgentName: String?, isRefresh: Boolean) {
        LoadDialog.show(activity)
        // Passes 2 as the model's third argument; the result goes to mAllocateRecordIView with the
        // usual emptiness flag, where a page of zero records gives true.
        mIModel.getAllocateRecord(pageNo, tAgentName, 2).subscribe({
            LoadDialog.dismiss(activity)
            mAllocateRecordIView?.onAllocateRecord(it.getDataList, isRefresh, VerifyUtils.isNullOrEmpty(it.getDataList))
        }, {
            // Error path: the empty list and true reach the view before the dialog is dismissed
            // and the toast is shown.
            mAllocateRecordIView?.onAllocateRecord(ArrayList(), isRefresh, true)
            LoadDialog.dismiss(activity)
            if (it is ResponseException) {
                val result = it.baseResult
                val msg = result.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), activity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /*分配记录详情*/
    fun getAllocateDetails(pageNo: Int, agentNum: String?, addDate: String?, isbound: String?, activate: String?, manuNum: String?, machineModel: String?, terminalType: String?, isRefresh: Boolean) {
        LoadDialog.show(activity)
        // The filters are handed to the model by position in this order, all as nullable strings,
        // with the constant "4" as the last argument, so swapping two filters would still compile
        // and send wrong data.
        mIModel.getAllocateDetails(pageNo, agentNum, addDate, isbound, activate, manuNum, machineModel, "4").subscribe({
            LoadDialog.dismiss(activity)
            mAllocateDetailsIView?.onAllocateDetails(it.getDataList, isRefresh, VerifyUtils.isNullOrEmpty(it.getDataList))
        }, {
            mAllocateDetailsIView?.onAllocateDetails(ArrayList(), isRefresh, true)
            LoadDialog.dismiss(activity)
            if (it is ResponseException) {
                val result = it.baseResult
                val msg = result.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), activity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /*我的设备*/
    fun getMeDevices(pageNo: Int, agentNum: String?, isbound: String?, activate: String?, machineModel: String?, manuNum: String?, machineNum: String?, machineType: String?, standardStatuss: String?, isRefresh: Boolean) {
        LoadDialog.show(activity)
        // The nine filters go to the model positionally in the same order as this method's
        // parameters; all but pageNo are nullable strings, so a reordering mistake would not be
        // caught by the compiler.
        mIModel.getMeDevices(pageNo, agentNum, isbound, activate, machineModel, manuNum, machineNum, machineType, standardStatuss).subscribe({
            LoadDialog.dismiss(activity)
            mMeDevicesIView?.onDevicesInfo(it.getDataList, isRefresh, VerifyUtils.isNullOrEmpty(it.getDataList))
        }, {
            // A failed page is reported as an empty list with the flag true, the same as a page
            // with no devices.
            mMeDevicesIView?.onDevicesInfo(ArrayList(), isRefresh, true)
            LoadDialog.dismiss(activity)
            if (it is ResponseException) {
                val result = it.baseResult
                val msg = result.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), activity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }


    /*取消订阅*/
    fun unObservable() {
        // Precondition: only a presenter built by the MeDevicesActivity constructor has
        // bindDevicesObservable set; on any other instance the `!!` throws NullPointerException.
        RxBus.get().unregister("bind_device_success", bindDevicesObservable!!)
    }

    fun unDevicesManagerObservable() {
        // Valid only on a presenter from the DevicesManagerActivity constructor; elsewhere
        // devicesManagerObservable is null and `!!` throws.
        RxBus.get().unregister("device_allot_success", devicesManagerObservable!!)
    }

    fun unDevicesManagerHomeObservable() {
        // Valid only on a presenter from the DeviceManagerHomeActivity constructor; elsewhere the
        // field is null and `!!` throws.
        RxBus.get().unregister("device_manager_home", devicesManagerHomeObservable!!)
    }

    /*未分配设备*/
    fun getUnboundDevices(pageNo: Int, manuNum: String?, machineModel: String?, source: String?, posType: String?, isRefresh: Boolean, actName: String?, startSN: String?, endSN: String?) {
        LoadDialog.show(activity)
        // isRefresh sits in the middle of this method's parameters but is left out of
        // UnboundDevicesRequest; it is only passed back to the view. The remaining values go into
        // the request in a different order from the parameter list (actName after posType, then
        // the SN range).
        mIModel.getUnboundDevices(UnboundDevicesRequest(pageNo, manuNum, machineModel, source, posType, actName, startSN, endSN)).subscribe({
            LoadDialog.dismiss(activity)
            mUnboundDevicesIView?.onDevicesInfo(it.getDataList, isRefresh, VerifyUtils.isNullOrEmpty(it.getDataList))
        }, {
            mUnboundDevicesIView?.onDevicesInfo(ArrayList(), isRefresh, true)
            LoadDialog.dismiss(activity)
            if (it is ResponseException) {
                val result = it.baseResult
                val msg = result.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), activity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /*根据sn查询设备信息*/
    fun getDeviceInfoForSn(machineNum: String) {
        LoadDialog.show(activity)
        // One reply can make two view calls. transfer is always passed first; then, if posInfo
        // holds any entries, only the first one is passed, through another onDevicesInfoDetails
        // overload. With three posInfo entries only index 0 reaches the view; with a null or empty
        // list only the transfer call happens.
        mIModel.getDeviceInfoForSn(machineNum).subscribe({
            LoadDialog.dismiss(activity)
            mMeDevicesIView?.onDevicesInfoDetails(it.transfer)
            if (!it.posInfo.isNullOrEmpty()) {
                mMeDevicesIView?.onDevicesInfoDetails(it.posInfo!![0])
            }
        }, {
            LoadDialog.dismiss(activity)
            if (it is ResponseException) {
                val result = it.baseResult
                val msg = result.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), activity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }


    /*设备分配*/
    fun deviceAllocate(agentNum: String?, machineNum: String, devicesType: String?, agentName: String?) {
        LoadDialog.show(activity)
        // On success the unbound-devices view is told the allocation finished; it gets no data
        // back, so any list refresh is left to the view.
        mIModel.deviceAllocate(DeviceAllocateRequest(agentNum, machineNum, devicesType, agentName)).subscribe({
            LoadDialog.dismiss(activity)
            mUnboundDevicesIView?.onAllocateSuccess()
        }, {
            LoadDialog.dismiss(activity)
            if (it is ResponseException) {
                val result = it.baseResult
                val msg = result.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), activity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }


    /*退货*/
    fun callBackMachine(ids: String) {
        LoadDialog.show(activity)
        // Sends a DrawOutMachineRequest that carries only ids and reports through onDrawSuccess,
        // the same callback drawOutMachine uses, so the view cannot tell from the callback which
        // of the two requests completed.
        mIModel.callBackMachine(DrawOutMachineRequest(ids)).subscribe({
            LoadDialog.dismiss(activity)
            posModelIView?.onDrawSuccess()
        }, {
            LoadDialog.dismiss(activity)
            if (it is ResponseException) {
                val result = it.baseResult
                val msg = result.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), activity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /*机具划拨*/
    fun drawOutMachine(agentNum: String?, ids: String, labelType: String?, gradeType: String?, supportDate: String?) {
        LoadDialog.show(activity)
        // The five values fill DrawOutMachineRequest positionally; agentNum, labelType, gradeType
        // and supportDate may be null.
        mIModel.drawOutMachine(DrawOutMachineRequest(agentNum, ids, labelType, gradeType, supportDate)).subscribe({
            LoadDialog.dismiss(activity)
            posModelIView?.onDrawSuccess()
        }, {
            LoadDialog.dismiss(activity)
            if (it is ResponseException) {
                val result = it.baseResult
                val msg = result.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), activity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /*设备激活*/
    fun getActivationDevices(type: Int?, pageNo: Int, machineNum: String?, startDate: String?, endDate: String?, agentNum: String?, actName: String?, isRefresh: Boolean) {
        LoadDialog.show(activity)
        mIModel.getActivationDevices(type, pageNo, machineNum, startDate, endDate, agentNum, actName).subscribe({
            LoadDialog.dismiss(activity)
            // counts is reported before the list, and a null counts becomes "0", so the view
            // always gets a string.
            mActivationDevicesIView?.onCounts(it.counts ?: "0")
            mActivationDevicesIView?.onActivationDevices(it.getDataList, isRefresh, VerifyUtils.isNullOrEmpty(it.getDataList))
        }, {
            // On failure the counter is reset to "0" and an empty list with the flag true is sent,
            // so a failed query looks to the view like zero activations; the toast follows.
            mActivationDevicesIView?.onCounts("0")
            mActivationDevicesIView?.onActivationDevices(ArrayList(), isRefresh, true)
            LoadDialog.dismiss(activity)
            if (it is ResponseException) {
                val result = it.baseResult
                val msg = result.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), activity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }
}
