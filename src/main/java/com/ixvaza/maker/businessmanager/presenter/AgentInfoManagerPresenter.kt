/*
 * Connects many agent-management and risk-control screens to one repository model,
 * AgentInfoRepositoryModelImpl. Each constructor takes a host screen and a weak reference to its
 * view interface, gets the model through ViewModelProviders scoped to that screen, and stores the
 * view in one of several nullable fields. Each public method forwards its arguments or a built
 * request to the model and subscribes to the result. It then passes data to whichever view field
 * the constructor filled. Any other view field stays null, and safe calls drop its callbacks.
 * Failures are toasted with the server message for a ResponseException, or with a generic string
 * for any other error.
 */
package com.ixvaza.maker.businessmanager.presenter

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.widget.Toast

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.model.impl.AgentInfoRepositoryModelImpl
import com.ixvaza.maker.businessmanager.repository.bean.RateInfoBean
import com.ixvaza.maker.businessmanager.repository.bean.TemplateBean
import com.ixvaza.maker.businessmanager.repository.bean.request.AddAgentThreeRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.QueryAgentInfoRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.WarningAgentRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.WarningMerchantDetailsRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.WarningMerchantNoticeRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.WarningMerchantStatisticsRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.WarningMerchantTransactionRequest
import com.ixvaza.maker.businessmanager.ui.activity.CooperationPartnerActivity
import com.ixvaza.maker.businessmanager.ui.activity.CooperationPartnerQueryActivity
import com.ixvaza.maker.businessmanager.ui.activity.RiskManagementAgentActivity
import com.ixvaza.maker.businessmanager.ui.activity.RiskManagementClientDetailsActivity
import com.ixvaza.maker.businessmanager.ui.fragment.RiskManagementClientDetailsFragment
import com.ixvaza.maker.businessmanager.ui.fragment.RiskManagementClientFragment
import com.ixvaza.maker.businessmanager.view.CooperationPartnerDetailsIView
import com.ixvaza.maker.businessmanager.view.CooperationPartnerIView
import com.ixvaza.maker.businessmanager.view.DrawGetSubAgentIView
import com.ixvaza.maker.businessmanager.view.RiskManagementAgentIView
import com.ixvaza.maker.businessmanager.view.RiskManagementClientDetailsFragmentIView
import com.ixvaza.maker.businessmanager.view.RiskManagementClientDetailsIView
import com.ixvaza.maker.businessmanager.view.RiskManagementClientIVIew
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.presenter.BasePresenter
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.customerservice.ui.activity.SearchActivityNew
import com.ixvaza.maker.customerservice.ui.activity.TeamTransactionVolumeActivity
import com.ixvaza.maker.customerservice.ui.fragment.StatisticsFragment
import com.ixvaza.maker.devicesmanager.ui.fragment.MachineManageDrawFragment
import com.ixvaza.maker.kernel.network.ResponseException
import com.ixvaza.maker.mine.ui.activity.auth.AddAgentThreeActivity
import com.ixvaza.maker.mine.ui.activity.auth.RateInfoActivity
import com.ixvaza.maker.mine.ui.activity.auth.SelectRateInfoActivity
import com.ixvaza.maker.mine.view.AgentRateInfoView
import com.ixvaza.maker.mine.view.RateInfoView
import com.ixvaza.maker.mine.view.SelectRateInfoIView
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.dialog.LoadDialog

import java.lang.ref.WeakReference

/**
 * There is no primary constructor, so every entry point is one of the secondary constructors
 * below. Each one sets mActivity, mIModel and exactly one view field, which decides which public
 * methods can reach a screen.
 */
class AgentInfoManagerPresenter: BasePresenter<Any> {

