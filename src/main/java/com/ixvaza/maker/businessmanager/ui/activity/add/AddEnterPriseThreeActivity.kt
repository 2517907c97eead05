/*
 * Runs the third step of adding an enterprise: it collects a name, an ID number, a credit card
 * number and a bank reserved phone for merNo. merBusinessType 1 fills in the name and ID from the
 * extras and locks them, while type 2 leaves them editable with hints. On submit, the entered
 * values are checked for each type, and the step either skips upload and calls onSuccess directly
 * or sends them through the presenter, which calls onSuccess when done. onSuccess goes to step
 * five for type 5 and to step four otherwise.
 */
package com.ixvaza.maker.businessmanager.ui.activity.add

import android.content.Intent
import android.widget.Button
import android.widget.EditText

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.maker.businessmanager.view.OperationIView
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_add_enterprise_three.*

import java.lang.ref.WeakReference

class AddEnterPriseThreeActivity : BaseActivity(), OperationIView {

    var merNo: String? = null

    var merBusinessType: Int? = 0

    var name: String? = null

    var idNumber: String? = null

    var mPresenter: BusinessManagerPresenter? = null

    override fun layoutID(): Int {
        return R.layout.activity_add_enterprise_three
    }

    override fun initView() {
        setCenterTitle(R.string.text_add_enter_three_title)
        setLeftImageView(R.drawable.icon_nav_back)

        // Defaults to 0 when missing; 0 matches neither branch below, so the fields keep their
        // layout state.
        merBusinessType = intent.getIntExtra("merBusinessType", 0)
        merNo = intent.getStringExtra("merNo")
        name = intent.getStringExtra("name")
        idNumber = intent.getStringExtra("idNumber")

        if (merBusinessType == 1) {
            id_activity_add_enter_name?.setText(name)
            id_activity_add_enter_idcard?.setText(idNumber)

            // Disabled so that type 1 submits the name and ID received from the previous step.
            id_activity_add_enter_name?.isEnabled = false
            id_activity_add_enter_idcard?.isEnabled = false
        } else if (merBusinessType == 2) {
            id_activity_add_enter_name?.setHint(R.string.text_please_input_add_enter_name)
            id_activity_add_enter_idcard?.setHint(R.string.text_please_input_add_enter_idcard)
        }
    }

    override fun initListener() {
        val submit = id_activity_add_enter_three_button
        submit?.setOnClickListener {
            requestBefer()
        }
    }

    private fun requestBefer() {
        // This local name shadows the name property, so the values sent come from the fields, not
        // straight from the extras.
        val name = id_activity_add_enter_name?.text?.toString()
        val idCard = id_activity_add_enter_idcard?.text?.toString()
        val creditCard = id_activity_add_enter_credit_num?.text?.toString()
        val reservePhone = id_activity_add_enter_reserved_phone?.text?.toString()

        if (VerifyUtils.isNullOrEmpty(name, idCard, creditCard, reservePhone)) {
            //全空时，跳过上传
            onSuccess(merNo)
            return
        }
        // For type 1, a blank card number or phone skips upload entirely; for example, a card
        // entered with no phone still moves on without a request.
        if (VerifyUtils.isNullOrEmpty(creditCard, reservePhone)) {
            if (merBusinessType == 1) {
                onSuccess(merNo)
                return
            }
        }
        // The name and ID are checked only for type 2; for type 1 they were filled in already.
        if (VerifyUtils.isNullOrEmpty(name)) {
            if (merBusinessType == 2) {
                ToastUtils.longToast(AppContext.get(), R.string.text_please_input_add_enter_name)
                return
            }
        }
        if (VerifyUtils.isNullOrEmpty(idCard)) {
            if (merBusinessType == 2) {
                ToastUtils.longToast(AppContext.get(), R.string.text_please_input_add_enter_idcard)
                return
            }
        }
        // For type 1 this check and the phone check cannot fail, since a blank card or phone
        // already returned above; for type 2 with only the phone blank, the phone toast shows.
        if (VerifyUtils.isNullOrEmpty(creditCard)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_credit_card)
            return
        }
        if (VerifyUtils.isNullOrEmpty(reservePhone)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_bank_reserved_phone)
            return
        }
        mPresenter?.addEnterPriseThree(merNo, merBusinessType, name, idCard, creditCard, reservePhone)
    }

    override fun initData() {
        mPresenter = BusinessManagerPresenter(this, WeakReference<OperationIView>(this))
        lifecycle.addObserver(mPresenter!!)

    }

    override fun onSuccess(merNo: String?) {
        var intent = Intent()
        // Type 5 skips step four and goes straight to step five.
        if(merBusinessType==5){
            intent.setClass(this,AddEnterPriseFiveActivity::class.java)
        }else{
            intent.setClass(this,AddEnterPriseFourActivity::class.java)
        }
        intent.putExtra("merBusinessType", merBusinessType)
        intent.putExtra("merNo", merNo)
        startActivity(intent)
        finish()
    }
}
