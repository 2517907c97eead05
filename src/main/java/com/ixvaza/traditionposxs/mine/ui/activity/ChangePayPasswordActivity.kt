/*
 * Collects the old password, a new payment password and its confirmation, checks them locally, and
 * passes the pair to UserPresenter.changePayPwd. The presenter reports back through
 * SettingPayPassIView. Only the no-argument onSuccess acts on the result: it shows a toast and
 * closes the screen, while the other callbacks do nothing here. Each failed check shows a long
 * toast on the application context and stops at the first problem.
 */
package com.ixvaza.traditionposxs.mine.ui.activity

import android.view.View
import android.widget.Button
import android.widget.EditText

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.mine.presenter.UserPresenter
import com.ixvaza.traditionposxs.mine.view.SettingPayPassIView

import java.lang.ref.WeakReference

/**
 * @function : 修改支付密码
 */
class ChangePayPasswordActivity : BaseActivity(), SettingPayPassIView {
    var mPresenter: UserPresenter? = null
    override fun layoutID(): Int {
        return R.layout.sqf_activity_change_pay_password
    }

    override fun initView() {
        setCenterTitle("修改支付密码")
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initListener() {
        findViewById<Button>(R.id.find_pay_password_save)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val oldPassword = findViewById<EditText>(R.id.id_find_pay_password_old).text.toString()
                val newPassword = findViewById<EditText>(R.id.id_find_pay_password_new).text.toString()
                val confirmPassword = findViewById<EditText>(R.id.id_find_pay_password_confirm).text.toString()
                // The checks run in a fixed order: old, new and confirm present, then the length
                // of the new password, then the match. Only the first failure is reported. For
                // example, new "123456" with confirm "12345" passes the length check and fails on
                // the mismatch.
                if (VerifyUtils.isNullOrEmpty(oldPassword)) {
                    ToastUtils.longToast(AppContext.get(), "请输入旧密码")
                    return
                }
                if (VerifyUtils.isNullOrEmpty(newPassword)) {
                    ToastUtils.longToast(AppContext.get(), "请输入新密码")
                    return
                }
                if (VerifyUtils.isNullOrEmpty(confirmPassword)) {
                    ToastUtils.longToast(AppContext.get(), "请确认新密码")
                    return
                }
                // Only the length of the new password is checked, so six letters also pass. The
                // old password has no length check at all.
                if (newPassword.length != 6) {
                    ToastUtils.longToast(AppContext.get(), "请输入6位数字密码")
                    return
                }
                if (newPassword != confirmPassword) {
                    ToastUtils.longToast(AppContext.get(), "两次密码输入不一致")
                    return
                }
                mPresenter?.changePayPwd(oldPassword, newPassword)
            }

        })
    }

    override fun initData() {
        // The presenter keeps this view in a WeakReference and follows the activity lifecycle as
        // an observer. Until initData has run, a tap on save sends nothing because mPresenter is
        // still null.
        mPresenter = UserPresenter(this, WeakReference<SettingPayPassIView>(this))
        mPresenter?.let { lifecycle.addObserver(it) }
    }

    override fun onSuccess(baseResult: BaseResult) {

    }

    override fun onSuccess() {
        showToast("密码修改成功")
        finish()
    }

    override fun onFailure() {
    }

    override fun onFailure(code: Int) {
    }
}
