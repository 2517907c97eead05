/*
 * Screen for changing the logged-in user's password, confirmed by an SMS code. UserPresenter is
 * created in initData and observes this activity's lifecycle. The send-code button calls its
 * sendSms, and its tick and finish callbacks drive that button's countdown state. The save button
 * runs requestBefore, which checks the fields in a fixed order, stops at the first failure with a
 * toast and then calls modifyPass. On success the saved password is cleared, the session is logged
 * out and the login screen is opened.
 */
package com.ixvaza.traditionposxs.mine.ui.activity

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.Constant
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.kernel.util.LoginManager
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.mine.presenter.UserPresenter
import com.ixvaza.traditionposxs.mine.view.RegisterIView
import com.ixvaza.traditionposxs.mine.view.UserSMSIView

import java.lang.ref.WeakReference
import java.util.regex.Pattern

class UpdatePwdActivity : BaseActivity(), RegisterIView, UserSMSIView {
    private var mPresenter: UserPresenter? = null

    override fun layoutID(): Int {
        return R.layout.sqf_activity_update_pwd
    }

    override fun initData() {
        // The activity is passed both directly and as a WeakReference typed as UserSMSIView.
        // Registering the presenter with lifecycle.addObserver means UserPresenter must implement
        // LifecycleObserver, and it then receives this activity's lifecycle events.
        mPresenter = UserPresenter(this, WeakReference(this as UserSMSIView))
        lifecycle.addObserver(mPresenter!!)
    }

