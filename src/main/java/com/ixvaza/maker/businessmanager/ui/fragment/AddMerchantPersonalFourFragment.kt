/*
 * Runs the fourth step of adding a merchant: the user picks a rate mould and then a surcharge
 * mould that depends on it, and the fragment submits both with a DZ mould code through
 * BusinessManagerPresenter. On init it asks the presenter whether rates are editable. The reply in
 * onGetRateEditable sets the editable flag, and when the status is "1" it fills the codes and
 * labels from the server. Picker activities return their choice to onActivityResult. Order
 * matters: the surcharge picker needs a rate mould number, and picking a new rate clears the
 * surcharge.
 */
package com.ixvaza.maker.businessmanager.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.maker.businessmanager.repository.bean.response.EnterPriseRepulsePlaintextResult
import com.ixvaza.maker.businessmanager.repository.bean.response.GetRateEditableResult
import com.ixvaza.maker.businessmanager.view.MerchantBaseIView
import com.ixvaza.maker.businessmanager.view.RateEditableIView
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.ratemould.repository.bean.DzRateBean
import com.ixvaza.maker.ratemould.repository.bean.FeeRateMould
import com.ixvaza.maker.ratemould.repository.bean.RateMould
import com.ixvaza.maker.ratemould.ui.activity.FeeRateMouldActivity
import com.ixvaza.maker.ratemould.ui.activity.RateMouldActivity
import com.ixvaza.maker.uikit.widget.ToastUtils

import java.lang.ref.WeakReference

import kotlinx.android.synthetic.main.activity_add_merchant_personal_four.view.*

class AddMerchantPersonalFourFragment : BaseFragment(), MerchantBaseIView, RateEditableIView {

    // Request codes that onActivityResult matches to decide which mould a picker result holds.
    val REQUEST_RATE_MOULD_CODE = 1
    val REQUEST_FEE_RATE_MOULD_CODE = 2
    val REQUEST_DZ_RATE_MOULD_CODE = 3
    // Passed as the first argument of addMerchantFourNew; set in init from the host activity's
    // intent.
    var type: String? = null
    override fun layoutID(): Int {
        return R.layout.activity_add_merchant_personal_four
    }

    // Set in init to true only when the fragment argument "type" is 1; missing arguments give
    // false.
    var isPerson = true
    var merNo: String? = null
    var rateMould: RateMould? = null
    var feeRateMould: FeeRateMould? = null
    var dzRateMould: DzRateBean? = null

    var mPresenter: BusinessManagerPresenter? = null

