/*
 * Connects the agent screens to a shared model. Each constructor takes one activity, gets
 * AgentManagerIModelImpl from that activity's ViewModelProviders scope, and keeps only the view
 * interface that screen passes in. Every request method shows LoadDialog and subscribes to the
 * model's Observable. It dismisses the dialog on both success and failure, then forwards the
 * result to the matching view field. Failures show a long toast: the server message for
 * ResponseException, a generic string otherwise. The AgentManagerActivity constructor also listens
 * on RxBus for "add_agent_success", and unObservable removes that registration.
 */
package com.ixvaza.maker.agentmanager.presenter

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.widget.Toast

import com.ixvaza.maker.R
import com.ixvaza.maker.agentmanager.model.AgentManagerIModel
import com.ixvaza.maker.agentmanager.model.impl.AgentManagerIModelImpl
import com.ixvaza.maker.agentmanager.repository.bean.request.AddAgentRequest
import com.ixvaza.maker.agentmanager.ui.activity.AddAgentActivity
import com.ixvaza.maker.agentmanager.ui.activity.AgentDetailedActivity
import com.ixvaza.maker.agentmanager.ui.activity.AgentManagerActivity
import com.ixvaza.maker.agentmanager.ui.activity.AgentNextListActivity
import com.ixvaza.maker.agentmanager.ui.activity.BindAgentActivity
import com.ixvaza.maker.agentmanager.view.AddAgentIView
import com.ixvaza.maker.agentmanager.view.AddAgentOneIView
import com.ixvaza.maker.agentmanager.view.AgentListIView
import com.ixvaza.maker.agentmanager.view.AgentListNewIView
import com.ixvaza.maker.agentmanager.view.AgentManagerIView
import com.ixvaza.maker.agentmanager.view.BindAgentIView
import com.ixvaza.maker.businessmanager.repository.bean.UploadMerchantUserPhoto
import com.ixvaza.maker.businessmanager.ui.activity.propertymanagement.LoanAgentListActivity
import com.ixvaza.maker.businessmanager.view.UploadPhotoConfigIView
import com.ixvaza.maker.common.view.CommonDetailedIView
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.presenter.BasePresenter
import com.ixvaza.maker.component.util.RxBus
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.devicesmanager.ui.activity.AgentFinishApplyActivity
import com.ixvaza.maker.kernel.network.ResponseException
import com.ixvaza.maker.mine.ui.activity.auth.AddAgentOneActivity
import com.ixvaza.maker.mine.ui.activity.auth.RealAuthentication
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.dialog.LoadDialog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * All view fields start null and are assigned only in constructors, so each instance has only the
 * fields its constructor set. A method aimed at a view this instance was not built with still runs
 * the request and shows the dialog, but its ?. view calls do nothing.
 */
class AgentManagerPresenter : BasePresenter<Any> {
    /**
     * Comes from ViewModelProviders.of(activity), so presenters built for the same activity share
     * one AgentManagerIModelImpl, which also survives configuration changes.
     */
    private var mIModel: AgentManagerIModel? = null
    /**
     * Used as the context for LoadDialog.show/dismiss, and in bindAgent to resolve the fallback
     * error text.
     */
    private var mActivity: Activity? = null
    private var mAgentManagerIView: AgentManagerIView? = null
    private var mAddAgentIView: AddAgentIView? = null
    private var mAgentListIView: AgentListIView? = null
    private var bindView: BindAgentIView? = null
    private var mCommonDetailedIView: CommonDetailedIView? = null
    private var mAddAgentOneIView: AddAgentOneIView? = null
    private var mAgentListNewIView: AgentListNewIView? = null
    private var mUploadPhotoConfigIView: UploadPhotoConfigIView? = null



