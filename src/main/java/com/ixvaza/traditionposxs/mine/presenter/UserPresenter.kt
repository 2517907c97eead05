/*
 * Backs the user-module screens: account, login passwords, pay passwords, settlement cards,
 * balance and withdrawal, merchant binding, account switching, feedback and SMS codes. Each screen
 * builds its own instance through a matching constructor, which takes a UserModel scoped to the
 * host activity or fragment and keeps only that screen's view interface. Public methods hash
 * passwords where needed, wrap arguments in request beans and subscribe to the model's observable.
 * Results go to the stored view, to a caller-supplied LoadListener, or to a toast. A successful
 * sendSms starts a 60-second countdown routed by host type, and the two card-list constructors
 * subscribe to an RxBus event that unObservable must later unregister.
 */
package com.ixvaza.traditionposxs.mine.presenter

import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.ViewModelProviders
import android.os.CountDownTimer
import android.widget.Toast

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.Constant
import com.ixvaza.maker.component.common.base.presenter.BasePresenter
import com.ixvaza.maker.component.util.MD5Utils
import com.ixvaza.maker.component.util.RxBus
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.component.util.signcheck.LDPwdEncryptUtils
import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.kernel.network.ResponseException
import com.ixvaza.maker.uikit.widget.CenterDialog
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.dialog.LoadDialog
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.main.ui.MainActivity
import com.ixvaza.traditionposxs.mine.model.UserModel
import com.ixvaza.traditionposxs.mine.model.impl.UserIModelImpl
import com.ixvaza.traditionposxs.mine.repository.bean.UserNav
import com.ixvaza.traditionposxs.mine.repository.bean.request.AccountsListRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.BalanceInfoRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.ChangePayRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.CodeRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.IdRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.PassWordRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.PayPassSmsResult
import com.ixvaza.traditionposxs.mine.repository.bean.request.SetWithdrawalSwitchRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.WithdrawalResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.BusinessInfoResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.BusinessQueryResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.CardListResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.CommonDetailedResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.LoginResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.SwitchAccountResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.UpdatePayPassResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.ValidationPayPassResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.VirtualInfoResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.VirtualMoneyResult
import com.ixvaza.traditionposxs.mine.ui.activity.AccountDetailActivity
import com.ixvaza.traditionposxs.mine.ui.activity.AddSettlementCardActivity
import com.ixvaza.traditionposxs.mine.ui.activity.BindEnterpriseBusinessActivity
import com.ixvaza.traditionposxs.mine.ui.activity.BindPersonalBusinessActivity
import com.ixvaza.traditionposxs.mine.ui.activity.BusinessInfoActivity
import com.ixvaza.traditionposxs.mine.ui.activity.BusinessQueryActivity
import com.ixvaza.traditionposxs.mine.ui.activity.CancelAccountActivity
import com.ixvaza.traditionposxs.mine.ui.activity.CardListActivity
import com.ixvaza.traditionposxs.mine.ui.activity.CardListActivityNew
import com.ixvaza.traditionposxs.mine.ui.activity.ChangePayPasswordActivity
import com.ixvaza.traditionposxs.mine.ui.activity.FeedbackActivity
import com.ixvaza.traditionposxs.mine.ui.activity.FindPayPasswordActivity
import com.ixvaza.traditionposxs.mine.ui.activity.ForgetPwdActivity
import com.ixvaza.maker.mine.ui.activity.LoginActivity
import com.ixvaza.traditionposxs.mine.ui.activity.MyAccountDetailActivity
import com.ixvaza.traditionposxs.mine.ui.activity.MyBalanceActivity
import com.ixvaza.traditionposxs.mine.ui.activity.MyRateActivity
import com.ixvaza.traditionposxs.mine.ui.activity.PayPasswordActivity
import com.ixvaza.traditionposxs.mine.ui.activity.RegisterActivity
import com.ixvaza.traditionposxs.mine.ui.activity.ReplaceCardActivity
import com.ixvaza.traditionposxs.mine.ui.activity.SettingActivity
import com.ixvaza.traditionposxs.mine.ui.activity.SettlementActivity
import com.ixvaza.traditionposxs.mine.ui.activity.SwitchAccountActivity
import com.ixvaza.traditionposxs.mine.ui.activity.UpdatePwdActivity
import com.ixvaza.traditionposxs.mine.ui.activity.UserAdvanceActivity
import com.ixvaza.traditionposxs.mine.ui.activity.auth.AuthShopInfoActivity
import com.ixvaza.traditionposxs.mine.ui.fragment.CardListFragment
import com.ixvaza.traditionposxs.mine.ui.fragment.UserFragment
import com.ixvaza.traditionposxs.mine.view.AccountDetailIView
import com.ixvaza.traditionposxs.mine.view.BindBusinessIView
import com.ixvaza.traditionposxs.mine.view.BusinessInfoIView
import com.ixvaza.traditionposxs.mine.view.BusinessQueryIView
import com.ixvaza.traditionposxs.mine.view.CardInfoIView
import com.ixvaza.traditionposxs.mine.view.CommonDetailedIView
import com.ixvaza.traditionposxs.mine.view.LoginIView
import com.ixvaza.traditionposxs.mine.view.MineIView
import com.ixvaza.traditionposxs.mine.view.RegisterIView
import com.ixvaza.traditionposxs.mine.view.ReplaceCardIView
import com.ixvaza.traditionposxs.mine.view.SettingPayPassIView
import com.ixvaza.traditionposxs.mine.view.SwitchAccountIView
import com.ixvaza.traditionposxs.mine.view.UserAdvanceIView
import com.ixvaza.traditionposxs.mine.view.UserSMSIView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList

import rx.functions.Action1

/**
 * Every secondary constructor sets mActivity and mUserModel, then at most the view fields for its
 * own screen; the other view fields stay null. A method meant for another screen still sends its
 * request, but its view callback is skipped by the safe calls.
 */
class UserPresenter : BasePresenter<Any> {