    override fun initView() {
        setCenterTitle(R.string.sqf_text_modifypass)
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initListener() {
        findViewById<Button>(R.id.id_activity_update_pwd_save_button)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                requestBefore()
            }
        })

        //发送短信验证码
        findViewById<Button>(R.id.sqf_id_activity_forget_btn_send_verify_code)?.setOnClickListener(object : NoDoubleClickListener() {
            // Before a code is sent, this only checks that the three password fields are not
            // empty. Format, length and match are checked later in requestBefore, so a code can be
            // requested for a password that will still be rejected.
            override fun onNoDoubleClick(v: View) {
                val oldPwd = findViewById<EditText>(R.id.id_activity_update_pwd_old_pwd_lable)?.text.toString()
                val newPwd = findViewById<EditText>(R.id.id_activity_update_pwd_edit_new_pwd)?.text.toString()
                val affirmPwd = findViewById<EditText>(R.id.id_activity_update_pwd_edit_affirm_new_pwd)?.text.toString()

                if (VerifyUtils.isNullOrEmpty(oldPwd)) {
                    ToastUtils.longToast(AppContext.get(), resources.getString(R.string.sqf_text_please_input_old_pwd))
                    return
                }

                if (VerifyUtils.isNullOrEmpty(newPwd)) {
                    ToastUtils.longToast(AppContext.get(), resources.getString(R.string.sqf_text_please_input_pwd))
                    return
                }

                if (VerifyUtils.isNullOrEmpty(affirmPwd)) {
                    ToastUtils.longToast(AppContext.get(), resources.getString(R.string.sqf_text_please_input_affirm_pwd))
                    return
                }

                // Passes the stored user's name and the fixed type value 3 to the presenter.
                mPresenter?.sendSms(UserPreference.getUser()?.userName.toString(), 3)
            }
        })
    }

    /**
     * Checks run in this order: old password, new password present, new password format,
     * confirmation present, minimum length, match, then code present. Only the first failure is
     * shown, so an empty old password, for example, hides every other problem.
     */
    private fun requestBefore() {
        val oldPwd = findViewById<EditText>(R.id.id_activity_update_pwd_old_pwd_lable)?.text.toString()
        val newPwd = findViewById<EditText>(R.id.id_activity_update_pwd_edit_new_pwd)?.text.toString()
        val affirmPwd = findViewById<EditText>(R.id.id_activity_update_pwd_edit_affirm_new_pwd)?.text.toString()
        val code =  findViewById<EditText>(R.id.id_activity_login_edit_code)?.text.toString()

        if (VerifyUtils.isNullOrEmpty(oldPwd)) {
            ToastUtils.longToast(AppContext.get(), resources.getString(R.string.sqf_text_please_input_old_pwd))
            return
        }

        if (VerifyUtils.isNullOrEmpty(newPwd)) {
            ToastUtils.longToast(AppContext.get(), resources.getString(R.string.sqf_text_please_input_pwd))
            return
        }

        // Format is checked before the confirmation field is looked at. See isContainAll for the
        // accepted pattern.
        if (!isContainAll(newPwd)) {
            ToastUtils.longToast(AppContext.get(), "密码由8-16位数字和字母组成")
            return
        }

        if (VerifyUtils.isNullOrEmpty(affirmPwd)) {
            ToastUtils.longToast(AppContext.get(), resources.getString(R.string.sqf_text_please_input_affirm_pwd))
            return
        }

        // isContainAll has already forced newPwd to at least 8 characters, so only a short
        // confirmation is caught here. For example, newPwd "abc12345" with affirmPwd "abc1" gets
        // the minimum-length message rather than the mismatch message.
        if (newPwd.length < 8 || affirmPwd.length < 8) {
            ToastUtils.longToast(AppContext.get(), resources.getString(R.string.sqf_text_pwd_min_length))
            return
        }

        // String equals is case-sensitive, so "Abc12345" and "abc12345" are rejected as different.
        if (!newPwd.equals(affirmPwd)) {
            ToastUtils.longToast(AppContext.get(), resources.getString(R.string.sqf_text_verify_affirm_pwd))
            return
        }

        if(VerifyUtils.isNullOrEmpty(code)){
            ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_please_input_verify_cdoe))
            return
        }

        // The confirmed value is sent, which equals newPwd at this point, with the entered code.
        mPresenter?.modifyPass(oldPwd,  affirmPwd, code, object : LoadListener {
                override fun onLoadFinish(baseResult: Any) {
                    // Clears the saved password after the change. The user is logged out just
                    // below and must log in again.
                    UserPreference.putPsw("")
                    ToastUtils.makeText(AppContext.get(),
                            resources.getString(R.string.sqf_text_modify_success), Toast.LENGTH_LONG).show()

                    LoginManager.getInstance().loginOut()
                    val intent = Intent()
                    intent.putExtra("appType", "2")// LoginHomeActivity
                    intent.flags = 0x10008000
                    // The login screen is found by action name, built from the prefix in
                    // Constant.Param.mPacketName. It is started from the application context, not
                    // from this activity.
                    intent.action = Constant.Param.mPacketName + ".intent.action.LoginHomeActivity"
                    AppContext.get().startActivity(intent)
                }
            })
    }

    /**
     * Accepts 8 to 16 ASCII letters and digits that are neither all digits nor all letters.
     * "abc12345" matches. "12345678" and "abcdefgh" each fail a lookahead, "abc_1234" fails on the
     * underscore, and 17 characters fail on length. The \$ is Kotlin's escape for a literal dollar
     * sign in the pattern.
     */
    fun isContainAll(str:String):Boolean{
        val p = Pattern.compile("^(?![0-9]+\$)(?![a-zA-Z]+\$)[0-9A-Za-z]{8,16}\$")
        val m = p.matcher(str)
        return m.matches()
    }

    /**
     * Required by RegisterIView. Nothing happens here on register success.
     */
    override fun onRegisterSuccess() {}

    /**
     * Called with the remaining count during the countdown. It disables the send button and shows
     * the count: a time of 60 is passed as "60" into the text_get_verify_code_count format.
     */
    override fun onSendSMSTick(time: Long) {
        findViewById<Button>(R.id.sqf_id_activity_forget_btn_send_verify_code)?.setTextColor(resources.getColor(R.color.color_ea1d1d))
        findViewById<Button>(R.id.sqf_id_activity_forget_btn_send_verify_code)?.text = getString(R.string.text_get_verify_code_count, "" + time.toString())
        findViewById<Button>(R.id.sqf_id_activity_forget_btn_send_verify_code)?.setEnabled(false)
        findViewById<Button>(R.id.sqf_id_activity_forget_btn_send_verify_code)?.setClickable(false)
    }

    /**
     * Required by UserSMSIView. The send result itself is not shown here.
     */
    override fun onSendSMSResult(result: BaseResult?) {}

    /**
     * Once the countdown ends, this restores the send button with the send-SMS label and makes it
     * clickable again.
     */
    override fun onSendSmsFinish() {
        findViewById<Button>(R.id.sqf_id_activity_forget_btn_send_verify_code)?.setTextColor(resources.getColor(R.color.color_ea1d1d))
        findViewById<Button>(R.id.sqf_id_activity_forget_btn_send_verify_code)?.setText(getString(R.string.text_send_sms))
        findViewById<Button>(R.id.sqf_id_activity_forget_btn_send_verify_code)?.setEnabled(true)
        findViewById<Button>(R.id.sqf_id_activity_forget_btn_send_verify_code)?.setClickable(true)
    }

    /**
     * Required by the view interfaces, with no action taken.
     */
    override fun onVerifySuccess() {}


    /**
     * Same button handling as onSendSMSTick, so the button looks the same whichever tick callback
     * the presenter uses.
     */
    override fun onSendSMSTickSqf(time: Long) {
        findViewById<Button>(R.id.sqf_id_activity_forget_btn_send_verify_code)?.setTextColor(resources.getColor(R.color.color_ea1d1d))
        findViewById<Button>(R.id.sqf_id_activity_forget_btn_send_verify_code)?.text = getString(R.string.text_get_verify_code_count, "" + time.toString())
        findViewById<Button>(R.id.sqf_id_activity_forget_btn_send_verify_code)?.setEnabled(false)
        findViewById<Button>(R.id.sqf_id_activity_forget_btn_send_verify_code)?.setClickable(false)
    }

    /**
     * Matches onSendSmsFinish for the other callback path, re-enabling the send button.
     */
    override fun onSendSmsFinishSqf() {
        findViewById<Button>(R.id.sqf_id_activity_forget_btn_send_verify_code)?.setTextColor(resources.getColor(R.color.color_ea1d1d))
        findViewById<Button>(R.id.sqf_id_activity_forget_btn_send_verify_code)?.setText(getString(R.string.text_send_sms))
        findViewById<Button>(R.id.sqf_id_activity_forget_btn_send_verify_code)?.setEnabled(true)
        findViewById<Button>(R.id.sqf_id_activity_forget_btn_send_verify_code)?.setClickable(true)
    }

}
