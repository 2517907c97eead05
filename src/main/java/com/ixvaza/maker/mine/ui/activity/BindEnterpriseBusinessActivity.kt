/*
 * Collects the enterprise legal person's name, ID card number and settlement card number, checks
 * them in order, and passes them to UserPresenter.bindBusiness with type 1. The presenter gets
 * this activity as a weakly held BindBusinessIView and is registered as a lifecycle observer. The
 * view callback onBindSuccess closes both the BindBusinessActivity chooser and this form.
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
import kotlinx.android.synthetic.main.activity_bind_enterprise_business.*

import java.lang.ref.WeakReference

class BindEnterpriseBusinessActivity : BaseActivity(), BindBusinessIView {

    var mPresenter: UserPresenter? = null

    override fun layoutID() = R.layout.activity_bind_enterprise_business

    override fun initView() {
     setCenterTitle(R.string.text_bind_enterprise_business)
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initData() {
      // The presenter reaches this view only through a WeakReference. mPresenter stays null until
      // this line runs, so a button tap before then skips the bind call.
      mPresenter = UserPresenter(this, WeakReference<BindBusinessIView>(this))
        lifecycle.addObserver(mPresenter!!)
    }

    override fun initListener() {
       id_activity_bind_business_enterprise_button?.setOnClickListener { bindBefore() }
    }

    fun bindBefore(){
        val legalName = id_activity_bind_business_enterprise_name?.text.toString()
        val legalIDCard = id_activity_bind_business_enterprise_idcard?.text.toString()
        val settlementCard = id_activity_bind_business_enterprise_settlement_card?.text.toString()
        // Checks stop at the first failure and show a single toast. The order is: name empty, ID
        // card empty, ID card rejected, settlement card empty, card number rejected.
        if (VerifyUtils.isNullOrEmpty(legalName)){
            ToastUtils.longToast(AppContext.get(),R.string.text_please_input_legal_person_name)
            return
        }

        if (VerifyUtils.isNullOrEmpty(legalIDCard)){
            ToastUtils.longToast(AppContext.get(),R.string.text_please_input_legal_person_id_card)
            return
        }
        // verifyIDCard signals a valid number with 0, and any other return value counts as
        // invalid.
        if (VerifyUtils.verifyIDCard(legalIDCard)!=0){
            ToastUtils.longToast(AppContext.get(),R.string.text_please_input_correct_idcard)
            return
        }

        if (VerifyUtils.isNullOrEmpty(settlementCard)){
            ToastUtils.longToast(AppContext.get(),R.string.text_please_input_settlement_card)
            return
        }
        if (!VerifyUtils.checkBankCard(settlementCard)){
            ToastUtils.longToast(AppContext.get(),R.string.text_please_input_correct_card_num)
            return
        }
        // Type 1 marks an enterprise binding; the personal form sends 2.
        mPresenter?.bindBusiness(legalName, legalIDCard, settlementCard, 1)
    }

    override fun onBindSuccess() {
        // The chooser is finished first, so closing this form does not return to it.
        ActivityManager.getInstance().finishActivity(BindBusinessActivity::class.java)
        ToastUtils.longToast(AppContext.get(),R.string.text_bind_success)
        finish()
    }

}