    /**
     * Used as the owner for LoadDialog.show and dismiss, to resolve string resources, as a toast
     * context in several methods, and by CountTime to pick which view gets countdown callbacks.
     * For the fragment constructors it is the fragment's activity at construction time, which
     * Android returns as null when the fragment is not attached.
     */
    private var mActivity: Activity? = null

    /**
     * Obtained through ViewModelProviders, so presenters built for the same activity or fragment
     * share one UserIModelImpl instance. Every network call in this class goes through it with a
     * safe call, so a null model means no request is made.
     */
    private var mUserModel: UserModel? = null

    /**
     * Shared by the RegisterActivity and ForgetPwdActivity constructors; it receives SMS
     * verification success, registration success and, through CountTime, the countdown ticks and
     * finish.
     */
    private var iView: RegisterIView? = null

    /**
     * Set only by the LoginActivity constructor; in this class it receives only countdown
     * callbacks from CountTime.
     */
    private var mLoginIView: LoginIView? = null

    /**
     * Set by the UpdatePwdActivity and CancelAccountActivity constructors; it receives the
     * cancelAccount success and is CountTime's fallback target for any host that is not a
     * register, forget-password or login screen.
     */
    private var smsIView: UserSMSIView? = null

    /**
     * Created lazily by starCountTime on the first successful SMS send and reused for later sends
     * until stopCountTime clears it.
     */
    private var mCountTime: CountTime? = null

    /**
     * Shared by the three pay-password screens; changePayPwd, payPassSms, updatePayPass,
     * validationPayPass and withdrawal report success or failure here.
     */
    private var settingPayPassIView: SettingPayPassIView? = null

    /**
     * Non-null only after the CardListActivityNew or CardListFragment constructor has registered
     * for the "operator_card_success" bus event; unObservable needs it to unregister.
     */
    private var addCardObservable: Observable<Int>? = null

    /**
     * Receives card lists and load errors from both debitCard and getCardList.
     */
    private var cardInfoIView: CardInfoIView? = null

    private var businessQueryIView: BusinessQueryIView? = null

    private var businessInfoIView: BusinessInfoIView? = null

    private var bindBusinessIView: BindBusinessIView? = null

    private var accountDetailIView: AccountDetailIView? = null

    /**
     * Set by the fragment, UserAdvanceActivity and MyBalanceActivity constructors; it receives
     * virtual account info, money, balance info and the auto-withdrawal switch result.
     */
    private var userAdvanceIView: UserAdvanceIView? = null

    /**
     * Shared by MyAccountDetailActivity and MyRateActivity, so getVirtualDetails and getRateInfo
     * both deliver a CommonDetailedResult through the same callback.
     */
    private var commonDetailedIView: CommonDetailedIView? = null

    /**
     * Set only by the UserFragment constructor; it receives the navigation entries and the user
     * info from getUserInfo.
     */
    private var mineIView: MineIView? = null

    private var replaceCardIView: ReplaceCardIView? = null

    private var switchAccountIView: SwitchAccountIView? = null

    constructor(registerActivity: RegisterActivity, weakView: WeakReference<RegisterIView>) {
        this.mActivity = registerActivity
        // The model is keyed by the activity, so it survives configuration changes of that
        // activity and is shared with other presenters bound to it.
        mUserModel = ViewModelProviders.of(registerActivity).get(UserIModelImpl::class.java)
        // The referent is read once here and held in a plain field from then on. If the
        // WeakReference was already cleared, iView stays null and every later callback to it is
        // skipped.
        iView = weakView.get()
    }

    constructor(activity: ReplaceCardActivity, weakView: WeakReference<ReplaceCardIView>) {
        this.mActivity = activity
        mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        replaceCardIView = weakView.get()
    }

    constructor(activity: SwitchAccountActivity, weakView: WeakReference<SwitchAccountIView>) {
        this.mActivity = activity
        mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        switchAccountIView = weakView.get()
    }

    /**
     * Reuses RegisterIView, so veritySms success and the SMS countdown reach the forget-password
     * screen through the same field as registration.
     */
    constructor(activity: ForgetPwdActivity, weakView: WeakReference<RegisterIView>) {
        this.mActivity = activity
        mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        iView = weakView.get()
    }


    constructor(activity: LoginActivity, weakView: WeakReference<LoginIView>) {
        this.mActivity = activity
        mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        mLoginIView = weakView.get()
    }


    /**
     * Binds the SMS view for the password-update screen. The separate view-less UpdatePwdActivity
     * constructor below leaves smsIView null, so countdown callbacks are dropped for an instance
     * built that way.
     */
    constructor(activity: UpdatePwdActivity, weakView: WeakReference<UserSMSIView>) {
        this.mActivity = activity
        mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        smsIView = weakView.get()
    }


    /**
     * Binds smsIView so cancelAccount can report success and the countdown can reach this screen
     * through CountTime's fallback branch.
     */
    constructor(activity: CancelAccountActivity, weakView: WeakReference<UserSMSIView>) {
        this.mActivity = activity
        mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        smsIView = weakView.get()
    }


    constructor(activity: CardListActivity, weakView: WeakReference<CardInfoIView>) {
        this.mActivity = activity
        mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        cardInfoIView = weakView.get()
    }

    /**
     * PayPasswordActivity, FindPayPasswordActivity and ChangePayPasswordActivity all bind the same
     * field, so whichever pay-password method such a screen calls reports through
     * onSuccess/onFailure.
     */
    constructor(activity: PayPasswordActivity, weakView: WeakReference<SettingPayPassIView>) {
        this.mActivity = activity
        mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        settingPayPassIView = weakView.get()
    }

    constructor(activity: FindPayPasswordActivity, weakView: WeakReference<SettingPayPassIView>) {
        this.mActivity = activity
        mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        settingPayPassIView = weakView.get()
    }

    constructor(activity: ChangePayPasswordActivity, weakView: WeakReference<SettingPayPassIView>) {
        this.mActivity = activity
        mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        settingPayPassIView = weakView.get()
    }