    /**
     * weakReference.get() is read once, here. If the reference is already cleared, bindView stays
     * null and a successful bind notifies nobody.
     */
    constructor(activity: BindAgentActivity, weakReference: WeakReference<BindAgentIView>) {
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(AgentManagerIModelImpl::class.java)
        bindView = weakReference.get()
    }
    /**
     * 添加代理商
     */
    constructor(activity: AddAgentActivity, weakReference: WeakReference<AddAgentIView>) {
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(AgentManagerIModelImpl::class.java)
        mAddAgentIView = weakReference.get()
    }
    /**
     * 添加代理商
     */
    constructor(activity: RealAuthentication, weakReference: WeakReference<AddAgentIView>) {
        // Shares mAddAgentIView with the AddAgentActivity constructor, so validationPhone results
        // and addAgent's onSuccess go to whichever of the two screens built this instance.
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(AgentManagerIModelImpl::class.java)
        mAddAgentIView = weakReference.get()
    }
    /**
     * 代理商搜索
     */
    constructor(activity: AgentNextListActivity, weakReference: WeakReference<AgentListIView>) {
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(AgentManagerIModelImpl::class.java)
        mAgentListIView = weakReference.get()
    }
    /**
     * 完成申请列表
     */
    constructor(activity: AgentFinishApplyActivity, weakReference: WeakReference<AgentListNewIView>) {
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(AgentManagerIModelImpl::class.java)
        mAgentListNewIView = weakReference.get()
    }
    /**
     * 代理商详情
     */
    constructor(activity: AgentDetailedActivity, weakReference: WeakReference<CommonDetailedIView>) {
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(AgentManagerIModelImpl::class.java)
        mCommonDetailedIView = weakReference.get()
    }
    /**
     * 新增代理商
     */
    constructor(activity: AddAgentOneActivity, weakReference: WeakReference<AddAgentOneIView>, uploadPhotoConfigIView: WeakReference<UploadPhotoConfigIView>) {
        // The only constructor that fills two views. mAddAgentOneIView receives addAgent
        // successes, and mUploadPhotoConfigIView receives the photo slots from getAddAgentOne.
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(AgentManagerIModelImpl::class.java)
        mAddAgentOneIView = weakReference.get()
        mUploadPhotoConfigIView = uploadPhotoConfigIView.get()
    }
    /**
     * 代理商列表
     */
    constructor(activity: LoanAgentListActivity, weakReference: WeakReference<AgentListIView>) {
        // Shares mAgentListIView with the AgentNextListActivity constructor, so getAgentList
        // serves both the search screen and this list screen.
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(AgentManagerIModelImpl::class.java)
        mAgentListIView = weakReference.get()
    }