    companion object {

        /**
         * The int stored under "type" is what init compares against 1 to set isPerson.
         */
        fun newInstance(type: Int): AddMerchantPersonalFourFragment {
            val fragment = AddMerchantPersonalFourFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun init(view: View) {
        isPerson = arguments?.run {
            getInt("type") == 1
        } ?: false
        merNo = activity?.intent?.getStringExtra("merNo")
        // Example: if the host intent has no isRepulse extra, the default 0 is used, so type
        // becomes "1".
        type = if (activity?.intent?.getIntExtra("isRepulse", 0) == 1) "2" else "1"

        // The moulds start as empty objects so onGetRateEditable can write server codes into them;
        // the DZ code stays "DZ00" unless the server supplies another.
        rateMould = RateMould()
        feeRateMould = FeeRateMould()
        dzRateMould = DzRateBean()
        dzRateMould?.modelno="DZ00"
        mPresenter = BusinessManagerPresenter(this, WeakReference(this),WeakReference(this))
        // The answer comes back through onGetRateEditable, which sets editable and may prefill the
        // moulds.
        mPresenter?.getRateEditable()
        // The !! relies on mPresenter having just been assigned above.
        lifecycle.addObserver(this.mPresenter!!)
        initListener()
    }

    private fun initListener() {
        //代理商费率
        this.view!!.id_activity_add_personal_rate?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
               // The picker opens only when editable is "2". With the default "1", or a server
               // status of "1", taps do nothing.
               if (editable=="2") {
                   val intent = Intent(activity, RateMouldActivity::class.java)
                   intent.putExtra("modeltype", "4")
                   openActivity(intent, REQUEST_RATE_MOULD_CODE)
               }
            }
        })
        //代理商附加费
        this.view!!.id_activity_add_personal_surcharge?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (editable=="2") {
                    // Surcharge moulds are chosen for the selected rate's modelno, so a rate must
                    // be picked first.
                    if (VerifyUtils.isNullOrEmpty(rateMould?.modelno)) {
                        ToastUtils.longToast(AppContext.get(), R.string.text_please_select_rate_first)
                    } else {
                        val intent = Intent(activity, FeeRateMouldActivity::class.java)
                        intent.putExtra("modelno", rateMould?.modelno)
                        openActivity(intent, REQUEST_FEE_RATE_MOULD_CODE)
                    }
                }
            }
        })
        this.view!!.id_activity_add_personal_four_button?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Validation reads the labels shown on screen, not the mould objects.
                val agentRate = this@AddMerchantPersonalFourFragment.view!!.id_activity_add_personal_rate?.text.toString()
                val agentFee = this@AddMerchantPersonalFourFragment.view!!.id_activity_add_personal_surcharge?.text.toString()
                if (VerifyUtils.isNullOrEmpty(agentRate)) {
                    ToastUtils.longToast(AppContext.get(), R.string.text_please_select_agent_rate_mould)
                } else if (VerifyUtils.isNullOrEmpty(agentFee)) {
                    ToastUtils.longToast(AppContext.get(), R.string.text_please_select_fee_rate_mould)
                } else {
                    mPresenter?.let {
                        it.addMerchantFourNew(type,merNo, rateMould?.modelno, feeRateMould?.modelno, dzRateMould?.modelno, isPerson)
                    }
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_RATE_MOULD_CODE && resultCode == Activity.RESULT_OK) {
            // The picker returns the chosen mould as a Serializable under "data"; its modelname
            // becomes the visible label.
            rateMould = data?.getSerializableExtra("data") as RateMould
            this.view!!.id_activity_add_personal_rate?.text = rateMould?.modelname

            // a new rate mould invalidates the previously chosen surcharge mould
            feeRateMould = null
            // Because feeRateMould is now null, the surcharge label is cleared. The submit check
            // then fails until a new surcharge is picked.
            this.view!!.id_activity_add_personal_surcharge?.text = feeRateMould?.modelname
        } else if (requestCode == REQUEST_FEE_RATE_MOULD_CODE && resultCode == Activity.RESULT_OK) {
            feeRateMould = data?.getSerializableExtra("data") as FeeRateMould
            this.view!!.id_activity_add_personal_surcharge?.text = feeRateMould?.modelname
        }
        else if (requestCode == REQUEST_DZ_RATE_MOULD_CODE && resultCode == Activity.RESULT_OK) {
            // Stores the returned DZ mould and shows its name; its modelno is sent on submit.
            dzRateMould = data?.getSerializableExtra("data") as DzRateBean
            this.view!!.id_activity_add_personal_dz?.text = dzRateMould?.modelname
        }
    }

    override fun onGetEnterpriseInfo(enterpriseInfo: EnterPriseRepulsePlaintextResult) {

    }

    // Called by the presenter after a successful submission; it confirms with a toast and closes
    // the host activity.
    override fun onBaseSuccess() {
        ToastUtils.longToast(AppContext.get(), R.string.text_commit_success)
        mActivity.finish()
    }
    // Stays "1" until the server answers, so the pickers stay disabled until a status of "2"
    // arrives.
    private var editable = "1"
    override fun onGetRateEditable(result: GetRateEditableResult) {
        if (result.status != null) {
            // Any non-null status replaces the flag; a null status keeps the current value.
            editable=result.status!!
            // status "1": rates are fixed and supplied by the server
            if (result.status=="1"){
                // Server codes are written into the existing mould objects. Only the rate and
                // surcharge labels are updated; the DZ label is left as it is.
                rateMould?.modelno=result.flCode
                feeRateMould?.modelno=result.fjCode
                dzRateMould?.modelno=result.dzCode
                this.view!!.id_activity_add_personal_rate?.text = result.flName
                this.view!!.id_activity_add_personal_surcharge?.text = result.fjName
            }
        }
    }
}
