/*
 * Connects customer-service and team screens to the network model. Each constructor binds one
 * activity or fragment host. It stores that host's activity for dialogs and toasts, and gets a
 * CustomerServiceModelImpl ViewModel scoped to the host. Each request method passes its arguments
 * to the model method of the same name and subscribes to the observable it returns. On success it
 * hands the raw result to the caller's LoadListener. On failure it shows a long toast: the
 * server's message for a ResponseException, a fixed failure string otherwise. A constructor must
 * run before any request, because every method reads the two fields it sets.
 */
package com.ixvaza.maker.customerservice.presenter

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.widget.Toast
import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.presenter.BasePresenter
import com.ixvaza.maker.customerservice.model.CustomerServiceIModel
import com.ixvaza.maker.customerservice.model.impl.CustomerServiceModelImpl
import com.ixvaza.maker.customerservice.repository.bean.request.AgentDetailsInfoRequest
import com.ixvaza.maker.customerservice.repository.bean.request.AgentInfoByNumRequest
import com.ixvaza.maker.customerservice.repository.bean.request.AgentTradeRequest
import com.ixvaza.maker.customerservice.repository.bean.request.FalseActivationRequest
import com.ixvaza.maker.customerservice.repository.bean.request.MachineTeamPurchaseRequest
import com.ixvaza.maker.customerservice.repository.bean.request.MarketingServiceDetailsRequest
import com.ixvaza.maker.customerservice.repository.bean.request.MerchantDetailsRequest
import com.ixvaza.maker.customerservice.repository.bean.request.MerchantInfoRequest
import com.ixvaza.maker.customerservice.repository.bean.request.MerchantTransactionInquireRequest
import com.ixvaza.maker.customerservice.repository.bean.request.MigrateMerchantRequest
import com.ixvaza.maker.customerservice.repository.bean.request.MyAgentListRequest
import com.ixvaza.maker.customerservice.repository.bean.request.PersonalTradeInfoRequest
import com.ixvaza.maker.customerservice.repository.bean.request.ProfitDetailsRequest
import com.ixvaza.maker.customerservice.repository.bean.request.QueryTenantInfoDetailRequest
import com.ixvaza.maker.customerservice.repository.bean.request.SelectActRequest
import com.ixvaza.maker.customerservice.repository.bean.request.SelectBelowAgentRequest
import com.ixvaza.maker.customerservice.repository.bean.request.StatisticsRequest
import com.ixvaza.maker.customerservice.repository.bean.request.TeamTradeDetailsRequest
import com.ixvaza.maker.customerservice.repository.bean.request.TerminalComplianceRequest
import com.ixvaza.maker.customerservice.repository.bean.request.TransactionDetailsRequest
import com.ixvaza.maker.customerservice.repository.bean.request.WarningTerminalDetailRequest
import com.ixvaza.maker.customerservice.repository.bean.request.WarningTerminalRequest
import com.ixvaza.maker.customerservice.ui.activity.ActivateCashbackActivity
import com.ixvaza.maker.customerservice.ui.activity.ActivateCashbackDetailsActivity
import com.ixvaza.maker.customerservice.ui.activity.AgentDetailsActivity
import com.ixvaza.maker.customerservice.ui.activity.MarketingServiceActivity
import com.ixvaza.maker.customerservice.ui.activity.MarketingServiceDetailsActivity
import com.ixvaza.maker.customerservice.ui.activity.MerchantDetailsActivity
import com.ixvaza.maker.customerservice.ui.activity.MerchantTransactionInquireActivity
import com.ixvaza.maker.customerservice.ui.activity.MigrateMerchantActivity
import com.ixvaza.maker.customerservice.ui.activity.MyAgentActivity
import com.ixvaza.maker.customerservice.ui.activity.PerformanceQueryActivity
import com.ixvaza.maker.customerservice.ui.activity.ServiceChargeInquireActivity
import com.ixvaza.maker.customerservice.ui.activity.TeamDataDetailActivity
import com.ixvaza.maker.customerservice.ui.activity.TeamTransactionVolumeActivity
import com.ixvaza.maker.customerservice.ui.activity.TransactionDetailsActivity
import com.ixvaza.maker.customerservice.ui.activity.WarningTerminalDetailActivity
import com.ixvaza.maker.customerservice.ui.fragment.BusinessStatementFragment
import com.ixvaza.maker.customerservice.ui.fragment.CustomerServiceChildFragment
import com.ixvaza.maker.customerservice.ui.fragment.CustomerServiceFragment
import com.ixvaza.maker.customerservice.ui.fragment.FalseActivationFragment
import com.ixvaza.maker.customerservice.ui.fragment.MachinePurchaseFragment
import com.ixvaza.maker.customerservice.ui.fragment.MachineTeamPurchaseFragment
import com.ixvaza.maker.customerservice.ui.fragment.MerchantDetailsFragment
import com.ixvaza.maker.customerservice.ui.fragment.MerchantOperatingFragment
import com.ixvaza.maker.customerservice.ui.fragment.MyMerchantFragment
import com.ixvaza.maker.customerservice.ui.fragment.StatisticsFragment
import com.ixvaza.maker.customerservice.ui.fragment.TerminalComplianceFragment
import com.ixvaza.maker.customerservice.ui.fragment.WarningTerminalFragment
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.kernel.network.ResponseException
import com.ixvaza.maker.mine.view.SettingIView
import com.ixvaza.maker.team.StatisticsActivity
import com.ixvaza.maker.team.TeamMemberActivity
import com.ixvaza.maker.team.TeamMemberInfoActivity
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.dialog.LoadDialog
import rx.functions.Action1

