/*
 * Second step of changing the account phone number. It receives the old phone and password from
 * the intent, checks the new number's format, requests an SMS code for it and submits old phone,
 * new phone, password and code through UserPresenter. The presenter drives the get-code countdown
 * through the UserSMSIView callbacks and reports a completed change through
 * BaseSuccessIView.onSuccess. On success the stored user info is cleared and the login screen
 * starts in a fresh task. Both views reach the presenter as weak references, and the presenter
 * observes this activity's lifecycle.
 */
package com.ixvaza.maker.mine.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.Constant
import com.ixvaza.maker.component.util.ActivityManager
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.mine.presenter.UserPresenter
import com.ixvaza.maker.mine.view.BaseSuccessIView
import com.ixvaza.traditionposxs.mine.view.UserSMSIView
import com.ixvaza.maker.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_change_phone_code.*

import java.lang.ref.WeakReference

class ChangePhoneCodeActivity : AppCompatActivity(), BaseSuccessIView, UserSMSIView {
    /**
     * The old phone and password arrive as the "phone" and "pwd" extras from
     * ChangePhonePwdActivity. They differ from the local phone in the click handlers, which is the
     * new number typed here.
     */
    private var phone: String? = null
    private var pwd: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_phone_code)
        ActivityManager.getInstance().addActivity(this)
        StatusBarUtils.fullScreen(this)
        StatusBarUtils.setAndroidNativeLightStatusBar(this, true)
        phone = intent.getStringExtra("phone")
        pwd = intent.getStringExtra("pwd")
        // initData runs before initListener so the presenter exists before any button can be
        // pressed.
        initData()
        initListener()
    }

    private var mPresenter: UserPresenter? = null
    private fun initListener() {
        id_change_phone_cancel?.setOnClickListener { finish() }
        id_get_code?.setOnClickListener {
            val phone = id_activity_login_edit_phone?.text.toString()
            // The checks run in order: empty, then length other than 11. For example, a 10-digit
            // entry shows the format toast and no SMS is requested.
            if (VerifyUtils.isNullOrEmpty(phone)) {
                ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_please_input_phone))
                return@setOnClickListener
            } else if (phone.length !== 11) {
                ToastUtils.longToast(AppContext.get(), "请输入正确的手机号码")
                return@setOnClickListener
            }
            mPresenter?.sendSms(phone, 4)
        }
        id_next?.setOnClickListener {
            val phone = id_activity_login_edit_phone?.text.toString()
            val code = id_activity_login_edit_password?.text.toString()
            if (VerifyUtils.isNullOrEmpty(phone)) {
                ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_please_input_phone))
                return@setOnClickListener
            } else if (phone.length !== 11) {
                ToastUtils.longToast(AppContext.get(), "请输入正确的手机号码")
                return@setOnClickListener
            } else if (VerifyUtils.isNullOrEmpty(code)) {
                ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_please_input_verify_cdoe))
                return@setOnClickListener
            }
            // The field values this.phone and this.pwd are the old number and password from the
            // intent, while phone is the new number from the input field.
            mPresenter?.changePhone(this.phone, phone, this.pwd, code)
        }
    }

    private fun initData() {
        mPresenter = UserPresenter(this, WeakReference<BaseSuccessIView>(this), WeakReference<UserSMSIView>(this))
        lifecycle.addObserver(mPresenter!!)
    }

    /**
     * Each tick writes the remaining time into text_get_verify_code_count, greys the button and
     * disables it, so no second code can be requested during the countdown.
     */
    override fun onSendSMSTick(time: Long) {
        id_get_code?.setTextColor(ContextCompat.getColor(this, R.color.color_999999))
        id_get_code?.setText(getString(R.string.text_get_verify_code_count, "" + time.toString()))
        id_get_code?.isEnabled = false
        id_get_code?.isClickable = false
    }

    /**
     * When the countdown ends, the original colour and text come back and the button is enabled
     * again.
     */
    override fun onSendSmsFinish() {
        id_get_code?.setTextColor(ContextCompat.getColor(this, R.color.color_419af7))
        id_get_code?.text = getString(R.string.text_get_phone_code)
        id_get_code?.isEnabled = true
        id_get_code?.isClickable = true
    }

    override fun onSuccess() {
        ToastUtils.longToast(this, "修改成功，请重新登录")
        UserPreference.clearUserInfo()
        val intent: Intent = Intent()
        // NEW_TASK combined with CLEAR_TASK removes every activity in the task, so back navigation
        // cannot return to screens that used the user info just cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // The login screen is started by an implicit action built from Constant.Param.mPacketName,
        // so some activity must declare that exact action for the start to resolve.
        intent.setAction(Constant.Param.mPacketName.toString() + ".intent.action.LoginActivity")
        startActivity(intent)
    }

    /**
     * These are required by the view interfaces; this screen does nothing on these callbacks.
     */
    override fun onVerifySuccess() {
    }

    override fun onSendSMSTickSqf(time: Long) {
    }

    override fun onSendSmsFinishSqf() {
    }
}
