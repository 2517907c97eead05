/*
 * Drives identity, bank-card, merchant-registration and phone-verification screens. Most public
 * methods show a LoadDialog, run one request through the shared AuthIModel, dismiss the dialog on
 * either outcome and pass the result to a view callback; the OCR methods post to
 * RepositoryUtils.sqfPost instead. Each constructor matches one screen type, fetches
 * AuthIModelImpl as a ViewModel scoped to that activity or fragment, and fills only the view
 * fields that screen passes in. A method whose view field stayed null still sends its request but
 * drops the result. A successful sendSms also starts a two-minute countdown reported to the
 * credit-card view.
 */
package com.ixvaza.traditionposxs.mine.presenter

import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProviders
import android.os.CountDownTimer
import android.widget.Toast

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.NetConfig
import com.ixvaza.maker.component.common.base.presenter.BasePresenter
import com.ixvaza.maker.kernel.network.RepositoryUtils
import com.ixvaza.maker.kernel.network.ResponseException
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.dialog.LoadDialog
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.businessmanager.repository.bean.UploadMerchantUserPhoto
import com.ixvaza.traditionposxs.businessmanager.ui.activity.SelectDataActivity
import com.ixvaza.traditionposxs.businessmanager.ui.fragment.AddMerchantPersonalTwoFragment
import com.ixvaza.traditionposxs.businessmanager.ui.fragment.SupplementInfoFragment
import com.ixvaza.traditionposxs.businessmanager.view.CardBanksBranchIView
import com.ixvaza.traditionposxs.businessmanager.view.CardBanksInfoIView
import com.ixvaza.traditionposxs.businessmanager.view.UploadPhotoConfigIView
import com.ixvaza.traditionposxs.main.ui.activity.AlipayActivity
import com.ixvaza.traditionposxs.main.ui.activity.SmallMerchantActivity
import com.ixvaza.traditionposxs.main.ui.activity.SmallMerchantTwoActivity
import com.ixvaza.traditionposxs.main.ui.activity.WeChatActivity
import com.ixvaza.traditionposxs.main.view.SmallMerchantIView
import com.ixvaza.traditionposxs.main.view.SmallMerchantTwoIView
import com.ixvaza.traditionposxs.mine.model.AuthIModel
import com.ixvaza.traditionposxs.mine.model.impl.AuthIModelImpl
import com.ixvaza.traditionposxs.mine.repository.bean.request.AlipayMerchantRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.AreaBranchRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.AreaRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.AuthCardRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.BindSettlementaCardRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.CodeRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.DoVerifyCodeSignRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.SmallMicroMerOneBean
import com.ixvaza.traditionposxs.mine.repository.bean.request.UserInfoUpdateRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.WechatMerchantRequest
import com.ixvaza.traditionposxs.mine.ui.activity.AddSettlementCardActivity
import com.ixvaza.traditionposxs.mine.ui.activity.ReplaceCardActivity
import com.ixvaza.traditionposxs.mine.ui.activity.UserInfoUpdateActivity
import com.ixvaza.traditionposxs.mine.ui.activity.auth.AuthCreditCardActivity
import com.ixvaza.traditionposxs.mine.ui.activity.auth.AuthFaceActivity
import com.ixvaza.traditionposxs.mine.ui.activity.auth.AuthTradeCardActivity
import com.ixvaza.traditionposxs.mine.ui.activity.auth.BindSettlementCardActivity
import com.ixvaza.traditionposxs.mine.ui.activity.auth.Certifica
import com.ixvaza.traditionposxs.mine.ui.activity.auth.LivingBodyActivity
import com.ixvaza.traditionposxs.mine.ui.activity.auth.LivingBodyJUActivity
import com.ixvaza.traditionposxs.mine.ui.activity.auth.RealAuthentication
import com.ixvaza.traditionposxs.mine.view.AlipayAuthIView
import com.ixvaza.traditionposxs.mine.view.AuthCreditCardIView
import com.ixvaza.traditionposxs.mine.view.AuthFaceIView
import com.ixvaza.traditionposxs.mine.view.AuthIView
import com.ixvaza.traditionposxs.mine.view.AuthPhoneIView
import com.ixvaza.traditionposxs.mine.view.BindSettlementIView
import com.ixvaza.traditionposxs.mine.view.CardBinIView
import com.ixvaza.traditionposxs.mine.view.OcrIView
import com.ixvaza.traditionposxs.mine.view.UpdateUserIDCardIView
import com.ixvaza.traditionposxs.mine.view.WeChatAuthIView

