/*
 * Collects the legal person's name, ID card number and settlement card number, checks them, and
 * sends them to the presenter for an enterprise binding. The button calls bindBefore, which stops
 * at the first invalid field and shows a toast. The presenter is created in initData and observes
 * this activity's lifecycle. On success, onBindSuccess closes both the chooser
 * BindBusinessActivity and this screen.
 */
package com.ixvaza.traditionposxs.mine.ui.activity

import android.widget.Button
import android.widget.EditText

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.ActivityManager
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.mine.presenter.UserPresenter
import com.ixvaza.traditionposxs.mine.view.BindBusinessIView

import java.lang.ref.WeakReference

/**
 * 企业账户绑定
 */
class BindEnterpriseBusinessActivity : BaseActivity(), BindBusinessIView {
    override fun layoutID(): Int {
        return R.layout.sqf_activity_bind_enterprise_business
    }

    override fun initView() {
        setCenterTitle(R.string.sqf_text_bind_enterprise_business)
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initListener() {
        findViewById<Button>(R.id.id_activity_bind_business_enterprise_button)?.setOnClickListener {
            bindBefore()
        }
    }

    fun bindBefore() {
        val name = findViewById<EditText>(R.id.id_activity_bind_business_enterprise_name)?.text.toString()
        val idcard = findViewById<EditText>(R.id.id_activity_bind_business_enterprise_idcard)?.text.toString()
        val bankNum = findViewById<EditText>(R.id.id_activity_bind_business_enterprise_settlement_card)?.text.toString()
        // Fields are checked in order: name, ID card, then bank card. The first failure shows its
        // toast and returns without making a request.
        if (VerifyUtils.isNullOrEmpty(name)) {
            ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_input_legal_person_name)
            return
        }

        if (VerifyUtils.isNullOrEmpty(idcard)) {
            ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_input_legal_person_id_card)
            return
        } else if (VerifyUtils.verifyIDCard(idcard) != 0) {
            ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_input_correct_idcard)
            return
        }

        if (VerifyUtils.isNullOrEmpty(bankNum)) {
            ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_input_settlement_card)
            return
        } else if (!VerifyUtils.checkBankCard(bankNum)) {
            ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_input_correct_card_num)
            return
        }

        // Reached only when all checks pass. If initData has not run, mPresenter is null and
        // nothing is sent.
        mPresenter?.bindBusiness(name, idcard, bankNum, 1)
    }

    var mPresenter: UserPresenter? = null
    override fun initData() {
        // The presenter holds this view through a weak reference and is added as a lifecycle
        // observer.
        mPresenter = UserPresenter(this, WeakReference<BindBusinessIView>(this))
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onBindSuccess() {
        // Finishes the chooser screen in the stack as well, so Back does not return to it after a
        // successful binding.
        ActivityManager.getInstance().finishActivity(BindBusinessActivity::class.java)
        ToastUtils.longToast(AppContext.get(), R.string.sqf_text_bind_success)
        finish()
    }
}