    /**
     * This is the host activity, used to show and dismiss LoadDialog and to resolve the fallback
     * error string. Fragment constructors copy fragment.activity, which is null for a fragment not
     * yet attached. In that case the fallback toast text also becomes null, because getString is
     * reached through a safe call.
     */
    private var mActivity: Activity? = null
    /**
     * This comes from ViewModelProviders, so presenters built for the same activity or fragment
     * share one model instance. Every call site reaches it with ?., so while it is null a method
     * does nothing at all: no request, no callback and no toast.
     */
    private var mIModel: AgentInfoRepositoryModelImpl? = null
    /**
     * Set only by the CooperationPartnerQueryActivity constructor. It receives the results of
     * getQueryAgentInfo, getDeleteSteps and getAgentInfoSteps.
     */
    private var IView: CooperationPartnerIView? = null
    /**
     * Set only by the CooperationPartnerActivity constructor. It receives the details from
     * getAgentInfoDetails.
     */
    private var cooperationPartnerDetailsIView: CooperationPartnerDetailsIView? = null
    /**
     * Set only by the RiskManagementClientFragment constructor. It receives the paged results of
     * warningMerchantTransaction, including null on failure.
     */
    private var riskManagementClientIVIew: RiskManagementClientIVIew? = null
    /**
     * Set only by the RiskManagementClientDetailsFragment constructor. It receives the results of
     * warningMerchantStatistics.
     */
    private var riskManagementClientDetailsFragmentIView: RiskManagementClientDetailsFragmentIView? = null
    /**
     * Set only by the RiskManagementClientDetailsActivity constructor. It receives both
     * warningMerchantDetails and warningMerchantNotice results, through different callbacks.
     */
    private var riskManagementClientDetailsIView: RiskManagementClientDetailsIView? = null
    /**
     * Set only by the RiskManagementAgentActivity constructor. It receives warningAgent pages
     * together with the caller's isRefresh flag.
     */
    private var riskManagementAgentIView: RiskManagementAgentIView? = null


    /**
     * Shared by four constructors: StatisticsFragment, MachineManageDrawFragment,
     * TeamTransactionVolumeActivity and SearchActivityNew. It receives selectJurisdiction,
     * getSubAgentList and getDrawSubAgentList results. A presenter only ever holds the one view
     * its constructor stored.
     */
    private var subAgentIView: DrawGetSubAgentIView? = null

    /**
     * The weak reference is read once, here, and its referent is kept in a plain field. If the
     * referent is already cleared, the view is null and later callbacks are skipped.
     * agentRateInfoView is declared further down, but its null initializer runs before this body,
     * so the assignment here is kept.
     */
    constructor(activity: AddAgentThreeActivity, weakReference: WeakReference<AgentRateInfoView>) {
        this.mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(AgentInfoRepositoryModelImpl::class.java)
        this.agentRateInfoView = weakReference.get()
    }

    /**
     * ViewModelProviders.of(fragment) scopes the model to the fragment itself, not to its host
     * activity. The activity is still taken from the fragment for dialogs and strings.
     */
    constructor(fragment: StatisticsFragment, weakReference: WeakReference<DrawGetSubAgentIView>) {
        this.mActivity = fragment.activity
        mIModel = ViewModelProviders.of(fragment).get(AgentInfoRepositoryModelImpl::class.java)
        this.subAgentIView = weakReference.get()
    }

    /**
     * This builds the details view used only by getAgentInfoDetails.
     */
    constructor(activity: CooperationPartnerActivity, weakReference: WeakReference<CooperationPartnerDetailsIView>) {
        this.mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(AgentInfoRepositoryModelImpl::class.java)
        this.cooperationPartnerDetailsIView = weakReference.get()
    }

    /**
     * rateInfoView is declared below this constructor; as with agentRateInfoView, its initializer
     * runs first, so this assignment stands.
     */
    constructor(activity: RateInfoActivity, weakReference: WeakReference<RateInfoView>) {
        this.mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(AgentInfoRepositoryModelImpl::class.java)
        this.rateInfoView = weakReference.get()
    }