/**
 * The constructor overloads differ only in the host type they accept. Activity overloads use the
 * activity both as the toast and dialog context and as the ViewModel scope. Fragment overloads
 * take the context from fragment.activity but scope the model to the fragment itself. The request
 * methods that follow fall into two shapes. Most wrap the call in a LoadDialog. getStatistics and
 * getCustomerServiceDetalis run without one. setMyAgentList is the only one that also notifies the
 * listener on failure.
 */
class CustomerServicePresenter : BasePresenter<Any> {

    private var iView: SettingIView? = null

    /**
     * Context passed to LoadDialog.show/dismiss and ToastUtils.makeText in every request method.
     * For fragment hosts it is whatever fragment.activity returned at construction time and is not
     * refreshed afterwards.
     */
    private var mActivity: Activity? = null

    /**
     * Assigned in every constructor, but still read through a safe call. If it were null, the
     * model call and subscribe would be skipped, so neither the success nor the error callback
     * would run.
     */
    private var mIModel: CustomerServiceIModel? = null

    /**
     * Fragment host: the activity is captured for UI feedback, while the model is tied to the
     * fragment's own ViewModel store.
     */
    constructor(fragment: BusinessStatementFragment) : super() {

        // fragment.activity is read only once, here. The presenter should therefore be built while
        // the fragment is attached; otherwise mActivity stays null for its whole life.
        this.mActivity = fragment.activity

        // ViewModelProviders.of(fragment) scopes the model to this fragment. The same instance
        // comes back for this fragment across configuration changes, and it is a different
        // instance from one obtained through the host activity.
        this.mIModel = ViewModelProviders.of(fragment).get(CustomerServiceModelImpl::class.java)

    }

    /**
     * Same wiring as the other fragment overloads, for the merchant list fragment.
     */
    constructor(fragment: MyMerchantFragment) : super() {

        this.mActivity = fragment.activity

        this.mIModel = ViewModelProviders.of(fragment).get(CustomerServiceModelImpl::class.java)

    }

    /**
     * Same fragment wiring. The model instance is private to this fragment's ViewModel store.
     */
    constructor(fragment: CustomerServiceFragment) : super() {

        this.mActivity = fragment.activity

        this.mIModel = ViewModelProviders.of(fragment).get(CustomerServiceModelImpl::class.java)
    }

    /**
     * Activity host: the activity serves as both UI context and ViewModel scope. Presenters built
     * for the same activity therefore share one model instance.
     */
    constructor(activity: PerformanceQueryActivity) : super() {

        // An activity is always non-null here, unlike the fragment overloads, which depend on
        // attachment.
        this.mActivity = activity

        this.mIModel = ViewModelProviders.of(activity).get(CustomerServiceModelImpl::class.java)

    }

    /**
     * Same activity wiring, used by the agent list screen.
     */
    constructor(activity: MyAgentActivity) : super() {

        this.mActivity = activity

        this.mIModel = ViewModelProviders.of(activity).get(CustomerServiceModelImpl::class.java)
    }

    /**
     * Accepts a host from the team package, so this presenter is shared beyond the customerservice
     * screens.
     */
    constructor(activity: TeamMemberInfoActivity) : super() {

        this.mActivity = activity

        this.mIModel = ViewModelProviders.of(activity).get(CustomerServiceModelImpl::class.java)
    }

