/*
 * Cancels the logged-in account after SMS verification. The send button asks UserPresenter.sendSms
 * for a code for the stored user name, and the presenter drives the button through the tick and
 * finish callbacks while a countdown runs. The save button runs requestBefore, which requires a
 * non-empty code before it calls cancelAccount. On success, onVerifySuccess logs out and restarts
 * at the login home. The presenter holds this screen as a UserSMSIView through a weak reference.
 */
package com.ixvaza.traditionposxs.mine.ui.activity

import android.content.Intent
import android.view.View

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.Constant
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.kernel.util.LoginManager
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.mine.presenter.UserPresenter
import com.ixvaza.traditionposxs.mine.view.RegisterIView
import com.ixvaza.traditionposxs.mine.view.UserSMSIView
import kotlinx.android.synthetic.main.sqf_activity_cancel_account.*

import java.lang.ref.WeakReference
import java.util.regex.Pattern

class CancelAccountActivity : BaseActivity(), RegisterIView, UserSMSIView {

    private var mPresenter: UserPresenter? = null

    override fun layoutID(): Int {
        return R.layout.sqf_activity_cancel_account
    }

    override fun initData() {
        // The weak reference does not keep this screen alive after it is destroyed.
        mPresenter = UserPresenter(this, WeakReference<UserSMSIView>(this))
        lifecycle.addObserver(mPresenter!!)
    }

    override fun initView() {
        this.setCenterTitle("注销账号")
        this.setLeftImageView(R.drawable.icon_nav_back)
        // If there is no stored user name, the label shows nothing after it.
        id_cancelled_acc?.setText("注销账号：" + (UserPreference.getUserName() ?: ""))
    }

    override fun initListener() {
        sqf_id_activity_update_pwd_save_button?.setOnClickListener {
            requestBefore()
        }

        sqf_id_activity_forget_btn_send_verify_code?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                UserPreference.getUser()

                // If the stored user or its userName is null, toString turns it into the string
                // "null" before it reaches sendSms.
                mPresenter?.sendSms(UserPreference.getUser()?.userName.toString(), 5)
            }
        })
    }

    private fun requestBefore() {
        val code = id_activity_login_edit_code?.text.toString()
        // An empty code stops here with a toast and sends no request.
        if (VerifyUtils.isNullOrEmpty(code)) {
            ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_please_input_verify_cdoe))
            return
        }

        mPresenter?.cancelAccount( code)
    }

    /**
     * The server accepted the code and cancelled the account: log out and go to the login home.
     */
    override fun onVerifySuccess() {
        showToast("注销成功")
        LoginManager.getInstance().loginOut()
        val intent = Intent()
        // NEW_TASK is required to start an activity from the application context. CLEAR_TASK
        // clears the task the login home starts in, so back does not return to the cancelled
        // account's screens.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // The target is resolved by an implicit action built from the package name in
        // Constant.Param.
        intent.action = Constant.Param.mPacketName + ".intent.action.LoginHomeActivity"
        intent.putExtra("appType", "2");
        AppContext.get().applicationContext.startActivity(intent)
    }




    fun isContainAll(str:String):Boolean {
        val  p = Pattern.compile("^(?![0-9]+\$)(?![a-zA-Z]+\$)[0-9A-Za-z]{8,16}\$")
        val m=p.matcher(str)
        return m.matches()
    }

    private fun verifyImgCode(phone: String) {

    }


    override fun onRegisterSuccess() {

    }

    /**
     * Shows the same code-error toast whatever result is passed, including null.
     */
    override fun onSendSMSResult(result: BaseResult?) {
        showToast("验证码错误，请重新输入")
    }

    /**
     * Disables the send button and shows the seconds left; for example, 60 fills the count string
     * with "60". onSendSmsFinish restores the button.
     */
    override fun onSendSMSTick(time: Long) {
        sqf_id_activity_forget_btn_send_verify_code?.setTextColor(resources.getColor(R.color.color_ea1d1d))
        sqf_id_activity_forget_btn_send_verify_code?.text = getString(R.string.text_get_verify_code_count, "" + time.toString())
        sqf_id_activity_forget_btn_send_verify_code?.isEnabled = false
        sqf_id_activity_forget_btn_send_verify_code?.isClickable = false

    }

    override fun onSendSmsFinish() {
        sqf_id_activity_forget_btn_send_verify_code?.setTextColor(resources.getColor(R.color.color_ea1d1d))
        sqf_id_activity_forget_btn_send_verify_code?.text = getString(R.string.text_send_sms)
        sqf_id_activity_forget_btn_send_verify_code?.isEnabled = true
        sqf_id_activity_forget_btn_send_verify_code?.isClickable = true
    }

    /**
     * Matches onSendSMSTick, and onSendSmsFinishSqf matches onSendSmsFinish, so any change to the
     * button's countdown look has to be made in both pairs.
     */
    override fun onSendSMSTickSqf(time: Long) {
        sqf_id_activity_forget_btn_send_verify_code?.setTextColor(resources.getColor(R.color.color_ea1d1d))
        sqf_id_activity_forget_btn_send_verify_code?.text = getString(R.string.text_get_verify_code_count, "" + time.toString())
        sqf_id_activity_forget_btn_send_verify_code?.isEnabled = false
        sqf_id_activity_forget_btn_send_verify_code?.isClickable = false
    }

    override fun onSendSmsFinishSqf() {
        sqf_id_activity_forget_btn_send_verify_code?.setTextColor(resources.getColor(R.color.color_ea1d1d))
        sqf_id_activity_forget_btn_send_verify_code?.text = getString(R.string.text_send_sms)
        sqf_id_activity_forget_btn_send_verify_code?.isEnabled = true
        sqf_id_activity_forget_btn_send_verify_code?.isClickable = true
    }

}
