/*
 * Runs a two-step reset through one presenter: the ID and card numbers are checked first, then the
 * new password is set, and both steps report through the same onSuccess(). The isVerified flag
 * tells the two replies apart, and newPassword keeps the typed value until the second step.
 */
package com.ixvaza.maker.mine.ui.activity

import android.view.View
import android.widget.Button
import android.widget.EditText

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.mine.presenter.UserPresenter
import com.ixvaza.maker.mine.view.SettingPayPassIView
import com.ixvaza.maker.uikit.widget.ToastUtils

import java.lang.ref.WeakReference

/**
 * @function : 找回支付密码. The ID number and settlement card number prove the agent
 * (payPassSms); once the agent platform accepts them, the new pay password is set
 * (updatePayPass), as PayPasswordActivity sets it after checking the old one.
 */
class FindPayPasswordActivity : BaseActivity(), SettingPayPassIView {
    var mPresenter: UserPresenter? = null
    /**
     * Read on the first success to send the second request, so it holds the value typed at the
     * last click.
     */
    private var newPassword: String = ""
    private var isVerified: Boolean = false

    override fun layoutID(): Int = R.layout.sqf_activity_find_pay_password

    override fun initView() {
        setCenterTitle("找回支付密码")
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initListener() {
        findViewById<Button>(R.id.find_pay_password_save)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val idNumber = findViewById<EditText>(R.id.id_find_pay_password_id_et).text.toString()
                val cardNumber = findViewById<EditText>(R.id.id_find_pay_password_card_et).text.toString()
                newPassword = findViewById<EditText>(R.id.id_find_pay_password_new).text.toString()
                val confirmPassword = findViewById<EditText>(R.id.id_find_pay_password_confirm).text.toString()
                // Checks run in order and stop at the first failure, each with its own toast.
                if (VerifyUtils.isNullOrEmpty(idNumber)) {
                    ToastUtils.longToast(AppContext.get(), "请输入身份证号")
                    return
                }
                if (VerifyUtils.isNullOrEmpty(cardNumber)) {
                    ToastUtils.longToast(AppContext.get(), "请输入银行卡号")
                    return
                }
                // The length must be exactly 6, so "12345" is refused.
                if (newPassword.length != 6) {
                    ToastUtils.longToast(AppContext.get(), "请输入6位数字密码")
                    return
                }
                if (newPassword != confirmPassword) {
                    ToastUtils.longToast(AppContext.get(), "两次密码输入不一致")
                    return
                }
                // Reset before each submission so a repeated tap starts again at the verification
                // step.
                isVerified = false
                mPresenter?.payPassSms(idNumber, cardNumber)
            }
        })
    }

    override fun initData() {
        mPresenter = UserPresenter(this, WeakReference<SettingPayPassIView>(this))
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onSuccess() {
        // First success means verification passed, so the password is sent; the second success
        // means the password is saved.
        if (!isVerified) {
            isVerified = true
            mPresenter?.updatePayPass(newPassword)
        } else {
            showToast("密码修改成功")
            finish()
        }
    }

    /**
     * The other callbacks do nothing here, so a failed step leaves the form as filled and
     * isVerified as it was.
     */
    override fun onSuccess(baseResult: BaseResult?) {
    }

    override fun onFailure() {
    }

    override fun onFailure(code: Int) {
    }
}
