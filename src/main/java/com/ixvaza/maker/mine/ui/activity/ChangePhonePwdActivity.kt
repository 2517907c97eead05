/*
 * First step of changing the phone number. It shows the current phone from the "phone" extra,
 * checks the entered password locally and asks UserPresenter to verify the phone and password
 * pair. Only after the presenter reports onSuccess does it pass both values to
 * ChangePhoneCodeActivity and close itself.
 */
package com.ixvaza.maker.mine.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.util.ActivityManager
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.mine.presenter.UserPresenter
import com.ixvaza.maker.mine.repository.bean.request.VerifyPhonePwdRequest
import com.ixvaza.maker.mine.view.BaseSuccessIView
import com.ixvaza.maker.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_change_phone_pwd.*

import java.lang.ref.WeakReference

class ChangePhonePwdActivity : AppCompatActivity(), BaseSuccessIView {

    private var phone: String? = null
    private var pwd: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_phone_pwd)
        ActivityManager.getInstance().addActivity(this)
        StatusBarUtils.fullScreen(this)
        StatusBarUtils.setAndroidNativeLightStatusBar(this, true)
        phone = intent.getStringExtra("phone")
        // The current number is prefilled from the extra and is the value sent as linkPhone.
        id_activity_login_edit_phone?.setText(phone)
        initData()
        initListener()
    }

    private var mPresenter: UserPresenter?=null
    private fun initListener() {
        id_change_phone_cancel?.setOnClickListener { finish() }
        id_next?.setOnClickListener {
            // The password is stored in the field when the button is clicked, so onSuccess
            // forwards exactly the value that was verified.
            pwd=id_activity_login_edit_password?.text.toString()
            if (VerifyUtils.isNullOrEmpty(pwd)){
                ToastUtils.longToast(AppContext.get(),resources.getString(R.string.text_please_input_pwd))
                return@setOnClickListener
            }else if (pwd?.length?:0 < 8){
                ToastUtils.longToast(AppContext.get(),resources.getString(R.string.text_pwd_min_length))
                return@setOnClickListener
            }
            val request= VerifyPhonePwdRequest()
            request.adminPass=pwd
            request.linkPhone=phone
            mPresenter?.getVerifyPhonePwd(request)
        }
    }

    private fun initData() {
        mPresenter= UserPresenter(this, WeakReference<BaseSuccessIView>(this))
        // Registering the presenter ties it to this activity's lifecycle; the presenter holds this
        // view only weakly.
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onSuccess() {
        val bundle: Bundle = Bundle()
        bundle.putString("phone", phone)
        bundle.putString("pwd", pwd)
        val intent = Intent(this, ChangePhoneCodeActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
        // Finishing here means that pressing back on the code screen skips this password step.
        finish()
    }
}