import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList

class AuthPresenter: BasePresenter<Any> {

    /**
     * Host used to show and dismiss LoadDialog and to read string resources. For fragment
     * constructors it is the fragment's activity, taken with !!, so building the presenter before
     * the fragment is attached throws.
     */
    private val mActivity: Activity
    /**
     * Obtained from ViewModelProviders in every constructor, so presenters built for the same
     * activity or fragment get the same AuthIModelImpl instance back.
     */
    private val mModel: AuthIModel
    /**
     * The view callbacks are all nullable, and each is set only by constructors whose screen
     * supplies it. Every constructor reads its WeakReference once with get(), so each field holds
     * the view itself, or null if the reference was already empty when the presenter was built.
     */
    private var cardBanksBranchIView: CardBanksBranchIView? = null
    private var cardBanksInfoIView: CardBanksInfoIView? = null
    private var cardBinIView: CardBinIView? = null
    private var updateUserIDCardIView: UpdateUserIDCardIView? = null
    private var alipayAuthIView: AlipayAuthIView? = null
    private var smallMerchantIView: SmallMerchantIView? = null
    private var smallMerchantTwoIView: SmallMerchantTwoIView? = null
    private var weChatAuthIView: WeChatAuthIView? = null
    private var uploadPhotoConfigIView: UploadPhotoConfigIView? = null
    private var authCreditIView: AuthCreditCardIView? = null
    private var ocrIView: OcrIView? = null
    private var authFaceIView: AuthFaceIView? = null
    private var authIView: AuthIView? = null
    private var bindSettlementIView: BindSettlementIView? = null
    private var mAuthPhoneIView: AuthPhoneIView? = null

    /**
     * Created on first use by starCountTime and reused after that; null until the first successful
     * SMS send or after stopCountTime.
     */
    private var mCountTime: CountTime? = null

    /**
     * Reports the remaining time only to authCreditIView. Screens built with other constructors
     * get no tick or finish calls, even though sendSms is public and starts this timer for any of
     * them.
     */
    private inner class CountTime(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // Converts milliseconds to whole seconds by integer division. With one-second ticks, a
            // tick arriving with 119 400 ms left reports 119.
            authCreditIView?.onSendSMSTick(millisUntilFinished / 1000)
        }