    constructor(activity: AgentDetailsActivity) : super() {

        this.mActivity = activity

        this.mIModel = ViewModelProviders.of(activity).get(CustomerServiceModelImpl::class.java)
    }

    constructor(activity: TransactionDetailsActivity) : super() {

        this.mActivity = activity

        this.mIModel = ViewModelProviders.of(activity).get(CustomerServiceModelImpl::class.java)
    }

    /**
     * Another team-package host, bound with the same activity-scoped model.
     */
    constructor(activity: TeamMemberActivity) : super() {

        this.mActivity = activity

        this.mIModel = ViewModelProviders.of(activity).get(CustomerServiceModelImpl::class.java)
    }

    constructor(activity: WarningTerminalDetailActivity) : super() {

        this.mActivity = activity

        this.mIModel = ViewModelProviders.of(activity).get(CustomerServiceModelImpl::class.java)
    }

    /**
     * Team statistics screen. It gets the same model class as the customer-service screens.
     */
    constructor(activity: StatisticsActivity) : super() {

        this.mActivity = activity

        this.mIModel = ViewModelProviders.of(activity).get(CustomerServiceModelImpl::class.java)
    }

    constructor(activity: TeamTransactionVolumeActivity) : super() {

        this.mActivity = activity

        this.mIModel = ViewModelProviders.of(activity).get(CustomerServiceModelImpl::class.java)
    }


    /**
     * The fragment overloads from here on follow the same pattern: activity captured once, model
     * scoped to the fragment.
     */
    constructor(fragment: MerchantOperatingFragment) : super() {

        this.mActivity = fragment.activity

        this.mIModel = ViewModelProviders.of(fragment).get(CustomerServiceModelImpl::class.java)
    }

    constructor(fragment: MerchantDetailsFragment) : super() {

        this.mActivity = fragment.activity

        this.mIModel = ViewModelProviders.of(fragment).get(CustomerServiceModelImpl::class.java)
    }

    /**
     * A child fragment gets its own model instance, not its parent's, because the scope is the
     * fragment passed in.
     */
    constructor(fragment: CustomerServiceChildFragment) : super() {

        this.mActivity = fragment.activity

        this.mIModel = ViewModelProviders.of(fragment).get(CustomerServiceModelImpl::class.java)
    }

    /**
     * The activity overloads from here down all follow the same pattern as the earlier activity
     * constructors.
     */
    constructor(activity: MerchantTransactionInquireActivity) : super() {

        this.mActivity = activity

        this.mIModel = ViewModelProviders.of(activity).get(CustomerServiceModelImpl::class.java)
    }

    constructor(activity: MerchantDetailsActivity) : super() {

        this.mActivity = activity

        this.mIModel = ViewModelProviders.of(activity).get(CustomerServiceModelImpl::class.java)
    }

    constructor(activity: MarketingServiceActivity) : super() {

        this.mActivity = activity

        this.mIModel = ViewModelProviders.of(activity).get(CustomerServiceModelImpl::class.java)
    }

    constructor(activity: MarketingServiceDetailsActivity) : super() {

        this.mActivity = activity

        this.mIModel = ViewModelProviders.of(activity).get(CustomerServiceModelImpl::class.java)
    }

    constructor(activity: ActivateCashbackActivity) : super() {

        this.mActivity = activity

        this.mIModel = ViewModelProviders.of(activity).get(CustomerServiceModelImpl::class.java)
    }

    constructor(activity: TeamDataDetailActivity) : super() {

        this.mActivity = activity

        this.mIModel = ViewModelProviders.of(activity).get(CustomerServiceModelImpl::class.java)
    }

    constructor(activity: ServiceChargeInquireActivity) : super() {

        this.mActivity = activity

        this.mIModel = ViewModelProviders.of(activity).get(CustomerServiceModelImpl::class.java)
    }

    constructor(activity: ActivateCashbackDetailsActivity) : super() {

        this.mActivity = activity

        this.mIModel = ViewModelProviders.of(activity).get(CustomerServiceModelImpl::class.java)
    }

    constructor(activity: MigrateMerchantActivity) : super() {

        this.mActivity = activity

        this.mIModel = ViewModelProviders.of(activity).get(CustomerServiceModelImpl::class.java)
    }

    /**
     * Fragment host for the terminal compliance list. The model is scoped to this fragment.
     */
    constructor(fragment: TerminalComplianceFragment) : super() {

        this.mActivity = fragment.activity

        this.mIModel = ViewModelProviders.of(fragment).get(CustomerServiceModelImpl::class.java)
    }

