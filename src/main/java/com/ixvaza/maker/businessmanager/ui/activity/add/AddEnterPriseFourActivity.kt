/*
 * Runs the fourth step of adding an enterprise merchant: the user picks a rate template and, when
 * merType is "5", a fee-rate template, then both are submitted for the merchant in merNo. initView
 * reads the intent extras and shows or hides the surcharge row. initListener wires the picker
 * buttons, and onActivityResult stores each picked template. initData must have built the
 * presenter before submit does anything. After a successful submit, the presenter calls onSuccess
 * through OperationIView, which moves on to step five.
 */
package com.ixvaza.maker.businessmanager.ui.activity.add

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.maker.businessmanager.view.OperationIView
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.ratemould.repository.bean.FeeRateMould
import com.ixvaza.maker.ratemould.repository.bean.RateMould
import com.ixvaza.maker.ratemould.ui.activity.FeeRateMouldActivity
import com.ixvaza.maker.ratemould.ui.activity.RateMouldActivity
import com.ixvaza.maker.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_add_enterprise_four.*

import java.lang.ref.WeakReference

class AddEnterPriseFourActivity : BaseActivity(), OperationIView {

    /**
     * Matched in onActivityResult to send a picker result to rateMould; it must differ from
     * REQUEST_FEE_RATE_MOULD_CODE or the two results would be confused.
     */
    val REQUEST_RATE_MOULD_CODE = 1

    val REQUEST_FEE_RATE_MOULD_CODE = 2

    /**
     * Set only from the rate picker's result; its id must be non-empty before submit proceeds.
     */
    var rateMould: RateMould? = null

    /**
     * Required only when merType is "5"; for other types its id may still be null at submit.
     */
    var feeRateMould: FeeRateMould? = null

    var merNo: String? = null

    var merType: String? = null

    /**
     * Forwarded unchanged to step five; it falls back to 0 when the extra is missing.
     */
    var merBusinessType: Int? = 0

    var mPresenter: BusinessManagerPresenter? = null

    override fun layoutID(): Int {
        return R.layout.activity_add_enterprise_four
    }

    override fun initView() {
        setCenterTitle(R.string.text_add_enter_four_title)
        setLeftImageView(R.drawable.icon_nav_back)

        merNo = intent.getStringExtra("merNo")
        merType = intent.getStringExtra("merType")
        merBusinessType = intent.getIntExtra("merBusinessType", 0)

        // "5" shows the surcharge row and "0" hides it; any other merType leaves the layout's
        // default visibility.
        if (merType == "5") {
            val surchargertr = id_activity_add_enter_four_surcharge_rl
            surchargertr?.visibility = View.VISIBLE
        } else if (merType == "0") {
            val surchargertr = id_activity_add_enter_four_surcharge_rl
            surchargertr?.visibility = View.GONE
        }
    }

    override fun initListener() {
        val submit = id_activity_add_enter_four_button
        submit?.setOnClickListener {
            requestBefer()
        }

        // The surcharge text and its find icon open the same picker with the same request code, so
        // tapping either one works.
        val surcharge = id_activity_add_enter_four_surcharge
        surcharge?.setOnClickListener {
            openActivity(FeeRateMouldActivity::class.java, REQUEST_FEE_RATE_MOULD_CODE)
        }

        val surchargeSelect = id_activity_add_enter_four_surcharge_find
        surchargeSelect?.setOnClickListener {
            openActivity(FeeRateMouldActivity::class.java, REQUEST_FEE_RATE_MOULD_CODE)
        }

        val rate = id_activity_add_enter_four_rate
        rate?.setOnClickListener {
            // Sends modeltype "3" for merType "0" and "4" for "5"; any other merType sends no
            // modeltype extra.
            val intent = Intent(this@AddEnterPriseFourActivity, RateMouldActivity::class.java)
            if (merType == "0") {
                intent.putExtra("modeltype", "3")
            } else if (merType == "5") {
                intent.putExtra("modeltype", "4")
            }
            openActivity(intent, REQUEST_RATE_MOULD_CODE)
        }

        val rateSelect = id_activity_add_enter_four_rate_find
        rateSelect?.setOnClickListener {
            val intent = Intent(this@AddEnterPriseFourActivity, RateMouldActivity::class.java)
            if (merType == "0") {
                intent.putExtra("modeltype", "3")
            } else if (merType == "5") {
                intent.putExtra("modeltype", "4")
            }
            openActivity(intent, REQUEST_RATE_MOULD_CODE)
        }
    }

    override fun initData() {
        // The presenter holds this view only through a weak reference, and registering it as a
        // lifecycle observer lets it follow the activity lifecycle.
        mPresenter = BusinessManagerPresenter(this, WeakReference<OperationIView>(this))
        lifecycle.addObserver(mPresenter!!)
    }

    private fun requestBefer() {
        // A rate template is needed for every type; for example, merType "0" with a rate picked
        // passes this check and skips the fee check.
        if (VerifyUtils.isNullOrEmpty(rateMould?.id)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_select_rate_mould)
            return
        }
        if (merType == "5") {
            if (VerifyUtils.isNullOrEmpty(feeRateMould?.id)) {
                ToastUtils.longToast(AppContext.get(), R.string.text_please_select_fee_rate_mould)
                return
            }
        }
        // If initData has not run, mPresenter is null and the tap does nothing.
        mPresenter?.addEnterPriseFour(merNo, feeRateMould?.id, rateMould?.id, merType)
    }

    /**
     * Uses the merNo passed back by the presenter, not the field, when it starts step five.
     */
    override fun onSuccess(merNo: String?) {
        val intent = Intent(this, AddEnterPriseFiveActivity::class.java)
        intent.putExtra("merBusinessType", merBusinessType)
        intent.putExtra("merNo", merNo)
        intent.putExtra("merType", merType)
        startActivity(intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with other request codes, or without RESULT_OK, are ignored, so the earlier
        // selection and its label stay.
        if (requestCode == REQUEST_RATE_MOULD_CODE && resultCode == RESULT_OK) {
            rateMould = data?.getSerializableExtra("data") as RateMould
            id_activity_add_enter_four_rate?.text = rateMould?.modelname
        } else if (requestCode == REQUEST_FEE_RATE_MOULD_CODE && resultCode == RESULT_OK) {
            feeRateMould = data?.getSerializableExtra("data") as FeeRateMould
            id_activity_add_enter_four_surcharge?.text = feeRateMould?.modelname
        }
    }
}