    /**
     * This constructor gives saveTemplateInfo a view to report to.
     */
    constructor(activity: SelectRateInfoActivity, weakReference: WeakReference<SelectRateInfoIView>) {
        this.mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(AgentInfoRepositoryModelImpl::class.java)
        this.selectRateInfoIView = weakReference.get()
    }

    /**
     * Only warningMerchantTransaction reports to the view set here.
     */
    constructor(fragment: RiskManagementClientFragment, weakReference: WeakReference<RiskManagementClientIVIew>) {
        this.mActivity = fragment.activity
        mIModel = ViewModelProviders.of(fragment).get(AgentInfoRepositoryModelImpl::class.java)
        this.riskManagementClientIVIew = weakReference.get()
    }

    /**
     * The same view set here receives both merchant details and notice results.
     */
    constructor(activity: RiskManagementClientDetailsActivity, weakReference: WeakReference<RiskManagementClientDetailsIView>) {
        this.mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(AgentInfoRepositoryModelImpl::class.java)
        this.riskManagementClientDetailsIView = weakReference.get()
    }

    /**
     * This is fragment-scoped like the other fragment constructors; its view gets
     * warningMerchantStatistics results.
     */
    constructor(fragment: RiskManagementClientDetailsFragment, weakReference: WeakReference<RiskManagementClientDetailsFragmentIView>) {
        this.mActivity = fragment.activity
        mIModel = ViewModelProviders.of(fragment).get(AgentInfoRepositoryModelImpl::class.java)
        this.riskManagementClientDetailsFragmentIView = weakReference.get()
    }

    /**
     * This shares subAgentIView with three other constructors, so it reaches the same three
     * sub-agent methods.
     */
    constructor(fragment: MachineManageDrawFragment, weakReference: WeakReference<DrawGetSubAgentIView>) {
        this.mActivity = fragment.activity
        mIModel = ViewModelProviders.of(fragment).get(AgentInfoRepositoryModelImpl::class.java)
        this.subAgentIView = weakReference.get()
    }

    /**
     * Only warningAgent reports to the view stored here.
     */
    constructor(activity: RiskManagementAgentActivity, weakReference: WeakReference<RiskManagementAgentIView>) {
        this.mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(AgentInfoRepositoryModelImpl::class.java)
        this.riskManagementAgentIView = weakReference.get()
    }

    /**
     * This fills IView, the only field read by the agent query, delete and steps methods.
     */
    constructor(activity: CooperationPartnerQueryActivity, weakReference: WeakReference<CooperationPartnerIView>) {
        this.mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(AgentInfoRepositoryModelImpl::class.java)
        this.IView = weakReference.get()
    }

    /**
     * This is an activity-scoped variant of the sub-agent view constructors.
     */
    constructor(activity: TeamTransactionVolumeActivity, weakReference: WeakReference<DrawGetSubAgentIView>) {
        this.mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(AgentInfoRepositoryModelImpl::class.java)
        this.subAgentIView = weakReference.get()
    }

    /**
     * This sets subAgentIView the same way as the TeamTransactionVolumeActivity constructor.
     */
    constructor(activity: SearchActivityNew, weakReference: WeakReference<DrawGetSubAgentIView>) {
        this.mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(AgentInfoRepositoryModelImpl::class.java)
        this.subAgentIView = weakReference.get()
    }