        override fun onFinish() {
            // Marks the end of the two-minute window. The timer object stays in mCountTime, so the
            // next starCountTime call starts this same instance again.
            authCreditIView?.onSendSmsFinish()
        }
    }

    /**
     * Asks the model for a verification message with no arguments. Success only notifies
     * mAuthPhoneIView, which is set by the Certifica, LivingBodyActivity and LivingBodyJUActivity
     * constructors.
     */
    fun sendAuthMsg() {
        LoadDialog.show(mActivity)
        mModel.sendAuthMsg().subscribe({
            // The dialog is dismissed first in both callbacks, so it closes before the view or a
            // toast reacts.
            LoadDialog.dismiss(mActivity)
            mAuthPhoneIView?.onSendSuccess()
        }, { err ->
            LoadDialog.dismiss(mActivity)
            // A ResponseException carries the server's baseResult, and its message is shown as is.
            // Any other throwable falls back to the generic request-failure string from resources.
            if (err is ResponseException) {
                val msg = err.baseResult.getMsg()
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Wraps the entered code, which may be null, in a CodeRequest and reports success to the same
     * mAuthPhoneIView as sendAuthMsg.
     */
    fun authPhoneMsg(code: String?) {
        LoadDialog.show(mActivity)
        mModel.authPhoneMsg(CodeRequest(code)).subscribe({
            LoadDialog.dismiss(mActivity)
            mAuthPhoneIView?.onAuthSuccess()
        }, { err ->
            LoadDialog.dismiss(mActivity)
            if (err is ResponseException) {
                val msg = err.baseResult.getMsg()
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }


    /**
     * Submits the WeChat merchant form. The response body is not passed on; weChatAuthIView, set
     * only by the WeChatActivity constructor, is simply told the call succeeded.
     */
    fun wechatMerchant(request: WechatMerchantRequest) {
        LoadDialog.show(mActivity)
        mModel.wechatMerchant(request).subscribe({
            LoadDialog.dismiss(mActivity)
            weChatAuthIView?.onAuthSuccess()
        }, { err ->
            LoadDialog.dismiss(mActivity)
            if (err is ResponseException) {
                val msg = err.baseResult.getMsg()
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }


    /**
     * Sends the first small-merchant step together with its photo files. The model's result goes
     * to smallMerchantIView, which only the SmallMerchantActivity constructor sets.
     */
    fun addSmallMicroMerOne(request: SmallMicroMerOneBean, files: List<File>) {
        LoadDialog.show(mActivity)
        mModel.addSmallMicroMerOne(request, files).subscribe({ result ->
            LoadDialog.dismiss(mActivity)
            smallMerchantIView?.onAuthSuccess(result)
        }, { err ->
            LoadDialog.dismiss(mActivity)
            if (err is ResponseException) {
                val msg = err.baseResult.getMsg()
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }


    /**
     * Confirms the verification-code signing step. Only the fact of success reaches
     * smallMerchantTwoIView, which is set by the SmallMerchantTwoActivity constructor.
     */
    fun doVerifyCodeSign(request: DoVerifyCodeSignRequest) {
        LoadDialog.show(mActivity)
        mModel.doVerifyCodeSign(request).subscribe({ result ->
            LoadDialog.dismiss(mActivity)
            smallMerchantTwoIView?.onAuthSuccess()
        }, { err ->
            LoadDialog.dismiss(mActivity)
            if (err is ResponseException) {
                val msg = err.baseResult.getMsg()
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }


    /**
     * Submits the Alipay merchant form. Success goes to alipayAuthIView, which only the
     * AlipayActivity constructor sets.
     */
    fun alipayMerchant(request: AlipayMerchantRequest) {
        LoadDialog.show(mActivity)
        mModel.alipayMerchant(request).subscribe({ result ->
            LoadDialog.dismiss(mActivity)
            alipayAuthIView?.onAuthSuccess()
        }, { err ->
            LoadDialog.dismiss(mActivity)
            if (err is ResponseException) {
                val msg = err.baseResult.getMsg()
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }


    /**
     * Looks up card data for a typed card number and forwards result?.cardBin. A null result
     * therefore reaches the view as a null card bin rather than being skipped.
     */
    fun getBankBin(cardNum: String) {
        LoadDialog.show(mActivity)
        mModel.getBankBin(cardNum).subscribe({ result ->
            LoadDialog.dismiss(mActivity)
            cardBinIView?.onCardBin(result?.cardBin)
        }, { err ->
            LoadDialog.dismiss(mActivity)
            if (err is ResponseException) {
                val msg = err.baseResult.getMsg()
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }


    /**
     * Sends an SMS of the given type to the phone number. The countdown and the success toast
     * start only after the server accepts the send, so a failed send leaves any existing timer
     * state unchanged.
     */
    fun sendSms(phone: String, type: Int) {
        LoadDialog.show(mActivity)
        mModel.sendSMS(phone, type).subscribe({
            LoadDialog.dismiss(mActivity)
            starCountTime()
            ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.sqf_text_send_sms_success), Toast.LENGTH_LONG).show()
        }, { err ->
            LoadDialog.dismiss(mActivity)

            if (err is ResponseException) {
                val code = err.baseResult.getCode()
                val msg = err.baseResult.getMsg()
                // For code 5000, the server's own text is replaced by the fixed
                // sqf_text_send_sms_often resource; every other code shows the server message. The
                // card, OCR, settlement and bank-lookup methods below repeat this same three-way
                // handling.
                if (5000 == code) {
                    ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.sqf_text_send_sms_often), Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Card verification for the credit-card screen. screenName and idnumber may be null and go
     * straight into AuthCardRequest, followed by cardNum and phone in that order.
     */
    fun onCreditAuthCard(screenName: String?, idnumber: String?, cardNum: String, phone: String) {
        LoadDialog.show(mActivity)
        mModel.onAuthCard(AuthCardRequest(screenName, idnumber, cardNum, phone)).subscribe({ result ->
            LoadDialog.dismiss(mActivity)
            // A null result closes the dialog but gives the view no callback, so the screen stays
            // as it was.
            if (null != result) {
                authCreditIView?.onAuthSuccess(result.resultData)
            }
        }, { err ->
            LoadDialog.dismiss(mActivity)

            if (err is ResponseException) {
                val code = err.baseResult.getCode()
                val msg = err.baseResult.getMsg()
                if (5000 == code) {
                    ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.sqf_text_send_sms_often), Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Uses the same AuthCardRequest as onCreditAuthCard, with non-null fields, but goes through
     * the model's onAuthTradeCard. It reports to authIView, which the RealAuthentication and
     * AuthTradeCardActivity constructors set.
     */
    fun onAuthCard(name: String, idcard: String, cardNum: String, phone: String) {
        LoadDialog.show(mActivity)
        mModel.onAuthTradeCard(AuthCardRequest(name, idcard, cardNum, phone)).subscribe({ result ->
            LoadDialog.dismiss(mActivity)
            authIView?.onAuthSuccess()
        }, { err ->
            LoadDialog.dismiss(mActivity)
            if (err is ResponseException) {
                val code = err.baseResult.getCode()
                val msg = err.baseResult.getMsg()
                if (5000 == code) {
                    ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.sqf_text_send_sms_often), Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Submits name, ID number, the start and end validity strings and the photo files. Success
     * uses the same authIView.onAuthSuccess callback as onAuthCard, so the view cannot tell the
     * two calls apart by callback alone.
     */
    fun onAuthReal(name: String?, idcard: String?, startTime: String?, endTime: String?, files: List<File>) {
        LoadDialog.show(mActivity)
        mModel.onAuthReal(name, idcard, startTime, endTime, files).subscribe({ result ->
            LoadDialog.dismiss(mActivity)
            authIView?.onAuthSuccess()
        }, { err ->
            LoadDialog.dismiss(mActivity)
            if (err is ResponseException) {
                val code = err.baseResult.getCode()
                val msg = err.baseResult.getMsg()
                if (5000 == code) {
                    ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.sqf_text_send_sms_often), Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Uploads one face image and passes the binding field of the result to authFaceIView, which
     * only the AuthFaceActivity constructor sets.
     */
    fun onAuthFace(file: File) {
        LoadDialog.show(mActivity)
        mModel.authFace(file).subscribe({ result ->
            LoadDialog.dismiss(mActivity)
            authFaceIView?.onAuthSuccess(result.binding)
        }, { err ->
            LoadDialog.dismiss(mActivity)
            // Only server errors call onFailure before the toast. Other throwables show the
            // generic toast without notifying the view.
            if (err is ResponseException) {
                val msg = err.baseResult.getMsg()
                authFaceIView?.onFailure()
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Does not go through the model. It posts the image to the ID-card OCR endpoint with
     * RepositoryUtils.sqfPost and asks for the response parsed as a raw Map, which ocrIView
     * receives unchanged.
     */
    fun onIdCardOcr(file: File) {
        LoadDialog.show(mActivity)
        val map = RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Auth.SUFFIX_OCR_ID_CARD, file, Map::class.java)
        map.subscribe({ result ->
            LoadDialog.dismiss(mActivity)
            ocrIView?.onSuccess(result)
        }, { err ->
            ocrIView?.onDiscernFail()
            // Here onDiscernFail runs before the dialog closes, the reverse of the order in
            // onBankCardOcr. Both OCR methods call it for every kind of error, server or not.
            LoadDialog.dismiss(mActivity)
            if (err is ResponseException) {
                val code = err.baseResult.getCode()
                val msg = err.baseResult.getMsg()
                if (5000 == code) {
                    ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.sqf_text_send_sms_often), Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Same flow as onIdCardOcr, but against the bank-card OCR endpoint. Both OCR methods report
     * through the same ocrIView callbacks.
     */
    fun onBankCardOcr(file: File) {
        LoadDialog.show(mActivity)
        val map = RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Auth.SUFFIX_OCR_BANK_CARD, file, Map::class.java)
        map.subscribe({ result ->
            LoadDialog.dismiss(mActivity)
            ocrIView?.onSuccess(result)
        }, { err ->
            LoadDialog.dismiss(mActivity)
            ocrIView?.onDiscernFail()
            if (err is ResponseException) {
                val code = err.baseResult.getCode()
                val msg = err.baseResult.getMsg()
                if (5000 == code) {
                    ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.sqf_text_send_sms_often), Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Binds a settlement card with its photos and passes merNo from the result to
     * bindSettlementIView. Only the BindSettlementCardActivity constructor sets that view.
     */
    fun bindSettlementCard(request: BindSettlementaCardRequest, files: List<File>) {
        LoadDialog.show(mActivity)
        mModel.bindSettlementCard(request, files).subscribe({ result ->
            LoadDialog.dismiss(mActivity)
            bindSettlementIView?.onAuthSuccess(result.merNo)
        }, { err ->
            LoadDialog.dismiss(mActivity)
            if (err is ResponseException) {
                val code = err.baseResult.getCode()
                val msg = err.baseResult.getMsg()
                if (5000 == code) {
                    ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.sqf_text_send_sms_often), Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**获取省***/
    fun getBankAddress() {
        // The whole model result goes to cardBanksInfoIView. That view is set by the
        // AddSettlementCardActivity constructor and by both AddMerchantPersonalTwoFragment
        // constructors.
        LoadDialog.show(mActivity)
        mModel.getBankAddress().subscribe({ result ->
            LoadDialog.dismiss(mActivity)
            cardBanksInfoIView?.onGetBankAddress(result)
        }, { err ->
            LoadDialog.dismiss(mActivity)
            if (err is ResponseException) {
                val code = err.baseResult.getCode()
                val msg = err.baseResult.getMsg()
                if (5000 == code) {
                    ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.sqf_text_send_sms_often), Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }


    /**总行 参数 province, city **/
    fun getBankHead(province: String?, city: String?) {
        LoadDialog.show(mActivity)
        // Both area values may be null and are wrapped as AreaRequest(province, city). The result
        // goes to the same cardBanksInfoIView as getBankAddress, through a separate callback.
        mModel.getBankHead(AreaRequest(province, city)).subscribe({ result ->
            LoadDialog.dismiss(mActivity)
            cardBanksInfoIView?.onBankHeadSuccess(result)
        }, { err ->
            LoadDialog.dismiss(mActivity)
            if (err is ResponseException) {
                val code = err.baseResult.getCode()
                val msg = err.baseResult.getMsg()
                if (5000 == code) {
                    ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.sqf_text_send_sms_often), Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }


    /**支行 参数 province, city, BankName, subbranch **/
    fun getBankInfo(province: String?, city: String?, bankName: String?, subbranchName: String?, pageNo: String?, isRefresh: Boolean) {
        LoadDialog.show(mActivity)
        // pageNo travels to the server as a string. isRefresh is never sent; it is handed back
        // with the result so the view knows which kind of load the result answers.
        // cardBanksBranchIView is set only by the SelectDataActivity constructor.
        mModel.getBankInfo(AreaBranchRequest(province, city, bankName, subbranchName, pageNo)).subscribe({ result ->
            LoadDialog.dismiss(mActivity)
            cardBanksBranchIView?.onBankInfoSuccess(result, isRefresh)
        }, { err ->
            LoadDialog.dismiss(mActivity)
            if (err is ResponseException) {
                val code = err.baseResult.getCode()
                val msg = err.baseResult.getMsg()
                if (5000 == code) {
                    ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.sqf_text_send_sms_often), Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }


    /*** 商户信息（添加商户时） ***/
    fun getAddMerchantPersonalTwo() {
        // Builds a fixed two-entry photo config locally, with no request and no dialog. Each entry
        // passes a key, a drawable, two text strings, a true flag and the numbers 3 and 8, in
        // UploadMerchantUserPhoto's argument order.
        val list = ArrayList<UploadMerchantUserPhoto>()
        list.add(UploadMerchantUserPhoto("jskz", R.drawable.icon_auth_bank_card_positive, "银行卡信息", "请上传银行卡正面照片", true, 3, 8))//结算卡

        list.add(UploadMerchantUserPhoto("scjsk", R.drawable.icon_auth_idcard_hold, "银行卡信息", "请上传手持银行卡照片", true, 3, 8))//手持结算卡

        // Goes to uploadPhotoConfigIView, which only the UserInfoUpdateActivity constructor sets.
        // A presenter built by either fragment constructor delivers this list nowhere.
        uploadPhotoConfigIView?.onPhotoConifg(list)
    }

    /*** 修改身份证时***/
    fun getUserInfoUpdate() {
        // Same shape as getAddMerchantPersonalTwo, with two ID-card entries keyed sfz and sff. The
        // view receives them in the order they are added.
        val list = ArrayList<UploadMerchantUserPhoto>()
        list.add(UploadMerchantUserPhoto("sfz", R.drawable.icon_auth_idcard_positive, "身份证信息", "请上传身份证正面照片", true, 3, 8))
        list.add(UploadMerchantUserPhoto("sff", R.drawable.icon_auth_idcard_back, "身份证信息", "请上传身份证反面照片", true, 3, 8))
        uploadPhotoConfigIView?.onPhotoConifg(list)
    }

    /*** 修改商户 ***/
    fun updateUserInfoIDCard(legalDate: String, type: String, examine: String?, files: List<File>) {
        LoadDialog.show(mActivity)
        // legalDate, type and examine go into UserInfoUpdateRequest in that order, and the files
        // are sent beside it. mModel is a non-null val, so the safe calls always proceed.
        mModel?.updateUserInfoIDCard(UserInfoUpdateRequest(legalDate, type, examine), files)?.subscribe({
            LoadDialog.dismiss(mActivity)
            updateUserIDCardIView?.onUpdateSuccess()
        }, { err ->
            LoadDialog.dismiss(mActivity)
            if (err is ResponseException) {
                val code = err.baseResult.getCode()
                // Code 100 goes to updateUserIDCardIView.onFailure with no toast. Any other server
                // code shows its message.
                if (code == 100) {
                    updateUserIDCardIView?.onFailure()
                } else {
                    val msg = err.baseResult.getMsg()
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Builds the timer on first use with a span of 2 × 60 × 1000 = 120 000 ms and ticks of 1 000
     * ms. Later calls reuse that instance and call start on it again.
     */
    private fun starCountTime() {

        if (mCountTime == null) {
            mCountTime = CountTime((2 * 60 * 1000).toLong(), (1 * 1000).toLong())
        }
        mCountTime?.start()
    }

    /**
     * Cancels the timer and clears the field, so the next starCountTime builds a new one. Does
     * nothing when no timer exists.
     */
    private fun stopCountTime() {
        if (mCountTime != null) {
            mCountTime?.cancel()
            mCountTime = null
        }
    }

    /**
     * Adds nothing to BasePresenter's lifecycle handling; the countdown is not touched here.
     */
    override fun onLifecycleChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        super.onLifecycleChanged(owner, event)
    }

    /**
     * Real-name screen. It fills authIView and ocrIView, so results from onAuthReal, onAuthCard
     * and both OCR methods reach this activity.
     */
    constructor(activity: RealAuthentication, weakView: WeakReference<AuthIView?>, weakView1: WeakReference<OcrIView?>) : super() {
        mActivity = activity
        val provider = ViewModelProviders.of(activity)
        val modelG: ViewModel = provider.get(AuthIModelImpl::class.java)
        mModel = modelG as AuthIModel
        this.authIView = weakView.get()
        this.ocrIView = weakView1.get()
    }

    /*** 添加结算卡 ***/
    constructor(
        activity: BindSettlementCardActivity,
        weakView: WeakReference<BindSettlementIView?>,
        weakView1: WeakReference<OcrIView?>,
        weakView2: WeakReference<CardBinIView?>
    ) : super() {
        // Settlement-card binding screen. Results from bindSettlementCard, both OCR methods and
        // getBankBin reach it.
        mActivity = activity
        val provider = ViewModelProviders.of(activity)
        val modelG: ViewModel = provider.get(AuthIModelImpl::class.java)
        this.mModel = modelG as AuthIModel
        this.bindSettlementIView = weakView.get()
        this.ocrIView = weakView1.get()
        this.cardBinIView = weakView2.get()
    }

    /*** 更换银行卡 ***/
    constructor(activity: ReplaceCardActivity, weakView2: WeakReference<CardBinIView?>) : super() {
        // Only cardBinIView is set, so among the request methods only getBankBin reports back to
        // this screen.
        mActivity = activity
        val provider = ViewModelProviders.of(activity)
        val modelG: ViewModel = provider.get(AuthIModelImpl::class.java)
        mModel = modelG as AuthIModel
        this.cardBinIView = weakView2.get()
    }

    /*** 个人资料设置  认证手机 ***/

    constructor(activity: Certifica, weakView: WeakReference<AuthPhoneIView?>) : super() {
        // Phone verification. sendAuthMsg and authPhoneMsg report to mAuthPhoneIView.
        mActivity = activity
        val provider = ViewModelProviders.of(activity)
        val modelG: ViewModel = provider.get(AuthIModelImpl::class.java)
        mModel = modelG as AuthIModel
        this.mAuthPhoneIView = weakView.get()
    }

    /*** 活体采集页面  ***/

    constructor(activity: LivingBodyActivity, weakView: WeakReference<AuthPhoneIView?>) : super() {
        // Uses the same AuthPhoneIView callbacks as the Certifica constructor, so this screen
        // receives sendAuthMsg and authPhoneMsg results the same way.
        mActivity = activity
        val provider = ViewModelProviders.of(activity)
        val modelG: ViewModel = provider.get(AuthIModelImpl::class.java)
        mModel = modelG as AuthIModel
        this.mAuthPhoneIView = weakView.get()
    }


    /**
     * Identical to the LivingBodyActivity constructor apart from the activity type.
     */
    constructor(activity: LivingBodyJUActivity, weakView: WeakReference<AuthPhoneIView?>) : super() {
        mActivity = activity
        val provider = ViewModelProviders.of(activity)
        val modelG: ViewModel = provider.get(AuthIModelImpl::class.java)
        mModel = modelG as AuthIModel
        this.mAuthPhoneIView = weakView.get()
    }




    /*** 选择开户所在地方 ***/
    constructor(activity: SelectDataActivity, weakView: WeakReference<CardBanksBranchIView?>) : super() {
        // Branch search screen. Only getBankInfo results arrive here.
        mActivity = activity
        val provider = ViewModelProviders.of(activity)
        val modelG: ViewModel = provider.get(AuthIModelImpl::class.java)
        mModel = modelG as AuthIModel
        this.cardBanksBranchIView = weakView.get()
    }

    /*** 修改身份证===== ***/
    constructor(activity: UserInfoUpdateActivity, weakView: WeakReference<UploadPhotoConfigIView?>, updateWeakView: WeakReference<UpdateUserIDCardIView?>) : super() {
        // Receives both the locally built photo configs and the outcomes of updateUserInfoIDCard.
        mActivity = activity
        val provider = ViewModelProviders.of(activity)
        val modelG: ViewModel = provider.get(AuthIModelImpl::class.java)
        mModel = modelG as AuthIModel
        this.updateUserIDCardIView = updateWeakView.get()
        this.uploadPhotoConfigIView = weakView.get()
    }

    /*** 添加结算卡 ***/
    constructor(activity: AddSettlementCardActivity, weakView: WeakReference<CardBinIView?>, weakViewCardBanks: WeakReference<CardBanksInfoIView?>) : super() {
        // Results from getBankBin, getBankAddress and getBankHead report here.
        mActivity = activity
        val provider = ViewModelProviders.of(activity)
        val modelG: ViewModel = provider.get(AuthIModelImpl::class.java)
        mModel = modelG as AuthIModel
        this.cardBinIView = weakView.get()
        this.cardBanksInfoIView = weakViewCardBanks.get()
    }


    constructor(activity: AlipayActivity, weakView2: WeakReference<AlipayAuthIView?>) : super() {
        // Only alipayAuthIView is set, so alipayMerchant is the sole method whose success reaches
        // this screen.
        mActivity = activity
        val provider = ViewModelProviders.of(activity)
        val modelG: ViewModel = provider.get(AuthIModelImpl::class.java)
        mModel = modelG as AuthIModel
        this.alipayAuthIView = weakView2.get()
    }

    /*** 人脸识别 ***/
    constructor(activity: AuthFaceActivity, weakView: WeakReference<AuthFaceIView?>) : super() {
        // Only authFaceIView is set, so onAuthFace success and server-error failures reach this
        // screen.
        mActivity = activity
        val provider = ViewModelProviders.of(activity)
        val modelG: ViewModel = provider.get(AuthIModelImpl::class.java)
        mModel = modelG as AuthIModel
        this.authFaceIView = weakView.get()
    }

    constructor(activity: WeChatActivity, weakView: WeakReference<WeChatAuthIView?>) : super() {
        // Only weChatAuthIView is set, so wechatMerchant is the sole method whose success reaches
        // this screen.
        mActivity = activity
        val provider = ViewModelProviders.of(activity)
        val modelG: ViewModel = provider.get(AuthIModelImpl::class.java)
        mModel = modelG as AuthIModel
        this.weChatAuthIView = weakView.get()
    }


    constructor(activity: SmallMerchantTwoActivity, weakView: WeakReference<SmallMerchantTwoIView?>) : super() {
        // Only smallMerchantTwoIView is set, so doVerifyCodeSign success is what this screen
        // receives.
        mActivity = activity
        val provider = ViewModelProviders.of(activity)
        val modelG: ViewModel = provider.get(AuthIModelImpl::class.java)
        mModel = modelG as AuthIModel
        this.smallMerchantTwoIView = weakView.get()
    }

    /*** 授信卡 ***/
    constructor(activity: AuthCreditCardActivity, weakView: WeakReference<AuthCreditCardIView?>, weakView1: WeakReference<OcrIView?>) : super() {
        // The only constructor that sets authCreditIView. The SMS countdown and onCreditAuthCard
        // results therefore surface only on this screen, alongside the OCR results.
        mActivity = activity
        val provider = ViewModelProviders.of(activity)
        val modelG: ViewModel = provider.get(AuthIModelImpl::class.java)
        mModel = modelG as AuthIModel
        this.authCreditIView = weakView.get()
        this.ocrIView = weakView1.get()
    }

    /*** 交易卡 ***/
    constructor(activity: AuthTradeCardActivity, weakView: WeakReference<AuthIView?>, weakView1: WeakReference<OcrIView?>) : super() {
        // Sets the same two fields as the RealAuthentication constructor.
        mActivity = activity
        val provider = ViewModelProviders.of(activity)
        val modelG: ViewModel = provider.get(AuthIModelImpl::class.java)
        mModel = modelG as AuthIModel
        this.authIView = weakView.get()
        this.ocrIView = weakView1.get()
    }

    constructor(activity: SmallMerchantActivity, weakView: WeakReference<SmallMerchantIView?>) : super() {
        // Only smallMerchantIView is set, so addSmallMicroMerOne results are what this screen
        // receives.
        mActivity = activity
        val provider = ViewModelProviders.of(activity)
        val modelG: ViewModel = provider.get(AuthIModelImpl::class.java)
        mModel = modelG as AuthIModel
        this.smallMerchantIView = weakView.get()
    }


    /*** 添加结算卡===== ***/
    constructor(fragment: AddMerchantPersonalTwoFragment, weakView: WeakReference<CardBanksInfoIView?>) : super() {
        // Fragment variant. The dialog and string resources use the host activity, taken with !!,
        // while the ViewModel is scoped to the fragment. It is therefore a different instance from
        // the one an activity-built presenter would get.
        mActivity = fragment.activity!!
        val provider = ViewModelProviders.of(fragment)
        val modelG: ViewModel = provider.get(AuthIModelImpl::class.java)
        mModel = modelG as AuthIModel
        this.cardBanksInfoIView = weakView.get()
    }


    /*** 修改身份证===== ***/
    constructor(fragment: SupplementInfoFragment, updateWeakView: WeakReference<UpdateUserIDCardIView?>) : super() {
        // Sets only updateUserIDCardIView, so updateUserInfoIDCard outcomes reach the fragment,
        // while getUserInfoUpdate's list has no receiver here.
        mActivity = fragment.activity!!
        val provider = ViewModelProviders.of(fragment)
        val modelG: ViewModel = provider.get(AuthIModelImpl::class.java)
        mModel = modelG as AuthIModel
        this.updateUserIDCardIView = updateWeakView.get()
    }

    /*** 添加卡结算===== ***/
    constructor(
        fragment: AddMerchantPersonalTwoFragment,
        weakView: WeakReference<CardBanksInfoIView?>,
        weakView2: WeakReference<CardBinIView?>
    ) : super() {
        // Adds cardBinIView to the two-argument AddMerchantPersonalTwoFragment form, so getBankBin
        // results also arrive.
        mActivity = fragment.activity!!
        val provider = ViewModelProviders.of(fragment)
        val modelG: ViewModel = provider.get(AuthIModelImpl::class.java)
        mModel = modelG as AuthIModel
        this.cardBanksInfoIView = weakView.get()
        this.cardBinIView = weakView2.get()
    }
}
