/*
 * Turns user actions on the authentication, bank card and settlement screens into calls on
 * AuthIModel, or into direct OCR posts, and sends each result back to the view interfaces that the
 * chosen constructor supplied. Each constructor binds the presenter to one screen, gets the model
 * from ViewModelProviders for that activity or fragment, and fills only the view slots that screen
 * offers. Every callback uses a safe call, so a slot left null turns into a silent no-op. The
 * request methods share one pattern: show LoadDialog, subscribe, dismiss the dialog in both
 * branches, then call the view or show an error toast. A successful SMS send also starts a shared
 * countdown whose ticks go to authCreditIView.
 */
package com.ixvaza.maker.mine.presenter

import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.ViewModelProviders
import android.os.CountDownTimer
import android.widget.Toast

import com.ixvaza.maker.R
import com.ixvaza.maker.agentmanager.view.AddAgentOneIView
import com.ixvaza.maker.businessmanager.repository.bean.UploadMerchantUserPhoto
import com.ixvaza.maker.businessmanager.ui.activity.add.AddEnterPriseTwoActivity
import com.ixvaza.maker.businessmanager.ui.activity.add.AddPersonalThreeActivity
import com.ixvaza.maker.businessmanager.ui.activity.add.AddPersonalTwoActivity
import com.ixvaza.maker.businessmanager.ui.activity.add.SelectDataActivity
import com.ixvaza.maker.businessmanager.ui.fragment.AddMerchantEnterpriseTwoFragment
import com.ixvaza.maker.businessmanager.ui.fragment.AddMerchantPersonalTwoFragment
import com.ixvaza.maker.businessmanager.view.CardBanksBranchIView
import com.ixvaza.maker.businessmanager.view.UploadPhotoConfigIView
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.presenter.BasePresenter
import com.ixvaza.maker.kernel.network.RepositoryUtils
import com.ixvaza.maker.kernel.network.ResponseException
import com.ixvaza.maker.mine.model.AuthIModel
import com.ixvaza.maker.mine.model.impl.AuthIModelImpl
import com.ixvaza.maker.mine.repository.bean.RealAuthenticationBean
import com.ixvaza.traditionposxs.mine.repository.bean.request.AreaBranchRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.AreaRequest
import com.ixvaza.maker.mine.repository.bean.request.BindSettlementaCardRequest
import com.ixvaza.maker.mine.ui.activity.AddSettlementCardActivity
import com.ixvaza.maker.mine.ui.activity.ChangeUserInfoActivity
import com.ixvaza.maker.mine.ui.activity.auth.AddAgentTwoActivity
import com.ixvaza.maker.mine.ui.activity.auth.AuthCreditCardActivity
import com.ixvaza.maker.mine.ui.activity.auth.AuthTradeCardActivity
import com.ixvaza.maker.mine.ui.activity.auth.BindSettlementCardActivity
import com.ixvaza.maker.mine.ui.activity.auth.RateInfoActivity
import com.ixvaza.maker.mine.ui.activity.auth.RealAuthentication
import com.ixvaza.maker.mine.view.AuthCreditCardIView
import com.ixvaza.maker.mine.view.AuthIView
import com.ixvaza.maker.mine.view.CardBanksInfoIView
import com.ixvaza.maker.mine.view.CardBinIView
import com.ixvaza.maker.mine.view.OcrIView
import com.ixvaza.maker.mine.view.RateInfoView
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.dialog.LoadDialog

import java.io.File
import java.lang.ref.WeakReference

import rx.functions.Action1

/**
 * 实名认证 业务处理类
 */
