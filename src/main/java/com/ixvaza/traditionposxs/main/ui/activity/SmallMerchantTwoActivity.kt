/*
 * Handles the second step of an identity check: it shows the signer's name, phone and ID passed in
 * the intent, requests an SMS code and submits it for verification. Tapping the code label calls
 * CommonApi.getSmallMicroMsgCode with reportNo. That response supplies transCaId and starts a
 * 120-second countdown that disables the label. The submit button builds a DoVerifyCodeSignRequest
 * from reportNo, transCaId and the typed code and hands it to AuthPresenter, which initData
 * registers as a lifecycle observer. onAuthSuccess, from SmallMerchantTwoIView, closes the
 * activity.
 */
package com.ixvaza.traditionposxs.main.ui.activity

import android.os.CountDownTimer
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.common.api.CommonApi
import com.ixvaza.traditionposxs.main.view.SmallMerchantTwoIView
import com.ixvaza.traditionposxs.mine.presenter.AuthPresenter
import com.ixvaza.traditionposxs.mine.repository.bean.request.DoVerifyCodeSignRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.SmallMicroMsgCodeRequest
import com.ixvaza.traditionposxs.mine.repository.bean.response.SmallMicroMsgCodeResult

import java.lang.ref.WeakReference

class SmallMerchantTwoActivity : BaseActivity(), SmallMerchantTwoIView {

    var name:String? = null
    var phone:String? = null
    var id:String? = null
    var reportNo: String? = null
    /**
     * Set only by the SMS-code response. It stays null until a code has been requested on this
     * screen, and it is sent as it is with the verification request.
     */
    var transCaId: String? = null

    var mPresenter: AuthPresenter? = null

    private var mCountTime: CountTime? = null

    override fun layoutID(): Int {
        return R.layout.sqf_activity_small_merchant_two
    }

    override fun initView() {
        setLeftImageView(R.drawable.icon_nav_back)
        setCenterTitle("身份认证")

        name = intent.getStringExtra("signName")
        phone = intent.getStringExtra("signMobileNo")
        id = intent.getStringExtra("signCertNo")
        reportNo = intent.getStringExtra("reportNo")

        findViewById<TextView>(R.id.id_small_merchant_two_phone)?.text = phone
        findViewById<TextView>(R.id.id_small_merchant_two_name)?.text = name
        findViewById<TextView>(R.id.id_small_merchant_two_id)?.text = id

    }

    override fun initData() {
        // The presenter reaches the view through a WeakReference, so it does not keep this
        // activity alive. As a lifecycle observer it receives this activity's lifecycle events.
        mPresenter = AuthPresenter(this, WeakReference<SmallMerchantTwoIView?>(this))
        lifecycle.addObserver(mPresenter!!)
    }

    override fun initListener() {

        findViewById<TextView>(R.id.id_small_merchant_two_verification_code_tv)?.setOnClickListener {
            // Without reportNo no code request is made, and the tap does nothing.
            if (reportNo != null){
                CommonApi.getSmallMicroMsgCode(this, object: LoadListener{
                    override fun onLoadFinish(result: Any?) {
                        // The loaded result is cast to SmallMicroMsgCodeResult. Its transCaId ties
                        // the later verification to this code request.
                        transCaId = (result as SmallMicroMsgCodeResult).transCaId
                        starCountTime()
                    }

                }, SmallMicroMsgCodeRequest(reportNo!!))
            }

        }

        findViewById<Button>(R.id.id_activity_small_merchant_two_button)?.setOnClickListener {
            val verification_code = findViewById<EditText>(R.id.id_small_merchant_two_verification_code)?.text.toString()
            // An empty code stops here with a toast, and no request is built or sent.
            if (TextUtils.isEmpty(verification_code)){
                ToastUtils.longToast(AppContext.get(), "请填写验证码")
                return@setOnClickListener
            }

            val entity = DoVerifyCodeSignRequest()
            entity.reportNo = reportNo
            entity.transCaId = transCaId
            entity.verifyCode = verification_code

            mPresenter?.doVerifyCodeSign(entity)

        }

    }

    /**
     * The 120000 ms timer with 1000 ms ticks is created on the first successful code request and
     * reused by every later one.
     */
    internal fun starCountTime() {
        if (mCountTime == null) {
            mCountTime = CountTime(120000,1000)
        }
        mCountTime?.start()
    }



    private inner class CountTime(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 119500 ms left shows as 119 seconds. The label is
            // disabled on every tick so no new code can be requested during the countdown.
            val second = millisUntilFinished / 1000
            findViewById<TextView>(R.id.id_small_merchant_two_verification_code_tv)?.setTextColor(ContextCompat.getColor(this@SmallMerchantTwoActivity, R.color.color_ea1d1d))
            findViewById<TextView>(R.id.id_small_merchant_two_verification_code_tv)?.text = getString(R.string.sqf_text_get_verify_code_count, second.toString() + "")
            findViewById<TextView>(R.id.id_small_merchant_two_verification_code_tv)?.isEnabled = false
            findViewById<TextView>(R.id.id_small_merchant_two_verification_code_tv)?.isClickable = false

        }

        /**
         * Restores the send-SMS text and re-enables the label so another code can be requested.
         */
        override fun onFinish() {
            findViewById<TextView>(R.id.id_small_merchant_two_verification_code_tv)?.setTextColor(ContextCompat.getColor(this@SmallMerchantTwoActivity, R.color.color_ea1d1d))
            findViewById<TextView>(R.id.id_small_merchant_two_verification_code_tv)?.text = getString(R.string.sqf_text_send_sms)
            findViewById<TextView>(R.id.id_small_merchant_two_verification_code_tv)?.isEnabled = true
            findViewById<TextView>(R.id.id_small_merchant_two_verification_code_tv)?.isClickable = true
        }
    }

    override fun onAuthSuccess() {
        finish()
    }
}