    /**
     * Takes no arguments. It shows the loading dialog, fetches from the model and hands the raw
     * result to getSelectJurisdiction.
     */
    fun selectJurisdiction() {
        LoadDialog.show(this.mActivity)
        mIModel?.selectJurisdiction()
                ?.subscribe({
                    // The dialog is dismissed before the view callback in both branches, so a
                    // callback that opens new UI does not sit under the loading overlay.
                    LoadDialog.dismiss(this.mActivity)
                    this.subAgentIView?.getSelectJurisdiction(it)
                },
                        {
                            LoadDialog.dismiss(this.mActivity)
                            // A ResponseException carries baseResult, whose msg is shown as is.
                            // Any other throwable falls back to the localized request-failure
                            // string.
                            if(it is ResponseException){
                                ToastUtils.makeText(AppContext.get(), it.baseResult.msg, Toast.LENGTH_LONG).show()
                            }else{
                                // If mActivity is null, getString is skipped and ToastUtils is
                                // given null text.
                                ToastUtils.makeText(AppContext.get(), this.mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                            }
                        })
    }

    /**
     * agentNum is passed to the model unchanged, null included. A successful result goes to
     * onSuccessful on the details view.
     */
    fun getAgentInfoDetails(agentNum: String?){
        LoadDialog.show(this.mActivity)
        mIModel?.getAgentInfoDetails(agentNum)
                ?.subscribe({
                    LoadDialog.dismiss(this.mActivity)
                    this.cooperationPartnerDetailsIView?.onSuccessful(it)
                },
                        {
                            LoadDialog.dismiss(this.mActivity)
                            if(it is ResponseException){
                                ToastUtils.makeText(AppContext.get(), it.baseResult.msg, Toast.LENGTH_LONG).show()
                            }else{
                                ToastUtils.makeText(AppContext.get(), this.mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                            }
                        })
    }

    /**
     * This uses the dialog-wrapped query for the cooperation partner list. pageNum and searchStr
     * go to the model directly, and isRefresh is only echoed back to the view.
     */
    fun getQueryAgentInfo(searchStr: String? ,pageNum: Int? ,isRefresh: Boolean){
        LoadDialog.show(this.mActivity)
        mIModel?.getQueryAgentInfo(searchStr,pageNum)
                ?.subscribe({
                    LoadDialog.dismiss(this.mActivity)
                    // Both branches make the same call. A successful response reaches
                    // onAllAgentInfo with its list, even a null one, and the last flag set to
                    // false.
                    if(it.getDataList != null){
                        this.IView?.onAllAgentInfo(it.getDataList,isRefresh ,false)
                    } else {
                        this.IView?.onAllAgentInfo(it.getDataList ,isRefresh ,false)
                    }
                },
                        {
                            // On failure the view is told first, with a null list and the flag
                            // true, and the dialog is dismissed afterwards.
                            this.IView?.onAllAgentInfo(null,isRefresh ,true)
                            LoadDialog.dismiss(this.mActivity)
                            if(it is ResponseException){
                                ToastUtils.makeText(AppContext.get(), it.baseResult.msg, Toast.LENGTH_LONG).show()
                            }else{
                                ToastUtils.makeText(AppContext.get(), this.mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                            }
                        })
    }

    /**
     * Same model query as getQueryAgentInfo but without a loading dialog, and the results are
     * routed to subAgentIView instead of IView.
     */
    fun getSubAgentList(searchStr: String? ,pageNum: Int? ,isRefresh: Boolean){
        mIModel?.getQueryAgentInfo(searchStr, pageNum)
                ?.subscribe({
                    // The last flag is whatever VerifyUtils.isNullOrEmpty returns for the received
                    // list, so here it depends on the page contents rather than being fixed to
                    // false.
                    this.subAgentIView?.onAllAgentInfo(it.getDataList, isRefresh, VerifyUtils.isNullOrEmpty(it?.getDataList))
                },
                        {
                            // Failure reports a null list with the flag true, matching the shape
                            // used on success.
                            this.subAgentIView?.onAllAgentInfo(null, isRefresh, true)
                            if(it is ResponseException){
                                ToastUtils.makeText(AppContext.get(), it.baseResult.msg, Toast.LENGTH_LONG).show()
                            }else{
                                ToastUtils.makeText(AppContext.get(), this.mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                            }
                        })
    }

    /**
     * This wraps the arguments in a QueryAgentInfoRequest and calls getDrawAgentInfo rather than
     * getQueryAgentInfo. Like getSubAgentList, it shows no loading dialog.
     */
    fun getDrawSubAgentList(searchStr: String? ,pageNum: Int? ,isRefresh: Boolean){
        val request = QueryAgentInfoRequest()
        // pageNo and str are copied as given; a null pageNum or searchStr leaves that request
        // field null.
        request.pageNo = pageNum
        request.str = searchStr
        mIModel?.getDrawAgentInfo(request)
                ?.subscribe({
                    this.subAgentIView?.onAllAgentInfo(it.getDataList, isRefresh, VerifyUtils.isNullOrEmpty(it?.getDataList))
                },
                        {
                            this.subAgentIView?.onAllAgentInfo(null, isRefresh, true)
                            if(it is ResponseException){
                                ToastUtils.makeText(AppContext.get(), it.baseResult.msg, Toast.LENGTH_LONG).show()
                            }else{
                                ToastUtils.makeText(AppContext.get(), this.mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                            }
                        })
    }

    //删除代理商信息维护数据
    fun getDeleteSteps(id: String?){
        // The id goes to the model unchanged. On success the view only gets DeleteSteps with no
        // payload, so the response body is not used here.
        LoadDialog.show(this.mActivity)
        mIModel?.getDeleteSteps(id)
                ?.subscribe({
                    LoadDialog.dismiss(this.mActivity)
                    this.IView?.DeleteSteps()
                },
                        {
                            LoadDialog.dismiss(this.mActivity)
                            if(it is ResponseException){
                                ToastUtils.makeText(AppContext.get(), it.baseResult.msg, Toast.LENGTH_LONG).show()
                            }else{
                                ToastUtils.makeText(AppContext.get(), this.mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                            }
                        })
    }

    //查询代理商信息维护步骤
    fun getAgentInfoSteps() {
        // Takes no arguments. The whole response is passed to onAgentInfoSteps.
        LoadDialog.show(this.mActivity)
        mIModel?.getAgentInfoSteps()
                ?.subscribe({
                    LoadDialog.dismiss(this.mActivity)
                    this.IView?.onAgentInfoSteps(it)
                },
                        {
                            LoadDialog.dismiss(this.mActivity)
                            if(it is ResponseException){
                                ToastUtils.makeText(AppContext.get(), it.baseResult.msg, Toast.LENGTH_LONG).show()
                            }else{
                                ToastUtils.makeText(AppContext.get(), this.mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                            }
                        })
    }

    /**
     * Set only by the RateInfoActivity constructor. Both saveRateInfo and getRateInfo report to
     * it.
     */
    private var rateInfoView: RateInfoView? = null
    /**
     * Set only by the SelectRateInfoActivity constructor. Its only caller is saveTemplateInfo.
     */
    private var selectRateInfoIView: SelectRateInfoIView? = null

    //保存费率信息
    fun saveRateInfo(request: RateInfoBean) {
        // The RateInfoBean is sent as given. A successful response is reduced to an onSave call
        // with no data.
        LoadDialog.show(this.mActivity)
        mIModel?.saveRateInfo(request)
                ?.subscribe({
                    LoadDialog.dismiss(this.mActivity)
                    this.rateInfoView?.onSave()
                },
                        {
                            LoadDialog.dismiss(this.mActivity)
                            if(it is ResponseException){
                                ToastUtils.makeText(AppContext.get(), it.baseResult.msg, Toast.LENGTH_LONG).show()
                            }else{
                                ToastUtils.makeText(AppContext.get(), this.mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                            }
                        })
    }

    /**
     * Set only by the AddAgentThreeActivity constructor. It serves saveAgentRateInfo and
     * getAgentRateInfo.
     */
    private var agentRateInfoView: AgentRateInfoView? = null

    //保存新增代理商的费率
    fun saveAgentRateInfo(agentNum: String?,data: String?) {
        LoadDialog.show(this.mActivity)
        // agentNum and data are packed positionally into AddAgentThreeRequest, so swapping the
        // arguments changes which request field each value fills.
        mIModel?.saveAgentRateInfo(AddAgentThreeRequest(agentNum,data))
                ?.subscribe({
                    LoadDialog.dismiss(this.mActivity)
                    this.agentRateInfoView?.onSaveSuccess()
                },
                        {
                            LoadDialog.dismiss(this.mActivity)
                            if(it is ResponseException){
                                ToastUtils.makeText(AppContext.get(), it.baseResult.msg, Toast.LENGTH_LONG).show()
                            }else{
                                ToastUtils.makeText(AppContext.get(), this.mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                            }
                        })
    }

    //获取新增代理商的费率
    fun getAgentRateInfo() {
        // This fetches the rate data for the new-agent screen and passes the full response to
        // onRateInfo on agentRateInfoView.
        LoadDialog.show(this.mActivity)
        mIModel?.getAgentRateInfo()
                ?.subscribe({
                    LoadDialog.dismiss(this.mActivity)
                    this.agentRateInfoView?.onRateInfo(it)
                },
                        {
                            LoadDialog.dismiss(this.mActivity)
                            if(it is ResponseException){
                                ToastUtils.makeText(AppContext.get(), it.baseResult.msg, Toast.LENGTH_LONG).show()
                            }else{
                                ToastUtils.makeText(AppContext.get(), this.mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                            }
                        })
    }

    //获取费率
    fun getRateInfo() {
        // This is the same pattern as getAgentRateInfo, but it calls the model's getRateInfo and
        // reports to rateInfoView.
        LoadDialog.show(this.mActivity)
        mIModel?.getRateInfo()
                ?.subscribe({
                    LoadDialog.dismiss(this.mActivity)
                    this.rateInfoView?.onRateInfo(it)
                },
                        {
                            LoadDialog.dismiss(this.mActivity)
                            if(it is ResponseException){
                                ToastUtils.makeText(AppContext.get(), it.baseResult.msg, Toast.LENGTH_LONG).show()
                            }else{
                                ToastUtils.makeText(AppContext.get(), this.mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                            }
                        })
    }

    //保存自定义模板
    fun saveTemplateInfo(request: TemplateBean) {
        // The TemplateBean is sent unchanged. On success selectRateInfoIView only gets onSave,
        // with no response data.
        LoadDialog.show(this.mActivity)
        mIModel?.saveTemplateInfo(request)
                ?.subscribe({
                    LoadDialog.dismiss(this.mActivity)
                    this.selectRateInfoIView?.onSave()
                },
                        {
                            LoadDialog.dismiss(this.mActivity)
                            if(it is ResponseException){
                                ToastUtils.makeText(AppContext.get(), it.baseResult.msg, Toast.LENGTH_LONG).show()
                            }else{
                                ToastUtils.makeText(AppContext.get(), this.mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                            }
                        })
    }

    //风控管理-商户预警交易
    fun warningMerchantTransaction(type: Int?,  pageNo: Int?, merType: String?, isRefresh: Boolean) {
        // The dialog is shown before the request is built, so it appears even if mIModel is null.
        // Because the subscribe is then skipped, nothing dismisses it.
        LoadDialog.show(this.mActivity)
        val request = WarningMerchantTransactionRequest()
        request.pageNo = pageNo
        // The page size is fixed to the string "20" for every call, whatever page the caller asks
        // for.
        request.pageSize = "20"
        request.type = type
        request.merType = merType
        mIModel?.warningMerchantTransaction(request)
                ?.subscribe({
                    LoadDialog.dismiss(this.mActivity)
                    this.riskManagementClientIVIew?.onSuccess(it, isRefresh)
                },
                        {
                            LoadDialog.dismiss(this.mActivity)
                            // On failure the view receives null with the caller's isRefresh, so it
                            // is notified in both outcomes.
                            this.riskManagementClientIVIew?.onSuccess(null, isRefresh)
                            if(it is ResponseException){
                                ToastUtils.makeText(AppContext.get(), it.baseResult.msg, Toast.LENGTH_LONG).show()
                            }else{
                                ToastUtils.makeText(AppContext.get(), this.mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                            }
                        })
    }

    fun warningThirdMerchantTransaction(type: Int?,  pageNo: Int?, merType: String?, localdate: String?, isRefresh: Boolean) {
    }

    //风控管理-商户统计
    fun warningMerchantStatistics(request: WarningMerchantStatisticsRequest) {
        // The caller builds the statistics request itself, and it is forwarded untouched.
        LoadDialog.show(this.mActivity)

        mIModel?.warningMerchantStatistics(request)
                ?.subscribe({
                    LoadDialog.dismiss(this.mActivity)
                    // A successful result goes to the details fragment view; failure only produces
                    // a toast, with no view callback.
                    this.riskManagementClientDetailsFragmentIView?.onSuccess(it)
                },
                        {
                            LoadDialog.dismiss(this.mActivity)
                            if(it is ResponseException){
                                ToastUtils.makeText(AppContext.get(), it.baseResult.msg, Toast.LENGTH_LONG).show()
                            }else{
                                ToastUtils.makeText(AppContext.get(), this.mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                            }
                        })
    }

    //风控管理-商户详情
    fun warningMerchantDetails(merNo: String?) {
        // Only merNo is set on the request, and a null merNo is sent as null.
        val request = WarningMerchantDetailsRequest()
        request.merNo = merNo
        LoadDialog.show(this.mActivity)
        mIModel?.warningMerchantDetails(request)
                ?.subscribe({
                    LoadDialog.dismiss(this.mActivity)
                    this.riskManagementClientDetailsIView?.onSuccess(it)
                },
                        {
                            LoadDialog.dismiss(this.mActivity)
                            if(it is ResponseException){
                                ToastUtils.makeText(AppContext.get(), it.baseResult.msg, Toast.LENGTH_LONG).show()
                            }else{
                                ToastUtils.makeText(AppContext.get(), this.mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                            }
                        })
    }

    //风控管理-商户提醒
    fun warningMerchantNotice(request: WarningMerchantNoticeRequest) {
        // The caller-built notice request is forwarded as is. Success uses onNoticeSuccess on the
        // same view that receives merchant details.
        LoadDialog.show(this.mActivity)
        mIModel?.warningMerchantNotice(request)
                ?.subscribe({
                    LoadDialog.dismiss(this.mActivity)
                    this.riskManagementClientDetailsIView?.onNoticeSuccess(it)
                },
                        {
                            LoadDialog.dismiss(this.mActivity)
                            if(it is ResponseException){
                                ToastUtils.makeText(AppContext.get(), it.baseResult.msg, Toast.LENGTH_LONG).show()
                            }else{
                                ToastUtils.makeText(AppContext.get(), this.mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                            }
                        })
    }

    //风控管理-代理商查询
    fun warningAgent(pageNo: Int, isRefresh: Boolean) {
        // pageNo is a non-null Int here, unlike the other paged methods. It is the only field this
        // method sets on WarningAgentRequest.
        val request = WarningAgentRequest()
        request.pageNo = pageNo
        LoadDialog.show(this.mActivity)
        mIModel?.warningAgent(request)
                ?.subscribe({
                    LoadDialog.dismiss(this.mActivity)
                    // isRefresh is passed back untouched with the page. A failure sends nothing to
                    // the view, only a toast.
                    this.riskManagementAgentIView?.onSuccess(it, isRefresh)
                },
                        {
                            LoadDialog.dismiss(this.mActivity)
                            if(it is ResponseException){
                                ToastUtils.makeText(AppContext.get(), it.baseResult.msg, Toast.LENGTH_LONG).show()
                            }else{
                                ToastUtils.makeText(AppContext.get(), this.mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                            }
                        })
    }

}