class AuthPresenter : BasePresenter<Any> {
    /**
     * Host activity, used to show and dismiss LoadDialog and to resolve string resources for error
     * toasts. For the fragment constructors it is the fragment's host activity.
     */
    private val mActivity: Activity
    /**
     * Comes from ViewModelProviders, so presenters built on the same activity or fragment get the
     * same AuthIModelImpl instance, following the usual ViewModel scoping rules.
     */
    private val mModel: AuthIModel
    /**
     * View slots. Each starts null and is set only by the constructors that receive a reference of
     * that type. A method whose target slot was never filled still makes its request, but its
     * result is dropped.
     */
    private var authIView: AuthIView?=null
    private var cardBanksBranchIView:CardBanksBranchIView?=null
    private var cardBanksInfoIView:CardBanksInfoIView?=null
    private var mUploadPhotoConfigIView:UploadPhotoConfigIView?=null
    private var mAddAgentOneIView:AddAgentOneIView?=null
    private var authCreditIView:AuthCreditCardIView?=null
    private var ocrIView:OcrIView?=null
    private var rateInfoView:RateInfoView?=null
    private var cardBinIView:CardBinIView?=null
    /**
     * Each constructor reads its weak references once with get(). If a reference is already
     * cleared at that moment, the slot stays null for the presenter's whole lifetime.
     */
    constructor(activity: AddPersonalTwoActivity, weakView : WeakReference<CardBinIView>){
        this.mActivity = activity
        this.mModel = ViewModelProviders.of(activity).get(AuthIModelImpl::class.java)
        cardBinIView = weakView.get()
    }

    constructor(activity: AddEnterPriseTwoActivity, weakView : WeakReference<CardBinIView>){
        this.mActivity = activity
        this.mModel = ViewModelProviders.of(activity).get(AuthIModelImpl::class.java)
        cardBinIView = weakView.get()
    }

    constructor(activity: RateInfoActivity, weakView : WeakReference<RateInfoView>){
        this.mActivity = activity
        this.mModel = ViewModelProviders.of(activity).get(AuthIModelImpl::class.java)
        rateInfoView = weakView.get()
    }


    /**
     * Fills four slots. This screen can therefore receive agent-add results from
     * bindSettlementCard, bank addresses and head banks, photo configs, and card bins.
     */
    constructor(activity: AddAgentTwoActivity, weakView : WeakReference<AddAgentOneIView>,weakView1 : WeakReference<CardBanksInfoIView>,weakView2 : WeakReference<UploadPhotoConfigIView>,weakView3 : WeakReference<CardBinIView>){
        this.mActivity = activity
        this.mModel = ViewModelProviders.of(activity).get(AuthIModelImpl::class.java)
        mAddAgentOneIView = weakView.get()
        cardBanksInfoIView = weakView1.get()
        mUploadPhotoConfigIView = weakView2.get()
        cardBinIView = weakView3.get()
    }

    constructor(activity: ChangeUserInfoActivity, weakView : WeakReference<CardBinIView>){
        this.mActivity = activity
        this.mModel = ViewModelProviders.of(activity).get(AuthIModelImpl::class.java)
        cardBinIView = weakView.get()
    }

    constructor(activity: AddPersonalThreeActivity, weakView : WeakReference<AuthIView>){
        this.mActivity = activity
        this.mModel = ViewModelProviders.of(activity).get(AuthIModelImpl::class.java)
        authIView = weakView.get()
    }

    constructor(activity: RealAuthentication, weakView : WeakReference<AuthIView>,weakView1 : WeakReference<OcrIView>){
        //RealAuthenticationActivity
        this.mActivity = activity
        this.mModel = ViewModelProviders.of(activity).get(AuthIModelImpl::class.java)
        authIView = weakView.get()
        ocrIView = weakView1.get()
    }

    constructor(activity: AuthTradeCardActivity, weakView : WeakReference<AuthIView>,weakView1 : WeakReference<OcrIView>){
        //AuthTradeCardActivity
        this.mActivity = activity
        this.mModel = ViewModelProviders.of(activity).get(AuthIModelImpl::class.java)
        authIView = weakView.get()
        ocrIView = weakView1.get()
    }

    constructor(activity: AddSettlementCardActivity, weakView : WeakReference<CardBanksInfoIView>,weakViewPhoto : WeakReference<UploadPhotoConfigIView>){
        this.mActivity = activity
        this.mModel = ViewModelProviders.of(activity).get(AuthIModelImpl::class.java)
        cardBanksInfoIView = weakView.get()
        mUploadPhotoConfigIView = weakViewPhoto.get()
    }

