/*
 * Serves as the presenter for the account, password, SMS, bank card, invoice, profit and
 * withdrawal screens. Each constructor binds it to one host activity or fragment: it stores the
 * host as mActivity, gets a UserIModelImpl view model scoped to that host, and resolves the view
 * interfaces the host passes in. Most public methods build a request from their arguments, usually
 * show LoadDialog, subscribe to the matching UserModel call and, on success, pass the result to
 * one view field or to a LoadListener. On failure, a ResponseException shows the server's msg and
 * any other throwable shows a generic failure string. Only view fields set by the chosen
 * constructor get callbacks, and SMS sends start two-minute countdowns that report per-second
 * ticks.
 */
package com.ixvaza.maker.mine.presenter

import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.CountDownTimer
import android.widget.Toast

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.ui.activity.WithdrawalManageVerifyActivity
import com.ixvaza.maker.businessmanager.ui.fragment.WithdrawalManageFragment
import com.ixvaza.maker.businessmanager.view.WithdrawalManageFragmentIView
import com.ixvaza.maker.businessmanager.view.WithdrawalManageVerifyIView
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.presenter.BasePresenter
import com.ixvaza.maker.component.dialog.CenterDialog
import com.ixvaza.maker.component.util.MD5Utils
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.traditionposxs.mine.repository.bean.request.IdRequest
import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.kernel.network.ResponseException
import com.ixvaza.maker.main.ui.MainActivity
import com.ixvaza.maker.main.ui.fragment.HomeFragment
import com.ixvaza.maker.mine.model.UserModel
import com.ixvaza.maker.mine.model.impl.UserIModelImpl
import com.ixvaza.maker.mine.repository.bean.AccountsListResult
import com.ixvaza.traditionposxs.mine.repository.bean.UserNav
import com.ixvaza.maker.mine.repository.bean.request.ChangePhoneRequest
import com.ixvaza.maker.mine.repository.bean.request.InsertInvoiceRequest
import com.ixvaza.maker.mine.repository.bean.request.PageNoRequest
import com.ixvaza.maker.mine.repository.bean.request.PassWordRequest
import com.ixvaza.maker.mine.repository.bean.request.RecruitTeamRequest
import com.ixvaza.maker.mine.repository.bean.request.RegisterRequest
import com.ixvaza.maker.mine.repository.bean.request.RewardActRequest
import com.ixvaza.maker.mine.repository.bean.request.SendSMSRequest
import com.ixvaza.maker.mine.repository.bean.request.UserAdvanceRequest
import com.ixvaza.maker.mine.repository.bean.request.VerifyPhonePwdRequest
import com.ixvaza.maker.mine.repository.bean.request.WithdrawalManageApplyForRequest
import com.ixvaza.maker.mine.repository.bean.request.WithdrawalManageAuditRequest
import com.ixvaza.maker.mine.repository.bean.request.WithdrawalManageListRequest
import com.ixvaza.maker.mine.repository.bean.response.CardListResult
import com.ixvaza.maker.mine.repository.bean.response.PayPassSmsResult
import com.ixvaza.maker.mine.repository.bean.response.RecruitTeamResponse
import com.ixvaza.maker.mine.repository.bean.response.SameDayProfitResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.UpdatePayPassResult
import com.ixvaza.maker.mine.repository.bean.response.ValidationPayPassResult
import com.ixvaza.maker.mine.repository.bean.response.WithdrawalResult
import com.ixvaza.maker.mine.ui.activity.AccountBalanceActivity
import com.ixvaza.maker.mine.ui.activity.AccountDetailActivity
import com.ixvaza.maker.mine.ui.activity.AccountDetailActivitys
import com.ixvaza.maker.mine.ui.activity.AddSettlementCardActivity
import com.ixvaza.maker.mine.ui.activity.BindEnterpriseBusinessActivity
import com.ixvaza.maker.mine.ui.activity.BindPersonalBusinessActivity
import com.ixvaza.maker.mine.ui.activity.CardListActivityNew
import com.ixvaza.maker.mine.ui.activity.ChangePhoneCodeActivity
import com.ixvaza.maker.mine.ui.activity.ChangePhonePwdActivity
import com.ixvaza.maker.mine.ui.activity.ChangeUserInfoActivity
import com.ixvaza.maker.mine.ui.activity.DrawABillActivity
import com.ixvaza.maker.mine.ui.activity.DrawBillActivity
import com.ixvaza.maker.mine.ui.activity.DrawBillRecordActivity
import com.ixvaza.maker.mine.ui.activity.DrawBillRecordDetailActivity
import com.ixvaza.maker.mine.ui.activity.FeedbackActivity
import com.ixvaza.maker.mine.ui.activity.FindIdForgetPwdActivity
import com.ixvaza.maker.mine.ui.activity.FindPayPasswordActivity
import com.ixvaza.maker.mine.ui.activity.ForgetPwdActivity
import com.ixvaza.maker.mine.ui.activity.LoginActivity
import com.ixvaza.maker.mine.ui.activity.LoginHomeActivity
import com.ixvaza.maker.mine.ui.activity.MachineActiveRewardActivity
import com.ixvaza.maker.mine.ui.activity.MyBalanceActivity
import com.ixvaza.maker.mine.ui.activity.PayPasswordActivity
import com.ixvaza.maker.mine.ui.activity.ProfitDetailActivity
import com.ixvaza.maker.mine.ui.activity.RecruitTeamActivity
import com.ixvaza.maker.mine.ui.activity.RegisterActivity
import com.ixvaza.maker.mine.ui.activity.RegisterVerificationActivity
import com.ixvaza.maker.mine.ui.activity.RightManageActivity
import com.ixvaza.maker.mine.ui.activity.SettingActivity
import com.ixvaza.maker.mine.ui.activity.SettlementActivity
import com.ixvaza.maker.mine.ui.activity.TodayIncomeActivity
import com.ixvaza.maker.mine.ui.activity.UpdatePwdActivity
import com.ixvaza.maker.mine.ui.activity.UserAdvanceActivity
import com.ixvaza.maker.mine.ui.activity.UserInfoActivity
import com.ixvaza.maker.mine.ui.activity.WithdrawalActivity
import com.ixvaza.maker.mine.ui.activity.auth.BindSettlementCardActivity
import com.ixvaza.maker.mine.ui.fragment.UserFragment
import com.ixvaza.maker.mine.view.AccountDetailIView
import com.ixvaza.maker.mine.view.BaseSuccessIView
import com.ixvaza.traditionposxs.mine.view.BindBusinessIView
import com.ixvaza.maker.mine.view.CardInfoIView
import com.ixvaza.maker.mine.view.ChangeBankCardIView
import com.ixvaza.maker.mine.view.DayProfitIView
import com.ixvaza.maker.mine.view.DrawBillIView
import com.ixvaza.maker.mine.view.DrawBillListView
import com.ixvaza.maker.mine.view.DrawBillRecordDetailView
import com.ixvaza.maker.mine.view.DrawBillRecordView
import com.ixvaza.maker.mine.view.MineIView
import com.ixvaza.maker.mine.view.OnSuccessIView
import com.ixvaza.maker.mine.view.ProfitDetailIView
import com.ixvaza.maker.mine.view.RecruitTeamIView
import com.ixvaza.maker.mine.view.RegisterIView
import com.ixvaza.maker.mine.view.RegisterVerificationIView
import com.ixvaza.maker.mine.view.RewardIView
import com.ixvaza.maker.mine.view.RightManageView
import com.ixvaza.maker.mine.view.SettingPayPassIView
import com.ixvaza.maker.mine.view.UserAdvanceIView
import com.ixvaza.traditionposxs.mine.view.UserSMSIView
import com.ixvaza.maker.mine.view.WithdrawalManageApplyForIView
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.dialog.LoadDialog

