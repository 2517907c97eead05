/*
 * Collects a phone number, SMS code and a new password entered twice, checks them locally, then
 * asks UserPresenter to reset the password or register. initData builds the presenter with a weak
 * reference back to this activity as its RegisterIView and adds it as a lifecycle observer. The
 * presenter then calls back into this activity: onSendSMSTick and onSendSmsFinish drive the
 * countdown on the code button, and onRegisterSuccess returns the result. The tag field picks both
 * the SMS type and which final request is sent.
 */
package com.ixvaza.traditionposxs.mine.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.Toast
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.main.ui.activity.UrlActivity
import com.ixvaza.traditionposxs.mine.presenter.UserPresenter
import com.ixvaza.traditionposxs.mine.view.RegisterIView
import kotlinx.android.synthetic.main.sqf_activity_forget_pwd.*
import java.lang.ref.WeakReference
import java.util.regex.Pattern

class ForgetPwdActivity : BaseActivity(), RegisterIView {
    override fun initView() {
        setCenterTitle(R.string.sqf_forget_pwd_name)
        this.setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initListener() {

        id_activity_forget_btn_send_verify_code?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                //获取验证码
                val mobile : String = id_activity_forget_edit_phone?.text.toString()

                // The number must be exactly 11 characters long. Empty text or any other length
                // shows the phone hint toast and sends no SMS.
                if(VerifyUtils.isNullOrEmpty(mobile)||mobile.length != 11){
                    ToastUtils.longToast(AppContext.get(),resources.getString(R.string.sqf_text_please_input_phone_hint))
                    return
                }
                // The SMS type follows tag: it is 2 when tag equals "resetPwd" and 1 for any other
                // value.
                if ("resetPwd" == tag){
                    mPresenter?.sendSms(mobile, 2)
                }
                else{
                    mPresenter?.sendSms(mobile, 1)
                }
            }
        })

        id_activity_forget_button?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                requestBefore()
            }
        })

        tv_protocol1?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The protocol page opens only when a registrationUrl has been stored. Otherwise
                // the tap returns without starting UrlActivity.
                val url = SettingPreference.get("registrationUrl", "").toString()
                if (VerifyUtils.isNullOrEmpty(url)) return
                val intent = Intent(this@ForgetPwdActivity, UrlActivity::class.java)
                intent.putExtra("url", SettingPreference.get("registrationUrl", "").toString())
                intent.putExtra("titleName", resources.getString(R.string.sqf_text_agree_protocol))
                startActivity(intent)
            }
        })
    }

    override fun initData() {
        // The view is passed through a WeakReference. Adding the presenter as a lifecycle observer
        // lets it receive this activity's lifecycle events.
        mPresenter = UserPresenter(this, WeakReference<RegisterIView>(this))
        lifecycle.addObserver(mPresenter!!)
    }

    /**
     * "resetPwd" selects the reset flow and any other value selects registration. It starts as
     * "resetPwd".
     */
    private var tag:String="resetPwd"
    private var mPresenter: UserPresenter? = null
    override fun layoutID(): Int {
        return R.layout.sqf_activity_forget_pwd
    }

    /**
     * Runs on each countdown tick. The button shows the remaining time and stays disabled, so no
     * second code can be requested until onSendSmsFinish re-enables it.
     */
    override fun onSendSMSTick(time: Long) {
        id_activity_forget_btn_send_verify_code?.setTextColor(ContextCompat.getColor(this,R.color.color_147bdf ))
        id_activity_forget_btn_send_verify_code?.text = getString(R.string.sqf_text_get_verify_code_count, time.toString() + "")
        id_activity_forget_btn_send_verify_code?.isEnabled = false
        id_activity_forget_btn_send_verify_code?.isClickable = false
    }

    override fun onSendSMSResult(result: BaseResult) {
        showToast("验证码错误，请重新输入")
    }

    override fun onSendSmsFinish() {
        id_activity_forget_btn_send_verify_code?.setTextColor(ContextCompat.getColor(this,R.color.color_147bdf ))
        id_activity_forget_btn_send_verify_code?.text = getString(R.string.sqf_text_send_sms)
        id_activity_forget_btn_send_verify_code?.isEnabled = true
        id_activity_forget_btn_send_verify_code?.isClickable = true
    }

    override fun onRegisterSuccess() {
        ToastUtils.makeText(AppContext.get(), resources.getString(R.string.sqf_text_register_success), Toast.LENGTH_LONG).show()
        // Returns the entered phone and password as extras with RESULT_OK, then closes.
        setResult(Activity.RESULT_OK, Intent()
                .putExtra("phone", id_activity_forget_edit_phone?.text.toString())
                .putExtra("pwd", id_activity_forget_edit_password?.text.toString()))
        finish()
    }

    override fun onVerifySuccess() {

    }

    private var confirmPwd:String?=null

    /**
     * Checks the form in a fixed order and stops at the first failure with a toast. The order is:
     * an 11-character phone, a non-empty code, a non-empty password and confirmation, both at
     * least 8 long, isContainAll, then equality. Only after all checks pass does it send the
     * request chosen by tag.
     */
    private fun requestBefore(){
        val phone: String = id_activity_forget_edit_phone?.text.toString()
        val password: String = id_activity_forget_edit_password?.text.toString()
        val smsCode: String = id_activity_forget_edit_code?.text.toString()
        confirmPwd= id_activity_confirm_forget_edit_password?.text.toString()

        if(VerifyUtils.isNullOrEmpty(phone) || phone.length != 11) {
            ToastUtils.longToast(AppContext.get(), resources.getString(R.string.sqf_text_please_input_phone_hint))
            return
        }
        if (VerifyUtils.isNullOrEmpty(smsCode)) {
            ToastUtils.longToast(AppContext.get(), resources.getString(R.string.sqf_text_please_input_sms_code))
            return
        }

        if (VerifyUtils.isNullOrEmpty(password)) {
            ToastUtils.longToast(AppContext.get(), resources.getString(R.string.sqf_text_please_input_pwd))
            return
        }
        if (VerifyUtils.isNullOrEmpty(confirmPwd)) {
            ToastUtils.longToast(AppContext.get(), resources.getString(R.string.sqf_text_please_input_affirm_pwd))
            return
        }
        // A null confirmation counts as length 0. Example: password "abc12345" with confirmation
        // "abc1234" fails here, before the equality check is reached.
        if (password.length < 8 || confirmPwd?.length ?:0 < 8) {
            ToastUtils.longToast(AppContext.get(), resources.getString(R.string.sqf_text_pwd_min_length))
            return
        }
        // Passwords longer than 16 characters pass the length check above but fail here, because
        // the pattern allows at most 16 characters.
        if(!isContainAll(password)){
            ToastUtils.longToast(AppContext.get(),  "密码由8-16位数字和字母组成")
            return
        }
        if(password!=confirmPwd){
            ToastUtils.longToast(AppContext.get(),  "两次密码不一致")
            return
        }

        if("resetPwd"== tag){
            // The reset result arrives through this listener rather than a view callback. It shows
            // the success toast, returns phone and password as RESULT_OK extras and finishes,
            // without reading baseResult.
            mPresenter?.resetPass(phone,password,smsCode,object : LoadListener{
                override fun onLoadFinish(baseResult: Any?) {
                    ToastUtils.makeText(AppContext.get(), resources.getString(R.string.sqf_text_reset_success), Toast.LENGTH_LONG).show()
                    setResult(Activity.RESULT_OK, Intent()
                            .putExtra("phone", id_activity_forget_edit_phone?.text.toString())
                            .putExtra("pwd", id_activity_forget_edit_password?.text.toString()))
                    finish()
                }
            })
        }
        else{
            mPresenter?.register(phone, password, smsCode)
        }
    }

    /**
     * 密码包含数字和字母  8位-16位
     */
    fun isContainAll(str: String): Boolean {
        // The two lookaheads reject strings made only of digits or only of letters. The character
        // class then allows only ASCII letters and digits, 8 to 16 of them. Example: "abcd1234"
        // matches, while "12345678", "abcdefgh" and "abcd_1234" fail.
        val regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$"
        return Pattern.compile(regex).matcher(str).matches()
    }

}