    constructor(activity: CardListActivityNew, weakView: WeakReference<CardInfoIView>) {
        this.mActivity = activity
        mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        cardInfoIView = weakView.get()
        // Registers for the "operator_card_success" key on the shared RxBus; the returned
        // observable is kept so unObservable can pass the same instance back when unregistering.
        addCardObservable = RxBus.get().register("operator_card_success", Int::class.java)
        // Hops to the main thread before touching the presenter, because debitCard's callbacks
        // dismiss a dialog and update the view.
        addCardObservable?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : Consumer<Int> {
            override fun accept(integer: Int) {
                // Reloads the card list with type 1 whenever another screen posts the event.
                // debitCard does not show a LoadDialog, so this reload runs without a spinner.
                debitCard(1)
            }
        })

    }


    /**
     * View-less constructor. Screens built this way use the methods that report through a
     * LoadListener argument or through toasts only.
     */
    constructor(settingActivity: SettlementActivity) {
        this.mActivity = settingActivity
        mUserModel = ViewModelProviders.of(settingActivity).get(UserIModelImpl::class.java)
    }


    constructor(activity: AddSettlementCardActivity) {
        this.mActivity = activity
        mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
    }

    constructor(userFragment: UserFragment,weakView: WeakReference<MineIView>,weakView2 : WeakReference<UserAdvanceIView>) {
        // The fragment's activity serves as the dialog owner and toast context, while the model
        // below is scoped to the fragment itself.
        this.mActivity = userFragment.activity
        // Scoped to the fragment rather than its activity, so this presenter does not share a
        // model instance with presenters bound to the host activity.
        mUserModel = ViewModelProviders.of(userFragment).get(UserIModelImpl::class.java)
        mineIView = weakView.get()
        // One instance serves two view interfaces: the mine view for navigation and user info, and
        // the advance view for balance-related results.
        userAdvanceIView = weakView2.get()
    }

    constructor(userFragment: CardListFragment,weakView: WeakReference<CardInfoIView>) {
        this.mActivity = userFragment.activity
        mUserModel = ViewModelProviders.of(userFragment).get(UserIModelImpl::class.java)
        cardInfoIView = weakView.get()
        // Same bus key as CardListActivityNew; here the event only asks the view to refresh
        // instead of calling debitCard directly.
        addCardObservable = RxBus.get().register("operator_card_success", Int::class.java)
        // This subscription uses a Kotlin lambda where the activity version uses an explicit
        // Consumer object; both run on the main thread.
        addCardObservable?.observeOn(AndroidSchedulers.mainThread())?.subscribe { cardInfoIView?.onRefresh() }
    }

    constructor(settingActivity: SettingActivity) {
        this.mActivity = settingActivity
        mUserModel = ViewModelProviders.of(settingActivity).get(UserIModelImpl::class.java)
    }

    /**
     * Second constructor for the same activity type, taking no view. Kotlin picks it by argument
     * count, and it leaves smsIView null.
     */
    constructor(updatePwdActivity: UpdatePwdActivity) {
        this.mActivity = updatePwdActivity
        mUserModel = ViewModelProviders.of(updatePwdActivity).get(UserIModelImpl::class.java)
    }

    /**
     * MainActivity gets no view field, so only methods that answer through toasts or a
     * LoadListener produce visible results for it.
     */
    constructor(activity: MainActivity) {
        this.mActivity = activity
        mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
    }

    constructor(activity: FeedbackActivity) {
        this.mActivity = activity
        mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
    }

    constructor(activity: BusinessQueryActivity, weakView: WeakReference<BusinessQueryIView>) {
        this.mActivity = activity
        mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        businessQueryIView = weakView.get()
    }

    /**
     * Enterprise and personal bind screens share BindBusinessIView; bindBusiness distinguishes
     * them only through its nature argument.
     */
    constructor(activity: BindEnterpriseBusinessActivity, weakView: WeakReference<BindBusinessIView>){
        this.mActivity = activity
        mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        bindBusinessIView = weakView.get()
    }

    constructor(activity: BindPersonalBusinessActivity, weakView: WeakReference<BindBusinessIView>){
        this.mActivity = activity
        mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        bindBusinessIView = weakView.get()
    }


    constructor(activity: BusinessInfoActivity, weakView: WeakReference<BusinessInfoIView>) {
        this.mActivity = activity
        mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        businessInfoIView = weakView.get()
    }


    constructor(activity: MyAccountDetailActivity, weakView: WeakReference<CommonDetailedIView>) {
        this.mActivity = activity
        mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        commonDetailedIView = weakView.get()
    }

    /**
     * Binds the view that receives paged account records from accountsList.
     */
    constructor(activity: AccountDetailActivity, weakView: WeakReference<AccountDetailIView>) {
        this.mActivity = activity
        mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        accountDetailIView = weakView.get()
    }

    constructor(activity: UserAdvanceActivity, weakView: WeakReference<UserAdvanceIView>) {
        this.mActivity = activity
        mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        userAdvanceIView = weakView.get()
    }

    constructor(activity: MyBalanceActivity, weakView: WeakReference<UserAdvanceIView>) {
        this.mActivity = activity
        mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        userAdvanceIView = weakView.get()
    }

    constructor(activity: MyRateActivity, weakView: WeakReference<CommonDetailedIView>) {
        this.mActivity = activity
        mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        commonDetailedIView = weakView.get()
    }
    /**
     * 获取用户导航栏数据
     */
    fun getUserNavData() {
        // Builds four entries, each pairing a drawable with a label, in the order the view shows
        // them. The list is rebuilt on every call.
        val list: MutableList<UserNav> = ArrayList<UserNav>()
        list.add(UserNav(R.drawable.icon_user_my_info, "我的信息"))
        list.add(UserNav(R.drawable.icon_user_contact_lable, "客服电话"))
        list.add(UserNav(R.drawable.icon_user_about, "关于我们"))
        list.add(UserNav(R.drawable.sqf_icon_user_setting, "设置"))
        // Delivered only when the fragment constructor supplied a MineIView; other instances build
        // the list and discard it.
        this.mineIView?.setUserNavData(list)
    }
    /**
     * 获取用户导航栏数据
     */
    fun getUserNavDataNew() {
        // Same as getUserNavData without its first entry, leaving three entries, delivered through
        // a separate view method.
        val list: MutableList<UserNav> = ArrayList<UserNav>()
        list.add(UserNav(R.drawable.icon_user_contact_lable, "客服电话"))
        list.add(UserNav(R.drawable.icon_user_about, "关于我们"))
        list.add(UserNav(R.drawable.sqf_icon_user_setting, "设置"))
        this.mineIView?.setUserNavDataNew(list)
    }

    /**
     * 注销用户
     */
    fun cancelAccount(code: String?) {
        // Shows the blocking dialog before the request; both callbacks below dismiss it, so the
        // dialog closes whatever the outcome.
        LoadDialog.show(mActivity)
        // The SMS code is wrapped in CodeRequest. Success reaches smsIView, which only the
        // UpdatePwdActivity and CancelAccountActivity constructors set.
        mUserModel?.cancelAccount(CodeRequest(code))?.subscribe(Action1<BaseResult> {
            LoadDialog.dismiss(mActivity)
            smsIView?.onVerifySuccess()
        }, Action1<Throwable> {
            LoadDialog.dismiss(mActivity)
            // The let only scopes the throwable. A ResponseException carries the server's
            // BaseResult, and its msg is shown as-is; any other throwable, such as a transport
            // error, shows the local request-failure string instead.
            it.let {
                if (it is ResponseException) {
                    val msg = it.baseResult.msg
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * 获取虚拟账户明细详情
     */
    fun getVirtualDetails(rid: String?) {
        LoadDialog.show(mActivity)
        // The record id is wrapped in IdRequest and the result goes to the CommonDetailedIView
        // shared with getRateInfo.
        mUserModel?.getVirtualDetails(IdRequest(rid))?.subscribe(
                Action1<CommonDetailedResult> {
                    LoadDialog.dismiss(mActivity)
                    commonDetailedIView?.onCommonDetailed(it)
                },
                Action1<Throwable> {
                    LoadDialog.dismiss(mActivity)
                    it.let {
                        if (it is ResponseException) {
                            val msg = it.baseResult.msg
                            ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                        } else {
                            ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                        }
                    }
                })

    }

    fun changePayPwd(pwdOld: String, pwd: String) {
        val temp = ChangePayRequest()
        // Pay passwords are sent as lowercase hex MD5 of a fixed prefix joined to the plain text.
        // The old and new values are hashed the same way so the server can compare them with
        // stored hashes.
        val pwd16_0 = MD5Utils.encryptMD5ToString("qb5h" + pwdOld).toLowerCase()
        temp.oldPass = pwd16_0
        val pwd16_1 = MD5Utils.encryptMD5ToString("qb5h" + pwd).toLowerCase()
        temp.pwd = pwd16_1

        LoadDialog.show(mActivity)
        mUserModel?.changePayPwd(temp)?.subscribe(Action1<BaseResult> {
            LoadDialog.dismiss(mActivity)
            settingPayPassIView?.onSuccess()
        }, Action1<Throwable> {
            LoadDialog.dismiss(mActivity)
            // onFailure is called before the toast for every kind of failure, so the screen can
            // reset its password input whether or not the server sent a message.
            settingPayPassIView?.onFailure()
            it.let {
                if (it is ResponseException) {
                    val msg = it.baseResult.msg
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })
    }


    /**
     * Sends the two screen fields unchanged; only the new pay password is hashed, using the same
     * prefixed MD5 as changePayPwd.
     */
    fun payPassSms(screenIdnum: String, screenNum: String, pwd: String) {
        val temp = PayPassSmsResult()
        temp.screenIdnum = screenIdnum
        temp.screenNum = screenNum
        val pwd16_1 = MD5Utils.encryptMD5ToString("qb5h" + pwd).toLowerCase()
        temp.pwd = pwd16_1

        LoadDialog.show(mActivity)
        mUserModel?.payPassSms(temp)?.subscribe(Action1<BaseResult> {
            LoadDialog.dismiss(mActivity)
            settingPayPassIView?.onSuccess()
        }, Action1<Throwable> {
            LoadDialog.dismiss(mActivity)
            settingPayPassIView?.onFailure()
            it.let {
                if (it is ResponseException) {
                    val msg = it.baseResult.msg
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })
    }
    /**
     * 获取虚拟账户详情
     */
    fun getVirtualInfo() {
        LoadDialog.show(mActivity)
        // Takes no argument; the model decides whose virtual account is fetched, and the result
        // goes to userAdvanceIView.
        mUserModel?.getVirtualInfo()?.subscribe(
                Action1<VirtualInfoResult> {
                    LoadDialog.dismiss(mActivity)
                    userAdvanceIView?.getVirtualInfo(it)
                },
                Action1<Throwable> {
                    LoadDialog.dismiss(mActivity)
                    it.let {
                        if (it is ResponseException) {
                            val msg = it.baseResult.msg
                            ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                        } else {
                            // Passes the string resource id straight to ToastUtils instead of
                            // resolving it through mActivity, so this message does not depend on
                            // mActivity being non-null.
                            ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
                        }
                    }
                })
    }

    /**
     * 获取账户金额
     */
    fun getVirtualMoney() {
        // Runs without a dialog, and the empty error action ignores every failure, so a failed
        // money lookup leaves the view unchanged and shows nothing.
        mUserModel?.getVirtualMoney()?.subscribe(
                Action1<VirtualMoneyResult> {
                    userAdvanceIView?.getMoney(it)
                },
                Action1<Throwable> { }
        )
    }

    fun getBalanceInfo() {
        // Does not show the LoadDialog itself but dismisses it in both callbacks, so it can close
        // a dialog shown by another method on the same presenter.
        mUserModel?.getBalanceInfo()?.subscribe(
                Action1<BalanceInfoRequest> {
                    LoadDialog.dismiss(mActivity)
                    userAdvanceIView?.advance(it)
                },
                Action1<Throwable> {
                    LoadDialog.dismiss(mActivity)
                    it.let {
                        if (it is ResponseException) {
                            val msg = it.baseResult.msg
                            ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                        } else {
                            ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                        }
                    }
                })
    }

    /**
     * 重置支付密码
     */
    fun updatePayPass(pwd: String) {
        val result = UpdatePayPassResult()
        // Resetting uses the same lowercase prefixed-MD5 form as changePayPwd, so the reset value
        // is comparable with later changes and withdrawals.
        val pwd16 = MD5Utils.encryptMD5ToString("qb5h" + pwd).toLowerCase()
        result.pwd = pwd16
        LoadDialog.show(mActivity)
        mUserModel?.updatePayPass(result)?.subscribe(Action1<BaseResult> {
            LoadDialog.dismiss(mActivity)
            settingPayPassIView?.onSuccess()
        }, Action1<Throwable> {
            LoadDialog.dismiss(mActivity)
            settingPayPassIView?.onFailure()
            it.let {
                if (it is ResponseException) {
                    val msg = it.baseResult.msg
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * 校验旧密码
     */
    fun validationPayPass(pwd: String) {
        val result = ValidationPayPassResult()
        // Uses a different scheme from the other pay-password methods: the SHA-1 hex of the plain
        // password is passed through MD5 and lowercased, with no prefix. Changing either scheme
        // alone changes what the server receives.
        val pwd16 = MD5Utils.encryptMD5ToString(LDPwdEncryptUtils.encryptSHA1ToString(pwd)).toLowerCase()
        result.oldPass = pwd16
        LoadDialog.show(mActivity)
        mUserModel?.validationPayPass(result)?.subscribe(Action1<BaseResult> {
            LoadDialog.dismiss(mActivity)
            settingPayPassIView?.onSuccess()
        }, Action1<Throwable> {
            LoadDialog.dismiss(mActivity)
            settingPayPassIView?.onFailure()
            it.let {
                if (it is ResponseException) {
                    val msg = it.baseResult.msg
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * 账户详情接口
     */
    fun accountsList(pageNo: Int,
                     type: Int?,
                     startDate: String?,
                     endDate: String?,
                     isRefresh: Boolean) {
        // pageNo, type and the optional date range go straight to the model; isRefresh is not sent
        // and is only echoed back to the view.
        LoadDialog.show(mActivity)
        mUserModel?.accountsList(pageNo, type, startDate, endDate)?.subscribe(
                Action1<AccountsListRequest> {
                    LoadDialog.dismiss(mActivity)
                    accountDetailIView?.accountDetail(it, isRefresh)
                },
                Action1<Throwable> {
                    LoadDialog.dismiss(mActivity)
                    // On failure the view still gets a callback, with an empty AccountsListRequest
                    // and the same isRefresh flag, before the toast is shown.
                    accountDetailIView?.accountDetail(AccountsListRequest(), isRefresh)
                    it.let {
                        if (it is ResponseException) {
                            val msg = it.baseResult.msg
                            ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                        } else {
                            ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                        }
                    }
                })

    }

    /**
     * 自动提现功能
     */
    fun switchWithdrawal(status: String?, maxTx: String?) {
        LoadDialog.show(mActivity)
        mUserModel?.switchWithdrawal(SetWithdrawalSwitchRequest(status, maxTx))?.subscribe(
                Action1<BaseResult> {
                    LoadDialog.dismiss(mActivity)
                    // Echoes the status the caller requested, not a value read from the response,
                    // so the view's switch reflects what was sent once the server accepts it.
                    userAdvanceIView?.onSwitch(status)
                },
                Action1<Throwable> {
                    LoadDialog.dismiss(mActivity)
                    it.let {
                        if (it is ResponseException) {
                            val msg = it.baseResult.msg
                            ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                        } else {
                            ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                        }
                    }
                })
    }


    fun withdrawal(money: String?, pwd: String) {
        val result = WithdrawalResult()
        // The amount is passed through unchanged while the pay password is hashed with the same
        // prefixed MD5 used when it was set.
        val pwd16 = MD5Utils.encryptMD5ToString("qb5h" + pwd).toLowerCase()
        result.pwd = pwd16
        result.amount = money
        LoadDialog.show(mActivity)
        mUserModel?.withdrawal(result)?.subscribe(Action1<BaseResult> {
            LoadDialog.dismiss(mActivity)
            // This call passes the BaseResult to onSuccess, unlike the pay-password methods that
            // call onSuccess without arguments.
            settingPayPassIView?.onSuccess(it)
        }, Action1<Throwable> {
            LoadDialog.dismiss(mActivity)
            it.let {
                if (it is ResponseException) {
                    val code = it.baseResult.code
                    // Codes 500 and 501 reach the view through onFailure(code), and only 500 also
                    // shows the server message. A 501 produces no toast, and any other code toasts
                    // its message without calling the view. For example, code 400 shows the toast
                    // only.
                    if (500 == code || 501 == code) {
                        if (500 == code) {
                            val msg = it.baseResult.msg
                            ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                        }
                        settingPayPassIView?.onFailure(code)
                    } else {
                        val msg = it.baseResult.msg
                        ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                    }
                } else {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * 费率详情
     */
    fun getRateInfo() {
        LoadDialog.show(mActivity)
        // Takes no arguments; its result shares CommonDetailedIView with getVirtualDetails, so the
        // screen bound to that view decides how the detail is shown.
        mUserModel?.getRateInfo()?.subscribe(
                Action1<CommonDetailedResult> {
                    LoadDialog.dismiss(mActivity)
                    commonDetailedIView?.onCommonDetailed(it)
                },
                Action1<Throwable> {
                    LoadDialog.dismiss(mActivity)
                    it.let {
                        if (it is ResponseException) {
                            val msg = it.baseResult.msg
                            ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                        } else {
                            // Uses the sqf_ variant of the failure string, passed as a resource
                            // id; most other methods resolve their failure string through
                            // mActivity.
                            ToastUtils.makeText(AppContext.get(), R.string.sqf_text_please_request_failure, Toast.LENGTH_LONG).show()
                        }
                    }
                })
    }

    //添加结算卡
    fun addSettlementaCard(screenNum: String?, bankHeadname: String?, bankName: String?, resphone: String?, areaName: String?, bankNum: String?, files: List<File>, loadListener: LoadListener) {
        LoadDialog.show(mActivity)
        // The six card fields are wrapped in one request object and the files are handed to the
        // model alongside it. The raw BaseResult goes to the caller's LoadListener instead of a
        // stored view.
        mUserModel?.addSettlementaCard(BindSettlementaCardRequestNew(screenNum, bankHeadname, bankName, resphone, areaName, bankNum), files)?.subscribe(Action1<BaseResult> {
            LoadDialog.dismiss(mActivity)
            loadListener.onLoadFinish(it)
        }, Action1<Throwable> {
            LoadDialog.dismiss(mActivity)
            it.let {
                if (it is ResponseException) {
                    val msg = it.baseResult.msg
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    //删除结算卡
    fun deleteSettlementaCard(id: String?, loadListener: LoadListener) {
        LoadDialog.show(mActivity)
        // The card id is passed as-is; success is reported only through the LoadListener, and the
        // caller decides whether to reload the list.
        mUserModel?.deleteSettlementaCard(id)?.subscribe(Action1<BaseResult> {
            LoadDialog.dismiss(mActivity)
            loadListener.onLoadFinish(it)
        }, Action1<Throwable> {
            LoadDialog.dismiss(mActivity)
            it.let {
                if (it is ResponseException) {
                    val msg = it.baseResult.msg
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    //修改结算卡
    fun updateSettlementaCard(id: String?, loadListener: LoadListener) {
        LoadDialog.show(mActivity)
        // Calls the model's updateDebitCard with only the card id; no other card fields are sent
        // from here.
        mUserModel?.updateDebitCard(id)?.subscribe(Action1<BaseResult> {
            LoadDialog.dismiss(mActivity)
            loadListener.onLoadFinish(it)
        }, Action1<Throwable> {
            LoadDialog.dismiss(mActivity)
            it.let {
                if (it is ResponseException) {
                    val msg = it.baseResult.msg
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * 获取结算卡
     */
    fun debitCard(type: Int?) {
        // Used both directly and by the bus subscriber with type 1. It dismisses a dialog in both
        // callbacks but never shows one.
        mUserModel?.debitCard(type)?.subscribe(
                Action1<CardListResult> {
                    LoadDialog.dismiss(mActivity)

                    // Passes the list and the result's nature field separately, so the view can
                    // vary its display without reading the whole result.
                    cardInfoIView?.onCardInfo(it.getDataList, it.nature)
                },
                Action1<Throwable> {
                    // onLoadError is called before the dialog is dismissed and before the toast,
                    // so the view can end its loading state even when no message is shown.
                    cardInfoIView?.onLoadError()
                    LoadDialog.dismiss(mActivity)
                    it.let {
                        if (it is ResponseException) {
                            val msg = it.baseResult.msg
                            // Uses mActivity as the toast context where most earlier methods use
                            // AppContext.
                            ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()
                        } else {
                            ToastUtils.makeText(mActivity, mActivity?.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
                        }
                    }
                })
    }

    fun getUserInfo() {
        mUserModel?.getUserInfo()?.subscribe(
                Action1<LoginResult> {
                    // The transaction block is optional: when present its sumAmount and counts are
                    // copied into the static Constant.Param fields for other screens to read; when
                    // absent the previous global values are kept.
                    val transaction = it.transaction
                    if (transaction != null) {
                        Constant.Param.sumAmount = it.transaction.sumAmount
                        Constant.Param.counts = it.transaction.counts
                    }
                    val user = it.user
                    // Copies rzCard from the response root onto the user object, so the view can
                    // read it from the user as well as from the result.
                    user.rzCard = it.rzCard
                    // The whole LoginResult goes to mineIView; there is no dialog here, and
                    // failures only toast.
                    mineIView?.onUserInfo(it)
                },
                Action1<Throwable> {
                    it.let {
                        if (it is ResponseException) {
                            val msg = it.baseResult.msg
                            ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                        } else {
                            ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
                        }
                    }
                })
    }


    /**
     * 发送短信
     */
    fun sendSms(phone: String, type: Int) {
        // The type argument is passed through to the model unchanged; the phone number is not
        // checked here.
        LoadDialog.show(mActivity)
        mUserModel?.sendSMS(phone, type)?.subscribe(
                Action1<BaseResult> {
                    LoadDialog.dismiss(mActivity)
                    // The countdown starts only after the server accepts the send, so a failed
                    // send leaves the resend control as it was.
                    starCountTime()
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.sqf_text_send_sms_success), Toast.LENGTH_LONG).show()
                },
                Action1<Throwable> {
                    LoadDialog.dismiss(mActivity)
                    it.let {
                        if (it is ResponseException) {
                            val code = it.baseResult.code
                            val msg = it.baseResult.msg
                            // Code 5000 is replaced with the local too-frequent string; any other
                            // server code shows the server's own message.
                            if (code == 5000) {
                                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.sqf_text_send_sms_often), Toast.LENGTH_LONG).show()
                            } else {
                                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                            }
                        } else {
                            ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
                        }
                    }
                })

    }

    /**
     * 校验短信
     */
    fun veritySms(phone: String, code: String) {
        LoadDialog.show(mActivity)
        mUserModel?.verifySMS(phone, code)?.subscribe(
                Action1<BaseResult> {
                    LoadDialog.dismiss(mActivity)
                    iView?.onVerifySuccess()
                },
                Action1<Throwable> {
                    LoadDialog.dismiss(mActivity)
                    it.let {
                        if (it is ResponseException) {
                            val code = it.baseResult.code
                            val msg = it.baseResult.msg
                            // Codes -1, -2 and -999 map to local strings for verification error,
                            // wrong code and illegal request. For example, code -2 shows the
                            // wrong-code string and ignores msg.
                            when {
                                code == -1 -> ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.sqf_text_verity_exception), Toast.LENGTH_LONG).show()
                                code == -2 -> ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.sqf_text_verity_code_fail), Toast.LENGTH_LONG).show()
                                code == -999 -> ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.sqf_text_illegal_request), Toast.LENGTH_LONG).show()
                                else -> ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                            }
                        } else {
                            ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
                        }
                    }
                })
    }

    /**
     * 注册
     */
    fun register(phone: String, pwd: String, code: String) {
        // Calls dismiss before the request, not show; both callbacks below dismiss again.
        LoadDialog.dismiss(mActivity)
        // Login passwords use uppercase hex SHA-256 of a different fixed prefix joined to the
        // plain text; modifyPass and resetPass use the same form, so all three stay consistent.
        val s = LDPwdEncryptUtils.encryptSHA256ToString("UMFINTECH" + pwd).toUpperCase()
        mUserModel?.register(phone, s, code)?.subscribe(
                Action1<BaseResult> {
                    LoadDialog.dismiss(mActivity)
                    iView?.onRegisterSuccess()
                },
                Action1<Throwable> {
                    LoadDialog.dismiss(mActivity)
                    it.let {
                        if (it is ResponseException) {
                            val msg = it.baseResult.msg
                            ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                        } else {
                            ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
                        }
                    }
                })
    }

    //获取商家列表
    fun getBusinessList(){
        mUserModel?.getBusinessList()?.subscribe(
                Action1<BusinessQueryResult> {
                    // The view is called only for a non-empty list; an empty or null list leaves
                    // businessQueryIView untouched and shows no message.
                    if (!VerifyUtils.isNullOrEmpty(it.getDataList)){
                            businessQueryIView?.onBusinessData(it.getDataList)
                    }
                },
                Action1<Throwable> {
                    it.let {
                        if (it is ResponseException) {
                            val msg = it.baseResult.msg
                            ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                        } else {
                            ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
                        }
                    }
                }
        )
    }

    /**
     * Overloads getUserInfo by argument, but fetches merchant details for merno through
     * getBusinessInfo and reports to businessInfoIView, not mineIView.
     */
    fun getUserInfo(merno:String){
        LoadDialog.show(mActivity)
        mUserModel?.getBusinessInfo(merno)?.subscribe(
                Action1<BusinessInfoResult> {
                    LoadDialog.dismiss(mActivity)
                    businessInfoIView?.onBusinessInfo(it)
                },
                Action1<Throwable> {
                    LoadDialog.dismiss(mActivity)
                    it.let {
                        if (it is ResponseException) {
                            val msg = it.baseResult.msg
                            ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                        } else {
                            ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
                        }
                    }
                }
        )
    }

    /**
     * 修改密码
     */
    fun modifyPass(oldPwd: String, newPwd: String, code: String, loadListener: LoadListener) {
        val passwordRequest = PassWordRequest()
        passwordRequest.code = code
        // Both the current and the new password are hashed with the same prefixed SHA-256, because
        // the server checks the old one against its stored hash.
        passwordRequest.pwd = LDPwdEncryptUtils.encryptSHA256ToString("UMFINTECH" + oldPwd).toUpperCase()
        passwordRequest.newPwd = LDPwdEncryptUtils.encryptSHA256ToString("UMFINTECH" + newPwd).toUpperCase()

        LoadDialog.show(mActivity)
        mUserModel?.modifyPass(passwordRequest)?.subscribe(Action1<BaseResult> {
            LoadDialog.dismiss(mActivity)
            loadListener.onLoadFinish(it)
        }, Action1<Throwable> {
            LoadDialog.dismiss(mActivity)
            it.let {
                if (it is ResponseException) {
                    val msg = it.baseResult.msg
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * 忘记密码
     */
    fun resetPass(phone: String?, newPwd: String?, code: String?, loadListener: LoadListener) {
        val passwordRequest = PassWordRequest()
        passwordRequest.phone = phone
        passwordRequest.code = code
        // Only the new password is hashed, and it goes into the pwd field; newPwd on the request
        // is left unset here, unlike modifyPass.
        passwordRequest.pwd = LDPwdEncryptUtils.encryptSHA256ToString("UMFINTECH" + newPwd).toUpperCase()

        LoadDialog.show(mActivity)
        mUserModel?.resetPass(passwordRequest)?.subscribe(Action1<BaseResult> {
            LoadDialog.dismiss(mActivity)
            loadListener.onLoadFinish(it)
        }, Action1<Throwable> {
            LoadDialog.dismiss(mActivity)
            it.let {
                if (it is ResponseException) {
                    val msg = it.baseResult.msg
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * 退出登录
     */
    fun logout(loadListener: LoadListener) {
        LoadDialog.show(mActivity)
        // Takes no arguments; the caller receives the server result through the LoadListener and
        // handles clearing local state itself.
        mUserModel?.logout()?.subscribe(
                Action1<BaseResult> {
                    LoadDialog.dismiss(mActivity)
                    loadListener.onLoadFinish(it)
                },
                Action1<Throwable> {
                    LoadDialog.dismiss(mActivity)
                    it.let {
                        if (it is ResponseException) {
                            val msg = it.baseResult.msg
                            ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()
                        } else {
                            ToastUtils.makeText(mActivity, mActivity?.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
                        }
                    }
                })
    }

    /**
     * 获取卡包列表
     */
    fun getCardList(type: Int) {
        // Unlike debitCard this shows the dialog first and calls getCardInfo; both deliver to
        // cardInfoIView in the same form.
        LoadDialog.show(mActivity)
        mUserModel?.getCardInfo(type)?.subscribe(
                Action1<CardListResult> {
                    LoadDialog.dismiss(mActivity)
                    cardInfoIView?.onCardInfo(it.getDataList, it.nature)
                },
                Action1<Throwable> {
                    cardInfoIView?.onLoadError()
                    LoadDialog.dismiss(mActivity)
                    it.let {
                        if (it is ResponseException) {
                            val msg = it.baseResult.msg
                            ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()
                        } else {
                            ToastUtils.makeText(mActivity, mActivity?.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
                        }
                    }
                })
    }

    /**
     * 绑定商家
     */
    fun bindBusiness(name: String, idcard: String, num: String, nature: Int) {
        // The nature argument tells enterprise from personal binding; name, id card and number are
        // sent unchanged.
        LoadDialog.show(mActivity)
        mUserModel?.bindBusiness(name, idcard, num, nature)?.subscribe(
                Action1<BaseResult> {
                    LoadDialog.dismiss(mActivity)
                    bindBusinessIView?.onBindSuccess()
                },
                Action1<Throwable> {
                    LoadDialog.dismiss(mActivity)
                    it.let {
                        if (it is ResponseException) {
                            val code = it.baseResult.code
                            val msg = it.baseResult.msg
                            // Code 888 opens a dialog that leads to AuthShopInfoActivity instead
                            // of showing a toast; mActivity must be non-null here because it is
                            // asserted with !!.
                            if (code == 888) {
                                CenterDialog.authBindSettDialog(mActivity!!, AuthShopInfoActivity::class.java)
                            } else {
                                ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()
                            }
                        } else {
                            ToastUtils.makeText(mActivity, mActivity?.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
                        }
                    }
                })
    }

    /**
     * 切换账户
     */
    fun switchAccount(userType:String, userNum:String) {
        LoadDialog.show(mActivity)
        // Only the user part of the returned LoginResult goes to switchAccountIView; other fields
        // of the response are not used here.
        mUserModel?.switchAccount(userType,userNum)?.subscribe(
                Action1<LoginResult> {
                    LoadDialog.dismiss(mActivity)
                    switchAccountIView?.onSwitchSuccess(it.user)
                },
                Action1<Throwable> {
                    LoadDialog.dismiss(mActivity)
                    it.let {
                        if (it is ResponseException) {
                            val msg = it.baseResult.msg
                            ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()
                        } else {
                            ToastUtils.makeText(mActivity, mActivity?.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
                        }
                    }
                })
    }

    /**
     * 获取可切换商家列表
     */
    fun getSwitchAccountList() {
        LoadDialog.show(mActivity)
        mUserModel?.switchAccountList()?.subscribe(
                Action1<SwitchAccountResult> {
                    LoadDialog.dismiss(mActivity)
                    // Passes only the data list to the view; whether it is empty is left to
                    // switchAccountIView.
                    switchAccountIView?.onAccountList(it.getDataList)
                },
                Action1<Throwable> {
                    LoadDialog.dismiss(mActivity)
                    it.let {
                        if (it is ResponseException) {
                            val msg = it.baseResult.msg
                            ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()
                        } else {
                            ToastUtils.makeText(mActivity, mActivity?.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
                        }
                    }
                })
    }

    /**
     * 意见反馈
     */
    fun onFeedBack(content: String, email: String, phone: String, loadListener: LoadListener) {
        LoadDialog.show(mActivity)
        mUserModel?.feedBack(content, email, phone)?.subscribe(
                Action1<BaseResult> {
                    // The success path hands the result to the LoadListener without dismissing the
                    // LoadDialog shown above; the error path dismisses it.
                    loadListener.onLoadFinish(it)
                },
                Action1<Throwable> {
                    LoadDialog.dismiss(mActivity)
                    it.let {
                        if (it is ResponseException) {
                            val msg = it.baseResult.msg
                            ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()
                        } else {
                            ToastUtils.makeText(mActivity, mActivity?.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
                        }
                    }
                })
    }


    private fun starCountTime() {
        // 60 * 1000L is a 60000 ms countdown ticking every 1000 ms, so the view receives roughly
        // sixty tick callbacks and then one finish.
        if (mCountTime == null) mCountTime = CountTime(60 * 1000L, 1000)
        // When the timer already exists, the same instance is started again rather than a second
        // one being created.
        mCountTime?.start()
    }

    /**
     * Cancels any running countdown and drops the instance, so the next starCountTime builds a
     * fresh timer.
     */
    private fun stopCountTime() {
        if (mCountTime != null) {
            mCountTime?.cancel()
            mCountTime = null
        }
    }

    /**
     * Delegates every lifecycle event to BasePresenter with no extra handling; neither the
     * countdown nor the bus subscription is cleaned up here.
     */
    override fun onLifecycleChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        super.onLifecycleChanged(owner, event)
    }


    /**
     * Must be called only on an instance built by CardListActivityNew or CardListFragment, because
     * addCardObservable is asserted non-null and is null for every other constructor.
     */
    fun unObservable() {
        val bus = RxBus.get()
        // Passes back the exact observable returned by register, under the same key, so the bus
        // can remove this presenter's subscription.
        bus.unregister("operator_card_success", addCardObservable!!)
    }


    /**
     * Inner class, so it reads the presenter's activity and view fields at each callback rather
     * than capturing them when the timer is built.
     */
    private inner class CountTime(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            // Routes by the runtime type of mActivity: register and forget-password hosts go to
            // iView, login to mLoginIView, and any other host, including a fragment's activity,
            // falls back to smsIView.
            when (mActivity) {
                is RegisterActivity -> iView?.onSendSmsFinish()
                is ForgetPwdActivity -> iView?.onSendSmsFinish()
                is LoginActivity -> mLoginIView?.onSendSmsFinish()
                else -> smsIView?.onSendSmsFinish()
            }

        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates the remainder, so 59400 ms left is reported as 59 seconds
            // and anything under 1000 ms as 0.
            val seconds = millisUntilFinished / 1000
            // Uses the same host-type routing as onFinish, so a screen receives ticks and the
            // final finish through the same view field.
            when (mActivity) {
                is RegisterActivity -> iView?.onSendSMSTick(seconds)
                is ForgetPwdActivity -> iView?.onSendSMSTick(seconds)
                is LoginActivity -> mLoginIView?.onSendSMSTick(seconds)
                else -> smsIView?.onSendSMSTick(seconds)
            }


        }
    }

}