import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * Extends BasePresenter<Any>, so the base class gets no typed view, and every view this presenter
 * calls is kept in its own nullable field. The class has no primary constructor, so every property
 * initializer runs before the body of the chosen secondary constructor. That is why fields
 * declared lower in the class, such as settingPayPassIView, are already null when an earlier
 * constructor assigns them. Each instance serves one host and uses only the methods whose view
 * field that host set.
 */
class UserPresenter: BasePresenter<Any> {
    private var registerVerificationIView: RegisterVerificationIView? = null
    /**
     * The host activity. For fragment hosts it is the fragment's activity, read once at
     * construction. It owns LoadDialog, supplies getString for the generic failure texts and is
     * the context for some toasts. sendSms, sqfSendSms and bindBusiness also use it to set a
     * result or to finish the screen.
     */
    private var mActivity: Activity? = null
    private var withdrawalManageVerifyIView: WithdrawalManageVerifyIView? = null
    private var withdrawalManageFragmentIView: WithdrawalManageFragmentIView? = null
    private var bindBusinessIView: BindBusinessIView? = null
    private var cardInfoIView: CardInfoIView? = null
    /**
     * The view model shared with the host through ViewModelProviders. Every network method calls
     * it with ?., so if it is null no request is sent and neither subscribe callback ever runs.
     */
    private var mUserModel: UserModel? = null
    private var mBaseSuccessIView: BaseSuccessIView? = null
    private var smsIView: UserSMSIView? = null
    private var mineIView: MineIView? = null
    private var accountDetailIView: AccountDetailIView? = null
    private var mRewardIView: RewardIView? = null
    /**
     * FeedbackActivity passes no view. onFeedBack returns its result through the LoadListener
     * given with each call, not through a field.
     */
    constructor(activity: FeedbackActivity) : super() {
        this.mActivity = activity
        // ViewModelProviders.of(activity).get returns the instance kept in the activity's
        // ViewModelStore. Every presenter built for the same activity therefore shares one
        // UserIModelImpl, and that instance outlives configuration changes.
        this.mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
    }
    /**
     * This one-argument MainActivity overload leaves mineIView null, so getUserInfo and
     * getUserNavData have no view to report to. Kotlin picks the two-argument MainActivity
     * overload below when a WeakReference<MineIView> is also passed.
     */
    constructor(activity: MainActivity) : super() {
        this.mActivity = activity
        this.mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
    }
    constructor(activity: FindIdForgetPwdActivity) : super() {
        this.mActivity = activity
        this.mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
    }
    constructor(activity: AddSettlementCardActivity) : super() {
        this.mActivity = activity
        this.mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
    }
    /**
     * Only this constructor sets cardInfoIView. getCardList therefore delivers card data or
     * onLoadError only on presenters built by CardListActivityNew.
     */
    constructor(activity: CardListActivityNew,weakView: WeakReference<CardInfoIView>) : super() {
        this.mActivity = activity
        this.mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        // weakView.get() is read only once, here. The field keeps whatever it returned. If the
        // reference was already cleared, the field is null and every later callback to this view
        // is skipped by the safe calls.
        this.cardInfoIView = weakView.get()
    }
    /**
     * The personal and enterprise binding screens both fill bindBusinessIView. bindBusiness
     * reports success to it and handles its special error code against mActivity.
     */
    constructor(activity: BindPersonalBusinessActivity,weakView: WeakReference<BindBusinessIView>) : super() {
        this.mActivity = activity
        this.mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        this.bindBusinessIView = weakView.get()
    }
    /**
     * PayPasswordActivity and FindPayPasswordActivity are the only hosts that set
     * settingPayPassIView. updatePayPass, validationPayPass, withdrawal and payPassSms all report
     * to that field.
     */
    constructor(activity: PayPasswordActivity,weakView: WeakReference<SettingPayPassIView>) : super() {
        this.mActivity = activity
        this.mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        this.settingPayPassIView = weakView.get()
    }
    constructor(activity: FindPayPasswordActivity,weakView: WeakReference<SettingPayPassIView>) : super() {
        this.mActivity = activity
        this.mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        this.settingPayPassIView = weakView.get()
    }
    /**
     * Along with LoginActivity, LoginHomeActivity and ChangePhoneCodeActivity, this sets smsIView.
     * smsIView receives CountTime ticks for any host that is not a RegisterActivity, and it is the
     * only target of CountTimeSqf.
     */
    constructor(activity: ForgetPwdActivity,weakView: WeakReference<UserSMSIView>) : super() {
        this.mActivity = activity
        this.mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        this.smsIView = weakView.get()
    }
    constructor(activity: BindEnterpriseBusinessActivity,weakView: WeakReference<BindBusinessIView>) : super() {
        this.mActivity = activity
        this.mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        this.bindBusinessIView = weakView.get()
    }
    private var profitDetailIView: ProfitDetailIView? = null
    /**
     * Sets profitDetailIView, the only receiver of profitDetail pages, including the empty page
     * sent on failure.
     */
    constructor(activity: ProfitDetailActivity,weakView: WeakReference<ProfitDetailIView>) : super() {
        this.mActivity = activity
        this.mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        this.profitDetailIView = weakView.get()
    }
    private var recruitTeamIView: RecruitTeamIView? = null
    private var iView: RegisterIView? = null
    /**
     * Sets iView. register and veritySms report to it. CountTime also checks whether mActivity is
     * a RegisterActivity and, if so, sends ticks to iView. A registration presenter thus gets its
     * countdown even though smsIView stays null.
     */
    constructor(registerActivity: RegisterActivity,weakView: WeakReference<RegisterIView>) : super() {
        this.mActivity = registerActivity
        this.mUserModel = ViewModelProviders.of(registerActivity).get(UserIModelImpl::class.java)
        this.iView = weakView.get()
    }
    /**
     * No view field is set. modifyPass, the password-change call, hands its result to the
     * LoadListener passed in.
     */
    constructor(updatePwdActivity: UpdatePwdActivity) : super() {
        this.mActivity = updatePwdActivity
        this.mUserModel = ViewModelProviders.of(updatePwdActivity).get(UserIModelImpl::class.java)
    }
    constructor(activity: LoginActivity,weakView: WeakReference<UserSMSIView>) : super() {
        this.mActivity = activity
        this.mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        this.smsIView = weakView.get()
    }
    constructor(activity: LoginHomeActivity,weakView: WeakReference<UserSMSIView>) : super() {
        this.mActivity = activity
        this.mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        this.smsIView = weakView.get()
    }
    constructor(activity: SettlementActivity) : super() {
        this.mActivity = activity
        this.mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
    }
    /**
     * For fragment hosts, mActivity is fragment.activity, which is null while the fragment is not
     * attached. The view model is scoped to the fragment, not to its activity, so it is a separate
     * instance from any activity-scoped one. This host fills both mineIView and
     * withdrawalManageApplyForIView.
     */
    constructor(userFragment: UserFragment, weakView: WeakReference<MineIView>,applyForIView:WeakReference<WithdrawalManageApplyForIView>) : super() {
        this.mActivity = userFragment.activity
        this.mUserModel = ViewModelProviders.of(userFragment).get(UserIModelImpl::class.java)
        this.mineIView = weakView.get()
        this.withdrawalManageApplyForIView = applyForIView.get()
    }
    /**
     * Sets withdrawalManageFragmentIView, which receives withdrawalManageList results together
     * with the caller's isRefresh flag.
     */
    constructor(fragment: WithdrawalManageFragment,weakView: WeakReference<WithdrawalManageFragmentIView>) : super() {
        this.mActivity = fragment.activity
        this.mUserModel = ViewModelProviders.of(fragment).get(UserIModelImpl::class.java)
        this.withdrawalManageFragmentIView = weakView.get()
    }
    /**
     * Sets mineIView for getUserInfo and getUserNavData. As with the other fragment hosts, the
     * view model is scoped to the fragment.
     */
    constructor(homeFragment: HomeFragment, weakView: WeakReference<MineIView>) : super() {
        this.mActivity = homeFragment.activity
        this.mUserModel = ViewModelProviders.of(homeFragment).get(UserIModelImpl::class.java)
        this.mineIView = weakView.get()
    }
    constructor(activity: MyBalanceActivity, weakView: WeakReference<MineIView>) : super() {
        this.mActivity = activity
        this.mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        this.mineIView = weakView.get()
    }
    /**
     * The two-argument MainActivity overload. Unlike the one-argument form, it fills mineIView.
     */
    constructor(activity: MainActivity, weakView: WeakReference<MineIView>) : super() {
        this.mActivity = activity
        this.mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        this.mineIView = weakView.get()
    }
    private var userAdvanceIView: UserAdvanceIView? = null
    /**
     * Sets userAdvanceIView, which getBalanceInfo reports to.
     */
    constructor(activity: UserAdvanceActivity, weakView: WeakReference<UserAdvanceIView>) : super() {
        this.mActivity = activity
        this.mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        this.userAdvanceIView = weakView.get()
    }
    /**
     * Sets withdrawalManageVerifyIView. withdrawalManageAudit calls its onSuccess after a
     * successful audit.
     */
    constructor(activity: WithdrawalManageVerifyActivity, weakView: WeakReference<WithdrawalManageVerifyIView>) : super() {
        this.mActivity = activity
        this.mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        this.withdrawalManageVerifyIView = weakView.get()
    }
    /**
     * AccountDetailActivity and AccountDetailActivitys both fill accountDetailIView, so
     * accountsList works the same from either screen.
     */
    constructor(activity: AccountDetailActivity, weakView: WeakReference<AccountDetailIView>) : super() {
        this.mActivity = activity
        this.mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        this.accountDetailIView = weakView.get()
    }
    constructor(activity: AccountDetailActivitys, weakView: WeakReference<AccountDetailIView>) : super() {
        this.mActivity = activity
        this.mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        this.accountDetailIView = weakView.get()
    }
    /**
     * Sets recruitTeamIView, which receives getRecruitTeam results and the nullable isRefresh
     * flag.
     */
    constructor(activity: RecruitTeamActivity,weakView: WeakReference<RecruitTeamIView>) : super() {
        this.mActivity = activity
        this.mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        this.recruitTeamIView = weakView.get()
    }
    constructor(activity: AccountBalanceActivity, weakView: WeakReference<MineIView>) : super() {
        this.mActivity = activity
        this.mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        this.mineIView = weakView.get()
    }
    /**
     * Like the other constructors that take no view, this one can return a result to its host only
     * through the methods that take a LoadListener.
     */
    constructor(settingActivity: SettingActivity) {
        this.mActivity = settingActivity
        this.mUserModel = ViewModelProviders.of(settingActivity).get(UserIModelImpl::class.java)
    }
    constructor(activity: RegisterVerificationActivity) {
        this.mActivity = activity
        this.mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
    }
    /**
     * Set only by the UserFragment and WithdrawalActivity constructors. updateFreezeState and
     * withdrawalManageApplyFor report to it.
     */
    private var withdrawalManageApplyForIView: WithdrawalManageApplyForIView? = null
    /**
     * Fills both mineIView and withdrawalManageApplyForIView. The freeze-state check and the
     * withdrawal application therefore both reach this screen.
     */
    constructor(withdrawalActivity: WithdrawalActivity, weakView: WeakReference<MineIView>,applyWeakView: WeakReference<WithdrawalManageApplyForIView>) : super() {
        this.mActivity = withdrawalActivity
        this.mUserModel = ViewModelProviders.of(withdrawalActivity).get(UserIModelImpl::class.java)
        this.withdrawalManageApplyForIView = applyWeakView.get()
        this.mineIView = weakView.get()
    }
    private var drawBillRecordView: DrawBillRecordView? = null
    /**
     * Sets drawBillRecordView, the list view for getInvoiceList pages.
     */
    constructor(withdrawalActivity: DrawBillRecordActivity, weakView: WeakReference<DrawBillRecordView>) : super() {
        this.mActivity = withdrawalActivity
        this.mUserModel = ViewModelProviders.of(withdrawalActivity).get(UserIModelImpl::class.java)
        this.drawBillRecordView = weakView.get()
    }
    private var drawBillRecordDetailView: DrawBillRecordDetailView? = null
    /**
     * Sets drawBillRecordDetailView, which receives the single record loaded by
     * getBillRecordDetail.
     */
    constructor(withdrawalActivity: DrawBillRecordDetailActivity, weakView: WeakReference<DrawBillRecordDetailView>) : super() {
        this.mActivity = withdrawalActivity
        this.mUserModel = ViewModelProviders.of(withdrawalActivity).get(UserIModelImpl::class.java)
        this.drawBillRecordDetailView = weakView.get()
    }
    /**
     * Sets mRewardIView, the only receiver of selectReward responses.
     */
    constructor(aActivity: MachineActiveRewardActivity, weakView: WeakReference<RewardIView>) : super() {
        this.mActivity = aActivity
        this.mUserModel = ViewModelProviders.of(aActivity).get(UserIModelImpl::class.java)
        this.mRewardIView = weakView.get()
    }
    private var drawBillIView: DrawBillIView? = null
    /**
     * Sets drawBillIView. insertInvoice calls onInsertSuccess on it with no data.
     */
    constructor(withdrawalActivity: DrawABillActivity, weakView: WeakReference<DrawBillIView>) : super() {
        this.mActivity = withdrawalActivity
        this.mUserModel = ViewModelProviders.of(withdrawalActivity).get(UserIModelImpl::class.java)
        this.drawBillIView = weakView.get()
    }
    private var onSuccessIView: OnSuccessIView? = null
    /**
     * Two views are bound here. getUserInfo reports to mineIView, while a successful
     * setAgentUserHead upload calls onSuccessIView, and only this constructor sets onSuccessIView.
     */
    constructor(withdrawalActivity: UserInfoActivity, weakView: WeakReference<MineIView>,weakViewSuccess:WeakReference<OnSuccessIView>
    ) : super() {
        this.mActivity = withdrawalActivity
        this.mUserModel = ViewModelProviders.of(withdrawalActivity).get(UserIModelImpl::class.java)
        this.mineIView = weakView.get()
        this.onSuccessIView = weakViewSuccess.get()
    }
    private var changeBankCardIView: ChangeBankCardIView? = null
    /**
     * Sets changeBankCardIView, which userChangeCard notifies on success.
     */
    constructor(withdrawalActivity: ChangeUserInfoActivity, weakView: WeakReference<ChangeBankCardIView>
    ) : super() {
        this.mActivity = withdrawalActivity
        this.mUserModel = ViewModelProviders.of(withdrawalActivity).get(UserIModelImpl::class.java)
        this.changeBankCardIView = weakView.get()
    }
    private var dayProfitIView: DayProfitIView? = null
    /**
     * Sets dayProfitIView, which receives the getSameDayProfit result.
     */
    constructor(withdrawalActivity: TodayIncomeActivity, weakView: WeakReference<DayProfitIView>) : super() {
        this.mActivity = withdrawalActivity
        this.mUserModel = ViewModelProviders.of(withdrawalActivity).get(UserIModelImpl::class.java)
        this.dayProfitIView = weakView.get()
    }
    private var drawBillListView: DrawBillListView? = null
    /**
     * Sets drawBillListView, the list view for getMonthTax pages.
     */
    constructor(withdrawalActivity: DrawBillActivity, weakView: WeakReference<DrawBillListView>) : super() {
        this.mActivity = withdrawalActivity
        this.mUserModel = ViewModelProviders.of(withdrawalActivity).get(UserIModelImpl::class.java)
        this.drawBillListView = weakView.get()
    }
    private var mRightManageView: RightManageView? = null
    /**
     * Sets mRightManageView, which receives getJurisdiction pages, or null on failure.
     */
    constructor(activity: RightManageActivity, weakView: WeakReference<RightManageView>) : super() {
        this.mActivity = activity
        this.mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        this.mRightManageView = weakView.get()
    }
    /**
     * starCountTime creates this timer on first use and reuses it after that. stopCountTime
     * cancels it and clears the field, so the next start builds a new timer.
     */
    private var mCountTime: CountTime? = null
    /**
     * The separate timer for sqfSendSms, with the same lazy-create and clear-on-stop handling as
     * mCountTime.
     */
    private var mCountTimeSqf: CountTimeSqf? = null

