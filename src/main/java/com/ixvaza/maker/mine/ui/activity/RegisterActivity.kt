/*
 * Runs a registration screen where the user enters a phone number, an SMS code and a password
 * twice; the activity checks the input and passes it to a UserPresenter. onCreate creates the
 * presenter and registers it as a lifecycle observer before it wires the click listeners, so every
 * handler that calls mPresenter finds it set. The presenter answers through the RegisterIView
 * callbacks: countdown ticks and a finish signal for the send-code button, and registration
 * success, which hands the phone and password back to the caller. Two flags track whether each
 * password field shows its text.
 */
package com.ixvaza.maker.mine.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.text.InputType
import android.view.View
import android.widget.Toast

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.mine.presenter.UserPresenter
import com.ixvaza.maker.mine.view.RegisterIView
import com.ixvaza.maker.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_register.*

import java.lang.ref.WeakReference

class RegisterActivity : AppCompatActivity(), RegisterIView {
    private var mPresenter: UserPresenter?=null
    /**
     * False means the field is masked; each tap on the matching eye icon flips it and then applies
     * the new state.
     */
    private var isShowPsw: Boolean = false
    private var isShowConfirmPsw: Boolean = false
    private var tag : String = ""
    /**
     * Optional extra from the starting intent; it is passed unchanged, possibly null, to register.
     */
    var recommend: String?=null
    /**
     * Set by requestBefore and read by onRegisterSuccess to build the result intent.
     */
    var mPhone: String?=null
    var pwd: String?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)

        // Must run before initListener, because the click handlers reach the presenter through
        // mPresenter.
        initData()

        StatusBarUtils.fullScreen(this)
        recommend = intent.getStringExtra("recommend")
        val phone = intent.getStringExtra("phone")
        // Prefills the phone field only when the caller sent a non-empty "phone" extra.
        if(phone!=null && phone != ""){
            id_activity_register_edit_phone?.setText(phone)
        }

        initListener()
    }

    fun initListener(){
        id_activity_register_btn_send_verify_code?.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                // Reads the phone into a local value, so the mPhone field stays unchanged when a
                // code is requested.
                val mPhone = id_activity_register_edit_phone?.text.toString()
                pwd = id_activity_register_edit_password?.text.toString()
                val confirmPwd = id_activity_confirm_register_edit_password?.text.toString()
                if(VerifyUtils.isNullOrEmpty(mPhone)){
                    ToastUtils.longToast(AppContext.get(),resources.getString(R.string.text_please_input_phone))
                    return
                }
                if (VerifyUtils.isNullOrEmpty(pwd)) {
                    ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_please_input_pwd))
                    return
                }
                // Runs before the length check, so a mismatch is reported even when both entries
                // are short.
                if (confirmPwd != pwd) {
                    ToastUtils.longToast(AppContext.get(), resources.getString(R.string.reg_affirm_pwd_hint_error))
                    return
                }
                // The minimum is 8 characters: "1234567" has length 7 and is rejected, while
                // "12345678" passes and the code is requested.
                if ((pwd?.length ?: 0) < 8) {
                    ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_pwd_min_length))
                    return
                }
                mPresenter?.sendSms(mPhone,1)
            }
        })
        id_activity_register_button?.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                requestBefore()

            }
        })

        id_activity_register_cancel?.setOnClickListener(View.OnClickListener {
            finish()
        })

        id_activity_register_pwd_isshow?.setOnClickListener(View.OnClickListener {
            isShowPsw = !isShowPsw
            switchPsw()
        })

        id_activity_confirm_register_pwd_isshow?.setOnClickListener(View.OnClickListener {
            isShowConfirmPsw = !isShowConfirmPsw
            confirmSwitchPsw()
        })
    }
    fun initData() {
        mPresenter = UserPresenter(this, WeakReference(this))
        // Registering the presenter as an observer lets it receive this activity's lifecycle
        // events.
        lifecycle.addObserver(mPresenter!!)
    }


    /**
     * 确认密码切换显示
     */
    private fun confirmSwitchPsw() {
        if (isShowConfirmPsw) {
            id_activity_confirm_register_pwd_isshow?.setImageResource(R.drawable.icon_stats_show)
            id_activity_confirm_register_edit_password?.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            //设置EditText文本为可见的
        } else {
            id_activity_confirm_register_pwd_isshow?.setImageResource(R.drawable.icon_stats_hide)
            //设置EditText文本为隐藏的
            id_activity_confirm_register_edit_password?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        // Puts the caret at the end of the current text after the input type changes, for example
        // at position 9 for a 9-character entry and at 0 when the field is empty.
        id_activity_confirm_register_edit_password?.setSelection(id_activity_confirm_register_edit_password?.text?.toString()?.length?:0)


    }

    /**
     * 密码切换显示
     */
    private fun switchPsw() {
        if (isShowPsw) {
            id_activity_register_pwd_isshow?.setImageResource(R.drawable.icon_stats_show)
            id_activity_register_edit_password?.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            //设置EditText文本为可见的
        } else {
            id_activity_register_pwd_isshow?.setImageResource(R.drawable.icon_stats_hide)
            //设置EditText文本为隐藏的
            id_activity_register_edit_password?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        id_activity_register_edit_password?.setSelection(id_activity_register_edit_password?.text?.toString()?.length?:0)
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, so only one toast appears
     * per tap. The order is phone empty, phone format, SMS code, password empty, confirmation
     * mismatch, then length.
     */
    private fun requestBefore() {
        // Stored in fields rather than locals so onRegisterSuccess can return them once the
        // presenter reports success.
        mPhone = id_activity_register_edit_phone?.text.toString()
        pwd = id_activity_register_edit_password?.text.toString()
        val confirmPwd = id_activity_confirm_register_edit_password?.text.toString()
        val smsCode = id_activity_register_edit_code?.text.toString()
        if (VerifyUtils.isNullOrEmpty(mPhone)) {
            ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_please_input_phone))
            return
        }
        if (!VerifyUtils.validatePhone(mPhone)) {
            ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_please_input_correct_phone))
            return
        }
        if (VerifyUtils.isNullOrEmpty(smsCode)) {
            ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_please_input_sms_code))
            return
        }
        if (VerifyUtils.isNullOrEmpty(pwd)) {
            ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_please_input_pwd))
            return
        }
        if (confirmPwd != pwd) {
            ToastUtils.longToast(AppContext.get(), resources.getString(R.string.reg_affirm_pwd_hint_error))
            return
        }

        if ((pwd?.length ?: 0) < 8) {
            ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_pwd_min_length))
            return
        }

        // The checks above have already rejected empty values, so the empty-string fallbacks only
        // satisfy the non-null parameter types.
        mPresenter?.register(mPhone?:"",pwd?:"",smsCode,recommend)

    }


    /**
     * Returns the registered phone and password with RESULT_OK, so the starting screen can read
     * them from the result intent.
     */
    override fun onRegisterSuccess() {
        ToastUtils.makeText(AppContext.get(),resources.getString(R.string.text_register_success), Toast.LENGTH_LONG).show()
        val intent = Intent()
        intent.putExtra("phone", mPhone)
        intent.putExtra("pwd", pwd)
        setResult(Activity.RESULT_OK,intent)
        finish()
    }

    /**
     * Called with the remaining time: 42 shows the count text formatted with "42". The button is
     * disabled until onSendSmsFinish runs, so no second code can be requested during the
     * countdown.
     */
    override fun onSendSMSTick(time: Long) {
        id_activity_register_btn_send_verify_code?.setTextColor(ContextCompat.getColor(this, R.color.color_419af7))
        id_activity_register_btn_send_verify_code?.text = this@RegisterActivity.getString(R.string.text_get_verify_code_count, "" + time.toString())
        id_activity_register_btn_send_verify_code?.isEnabled = false
        id_activity_register_btn_send_verify_code?.isClickable = false
    }

    /**
     * Puts the button back in its send state and enables it again once the countdown ends.
     */
    override fun onSendSmsFinish() {
        id_activity_register_btn_send_verify_code?.setTextColor(ContextCompat.getColor(this, R.color.color_419af7))
        id_activity_register_btn_send_verify_code?.text = this@RegisterActivity.getString(R.string.text_send_sms)
        id_activity_register_btn_send_verify_code?.isEnabled = true
        id_activity_register_btn_send_verify_code?.isClickable = true
    }

    override fun onVerifySuccess() {
    }




}
