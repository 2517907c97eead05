/*
 * Same flow as the enterprise form, for an individual: it reads the real name, ID card number and
 * settlement card number, validates them, and sends them to UserPresenter.bindBusiness with type
 * 2. The presenter holds this activity weakly as its BindBusinessIView and observes its lifecycle.
 * On success, both this form and the BindBusinessActivity chooser are closed.
 */
package com.ixvaza.maker.mine.ui.activity

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.ActivityManager
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.mine.presenter.UserPresenter
import com.ixvaza.traditionposxs.mine.view.BindBusinessIView
import com.ixvaza.maker.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_bind_personal_business.*

import java.lang.ref.WeakReference

class BindPersonalBusinessActivity : BaseActivity(), BindBusinessIView {

    var mPresenter: UserPresenter? = null

    override fun layoutID() = R.layout.activity_bind_personal_business

    override fun initView() {
      setCenterTitle(R.string.text_bind_personal_business)
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initData() {
       // The presenter is created here rather than in initView. Until it exists, bindBefore still
       // validates the input but the final call does nothing.
       mPresenter = UserPresenter(this, WeakReference<BindBusinessIView>(this))
        lifecycle.addObserver(mPresenter!!)
    }

    override fun initListener() {
      id_activity_bind_personal_business_button?.setOnClickListener { bindBefore() }
    }

    fun bindBefore(){
        val personalName = id_activity_bind_personal_business_name?.text.toString()
        val personalIDCard = id_activity_bind_personal_business_idcard?.text.toString()
        val settlementCard = id_activity_bind_personal_business_settlement_card?.text.toString()

        // Each check shows one toast and returns, so the user sees only the first problem. The
        // order is: name, ID card present, ID card valid, settlement card present, card number
        // valid.
        if (VerifyUtils.isNullOrEmpty(personalName)){
            ToastUtils.longToast(AppContext.get(),R.string.text_please_input_real_name)
            return
        }
        if (VerifyUtils.isNullOrEmpty(personalIDCard)){
            ToastUtils.longToast(AppContext.get(),R.string.text_please_input_id_card)
            return
        }
        // Any nonzero result from verifyIDCard is treated as an invalid ID card.
        if (VerifyUtils.verifyIDCard(personalIDCard)!=0){
            ToastUtils.longToast(AppContext.get(),R.string.text_please_input_correct_idcard)
            return
        }
        if (VerifyUtils.isNullOrEmpty(settlementCard)){
            ToastUtils.longToast(AppContext.get(),R.string.text_please_input_settlement_card)
            return
        }
        // An empty card number is caught by the check above, so it gets the "input settlement
        // card" message rather than this one.
        if (!VerifyUtils.checkBankCard(settlementCard)){
            ToastUtils.longToast(AppContext.get(),R.string.text_please_input_correct_card_num)
            return
        }

        // Type 2 marks a personal binding; the enterprise form sends 1.
        mPresenter?.bindBusiness(personalName, personalIDCard, settlementCard, 2)
    }

    override fun onBindSuccess() {
        // Removing the chooser before finishing means the back stack returns to the screen that
        // opened it.
        ActivityManager.getInstance().finishActivity(BindBusinessActivity::class.java)
        ToastUtils.longToast(AppContext.get(),R.string.text_bind_success)
        finish()
    }
}