    /**
     * Declared after the constructors that assign it. Property initializers run before every
     * constructor body, so those assignments are kept.
     */
    private var settingPayPassIView: SettingPayPassIView? = null

    /**
     * Sets mBaseSuccessIView. It receives the data-free onSuccess from both getVerifyPhonePwd and
     * changePhone.
     */
    constructor(activity: ChangePhonePwdActivity, weakView: WeakReference<BaseSuccessIView>) {
        this.mActivity = activity
        this.mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        this.mBaseSuccessIView = weakView.get()
    }

    /**
     * Binds both the success view and the SMS view. A phone-change screen can therefore see its
     * changePhone success and also receive the countdown ticks after sendSms.
     */
    constructor(activity: ChangePhoneCodeActivity, weakView: WeakReference<BaseSuccessIView>,weakView2: WeakReference<UserSMSIView>) {
        this.mActivity = activity
        this.mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        this.mBaseSuccessIView = weakView.get()
        this.smsIView = weakView2.get()
    }

    /**
     * Only forwards to BasePresenter; this class adds no lifecycle handling of its own.
     */
    override fun onLifecycleChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        super.onLifecycleChanged(owner, event)
    }

    fun unObservable() {}

    /**
     * 更改手机号
     */
    fun changePhone(linkPhone: String?, linkPhoneNew: String?, adminPass: String?, phoneCode: String?){
        // The loading dialog is shown before the request is built. Both subscribe callbacks
        // dismiss it first, so it closes whether the call succeeds or fails.
        LoadDialog.show(mActivity)
        val request = ChangePhoneRequest()
        request.linkPhone = linkPhone
        request.linkPhoneNew = linkPhoneNew
        request.adminPass = adminPass
        request.phoneCode = phoneCode
        // The server result is ignored on success. BaseSuccessIView.onSuccess takes no arguments,
        // so the view learns only that the change went through.
        mUserModel?.changePhone(request)?.
                subscribe({ result->
                    LoadDialog.dismiss(mActivity)
                    mBaseSuccessIView?.onSuccess()
                },
                {throwable->
                    LoadDialog.dismiss(mActivity)
                    // This is the shared error mapping used across the class. A ResponseException
                    // carries the server's BaseResult, whose msg is shown unchanged. Any other
                    // throwable gets the text_please_request_failure string, read through
                    // mActivity, in a long toast built on the application context.
                    if(throwable is ResponseException){
                        val result = throwable.baseResult
                        val msg = result.msg
                        ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                    }else{
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                }
                )
    }

    /**
     * 根据活跃度请求机具奖励
     */
    fun selectReward(request :RewardActRequest?){
        LoadDialog.show(mActivity)
        // The nullable request is passed straight to selectRewardByAct. The whole response goes to
        // mRewardIView.onSuccess without being inspected here.
        mUserModel?.selectRewardByAct(request)?.
                subscribe({response->
                    LoadDialog.dismiss(mActivity)
                    mRewardIView?.onSuccess(response)
                },

                {throwable->
                    LoadDialog.dismiss(mActivity)
                    if(throwable is ResponseException){
                        val result = throwable.baseResult
                        val msg = result.msg
                        ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                    }else{
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                }
                )
    }

    /**
     * 验证原手机与密码
     */
    fun getVerifyPhonePwd(request : VerifyPhonePwdRequest){
        LoadDialog.show(mActivity)
        // Reports to the same mBaseSuccessIView.onSuccess as changePhone. The view cannot tell
        // from the callback alone which of the two calls has finished.
        mUserModel?.getVerifyPhonePwd(request)?.
                subscribe({ result->
                    LoadDialog.dismiss(mActivity)
                    mBaseSuccessIView?.onSuccess()
                },
                {throwable->
                    LoadDialog.dismiss(mActivity)
                    if(throwable is ResponseException){
                        val result = throwable.baseResult
                        val msg = result.msg
                        ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                    }else{
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                }
                )
    }

    /**
     * @param 根据条件查询岗位权限
     */
    fun getJurisdiction(pageNo:Int,isRefresh: Boolean){
        // Shows no loading dialog. isRefresh is returned unchanged on both paths. On failure the
        // list gets null in place of a result, so a failed load of page 3 with isRefresh false
        // calls onGetList(null, false) before the toast.
        mUserModel?.getJurisdiction(PageNoRequest(pageNo))?.
                subscribe({ result->
                    mRightManageView?.onGetList(result,isRefresh)
                },
                {throwable->
                    mRightManageView?.onGetList(null,isRefresh)
                    if(throwable is ResponseException){
                        val result = throwable.baseResult
                        val msg = result.msg
                        ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                    }else{
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                }
                )
    }

    /**
     * 开票 月税金
     */
    fun getMonthTax(pageNo:Int,isRefresh:Boolean){
        // result?.getDataList allows a null result. The third argument is
        // VerifyUtils.isNullOrEmpty of that same list. On failure the view gets a new empty
        // ArrayList and true, so a failed page reaches the view in the same shape as an empty one.
        mUserModel?.getMonthTax(PageNoRequest(pageNo))?.
                subscribe({ result->
                    drawBillListView?.onGetList(result?.getDataList,isRefresh,VerifyUtils.isNullOrEmpty(result?.getDataList))
                },
                {throwable->
                    drawBillListView?.onGetList(ArrayList(),isRefresh,true)
                    if(throwable is ResponseException){
                        val result = throwable.baseResult
                        val msg = result.msg
                        ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                    }else{
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                }
                )
    }

    /**
     * 当日收益(今日收益)
     */
    fun getSameDayProfit(){
        LoadDialog.show(mActivity)
        // Shows a blocking dialog while loading. The typed lambda parameter makes the
        // SameDayProfitResult type explicit, and the result goes to dayProfitIView.onGetProfit
        // unchanged.
        mUserModel?.getSameDayProfit()?.subscribe({result : SameDayProfitResult->
            LoadDialog.dismiss(mActivity)
            dayProfitIView?.onGetProfit(result)
        }, { throwable->
            LoadDialog.dismiss(mActivity)
            if(throwable is ResponseException){
                val result = throwable.baseResult
                val msg = result.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            }else{
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }



    fun getDayProfit(request: String?){

    }


    /**
     * 上传代理商头像
     */
    fun setAgentUserHead(file : File){
        LoadDialog.show(mActivity)
        // The File is handed to the model as given. Success is reported only through
        // onSuccessIView, which is set only when the presenter was built for UserInfoActivity.
        mUserModel?.setAgentUserHead(file)?.
                subscribe({ result->
                    LoadDialog.dismiss(mActivity)
                    onSuccessIView?.onSuccess()
                },
                {throwable->
                    LoadDialog.dismiss(mActivity)
                    if(throwable is ResponseException){
                        val result = throwable.baseResult
                        val msg = result.msg
                        ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                    }else{
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                }
                )
    }

    /**
     * 开票
     */
    fun insertInvoice(request : InsertInvoiceRequest){
        LoadDialog.show(mActivity)
        // The InsertInvoiceRequest is sent exactly as the caller filled it. Success calls
        // drawBillIView.onInsertSuccess, and the server result is not read.
        mUserModel?.insertInvoice(request)?.
                subscribe({ result->
                    LoadDialog.dismiss(mActivity)
                    drawBillIView?.onInsertSuccess()
                },
                {throwable->
                    LoadDialog.dismiss(mActivity)
                    if(throwable is ResponseException){
                        val result = throwable.baseResult
                        val msg = result.msg
                        ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                    }else{
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                }
                )
    }

    /**
     * 获取开票记录详情
     */
    fun getBillRecordDetail(id:String){
        LoadDialog.show(mActivity)
        // The plain id string is wrapped in an IdRequest before the call. The returned detail goes
        // to drawBillRecordDetailView.onGetData unchanged.
        mUserModel?.getBillRecordDetail(IdRequest(id))?.
                subscribe({ result->
                    LoadDialog.dismiss(mActivity)
                    drawBillRecordDetailView?.onGetData(result)
                },
                {throwable->
                    LoadDialog.dismiss(mActivity)
                    if(throwable is ResponseException){
                        val result = throwable.baseResult
                        val msg = result.msg
                        ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                    }else{
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                }
                )
    }

    /**
     * @param 根据条件查询开票记录列表
     */
    fun getInvoiceList(request: PageNoRequest,isRefresh: Boolean){
        // Follows the same list contract as getMonthTax but reads result.getDataList without a
        // safe call. On failure the view gets a new empty list, the caller's isRefresh and true.
        mUserModel?.getInvoiceList(request)?.
                subscribe({ result->
                    drawBillRecordView?.onGetList(result.getDataList,isRefresh,VerifyUtils.isNullOrEmpty(result.getDataList))
                },
                {throwable->
                    drawBillRecordView?.onGetList(ArrayList(),isRefresh,true)
                    if(throwable is ResponseException){
                        val result = throwable.baseResult
                        val msg = result.msg
                        ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                    }else{
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                }
                )
    }

    /**
     * 团队招募
     */
    fun getRecruitTeam(request : RecruitTeamRequest, isRefresh: Boolean?){
        LoadDialog.show(mActivity)
        // isRefresh is a nullable Boolean here. It is passed back to recruitTeamIView as received,
        // null included, along with the typed RecruitTeamResponse.
        mUserModel?.getRecruitTeam(request)?.
                subscribe({ result: RecruitTeamResponse ->
                    LoadDialog.dismiss(mActivity)
                    recruitTeamIView?.onSuccess(result,isRefresh)
                },
                {throwable->
                    LoadDialog.dismiss(mActivity)
                    if(throwable is ResponseException){
                        val result = throwable.baseResult
                        val msg = result.msg
                        ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                    }else{
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                }
                )
    }

    /**
     * 收益详情
     */
    fun profitDetail(pageNo : Int, startDate: String?, endDate: String?, isRefresh: Boolean) {
        // The parameters are copied into local vars so the empty-string substitution below can
        // reassign them.
        var startDate = startDate
        var endDate = endDate
        // When VerifyUtils.isNullOrEmpty returns true for the two dates, both are set to ""
        // together before the model call.
        if (VerifyUtils.isNullOrEmpty(startDate,endDate)) {
            startDate = ""
            endDate = ""
        }
        // On success the view gets the list, an emptiness flag and the two profit count fields
        // from the result. On failure it gets a new empty list, true and empty strings for both
        // counts, and then the toast is shown.
        mUserModel?.profitDetail(pageNo,startDate, endDate)?.subscribe ({ result ->
            profitDetailIView?.profitDetailDetail(result.list, isRefresh, VerifyUtils.isNullOrEmpty(result.list), result.addlevelTaxProfitCount, result.levelTaxProfitCount)

        }, { throwable ->
            profitDetailIView?.profitDetailDetail(ArrayList(),isRefresh, true,"","")
            if (throwable is ResponseException) {
                val result = throwable.baseResult
                val msg = result.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }


    /**
     * @param 获取提现审核列表
     */
    fun withdrawalManageList(status:String?, startDate:String?, endDate:String?, pageNo:String, isRefresh: Boolean) {
        // Unlike the other paging methods, pageNo is a String here. Null filters for status and
        // dates are copied into the request as null, and the whole result is passed on with
        // isRefresh.
        val request = WithdrawalManageListRequest()
        request.endDate = endDate
        request.status = status
        request.startDate = startDate
        request.pageNo = pageNo
        LoadDialog.show(mActivity)
        mUserModel?.withdrawalManageList(request)?.
                subscribe({ result->
                    LoadDialog.dismiss(mActivity)
                    withdrawalManageFragmentIView?.onSuccess(result,isRefresh)
                },
                {throwable->
                    LoadDialog.dismiss(mActivity)
                    if(throwable is ResponseException){
                        val result = throwable.baseResult
                        val msg = result.msg
                        ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                    }else{
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                }
                )
    }

    /**
     * 查询代理商冻结状态
     */
    fun updateFreezeState(drawalType:String?) {
        LoadDialog.show(mActivity)
        // drawalType is not sent to the server. It is handed back to the view next to
        // result.cashFrozenStatus, so the view knows which withdrawal type the freeze check was
        // made for.
        mUserModel?.updateFreezeState()?.
                subscribe({ result->
                    LoadDialog.dismiss(mActivity)
                    withdrawalManageApplyForIView?.updateState(result.cashFrozenStatus,drawalType)
                },
                {throwable->
                    LoadDialog.dismiss(mActivity)
                    if(throwable is ResponseException){
                        val result = throwable.baseResult
                        val msg = result.msg
                        ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                    }else{
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                }
                )
    }

    /**
     * 提现申请
     */
    fun withdrawalManageApplyFor() {
        // The WithdrawalManageApplyForRequest is sent with none of its fields set here. On success
        // the view's onSuccess runs first, and then the server's own msg is shown as a toast.
        val request = WithdrawalManageApplyForRequest()
        mUserModel?.withdrawalManageApplyFor(request)?.
                subscribe({ baseResult->
                    LoadDialog.dismiss(mActivity)
                    withdrawalManageApplyForIView?.onSuccess()
                    ToastUtils.makeText(AppContext.get(), baseResult.msg, Toast.LENGTH_LONG).show()
                },
                {throwable->
                    LoadDialog.dismiss(mActivity)
                    if(throwable is ResponseException){
                        val result = throwable.baseResult
                        val msg = result.msg
                        ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                    }else{
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                }
                )
    }

    /**
     * 提现审核
     */
    fun withdrawalManageAudit(id:String?, agentNum:String?, status:String) {
        // The id, agentNum and status arguments are copied one to one into the audit request.
        // Success calls withdrawalManageVerifyIView.onSuccess with no data.
        val request = WithdrawalManageAuditRequest()
        request.id = id
        request.agentNum = agentNum
        request.status = status
        mUserModel?.withdrawalManageAudit(request)?.
                subscribe({ result->
                    LoadDialog.dismiss(mActivity)
                    withdrawalManageVerifyIView?.onSuccess()
                },
                {throwable->
                    LoadDialog.dismiss(mActivity)
                    if(throwable is ResponseException){
                        val result = throwable.baseResult
                        val msg = result.msg
                        ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                    }else{
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                }
                )
    }


    fun getUserInfo(){
        // Shows no loading dialog. On success the result goes to mineIView.onUserInfo. On failure
        // only a toast is shown and the view gets no callback.
        mUserModel?.getUserInfo()?.subscribe({ result->
            mineIView?.onUserInfo(result)
        },{ throwable->
            if(throwable is ResponseException){
                val result = throwable.baseResult
                val msg = result.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            }else{
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * 获取导航栏展示数据
     */
    fun getUserNavData() {
        // Builds the list locally and hands it to the view at once, with no network call. The
        // order is fixed: the registration-agreement entry first, then the privacy-agreement
        // entry, each pairing a drawable with its label.
        val result = ArrayList<UserNav>()
        result.add(UserNav(R.drawable.icon_user_nav_reg_policy, "注册协议"))
        result.add(UserNav(R.drawable.icon_user_nav_privacy_policy, "隐私协议"))
        mineIView?.setUserNavData(result)
    }


    /**
     * @param 添加卡信息
     */
    fun addSettlementaCard(screenNum:String?,resphone:String?,areaName:String?,bankHeadname:String?,bankName:String?,bankNum:String?,files: List<File>, loadListener: LoadListener) {
        // The six card fields and the file list go to the model unchanged. The success result is
        // passed whole to loadListener.onLoadFinish, so the caller decides what happens next.
        LoadDialog.show(mActivity)
        mUserModel?.addSettlementaCard(screenNum,resphone,areaName,bankHeadname,bankName,bankNum,files)?.
                subscribe({ result -> loadListener.onLoadFinish(result) }, { throwable->
                    LoadDialog.dismiss(mActivity)
                    if(throwable is ResponseException){
                        val result = throwable.baseResult
                        val msg = result.msg
                        ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                    }else{
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                }
                )
    }

    /**
     * 修改银行卡信息
     */
    fun userChangeCard(screenNum:String?,resphone:String?,areaName:String?,bankHeadname:String?,bankName:String?,bankNum:String?,files: List<File>){
        LoadDialog.show(mActivity)
        // Calls the same model method as addSettlementaCard, with the same arguments. The only
        // difference is that success goes to changeBankCardIView.onChangeSuccess instead of to a
        // LoadListener.
        mUserModel?.addSettlementaCard(screenNum,resphone,areaName,bankHeadname,bankName,bankNum,files)?.
                subscribe({ result->
                    LoadDialog.dismiss(mActivity)
                    changeBankCardIView?.onChangeSuccess()
                },
                {throwable->
                    LoadDialog.dismiss(mActivity)
                    if(throwable is ResponseException){
                        val result = throwable.baseResult
                        val msg = result.msg
                        ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                    }else{
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                }
                )
    }
    /**
     * @param 删除卡信息
     */
    fun deleteSettlementaCard(id:String?, loadListener: LoadListener) {
        LoadDialog.show(mActivity)
        // The nullable id is sent as given. The server result is passed unchanged to the listener
        // after the dialog closes.
        mUserModel?.deleteSettlementaCard(id)?.
                subscribe({ result->
                    LoadDialog.dismiss(mActivity)
                    loadListener?.onLoadFinish(result)
                },{ throwable->
                    LoadDialog.dismiss(mActivity)
                    if(throwable is ResponseException){
                        val result = throwable.baseResult
                        val msg = result.msg
                        ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                    }else{
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                })
    }

    /**
     * @param 更新结算卡信息
     */
    fun updateSettlementaCard(id:String?, loadListener: LoadListener) {
        LoadDialog.show(mActivity)
        // Calls the model's updateDebitCard with the card id. Like deleteSettlementaCard, it
        // returns the raw result through the listener.
        mUserModel?.updateDebitCard(id)?.
                subscribe({ result->
                    LoadDialog.dismiss(mActivity)
                    loadListener?.onLoadFinish(result)
                },{ throwable->
                    LoadDialog.dismiss(mActivity)
                    if(throwable is ResponseException){
                        val result = throwable.baseResult
                        val msg = result.msg
                        ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                    }else{
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                })
    }

    /**
     * @param 获取银行卡绑定信息
     */
    fun getCardList(){
        LoadDialog.show(mActivity)
        // The result's getDataList and nature both go to the card view in a single onCardInfo
        // call.
        mUserModel?.getCardInfo()?.
                subscribe({ result: CardListResult ->
                    LoadDialog.dismiss(mActivity)
                    // A null or empty getDataList is replaced with a new ArrayList, so the view is
                    // not handed a null list from this path.
                    cardInfoIView?.onCardInfo(if (VerifyUtils.isNullOrEmpty(result.getDataList)) ArrayList() else result.getDataList,result.nature)
                },{ throwable->
                    cardInfoIView?.onLoadError()
                    LoadDialog.dismiss(mActivity)
                    if(throwable is ResponseException){
                        val result = throwable.baseResult
                        val msg = result.msg
                        ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()
                    }else{
                        ToastUtils.makeText(mActivity, mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                })
    }

    /**
     * @param 绑定商圈
     */
    fun bindBusiness(name:String,idcard:String,num:String,nature:Int){
        LoadDialog.show(mActivity)
        // name, idcard, num and nature go straight to the model. Success calls
        // bindBusinessIView.onBindSuccess and ignores the result.
        mUserModel?.bindBusiness(name,idcard,num,nature)?.
                subscribe({ result->
                    LoadDialog.dismiss(mActivity)
                    bindBusinessIView?.onBindSuccess()
                },{ throwable->
                    LoadDialog.dismiss(mActivity)
                    if(throwable is ResponseException){
                        val result = throwable.baseResult
                        val code = result.code
                        val msg = result.msg
                        // For a ResponseException with code 888, no toast is shown. A CenterDialog
                        // pointing to BindSettlementCardActivity is opened and the current
                        // activity is finished. Any other code shows the server msg.
                        if (code == 888){
                            // mActivity!! needs a non-null host here; a null mActivity throws
                            // before the dialog is created.
                            CenterDialog.authBindSettDialog(mActivity!!,BindSettlementCardActivity::class.java)
                            mActivity?.finish()
                        }else{
                            ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()
                        }
                    }else{
                        ToastUtils.makeText(mActivity, mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                })
    }

    /**
     * @param 切换账号
     */
    fun switchAccount(userType:String,userNum:String){
        LoadDialog.show(mActivity)
        // On success the method only closes the dialog. No view or listener is told, so the caller
        // cannot learn from this method that the switch succeeded.
        mUserModel?.switchAccount(userType,userNum)?.
                subscribe({ result->
                    LoadDialog.dismiss(mActivity)
                },{ throwable->
                    LoadDialog.dismiss(mActivity)
                    if(throwable is ResponseException){
                        val result = throwable.baseResult
                        val msg = result.msg
                        ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()
                    }else{
                        ToastUtils.makeText(mActivity, mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                })
    }

    fun onFeedBack(content: String, email: String, phone: String, loadListener: LoadListener) {
        LoadDialog.show(mActivity)
        // The content, email and phone strings are passed to the model's feedBack. The result goes
        // to the listener, and on failure the toast uses mActivity as its context.
        mUserModel?.feedBack(content,email,phone)?.subscribe({ result -> loadListener.onLoadFinish(result) }, { throwable ->
            LoadDialog.dismiss(mActivity)
            if (throwable is ResponseException) {
                val result = throwable.baseResult
                val msg = result.msg
                ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(mActivity, mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * 获取短信验证码
     */
    fun sendSms(phone: String, type: Int) {
        LoadDialog.show(mActivity)
        // The dialog is shown before the request is built. Both label and type are set from the
        // same type argument.
        val request = SendSMSRequest()
        request.phone = phone
        request.label = type
        request.type = type
        mUserModel?.sendSMS(request)?.subscribe({ result ->
            LoadDialog.dismiss(mActivity)
            // The countdown starts only after the server accepts the request. A failed send leaves
            // mCountTime idle.
            starCountTime()
            ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_send_sms_success), Toast.LENGTH_LONG).show()
        }, { throwable ->
            LoadDialog.dismiss(mActivity)
            if (throwable is ResponseException) {
                val result = throwable.baseResult
                val code = result.code
                val msg = result.msg
                // With type 1 and code 300, the server msg is shown and the screen closes with
                // RESULT_OK. With type 2 and code 300, the first test fails and code is not 5000,
                // so the server msg is shown and the screen stays open. Code 5000 shows the local
                // text_send_sms_often string whatever the type is.
                if (type == 1 && code == 300) {
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                    // The result Intent carries the phone number under "phone" and an empty "pwd",
                    // and then the activity is finished.
                    mActivity?.setResult(Activity.RESULT_OK, Intent().putExtra("phone", phone).putExtra("pwd", ""))
                    mActivity?.finish()
                } else if (code == 5000) {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_send_sms_often), Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * 发送验证码
     */
    fun sqfSendSms(phone: String, type: Int) {
        LoadDialog.show(mActivity)
        // Uses the SendSMSRequest class from the traditionposxs package, written out in full
        // because another class with the same simple name is imported from the maker package. Only
        // phone and type are set, with no label.
        val request = com.ixvaza.traditionposxs.mine.repository.bean.request.SendSMSRequest()
        request.phone = phone
        request.type = type
        mUserModel?.sqfSendSms(request)?.subscribe({ result ->
            LoadDialog.dismiss(mActivity)
            // Starts the separate Sqf countdown. It reports only to smsIView, through the Sqf tick
            // and finish callbacks.
            starCountTimeSqf()
            ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_send_sms_success), Toast.LENGTH_LONG).show()
        }, { throwable ->
            LoadDialog.dismiss(mActivity)
            if (throwable is ResponseException) {
                val result = throwable.baseResult
                val code = result.code
                val msg = result.msg
                // The error branches match sendSms exactly: type 1 with code 300 finishes with a
                // phone result, code 5000 shows the resend-too-often text, and anything else shows
                // the server msg.
                if (type == 1 && code == 300) {
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                    mActivity?.setResult(Activity.RESULT_OK, Intent().putExtra("phone", phone).putExtra("pwd", ""))
                    mActivity?.finish()
                } else if (code == 5000) {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_send_sms_often), Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * An inner class, so it can read mActivity, iView and smsIView of the presenter that created
     * it. It converts CountDownTimer callbacks into whole seconds left, for the registration view
     * or the SMS view.
     */
    private inner class CountTime(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            // Integer division drops the partial second. For example, 59600 ms left becomes 59,
            // and a tick with 999 ms left reports 0.
            val time = millisUntilFinished / 1000
            // A RegisterActivity host fills iView rather than smsIView, so the timer checks the
            // host type to choose which view gets the tick.
            if (mActivity is RegisterActivity) iView?.onSendSMSTick(time)
            else  smsIView?.onSendSMSTick(time)
        }

        /**
         * Uses the same routing as onTick, so the view that received the ticks also receives the
         * finish call.
         */
        override fun onFinish() {
            if (mActivity is RegisterActivity) iView?.onSendSmsFinish()
            else  smsIView?.onSendSmsFinish()
        }
    }

    /**
     * The countdown for sqfSendSms. It always reports to smsIView through the Sqf callbacks and
     * does not check the host type.
     */
    private inner class CountTimeSqf(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            val time = millisUntilFinished / 1000
            smsIView?.onSendSMSTickSqf(time)
        }

        override fun onFinish() {
            smsIView?.onSendSmsFinishSqf()
        }
    }

    /**
     * 2 * 60 * 1000 = 120000 ms, with a tick every 1000 ms, gives about 120 ticks, counting down
     * from 119. The product is worked out as an Int and then widened, and it fits easily. The
     * timer is created once and that same instance is started on every later send.
     */
    private fun starCountTime() {
        if (mCountTime == null) mCountTime = CountTime((2 * 60 * 1000).toLong(), 1000)
        if(mCountTime != null) mCountTime?.start()
    }

    /**
     * Cancels the timer and clears the field, so the next starCountTime builds a new timer rather
     * than restarting this one.
     */
    private fun stopCountTime() {
        if (mCountTime != null) {
            mCountTime?.cancel()
            mCountTime = null
        }
    }

    /**
     * Same lazy creation and 120000 ms at 1000 ms steps as starCountTime, but for the Sqf timer.
     */
    private fun starCountTimeSqf() {
        if (mCountTimeSqf == null) mCountTimeSqf = CountTimeSqf((2 * 60 * 1000).toLong(), 1000)
        mCountTimeSqf?.start()
    }

    /**
     * Cancels the Sqf timer and clears the field. The next starCountTimeSqf then builds a new
     * instance.
     */
    private fun stopCountTimeSqf() {
        if (mCountTimeSqf != null) {
            mCountTimeSqf?.cancel()
            mCountTimeSqf = null
        }
    }

    /**
     * @param  设置支付密码
     * result.pwd  修改后密码
     */
    fun updatePayPass(pwd : String){
        // An UpdatePayPassResult is used as the request body. Only the digest of pwd goes into it,
        // and lowercasing makes the sent value independent of the letter case the helper returns.
        val result= UpdatePayPassResult()
        //将密码转换成 MD5 加密,并小写
        result.pwd = MD5Utils.encryptMD5ToString(pwd).toLowerCase()
        LoadDialog.show(mActivity)
        mUserModel?.updatePayPass(result)
                ?.subscribe({result:BaseResult ->
                    LoadDialog.dismiss(mActivity)
                    settingPayPassIView?.onSuccess()
                    },{throwable->
                    LoadDialog.dismiss(mActivity)
                    // onFailure takes no code in this method and is called before the toast, for
                    // both server and other errors.
                    settingPayPassIView?.onFailure()
                    if(throwable is ResponseException){
                        val result = throwable.baseResult
                        val msg = result.msg
                        ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                    }else{
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                }
                )
    }


    /**
     * @param  验证原支付密码
     * result.oldPass 原密码
     */
    fun validationPayPass(pwd : String){
        // The old password is hashed the same way as in updatePayPass and sent in oldPass. Success
        // and failure both report to settingPayPassIView.
        val result= ValidationPayPassResult()
        //将密码转换成 MD5 加密,并小写
        result.oldPass = MD5Utils.encryptMD5ToString(pwd).toLowerCase()
        LoadDialog.show(mActivity)
        mUserModel?.validationPayPass(result)?.
                subscribe({ result->
                    LoadDialog.dismiss(mActivity)
                    settingPayPassIView?.onSuccess()
                },
                {throwable->
                    LoadDialog.dismiss(mActivity)
                    settingPayPassIView?.onFailure()
                    if(throwable is ResponseException){
                        val result = throwable.baseResult
                        val msg = result.msg
                        ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                    }else{
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                }
                )
    }

    /**
     * @param  常规提现
     * result.pwd  支付密码
     */
    fun withdrawal(money : String?,pwd: String,type: String?){
        // Only the password is hashed. money and type are sent as given, and the full result is
        // passed to the data-taking onSuccess overload.
        val result= WithdrawalResult()
        //将密码转换成 MD5 加密,并小写
        result.pwd = MD5Utils.encryptMD5ToString(pwd).toLowerCase()
        result.amount = money
        result.type = type
        LoadDialog.show(mActivity)
        mUserModel?.withdrawal(result)?.
                subscribe({ result->
                    LoadDialog.dismiss(mActivity)
                    settingPayPassIView?.onSuccess(result)
                },
                {throwable->
                    LoadDialog.dismiss(mActivity)
                    if(throwable is ResponseException){
                        val result = throwable.baseResult
                        val code = result.code
                        // Code 500 shows the server msg and then calls onFailure(500). Code 501
                        // shows no toast and calls onFailure(501). Any other code, such as 400,
                        // only shows the toast, and onFailure is not called.
                        if (500 == code || 501 == code){
                            if (500 == code) {
                                val msg = result.msg
                                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                            }
                            settingPayPassIView?.onFailure(code)
                        }else{
                            val msg = result.msg
                            ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                        }
                    }else{
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                }
                )
    }

    /**
     * @param  设置支付密码
     */
    fun payPassSms(screenIdnum : String,screenNum: String){
        // The id number and card number are copied into a PayPassSmsResult used as the request. No
        // hashing is applied here.
        val result= PayPassSmsResult()
        result.screenIdnum = screenIdnum
        result.screenNum = screenNum
        LoadDialog.show(mActivity)
        mUserModel?.payPassSms(result)?.
                subscribe({ result->
                    LoadDialog.dismiss(mActivity)
                    settingPayPassIView?.onSuccess()
                },
                {throwable->
                    LoadDialog.dismiss(mActivity)
                    settingPayPassIView?.onFailure()
                    if(throwable is ResponseException){
                        val result = throwable.baseResult
                        val msg = result.msg
                        ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                    }else{
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                }
                )
    }

    /**
     * @param 修改密码
     */
    fun modifyPass(oldPwd: String, newPwd: String, loadListener: LoadListener) {
        // The old password goes into password and the new one into adminPass. Unlike the
        // pay-password methods, no MD5 step is applied, and the model receives the strings as
        // passed.
        val request = PassWordRequest()
        request.password = oldPwd
        request.adminPass = newPwd
        LoadDialog.show(mActivity)
        mUserModel?.modifyPass(request)?.subscribe({ result ->
            LoadDialog.dismiss(mActivity)
            loadListener.onLoadFinish(result)
        }, { throwable ->
            LoadDialog.dismiss(mActivity)
            if (throwable is ResponseException) {
                val result = throwable.baseResult
                val msg = result.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity?.getString( R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * @param 找回密码
     */
    fun resetPass(phone: String?, newPwd: String?, code: String?, loadListener: LoadListener) {
        // The phone number is sent as adminName and the SMS code as phoneCode, next to the new
        // password in adminPass.
        val request = PassWordRequest()
        request.adminName = phone
        request.phoneCode = code
        request.adminPass = newPwd
        LoadDialog.show(mActivity)
        mUserModel?.resetPass(request)?.subscribe({ result ->
            LoadDialog.dismiss(mActivity)
            loadListener.onLoadFinish(result)
        }, { throwable ->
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

    /**
     * @param 找回密码
     */
    fun idResetPass(accountName: String?, idnum: String?, cardNum: String?, newPwd: String?, loadListener: LoadListener) {
        // The field names here differ from resetPass: accountName goes into loginName, idnum into
        // screenIdnum, cardNum into screenNum and the new password into pw.
        val request = PassWordRequest()
        request.screenIdnum = idnum
        request.loginName = accountName
        request.screenNum = cardNum
        request.pw = newPwd
        LoadDialog.show(mActivity)
        mUserModel?.idResetPass(request)?.subscribe({ result ->
            LoadDialog.dismiss(mActivity)
            loadListener.onLoadFinish(result)
        }, { throwable ->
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

    /**
     * @param 退出登录
     */
    fun logout(loadListener: LoadListener) {
        // The logout result goes to the listener. On failure the toast uses mActivity as its
        // context rather than the application context.
        LoadDialog.show(mActivity)
        mUserModel?.logout()?.subscribe({ result ->
            LoadDialog.dismiss(mActivity)
            loadListener.onLoadFinish(result)
        }, { throwable ->
            LoadDialog.dismiss(mActivity)
            if (throwable is ResponseException) {
                val result = throwable.baseResult
                val msg = result.msg
                ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(mActivity, mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })

    }

    /**
     * @param 营业员注册
     */
    fun register(phone: String?, pwd: String?, code: String?, recommend: String?) {
        // The recommend argument is sent as agentNum. Success calls iView.onRegisterSuccess, which
        // is set only by the RegisterActivity constructor.
        LoadDialog.show(mActivity)
        val request = RegisterRequest()
        request.agentNum = recommend
        request.code = code
        request.phone = phone
        request.pwd = pwd
        mUserModel?.register(request)?.subscribe({ result ->
            LoadDialog.dismiss(mActivity)
            iView?.onRegisterSuccess()
        }, { throwable ->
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

    /**
     * @param 注册 提交证件
     */
    fun markRegister(request: RegisterRequest, loadListener: LoadListener) {
        // The caller builds the RegisterRequest in full. This method only adds the dialog handling
        // and the error toasts, and returns the result through the listener.
        LoadDialog.show(mActivity)
        mUserModel?.markRegister(request)?.subscribe({ result ->
            LoadDialog.dismiss(mActivity)
            loadListener.onLoadFinish(result)
        }, { throwable ->
            LoadDialog.dismiss(mActivity)
            if (throwable is ResponseException) {
                val result = throwable.baseResult
                val msg = result.msg
                ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(mActivity, mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Success calls iView.onVerifySuccess and does not use the result value.
     */
    fun veritySms(phone: String, code: String) {
        LoadDialog.show(mActivity)
        mUserModel?.verifySMS(phone, code)?.subscribe({ result ->
            LoadDialog.dismiss(mActivity)
            iView?.onVerifySuccess()
        }, { throwable ->
            LoadDialog.dismiss(mActivity)
            if (throwable is ResponseException) {
                val result = throwable.baseResult
                // This local code shadows the code parameter. From here on in the error callback,
                // code is the server's result code, not the SMS code the user typed.
                val code = result.code
                val msg = result.msg
                // The codes -1, -2 and -999 each map to a local string resource. For example, a
                // server code of -2 shows text_verity_code_fail. Any other code shows the server's
                // own msg.
                if (code == -1) {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_verity_exception), Toast.LENGTH_LONG).show()
                } else if (code == -2) {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_verity_code_fail), Toast.LENGTH_LONG).show()
                } else if (code == -999) {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_illegal_request), Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     *
     * @param 账变明细
     */
    fun accountsList(result:AccountsListResult,isRefresh:Boolean){
        // Here the parameter named result is the outgoing request, and the lambda parameter named
        // request is the server response passed to accountDetailIView together with isRefresh.
        LoadDialog.show(mActivity)
        mUserModel?.accountsList(result)?.subscribe({request ->
            LoadDialog.dismiss(mActivity)
            accountDetailIView?.accountDetail(request,isRefresh)
        }, { throwable ->
            LoadDialog.dismiss(mActivity)
            if(throwable is ResponseException){
                val result = throwable.baseResult
                val msg = result.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            }else{
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        });
    }


    /**
     *获取余额查询接口
     * @param request UserAdvanceRequest
     */
    fun getBalanceInfo(request: UserAdvanceRequest){
        // As in accountsList, the lambda parameter named request is the response. It is passed
        // unchanged to userAdvanceIView.advance.
        mUserModel?.getBalanceInfo(request)?.subscribe({ request->
            LoadDialog.dismiss(mActivity)
            userAdvanceIView?.advance(request)
        }, { throwable ->
            LoadDialog.dismiss(mActivity)
            if(throwable is ResponseException){
                val result = throwable.baseResult
                val msg = result.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            }else{
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        });
    }



}