    //授权 AddMerchantPersonalTwo
    constructor(fragment: AddMerchantPersonalTwoFragment, weakView : WeakReference<CardBanksInfoIView>,weakView2 : WeakReference<CardBinIView>){
        // The fragment must already be attached to an activity. Otherwise getActivity() returns
        // null and the !! throws a NullPointerException.
        this.mActivity = fragment.getActivity()!!
        // Unlike mActivity, the model here is scoped to the fragment itself, so it is not shared
        // with presenters built on the host activity.
        this.mModel = ViewModelProviders.of(fragment).get(AuthIModelImpl::class.java)
        cardBanksInfoIView = weakView.get()
        cardBinIView = weakView2.get()
    }

    constructor(fragment: AddMerchantEnterpriseTwoFragment, weakView : WeakReference<CardBanksInfoIView>){
        this.mActivity = fragment.getActivity()!!
        this.mModel = ViewModelProviders.of(fragment).get(AuthIModelImpl::class.java)
        cardBanksInfoIView = weakView.get()
    }

    constructor(activity: SelectDataActivity, weakView : WeakReference<CardBanksBranchIView>)
    {
        this.mActivity = activity
        this.mModel = ViewModelProviders.of(activity).get(AuthIModelImpl::class.java)
        cardBanksBranchIView = weakView.get()
    }

    /**
     * Only this constructor sets authCreditIView. The SMS countdown ticks and the credit card
     * onAuthSuccess therefore reach a view only when the presenter is built here.
     */
    constructor(activity: AuthCreditCardActivity,weakView : WeakReference<AuthCreditCardIView>,weakView1 : WeakReference<OcrIView>)
    {
        //AuthCreditCardActivity
        this.mActivity = activity
        this.mModel = ViewModelProviders.of(activity).get(AuthIModelImpl::class.java)
        authCreditIView = weakView.get()
        ocrIView = weakView1.get()
    }

    //签约，绑定商户结算卡
    constructor(activity: BindSettlementCardActivity,weakView : WeakReference<AuthIView>,weakView1 : WeakReference<CardBinIView>)
    {
        this.mActivity = activity
        this.mModel = ViewModelProviders.of(activity).get(AuthIModelImpl::class.java)
        authIView = weakView.get()
        cardBinIView = weakView1.get()
    }

    /**
     * 计时器
     * */
    private var mCountTime :CountTime?=null