    constructor(fragment: StatisticsFragment) : super() {

        this.mActivity = fragment.activity

        this.mIModel = ViewModelProviders.of(fragment).get(CustomerServiceModelImpl::class.java)
    }

    constructor(fragment: FalseActivationFragment) : super() {

        this.mActivity = fragment.activity

        this.mIModel = ViewModelProviders.of(fragment).get(CustomerServiceModelImpl::class.java)
    }

    constructor(fragment: MachineTeamPurchaseFragment) : super() {

        this.mActivity = fragment.activity

        this.mIModel = ViewModelProviders.of(fragment).get(CustomerServiceModelImpl::class.java)
    }

    constructor(fragment: MachinePurchaseFragment) : super() {

        this.mActivity = fragment.activity

        this.mIModel = ViewModelProviders.of(fragment).get(CustomerServiceModelImpl::class.java)
    }

    /**
     * Last overload. Every request method below relies on the two fields it sets.
     */
    constructor(fragment: WarningTerminalFragment) : super() {

        this.mActivity = fragment.activity

        this.mIModel = ViewModelProviders.of(fragment).get(CustomerServiceModelImpl::class.java)
    }


    /**
     * Loads team trade details. It sets the pattern most methods below follow: show a dialog,
     * subscribe, dismiss in both callbacks, then deliver the result or show a toast.
     */
    fun teamTradeDetails(request: TeamTradeDetailsRequest, loadListener: LoadListener) {

        // The dialog is shown before subscribing so it is visible while the request is in flight.
        // Each of the two callbacks below dismisses it, which is the only thing that hides it
        // again.
        LoadDialog.show(mActivity)

        // subscribe takes two Action1 callbacks. The first receives each emitted result and the
        // second receives the error. No completion action is given.
        mIModel?.teamTradeDetails(request)?.subscribe(Action1 {

            // The dialog is dismissed before the listener runs, so any UI the listener opens is
            // not covered by the loading dialog.
            LoadDialog.dismiss(mActivity)

            // The result goes to the listener unconverted, so the listener must cast it to the
            // response type it expects.
            loadListener.onLoadFinish(it)

        }, Action1 {

            // The error path must also dismiss. Without this line the loading dialog would stay on
            // screen after a failure.
            LoadDialog.dismiss(mActivity)

            // A ResponseException carries the server's baseResult, so its message can be shown as
            // is. Any other throwable gets the generic text.
            if (it is ResponseException) {

                // The text is taken straight from the server's result and is not localised here.
                val msg = it.baseResult.msg

                ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()

            } else {

                // Covers every error that is not a ResponseException, using a string resource.
                ToastUtils.makeText(mActivity, R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }

        })

    }


    /**
     * Transaction detail query. The same TransactionDetailsRequest type is also accepted by
     * selectProfitTeam further down.
     */
    fun transactionDetails(request: TransactionDetailsRequest, loadListener: LoadListener) {

        LoadDialog.show(mActivity)

        // Forwards the request unchanged to the model. Any paging or filter fields must already be
        // set by the caller.
        mIModel?.transactionDetails(request)?.subscribe(Action1 {

            LoadDialog.dismiss(mActivity)

            loadListener.onLoadFinish(it)


        }, Action1 {

            // Dismissed before the toast, so the toast is shown with no dialog over it.
            LoadDialog.dismiss(mActivity)

            if (it is ResponseException) {

                val msg = it.baseResult.msg

                ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()

            } else {

                ToastUtils.makeText(mActivity, R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }

        })

    }


    /**
     * Warning-terminal list query. It takes a WarningTerminalRequest and hands the raw result to
     * the listener.
     */
    fun selectEarly(request: WarningTerminalRequest, loadListener: LoadListener) {

        LoadDialog.show(mActivity)

        // On success the listener gets the list result. On failure the listener is not called at
        // all, only a toast is shown.
        mIModel?.selectEarly(request)?.subscribe(Action1 {

            LoadDialog.dismiss(mActivity)

            loadListener.onLoadFinish(it)


        }, Action1 {

            LoadDialog.dismiss(mActivity)

            if (it is ResponseException) {

                val msg = it.baseResult.msg

                ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()

            } else {

                ToastUtils.makeText(mActivity, R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }

        })

    }


    /**
     * Detail query for one warning terminal. It is the companion to selectEarly and takes its own
     * request type.
     */
    fun selectEarlyDetail(request: WarningTerminalDetailRequest, loadListener: LoadListener) {

        LoadDialog.show(mActivity)

        // Same subscribe shape as selectEarly. The detail result is passed to the listener as is.
        mIModel?.selectEarlyDetail(request)?.subscribe(Action1 {

            LoadDialog.dismiss(mActivity)

            loadListener.onLoadFinish(it)


        }, Action1 {

            LoadDialog.dismiss(mActivity)

            if (it is ResponseException) {

                val msg = it.baseResult.msg

                ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()

            } else {

                ToastUtils.makeText(mActivity, R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }

        })

    }

    /*机具团购*/
    fun selectBuyPos(request: MachineTeamPurchaseRequest, loadListener: LoadListener) {

        // The dialog appears while the group-purchase list for MachineTeamPurchaseRequest is
        // loading.
        LoadDialog.show(mActivity)

        // The model call is skipped if mIModel is null, and in that case nothing dismisses the
        // dialog shown above.
        mIModel?.selectBuyPos(request)?.subscribe(Action1 {

            LoadDialog.dismiss(mActivity)

            loadListener.onLoadFinish(it)


        }, Action1 {

            LoadDialog.dismiss(mActivity)

            if (it is ResponseException) {

                val msg = it.baseResult.msg

                ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()

            } else {

                ToastUtils.makeText(mActivity, R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }

        })

    }


    /**
     * Lists subordinate agents for a SelectBelowAgentRequest and delivers the result unconverted.
     */
    fun selectBelowAgent(request: SelectBelowAgentRequest, loadListener: LoadListener) {

        LoadDialog.show(mActivity)

        // An error reaches only the toast branch below. Callers waiting on the listener get no
        // callback on failure.
        mIModel?.selectBelowAgent(request)?.subscribe(Action1 {

            LoadDialog.dismiss(mActivity)

            loadListener.onLoadFinish(it)


        }, Action1 {

            LoadDialog.dismiss(mActivity)

            if (it is ResponseException) {

                val msg = it.baseResult.msg

                ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()

            } else {

                ToastUtils.makeText(mActivity, R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }

        })

    }

    /*团队商户搜索*/
    fun selectMerchantAmount(request: MerchantDetailsRequest, loadListener: LoadListener) {

        // Loading dialog for the team merchant search, which is driven by a
        // MerchantDetailsRequest.
        LoadDialog.show(mActivity)

        // The model method name differs from the request class name. The request object is still
        // passed through unchanged.
        mIModel?.selectMerchantAmount(request)?.subscribe(Action1 {

            LoadDialog.dismiss(mActivity)

            loadListener.onLoadFinish(it)


        }, Action1 {

            LoadDialog.dismiss(mActivity)

            if (it is ResponseException) {

                val msg = it.baseResult.msg

                ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()

            } else {

                ToastUtils.makeText(mActivity, R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }

        })

    }

    /*虚假激活*/
    fun selectPseudo(request: FalseActivationRequest, loadListener: LoadListener) {

        // Loading dialog for the false-activation query built from a FalseActivationRequest.
        LoadDialog.show(mActivity)

        // The result goes to the listener as is. Failures only produce a toast.
        mIModel?.selectPseudo(request)?.subscribe(Action1 {

            LoadDialog.dismiss(mActivity)

            loadListener.onLoadFinish(it)

        }, Action1 {

            LoadDialog.dismiss(mActivity)

            if (it is ResponseException) {

                val msg = it.baseResult.msg

                ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()

            } else {

                ToastUtils.makeText(mActivity, R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }

        })

    }


    /**
     * Terminal compliance list query with the standard dialog-and-toast handling.
     */
    fun terminalComplianceList(request: TerminalComplianceRequest, loadListener: LoadListener) {

        LoadDialog.show(mActivity)

        // Success dismisses the dialog and forwards the list. Failure dismisses it and shows a
        // toast.
        mIModel?.terminalComplianceList(request)?.subscribe(Action1 {

            LoadDialog.dismiss(mActivity)

            loadListener.onLoadFinish(it)


        }, Action1 {

            LoadDialog.dismiss(mActivity)

            if (it is ResponseException) {

                val msg = it.baseResult.msg

                ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()

            } else {

                ToastUtils.makeText(mActivity, R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }

        })

    }


    /**
     * First of three methods that share MigrateMerchantRequest. This one fetches the migrate list,
     * while the other two confirm and proofread.
     */
    fun migrateMerchantList(request: MigrateMerchantRequest, loadListener: LoadListener) {

        LoadDialog.show(mActivity)

        // Each of the three migrate calls is an independent subscription. Nothing here enforces an
        // order between list, proofread and confirm.
        mIModel?.migrateMerchantList(request)?.subscribe(Action1 {

            LoadDialog.dismiss(mActivity)

            loadListener.onLoadFinish(it)


        }, Action1 {

            LoadDialog.dismiss(mActivity)

            if (it is ResponseException) {

                val msg = it.baseResult.msg

                ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()

            } else {

                ToastUtils.makeText(mActivity, R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }

        })

    }


    /**
     * Sends the confirm step of a merchant migration with the same request type as the list.
     */
    fun migrateMerchantConfirm(request: MigrateMerchantRequest, loadListener: LoadListener) {

        LoadDialog.show(mActivity)

        // A server-side rejection arrives as a ResponseException, so its message is what the user
        // sees in the toast.
        mIModel?.migrateMerchantConfirm(request)?.subscribe(Action1 {

            LoadDialog.dismiss(mActivity)

            loadListener.onLoadFinish(it)


        }, Action1 {

            LoadDialog.dismiss(mActivity)

            if (it is ResponseException) {

                val msg = it.baseResult.msg

                ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()

            } else {

                ToastUtils.makeText(mActivity, R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }

        })

    }


    /**
     * Sends the proofread step of a merchant migration. The handling matches the confirm call.
     */
    fun migrateMerchantProofread(request: MigrateMerchantRequest, loadListener: LoadListener) {

        LoadDialog.show(mActivity)

        // Whatever the model returns is handed to the listener without inspection.
        mIModel?.migrateMerchantProofread(request)?.subscribe(Action1 {

            LoadDialog.dismiss(mActivity)

            loadListener.onLoadFinish(it)


        }, Action1 {

            LoadDialog.dismiss(mActivity)

            if (it is ResponseException) {

                val msg = it.baseResult.msg

                ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()

            } else {

                ToastUtils.makeText(mActivity, R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }

        })

    }


    /**
     * Merchant transaction query. Its request type is shared with selectProfitCharge below.
     */
    fun merchantTransactionInquire(request: MerchantTransactionInquireRequest, loadListener: LoadListener) {

        LoadDialog.show(mActivity)

        // Result delivery and error toasts follow the common pattern.
        mIModel?.merchantTransactionInquire(request)?.subscribe(Action1 {

            LoadDialog.dismiss(mActivity)

            loadListener.onLoadFinish(it)


        }, Action1 {

            LoadDialog.dismiss(mActivity)

            if (it is ResponseException) {

                val msg = it.baseResult.msg

                ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()

            } else {

                ToastUtils.makeText(mActivity, R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }

        })

    }


    /**
     * Service-charge query. It reuses MerchantTransactionInquireRequest, so one request object can
     * drive both this and merchantTransactionInquire.
     */
    fun selectProfitCharge(request: MerchantTransactionInquireRequest, loadListener: LoadListener) {

        LoadDialog.show(mActivity)

        // Only the model method differs from merchantTransactionInquire. Dialog and error handling
        // are identical.
        mIModel?.selectProfitCharge(request)?.subscribe(Action1 {

            LoadDialog.dismiss(mActivity)

            loadListener.onLoadFinish(it)


        }, Action1 {

            LoadDialog.dismiss(mActivity)

            if (it is ResponseException) {

                val msg = it.baseResult.msg

                ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()

            } else {

                ToastUtils.makeText(mActivity, R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }

        })

    }


    /**
     * Team profit query. It takes the same TransactionDetailsRequest type used by
     * transactionDetails.
     */
    fun selectProfitTeam(request: TransactionDetailsRequest, loadListener: LoadListener) {

        LoadDialog.show(mActivity)

        // The returned observable is consumed the same way as in the other profit queries.
        mIModel?.selectProfitTeam(request)?.subscribe(Action1 {

            LoadDialog.dismiss(mActivity)

            loadListener.onLoadFinish(it)


        }, Action1 {

            LoadDialog.dismiss(mActivity)

            if (it is ResponseException) {

                val msg = it.baseResult.msg

                ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()

            } else {

                ToastUtils.makeText(mActivity, R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }

        })

    }


    /**
     * Detail query for team profit, driven by a MarketingServiceDetailsRequest.
     */
    fun selectProfitTeamDetails(request: MarketingServiceDetailsRequest, loadListener: LoadListener) {

        LoadDialog.show(mActivity)

        // On failure the dialog is dismissed and a toast shown, with no listener call.
        mIModel?.selectProfitTeamDetails(request)?.subscribe(Action1 {

            LoadDialog.dismiss(mActivity)

            loadListener.onLoadFinish(it)


        }, Action1 {

            LoadDialog.dismiss(mActivity)

            if (it is ResponseException) {

                val msg = it.baseResult.msg

                ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()

            } else {

                ToastUtils.makeText(mActivity, R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }

        })

    }

    /**
     * Statistics load with no LoadDialog: nothing is shown while it runs and nothing needs
     * dismissing in either callback.
     */
    fun getStatistics(request: StatisticsRequest, loadListener: LoadListener) {
        // Success hands the result to the listener. Failure only toasts, so a caller waiting for
        // this data receives no callback on error.
        mIModel?.getStatistics(request)?.subscribe(Action1 {

            loadListener.onLoadFinish(it)

        }, Action1 {

            if (it is ResponseException) {

                val msg = it.baseResult.msg

                ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()

            } else {

                ToastUtils.makeText(mActivity, R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }

        })
    }


    /**
     * Profit details query. The extra type string is passed to the model unchanged alongside the
     * request.
     */
    fun selectProfitDetails(request: ProfitDetailsRequest, type: String, loadListener: LoadListener) {

        LoadDialog.show(mActivity)

        // This is the only method that forwards a second argument to the model. How type selects
        // the query is decided inside the model.
        mIModel?.selectProfitDetails(request, type)?.subscribe(Action1 {

            LoadDialog.dismiss(mActivity)

            loadListener.onLoadFinish(it)


        }, Action1 {

            LoadDialog.dismiss(mActivity)

            if (it is ResponseException) {

                val msg = it.baseResult.msg

                ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()

            } else {

                ToastUtils.makeText(mActivity, R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }

        })

    }


    /**
     * Activity-selection query built from a SelectActRequest, with the standard dialog handling.
     */
    fun selectAct(request: SelectActRequest, loadListener: LoadListener) {

        LoadDialog.show(mActivity)

        // The raw result goes to the listener. Errors toast and skip the listener.
        mIModel?.selectAct(request)?.subscribe(Action1 {

            LoadDialog.dismiss(mActivity)

            loadListener.onLoadFinish(it)


        }, Action1 {

            LoadDialog.dismiss(mActivity)

            if (it is ResponseException) {

                val msg = it.baseResult.msg

                ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()

            } else {

                ToastUtils.makeText(mActivity, R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }

        })

    }


    /**
     * Per-agent trade query taking an AgentTradeRequest.
     */
    fun getGeRenTradeByAgent(request: AgentTradeRequest, loadListener: LoadListener) {

        LoadDialog.show(mActivity)

        // The same dialog show/dismiss pairing as the other requests.
        mIModel?.getGeRenTradeByAgent(request)?.subscribe(Action1 {

            LoadDialog.dismiss(mActivity)

            loadListener.onLoadFinish(it)


        }, Action1 {

            LoadDialog.dismiss(mActivity)

            if (it is ResponseException) {

                val msg = it.baseResult.msg

                ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()

            } else {

                ToastUtils.makeText(mActivity, R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }

        })

    }


    /**
     * Personal trade info query taking a PersonalTradeInfoRequest.
     */
    fun getPersonalTradeInfo(request: PersonalTradeInfoRequest, loadListener: LoadListener) {

        LoadDialog.show(mActivity)

        // The listener receives whatever the model emits, uncast.
        mIModel?.getPersonalTradeInfo(request)?.subscribe(Action1 {

            LoadDialog.dismiss(mActivity)

            loadListener.onLoadFinish(it)


        }, Action1 {

            LoadDialog.dismiss(mActivity)

            if (it is ResponseException) {

                val msg = it.baseResult.msg

                ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()

            } else {

                ToastUtils.makeText(mActivity, R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }

        })

    }


    /**
     * Looks up agent info for an AgentInfoByNumRequest.
     */
    fun getAgentInfoByNum(request: AgentInfoByNumRequest, loadListener: LoadListener) {

        LoadDialog.show(mActivity)

        // Errors from the server surface as the toast text. Other failures show the fixed string.
        mIModel?.getAgentInfoByNum(request)?.subscribe(Action1 {

            LoadDialog.dismiss(mActivity)

            loadListener.onLoadFinish(it)

        }, Action1 {

            LoadDialog.dismiss(mActivity)

            if (it is ResponseException) {

                val msg = it.baseResult.msg

                ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()

            } else {

                ToastUtils.makeText(mActivity, R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }

        })

    }


    /**
     * Takes no request object and shows no loading dialog, so the call runs without visible
     * progress.
     */
    fun getCustomerServiceDetalis(loadListener: LoadListener) {

        // The model call takes no arguments. Success goes straight to the listener, and failure
        // only toasts.
        mIModel?.getCustomerServiceDetalis()?.subscribe(Action1 {

            loadListener.onLoadFinish(it)


        }, Action1 {

            if (it is ResponseException) {

                val msg = it.baseResult.msg

                ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()

            } else {

                ToastUtils.makeText(mActivity, R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }

        })

    }


    /**
     * Agent list load. It is the only request here that notifies the listener on failure as well
     * as on success.
     */
    fun setMyAgentList(request: MyAgentListRequest, loadListener: LoadListener) {

        LoadDialog.show(mActivity)

        // Success passes the list result to the listener.
        mIModel?.setMyAgentList(request)?.subscribe(Action1 {

            LoadDialog.dismiss(mActivity)

            loadListener.onLoadFinish(it)

        }, Action1 {

            LoadDialog.dismiss(mActivity)

            // On error the listener receives null before the toast is shown. Callers must treat a
            // null result as "load ended with no data" rather than casting it.
            loadListener.onLoadFinish(null)

            if (it is ResponseException) {

                val msg = it.baseResult.msg

                ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()

            } else {

                ToastUtils.makeText(mActivity, R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }

        })

    }


    /**
     * Agent details query, taking an AgentDetailsInfoRequest shared with getStatisticsInfo.
     */
    fun getAgentDetailsInfo(request: AgentDetailsInfoRequest, loadListener: LoadListener) {

        LoadDialog.show(mActivity)

        // Dialog, success and error handling match the common pattern.
        mIModel?.getAgentDetailsInfo(request)?.subscribe(Action1 {

            LoadDialog.dismiss(mActivity)

            loadListener.onLoadFinish(it)


        }, Action1 {

            LoadDialog.dismiss(mActivity)

            if (it is ResponseException) {

                val msg = it.baseResult.msg

                ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()

            } else {

                ToastUtils.makeText(mActivity, R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }

        })

    }


    /**
     * Per-agent statistics. It reuses AgentDetailsInfoRequest, so the same request can feed both
     * this and getAgentDetailsInfo.
     */
    fun getStatisticsInfo(request: AgentDetailsInfoRequest, loadListener: LoadListener) {

        LoadDialog.show(mActivity)

        // The model call differs from getAgentDetailsInfo. The dialog and toast handling are
        // identical.
        mIModel?.getStatisticsInfo(request)?.subscribe(Action1 {

            LoadDialog.dismiss(mActivity)

            loadListener.onLoadFinish(it)


        }, Action1 {

            LoadDialog.dismiss(mActivity)

            if (it is ResponseException) {

                val msg = it.baseResult.msg

                ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()

            } else {

                ToastUtils.makeText(mActivity, R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }

        })

    }


    /**
     * Merchant list query built from a MerchantInfoRequest.
     */
    fun queryTenantList(request: MerchantInfoRequest, loadListener: LoadListener) {

        LoadDialog.show(mActivity)

        // The list result goes unconverted to the listener. On failure the listener is not called.
        mIModel?.queryTenantList(request)?.subscribe(Action1 {

            LoadDialog.dismiss(mActivity)

            loadListener.onLoadFinish(it)


        }, Action1 {

            LoadDialog.dismiss(mActivity)

            if (it is ResponseException) {

                val msg = it.baseResult.msg

                ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()

            } else {

                ToastUtils.makeText(mActivity, R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }

        })

    }


    /**
     * Detail query for one merchant, taking a QueryTenantInfoDetailRequest.
     */
    fun queryTenantInfoDetail(request: QueryTenantInfoDetailRequest, loadListener: LoadListener) {

        LoadDialog.show(mActivity)

        // Follows the same subscribe shape: dismiss then deliver on success, dismiss then toast on
        // error.
        mIModel?.queryTenantInfoDetail(request)?.subscribe(Action1 {

            LoadDialog.dismiss(mActivity)

            loadListener.onLoadFinish(it)


        }, Action1 {

            LoadDialog.dismiss(mActivity)

            if (it is ResponseException) {

                val msg = it.baseResult.msg

                ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()

            } else {

                ToastUtils.makeText(mActivity, R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }

        })

    }


}