    /**
     * 代理商管理
     */
    constructor(activity: AgentManagerActivity, weakReference: WeakReference<AgentManagerIView>) {
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(AgentManagerIModelImpl::class.java)
        mAgentManagerIView = weakReference.get()

        // addAgentObservable is declared near the end of the class, but its initializer runs
        // before this constructor body, so the value assigned here is not overwritten by null.
        addAgentObservable = RxBus.get().register("add_agent_success", Boolean::class.java)
        // The posted Boolean is ignored; any event on the topic triggers onRefresh. observeOn
        // moves that call to the main thread because the view updates its UI.
        addAgentObservable?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ mAgentManagerIView?.onRefresh() })
    }
    /**
    * 绑定代理商
     */
    fun bindAgent(adminName: String?, adminRealname: String?,adminPass: String?) {
        // The dialog is shown before subscribing, and both the success and the error branch
        // dismiss it, so every outcome closes it.
        LoadDialog.show(mActivity)
        val observable = mIModel?.bindAgent(adminName,adminRealname, adminPass)
        observable?.subscribe({
            LoadDialog.dismiss(mActivity)
            bindView?.onBindSuccess()
        }, { throwable ->
            LoadDialog.dismiss(mActivity)
            // ResponseException carries a baseResult whose msg is shown as returned. Any other
            // throwable falls back to the generic failure string.
            if (throwable is ResponseException) {
                val result = throwable.baseResult
                ToastUtils.makeText(AppContext.get(),result.msg,Toast.LENGTH_LONG).show()
            } else {
                // Unlike the other methods, this fallback resolves the string through mActivity
                // instead of passing the resource id to ToastUtils.
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure),Toast.LENGTH_LONG).show()
            }
        })

    }
    /**
    * 代理商列表
     */
    fun getAgentList(pageNo: Int, agentName: String?, isRefresh: Boolean){
        LoadDialog.show(mActivity)
        val observable = mIModel?.getAgentList(pageNo, agentName)
        observable?.subscribe({
            LoadDialog.dismiss(mActivity)
            // The third argument is true when getDataList is null or empty. For example, a page
            // with 0 entries passes true along with that list.
            mAgentListIView?.onAgentList(it.getDataList, isRefresh, VerifyUtils.isNullOrEmpty(it.getDataList))
        }, {
            // On error the view still gets a call: an empty ArrayList, the caller's isRefresh
            // unchanged, and the empty flag true. So the list is updated as an empty page.
            mAgentListIView?.onAgentList(ArrayList(), isRefresh, true)
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val result = it.baseResult
                ToastUtils.makeText(AppContext.get(),result.msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }
        })
    }
    /**
    * 代理商管理列表
     */
    fun getAgentManager(pageNo: Int, startDate: String?, endDate: String?, isRefresh: Boolean){
        LoadDialog.show(mActivity)
        val dataList = mIModel?.getAgentManager(pageNo, startDate, endDate)
        dataList?.subscribe({
            LoadDialog.dismiss(mActivity)
            // The two counters are forwarded as received from the response, before the list is
            // delivered.
            mAgentManagerIView?.onAgentStatistics(it.couns, it.monthCounts)
            mAgentManagerIView?.onAgentList(it.getDataList, isRefresh, VerifyUtils.isNullOrEmpty(it.getDataList))
        }, {
            // On failure the counters are reset to the strings "0" and "0", to match the empty
            // list sent on the next line.
            mAgentManagerIView?.onAgentStatistics("0","0")
            mAgentManagerIView?.onAgentList(ArrayList(), isRefresh, true)
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val result = it.baseResult
                ToastUtils.makeText(AppContext.get(),result.msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }
        })
    }
    /**
     * 添加代理商
     */
    fun addAgent(request: AddAgentRequest, files: MutableList<File>) {
        LoadDialog.show(mActivity)
        val observable = mIModel?.addAgent(request, files)
        observable?.subscribe({
            LoadDialog.dismiss(mActivity)
            // The AddAgentOneActivity constructor sets mAddAgentOneIView and the RealAuthentication
            // constructor sets mAddAgentIView; a success reaches whichever is set.
            mAddAgentOneIView?.onAddSuccess(it)
            mAddAgentIView?.onSuccess(it)
        }, { throwable ->
            LoadDialog.dismiss(mActivity)
            if (throwable is ResponseException) {
                val result = throwable.baseResult
                ToastUtils.makeText(AppContext.get(),result.msg,Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure,Toast.LENGTH_LONG).show()
            }
        })
    }
    /**
    * 验证手机号码是否存在
     */
    fun validationPhone(phone: String, isCommit: Boolean){
        LoadDialog.show(mActivity)
        val observable = mIModel?.validationPhone(phone)
        observable?.subscribe({
            LoadDialog.dismiss(mActivity)
            // isCommit is passed back untouched so the view can tell which of its calls the answer
            // belongs to. status may be null if the response is null. On failure the view gets no
            // validation call, only the toast.
            mAddAgentIView?.validation(it?.status,isCommit)
        }, {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val result = it.baseResult
                ToastUtils.makeText(AppContext.get(),result.msg,Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure,Toast.LENGTH_LONG).show()
            }
        })
    }
    /**
    * 新增代理商配置需上传的身份证照片
     */
    fun getAddAgentOne(){
        val uploadList = ArrayList<UploadMerchantUserPhoto>()
        // Builds two fixed upload slots, front first and back second, in the order the view
        // receives them. The remaining constructor arguments are passed through as given.
        uploadList.add(UploadMerchantUserPhoto("sfz", R.drawable.icon_auth_idcard_positive, "身份证信息", "请上传身份证正面照片", true, 3, 8))
        uploadList.add(UploadMerchantUserPhoto("sff", R.drawable.icon_auth_idcard_back, "身份证信息", "请上传身份证反面照片", true, 3, 8))
        // Makes no network call and shows no dialog. It only reaches a view when the
        // AddAgentOneActivity constructor was used.
        mUploadPhotoConfigIView?.onPhotoConifg(uploadList)
    }
    /**
    * 完成申请列表
     */
    fun getFinishApply(pageNo: Int, agentName: String?, applyType: String?, isRefresh: Boolean){
        LoadDialog.show(mActivity)
        // The model takes applyType before agentName, while this method receives agentName first.
        // The arguments are reordered here.
        val observable = mIModel?.getFinishApply(pageNo, applyType, agentName)
        observable?.subscribe({
            LoadDialog.dismiss(mActivity)
            mAgentListNewIView?.onAgentList(it.getDataList, isRefresh, VerifyUtils.isNullOrEmpty(it.getDataList))
        }, {
            mAgentListNewIView?.onAgentList(ArrayList(), isRefresh, true)
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val result = it.baseResult
                ToastUtils.makeText(AppContext.get(),result.msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }
        })
    }
    /**
     * 获取代理商详情
     */
    fun getAgentDetailed(agentNum:String?){
        LoadDialog.show(mActivity)
        // A null agentNum is passed through to the model unchanged.
        val observable = mIModel?.getAgentDetailed(agentNum)
        observable?.subscribe({
            LoadDialog.dismiss(mActivity)
            // The whole response object goes to the detail view. On failure the view is not
            // called, so it keeps whatever it showed before.
            mCommonDetailedIView?.onCommonDetailed(it)
        }, { throwable ->
            LoadDialog.dismiss(mActivity)
            if (throwable is ResponseException) {
                val result = throwable.baseResult
                ToastUtils.makeText(AppContext.get(),result.msg,Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure,Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Non-null only after the AgentManagerActivity constructor has registered on RxBus. It stays
     * null for every other constructor.
     */
    private var addAgentObservable : Observable<kotlin.Boolean>? = null

    fun unObservable(){
        // Unregisters from the same "add_agent_success" topic used at registration. The !!
        // requires this instance to come from the AgentManagerActivity constructor; otherwise a
        // NullPointerException is thrown.
        RxBus.get().unregister("add_agent_success", addAgentObservable!!)
    }
}