    /**
     * 根据银行卡卡号 获取银行卡bin
     * */
    fun getBankBin(cardNum : String){
        // LoadDialog is shown before subscribing and dismissed as the first step of both
        // callbacks, so every outcome closes it. The same bracket is repeated in each request
        // method below.
        LoadDialog.show(mActivity)
        mModel.getBankBin(cardNum).subscribe(Action1 {
            LoadDialog.dismiss(mActivity)
            // Passes on the cardBin field of the result, or null when the emitted value itself is
            // null.
            cardBinIView?.onCardBin(bankBin = it?.cardBin)
        }, Action1 {
            LoadDialog.dismiss(mActivity)
            // Server-side failures arrive as ResponseException and show the server's own msg. Any
            // other throwable, such as a network error, shows the generic request-failure string.
            // This handler has no special case for code 5000, unlike the ones below.
            if (it is ResponseException){
                var result = it.baseResult
                var msg = result.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            }else{
                // Toasts are created with the application context from AppContext, but their text
                // is resolved through mActivity.
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }
    /**
     * 发送验证码
     * @param phone 发送的手机号
     * @param type 短信类型
     * */
    fun sendSms(phone : String,type : Int){
        LoadDialog.show(mActivity)
        mModel.sendSMS(phone,type).subscribe(Action1 {
            LoadDialog.dismiss(mActivity)
            // The countdown starts only after the server accepts the request, so a failed send
            // leaves the timer untouched.
            starCountTime()
            ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_send_sms_success), Toast.LENGTH_LONG).show()
        }, Action1 { it ->
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException){
                var code = it.baseResult.code
                var msg = it.baseResult.msg
                // Code 5000 is shown with the text_send_sms_often string instead of the server
                // message; every other code shows msg as received. The same check is repeated in
                // every later error handler.
                if (code == 5000){
                    ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_send_sms_often), Toast.LENGTH_LONG).show()
                }else{
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
            }else{
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * 个人信用卡授权
     * @param name 姓名
     * @param idcard 身份证号
     * @param cardNum 信用卡卡号
     * @param phone 手机号
     * @param code 验证码
     * @param merno 商户编号
     * */
    fun onAuthCard(name : String,idcard : String,cardNum : String,phone : String,code : String?,merno : String?){
        // Credit card overload with six arguments, where code and merno may be null. It calls the
        // model's onAuthCard and reports success to authCreditIView.
        LoadDialog.show(mActivity)
        mModel.onAuthCard(name, idcard, cardNum, phone, code, merno).subscribe(Action1 { t ->
            LoadDialog.dismiss(mActivity)
            // The emitted value t is ignored; only the fact of success is passed on.
            authCreditIView?.onAuthSuccess()
        }, Action1 { it ->
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException){
                var code = it.baseResult.code
                var msg = it.baseResult.msg
                if (code == 5000){
                    ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_send_sms_often), Toast.LENGTH_LONG).show()
                }else{
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
            }else{
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * 个人储蓄卡授权
     * @param name 姓名
     * @param idcard 身份证号
     * @param cardNum 储蓄卡卡号
     * @param phone 手机号
     * */
    fun onAuthCard(name : String,idcard : String,cardNum : String,phone : String){
        // Four-argument overload with the same name as the credit card call. It goes to the
        // model's onAuthTradeCard, sends no code or merchant number, and reports to authIView
        // instead.
        LoadDialog.show(mActivity)
        mModel.onAuthTradeCard(name, idcard, cardNum, phone).subscribe(Action1 { t ->
            LoadDialog.dismiss(mActivity)
            // Reaches a view only for presenters built with an AuthIView: the AddPersonalThree,
            // RealAuthentication, AuthTradeCard and BindSettlementCard constructors.
            this.authIView?.onAuthSuccess()
        }, Action1 { it ->
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException){
                var code = it.baseResult.code
                var msg = it.baseResult.msg
                if (code == 5000){
                    ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_send_sms_often), Toast.LENGTH_LONG).show()
                }else{
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
            }else{
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * 获取添加结算卡信息
     * */
    fun getAddSettlementCardPhoto(){
        // Builds the upload list locally without any network call, and the view receives it
        // synchronously.
        var photoBeanList = mutableListOf<UploadMerchantUserPhoto>()
        // The entries reach the view in the order they are added here.
        photoBeanList.add(UploadMerchantUserPhoto("jskz",R.drawable.icon_auth_bank_card_positive,"银行卡信息", "请上传银行卡正面照片",true,3,8))
        photoBeanList.add(UploadMerchantUserPhoto("scjsk",R.drawable.icon_auth_idcard_hold,"银行卡信息", "请上传手持银行卡照片",true,3,8))
        // Reaches a view only on presenters built with an UploadPhotoConfigIView: the AddAgentTwo
        // and AddSettlementCard constructors.
        mUploadPhotoConfigIView?.onPhotoConifg(beanList = photoBeanList)
    }


    /**
     * 实名认证
     * @param name 姓名
     * @param idcard 身份证号
     * @param files 照片
     * */
    fun onAuthReal(name : String?,idcard : String?,files : List<File>){
        // name and idcard may be null and are passed through as they are. The file list is handed
        // to the model as given.
        LoadDialog.show(mActivity)
        mModel.onAuthReal(name, idcard, files).subscribe(Action1 {
            LoadDialog.dismiss(mActivity)
            authIView?.onAuthSuccess()
        }, Action1 {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException){
                var code = it.baseResult.code
                var msg = it.baseResult.msg
                if (code == 5000){
                    ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_send_sms_often), Toast.LENGTH_LONG).show()
                }else{
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
            }else{
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * 人脸识别授权
     * */
    fun onAuthFace(file: File){
        // Uploads one face image through the model. Success is reported through the same
        // onAuthSuccess call used by the other authentication requests on authIView.
        LoadDialog.show(mActivity)
        mModel.authFace(file).subscribe(Action1 {
            LoadDialog.dismiss(mActivity)
            authIView?.onAuthSuccess()
        }, Action1 {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException){
                var code = it.baseResult.code
                var msg = it.baseResult.msg
                if (code == 5000){
                    ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_send_sms_often), Toast.LENGTH_LONG).show()
                }else{
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
            }else{
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Posts the image directly through RepositoryUtils instead of the model, and asks for the
     * response body parsed as a Map.
     */
    fun onIdCardOcr(file: File){
        LoadDialog.show(mActivity)
        RepositoryUtils.post("/ocr/getIDCard.do", file, Map::class.java).subscribe(Action1 { map ->
            LoadDialog.dismiss(mActivity)
            // The Map is cast unchecked to MutableMap<Any, Any>?. A null emission passes through
            // as null, and the key and value types are not checked here.
            ocrIView?.onSuccess(ocrResult = map as MutableMap<Any, Any>?)
        }, Action1 {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException){
                var code = it.baseResult.code
                var msg = it.baseResult.msg
                if (code == 5000){
                    ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_send_sms_often), Toast.LENGTH_LONG).show()
                }else{
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
            }else{
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Same flow as onIdCardOcr, but it posts to the bank card OCR path. Both methods report
     * through the same ocrIView.onSuccess callback.
     */
    fun onBankCardOcr(file: File){
        LoadDialog.show(mActivity)
        RepositoryUtils.post("/ocr/getBankCard.do", file, Map::class.java).subscribe(Action1 { map ->
            LoadDialog.dismiss(mActivity)
            ocrIView?.onSuccess(ocrResult = map as MutableMap<Any, Any>?)
        }, Action1 {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException){
                var code = it.baseResult.code
                var msg = it.baseResult.msg
                if (code == 5000){
                    ToastUtils.makeText(AppContext.get(),  mActivity.getString(R.string.text_send_sms_often), Toast.LENGTH_LONG).show()
                }else{
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
            }else{
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * 绑定商户结算卡
     * */
    fun bindSettlementCard(request: BindSettlementaCardRequest, files: List<File>){
        LoadDialog.show(mActivity)
        // On success it reports to mAddAgentOneIView, set by the AddAgentTwoActivity constructor,
        // and to authIView, set by the BindSettlementCardActivity constructor.
        mModel.bindSettlementCard(request, files).subscribe(Action1 { t: RealAuthenticationBean? ->
            LoadDialog.dismiss(mActivity)
            // Both calls run in this order. On a presenter where either slot is null, that call is
            // skipped. t is the parsed RealAuthenticationBean and may be null.
            mAddAgentOneIView?.onAddSuccess(bean = t)
            authIView?.onAuthSuccess()
        }, Action1 { it ->
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException){
                var code = it.baseResult.code
                var msg = it.baseResult.msg
                if (code == 5000){
                    ToastUtils.makeText(AppContext.get(),  mActivity.getString(R.string.text_send_sms_often), Toast.LENGTH_LONG).show()
                }else{
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
            }else{
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }


    /**
     * Builds the same two-entry photo list as getAddSettlementCardPhoto, again with no network
     * call.
     */
    fun getAddAgentTwo() {
        var photoBeanList = mutableListOf<UploadMerchantUserPhoto>()
        photoBeanList.add(UploadMerchantUserPhoto("jskz",R.drawable.icon_auth_bank_card_positive,"银行卡信息", "请上传银行卡正面照片",true,3,8))
        // This is the only difference from getAddSettlementCardPhoto: the boolean argument of this
        // entry is false instead of true.
        photoBeanList.add(UploadMerchantUserPhoto("scjsk",R.drawable.icon_auth_idcard_hold,"银行卡信息", "请上传手持银行卡照片",false,3,8))
        mUploadPhotoConfigIView?.onPhotoConifg(beanList = photoBeanList)
    }

    /**
     * 获取银行地区 在线获取
     * */
    fun getBankAddress(){
        // Fetches bank region data with no arguments. The resulting bean is passed to
        // cardBanksInfoIView.onGetBankAddress.
        LoadDialog.show(mActivity)
        mModel.getBankAddress().subscribe(Action1 { t ->
            LoadDialog.dismiss(mActivity)
            this.cardBanksInfoIView?.onGetBankAddress(bean = t)
        }, Action1 { it ->
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException){
                var code = it.baseResult.code
                var msg = it.baseResult.msg
                if (code == 5000){
                    ToastUtils.makeText(AppContext.get(),  mActivity.getString(R.string.text_send_sms_often), Toast.LENGTH_LONG).show()
                }else{
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
            }else{
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * 获取开户行总行
     * @param province 省份
     * @param city 市名
     */
    fun getBankHead(province : String?,city : String?){
        LoadDialog.show(mActivity)
        // province and city are wrapped in an AreaRequest, and either may be null. The result goes
        // to onBankHeadSuccess.
        mModel.getBankHead(AreaRequest(province, city)).subscribe(Action1 { t ->
            LoadDialog.dismiss(mActivity)
            this.cardBanksInfoIView?.onBankHeadSuccess(bankHeadList = t)
        }, Action1 { it ->
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException){
                var code = it.baseResult.code
                var msg = it.baseResult.msg
                if (code == 5000){
                    ToastUtils.makeText(AppContext.get(),  mActivity.getString(R.string.text_send_sms_often), Toast.LENGTH_LONG).show()
                }else{
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
            }else{
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * @param province 省
     * @param city 市
     * @param bankName 总行名称
     * @param subbranchName 分行名称
     * @param pageNo 页码
     * @param isRefresh 刷新
     */
    fun getBankInfo(province : String?, city : String?, bankName : String?, subbranchName : String?, pageNo : String?, isRefresh: Boolean){
        LoadDialog.show(mActivity)
        // All five filters, including pageNo as a string, are packed into an AreaBranchRequest.
        // isRefresh is not sent with the request; it is only forwarded with the result to
        // onBankInfoSuccess.
        mModel.getBankInfo(AreaBranchRequest(province, city, bankName, subbranchName, pageNo)).subscribe(Action1 { t ->
            LoadDialog.dismiss(mActivity)
            // Only the SelectDataActivity constructor fills cardBanksBranchIView, so presenters
            // built any other way drop this result.
            this.cardBanksBranchIView?.onBankInfoSuccess(result = t,isRefresh = isRefresh)
        }, Action1 {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException){
                var code = it.baseResult.code
                var msg = it.baseResult.msg
                if (code == 5000){
                    ToastUtils.makeText(AppContext.get(),  mActivity.getString(R.string.text_send_sms_often), Toast.LENGTH_LONG).show()
                }else{
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
            }else{
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * 开启计时
     * */
    private fun starCountTime(){
        // The timer is created once and then reused. Later successful sends call start() again on
        // the same instance instead of creating a new one.
        if (mCountTime == null){
            // 120 * 1000 ms gives a two-minute countdown, with a tick every 1000 ms.
            mCountTime = CountTime(120 * 1000,1000)
        }
        if (mCountTime != null){
            mCountTime?.start()
        }
    }
    /**
     * 注销计时
     * */
    private fun stopCountTime(){
        // Cancels any running countdown and clears the field, so the next starCountTime call
        // builds a fresh timer.
        if (mCountTime != null){
            mCountTime?.cancel()
            mCountTime = null
        }
    }
    /**
     * An inner class, so its callbacks can read authCreditIView from the enclosing presenter at
     * each tick.
     */
    private inner class  CountTime(millis : Long,countDown : Long) : CountDownTimer(millis,countDown){
        override fun onTick(millisUntilFinished: Long) {
            // Integer division drops the fraction: 119600 ms remaining gives 119, so the view sees
            // whole seconds.
            var second = millisUntilFinished / 1000
            authCreditIView?.onSendSMSTick(tick = second)
        }

        override fun onFinish() {
            // Signals the end of the countdown. If authCreditIView is null, both the ticks and
            // this call are skipped, but the timer still runs to completion.
            authCreditIView?.onSendSmsFinish()
        }
    }

    /**
     * Adds nothing to BasePresenter's handling of lifecycle events.
     */
    override fun onLifecycleChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        super.onLifecycleChanged(owner, event)
    }
}
