/*
 * Two buttons drive the reset: one checks the phone and asks the presenter for an SMS code, the
 * other checks every field and sends the reset. The presenter reports the code countdown back
 * through onSendSMSTick and onSendSmsFinish, which lock and unlock the send button. On a
 * successful reset the phone and new password go back to the caller as result extras and the
 * screen closes.
 */
package com.ixvaza.maker.mine.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.mine.presenter.UserPresenter
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.mine.view.UserSMSIView
import kotlinx.android.synthetic.main.sqf_activity_forget_pwd.*

import java.lang.ref.WeakReference

/**
 * 手机号验证找回: resets the agent's login password with an SMS code (type 2) on the agent
 * platform, and returns the phone and new password to FindPasswordSettingActivity.
 */
class ForgetPwdActivity : BaseActivity(), UserSMSIView {
    private var mPresenter: UserPresenter? = null
    override fun layoutID(): Int = R.layout.sqf_activity_forget_pwd

    override fun initView() {
        setCenterTitle(R.string.text_find_pass)
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initListener() {
        id_activity_forget_btn_send_verify_code?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val phone = id_activity_forget_edit_phone?.text.toString()
                // Only emptiness and an 11-character length are checked here; the same test guards
                // the reset.
                if (VerifyUtils.isNullOrEmpty(phone) || phone.length != 11) {
                    ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_please_input_phone))
                    return
                }
                mPresenter?.sendSms(phone, 2)
            }
        })
        id_activity_forget_button?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                requestBefore()
            }
        })
    }

    override fun initData() {
        mPresenter = UserPresenter(this, WeakReference<UserSMSIView>(this))
        lifecycle.addObserver(mPresenter!!)
    }

    /**
     * Validation runs top to bottom and stops at the first failing field with its own toast, so
     * only one message shows per tap.
     */
    private fun requestBefore() {
        val phone = id_activity_forget_edit_phone?.text.toString()
        val code = id_activity_forget_edit_code?.text?.toString()
        val pwd = id_activity_forget_edit_password?.text?.toString()
        val confirmPwd = id_activity_confirm_forget_edit_password?.text?.toString()

        if (VerifyUtils.isNullOrEmpty(phone) || phone.length != 11) {
            ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_please_input_phone))
            return
        }
        if (VerifyUtils.isNullOrEmpty(code)) {
            ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_please_input_sms_code))
            return
        }
        if (VerifyUtils.isNullOrEmpty(pwd)) {
            ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_please_input_pwd))
            return
        }
        if (VerifyUtils.isNullOrEmpty(confirmPwd)) {
            ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_please_input_affirm_pwd))
            return
        }
        // A length under 8 in either field is refused, and a null text counts as 0; e.g. "abc1234"
        // (7) fails and "abc12345" (8) passes.
        if (pwd?.length ?: 0 < 8 || confirmPwd?.length ?: 0 < 8) {
            ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_pwd_min_length))
            return
        }
        // Compared after the length test, so a short mismatch gets the length message, not this
        // one.
        if (pwd != confirmPwd) {
            ToastUtils.longToast(AppContext.get(), "两次密码不一致")
            return
        }

        // This listener handles success only: it toasts, returns phone and pwd as extras under
        // RESULT_OK, then finishes.
        mPresenter?.resetPass(phone, pwd, code, object : LoadListener {
            override fun onLoadFinish(baseResult: Any?) {
                ToastUtils.makeText(AppContext.get(), resources.getString(R.string.text_reset_success), Toast.LENGTH_LONG).show()
                setResult(Activity.RESULT_OK, Intent()
                        .putExtra("phone", phone)
                        .putExtra("pwd", pwd)
                )
                finish()
            }
        })
    }

    override fun onSendSMSTick(millisUntilFinished: Long) {
        // The button shows the countdown value as passed in and stays disabled, so no second code
        // can be asked for until the finish callback.
        id_activity_forget_btn_send_verify_code?.text = getString(R.string.text_get_verify_code_count, millisUntilFinished.toString())
        id_activity_forget_btn_send_verify_code?.isEnabled = false
    }

    override fun onSendSmsFinish() {
        // Restores the send label and lets the user ask for another code.
        id_activity_forget_btn_send_verify_code?.text = getString(R.string.text_send_sms)
        id_activity_forget_btn_send_verify_code?.isEnabled = true
    }

    override fun onVerifySuccess() {
    }

    /**
     * The Sqf tick and finish callbacks and onVerifySuccess are left empty; this screen uses only
     * the plain countdown pair.
     */
    override fun onSendSMSTickSqf(millisUntilFinished: Long) {
    }

    override fun onSendSmsFinishSqf() {
    }
}
