/*
 * Lets the user set a new payment password after giving an ID number and a bank card number. All
 * three values go to UserPresenter.payPassSms. Results come back through SettingPayPassIView,
 * where only the no-argument onSuccess acts: it shows a toast and closes the screen, while the
 * other callbacks are empty. Validation stops at the first failing field with a long toast.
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
 * @function : 找回支付密码
 */
class FindPayPasswordActivity : BaseActivity(), SettingPayPassIView {
    var mPresenter: UserPresenter? = null
    override fun layoutID(): Int {
        return R.layout.sqf_activity_find_pay_password
    }

    override fun initView() {
        setCenterTitle("找回支付密码")
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initListener() {
        findViewById<Button>(R.id.find_pay_password_save)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val idNumber = findViewById<EditText>(R.id.id_find_pay_password_id_et).text.toString()
                val cardNumber = findViewById<EditText>(R.id.id_find_pay_password_card_et).text.toString()
                val newPassword = findViewById<EditText>(R.id.id_find_pay_password_new).text.toString()
                val confirmPassword = findViewById<EditText>(R.id.id_find_pay_password_confirm).text.toString()
                // The order decides which message shows: ID, card, new and confirm are checked for
                // presence first, then the length, then the match. A blank ID therefore hides
                // every other problem.
                if (VerifyUtils.isNullOrEmpty(idNumber)) {
                    ToastUtils.longToast(AppContext.get(), "请输入身份证号")
                    return
                }
                if (VerifyUtils.isNullOrEmpty(cardNumber)) {
                    ToastUtils.longToast(AppContext.get(), "请输入银行卡号")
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
                // Only the length is enforced, so any six characters pass. The ID and card numbers
                // are checked only for being non-empty.
                if (newPassword.length != 6) {
                    ToastUtils.longToast(AppContext.get(), "请输入6位数字密码")
                    return
                }
                if (newPassword != confirmPassword) {
                    ToastUtils.longToast(AppContext.get(), "两次密码输入不一致")
                    return
                }
                mPresenter?.payPassSms(idNumber, cardNumber, newPassword)
            }

        })
    }

    override fun initData() {
        // The WeakReference lets the presenter call back without holding the activity strongly.
        // Until initData has run, a tap on save sends nothing because mPresenter is still null.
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
