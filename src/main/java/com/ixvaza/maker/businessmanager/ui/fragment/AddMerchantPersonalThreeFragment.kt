/*
 * Collects a payee's name, ID card number, bank card number and reserved phone for a merchant
 * being added, and sends them to BusinessManagerPresenter only when every field is non-empty.
 * Input comes from the host activity's intent (merNo, accountType, LegalName, legalCerno), which
 * init reads to prefill the name and ID fields before it registers OCR callbacks on the host and
 * creates the presenter. The scan buttons hand the target EditTexts to the host, so OCR results
 * are written back into this form. On success, onBaseSuccess opens the next step with merNo and
 * accountType and finishes the host activity.
 */
package com.ixvaza.maker.businessmanager.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.maker.businessmanager.repository.bean.response.EnterPriseRepulsePlaintextResult
import com.ixvaza.maker.businessmanager.ui.activity.add.AddMerchantPersonalFourActivity
import com.ixvaza.maker.businessmanager.view.MerchantBaseIView
import com.ixvaza.maker.businessmanager.view.MerchantBaseInteractiveFragment
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.uikit.widget.ToastUtils

import java.lang.ref.WeakReference

class AddMerchantPersonalThreeFragment : BaseFragment(), MerchantBaseIView {

    companion object {
        /**
         * Stores the given type in the arguments bundle under "type". The fields below are filled
         * from the activity intent instead.
         */
        fun newInstance(type: Int): AddMerchantPersonalThreeFragment {
            val fragment = AddMerchantPersonalThreeFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var merchantBaseInterface: MerchantBaseInteractiveFragment? = null//宿主Activity实现的OCR交互接口

    /**
     * The reference is kept only when the host implements the interface. Otherwise it stays null,
     * and every safe call through it is skipped, so the scan buttons and OCR setup do nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MerchantBaseInteractiveFragment) {
            this.merchantBaseInterface = context
        }
    }

    /**
     * Clearing the reference here means the fragment keeps no link to the activity after it
     * detaches.
     */
    override fun onDetach() {
        super.onDetach()
        this.merchantBaseInterface = null
    }

    var mPresenter: BusinessManagerPresenter? = null
    var merNo: String? = null
    /**
     * Holds the intent's "accountType" string and is forwarded unchanged to the next activity. It
     * is unrelated to the Int that newInstance puts into the arguments.
     */
    var type: String? = null
    var legalName: String? = null
    var legalCerno: String? = null

    override fun layoutID(): Int {
        return R.layout.activity_add_merchant_personal_three
    }

    override fun init(view: View) {

        // Every value is read from the host activity's intent, so the activity must be started
        // with these extras. A missing extra leaves the field null.
        this.merNo = this.mActivity.intent.getStringExtra("merNo")
        this.type = this.mActivity.intent.getStringExtra("accountType")

        this.legalName = this.mActivity.intent.getStringExtra("LegalName")
        this.legalCerno = this.mActivity.intent.getStringExtra("legalCerno")

        requireView().findViewById<EditText>(R.id.id_activity_add_personal_cardholder_name)?.setText(this.legalName)
        requireView().findViewById<EditText>(R.id.id_activity_add_personal_cardholder_idcard)?.setText(this.legalCerno)

        // The OCR callbacks are set up here, before initListener runs at the end of init, so no
        // scan button can be tapped before the host is ready.
        this.merchantBaseInterface?.initIDCardOCRCallBack()
        this.merchantBaseInterface?.initBankCardOCRCallBack()

        // The presenter receives this fragment both directly and through a weak reference. It is
        // added as a lifecycle observer right away, so the non-null assertion is on a value
        // assigned one line earlier.
        this.mPresenter = BusinessManagerPresenter(this, WeakReference(this))
        lifecycle.addObserver(this.mPresenter!!)
        this.initListener()
    }

    private fun initListener() {
        this.requireView().findViewById<Button>(R.id.id_activity_add_merchant_personal_three_button)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                authBefore()
            }

        })

        this.requireView().findViewById<ImageView>(R.id.id_activity_add_merchant_personal_scan_card)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // The target EditText is handed to the host before OCR starts, so the recognized
                // bank card number has somewhere to go.
                merchantBaseInterface?.setBankcardEt(requireView().findViewById<EditText>(R.id.id_activity_add_personal_credit_card))
                merchantBaseInterface?.goBankCardOCR()
            }

        })

        this.requireView().findViewById<ImageView>(R.id.id_activity_add_merchant_personal_scan_idcard)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Both the name and ID card fields are given to the host, so one ID card scan can
                // fill both.
                merchantBaseInterface?.setIDcardEt(requireView().findViewById<EditText>(R.id.id_activity_add_personal_cardholder_name), requireView().findViewById<EditText>(R.id.id_activity_add_personal_cardholder_idcard))
                merchantBaseInterface?.goIDCardOCR()
            }

        })

    }

    private fun authBefore() {
        // The fields are checked in the order name, ID card, bank card, reserved phone. The first
        // empty one shows its toast and returns, so each click shows at most one message and makes
        // no request.
        val payeeName: String = this.requireView().findViewById<EditText>(R.id.id_activity_add_personal_cardholder_name)?.text.toString()
        val payeeIdCard: String = this.requireView().findViewById<EditText>(R.id.id_activity_add_personal_cardholder_idcard)?.text.toString()
        val payeeBankCard: String = this.requireView().findViewById<EditText>(R.id.id_activity_add_personal_credit_card)?.text.toString()
        val payeeReserveCard: String = this.requireView().findViewById<EditText>(R.id.id_activity_add_personal_reserved_phone)?.text.toString()

        if (VerifyUtils.isNullOrEmpty(payeeName)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_payee_name)
            return
        }

        if (VerifyUtils.isNullOrEmpty(payeeIdCard)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_id_card)
            return
        }

        if (VerifyUtils.isNullOrEmpty(payeeBankCard)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_bank_card)
            return
        }

        if (VerifyUtils.isNullOrEmpty(payeeReserveCard)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_card_reserve_phone)
            return
        }

        // Submits the full payee data with the final flag "1". goAddPerson sends the same call
        // with "0".
        this.mPresenter?.addMerchantPersonalThree(this.merNo, payeeName, payeeIdCard, payeeBankCard, payeeReserveCard, "1")
    }

    override fun onBaseSuccess() {
        // Only merNo and accountType are passed on. The payee fields entered here are not added to
        // the intent.
        val intent = Intent(this.mActivity, AddMerchantPersonalFourActivity::class.java)
        intent.putExtra("merNo", this.merNo)
        intent.putExtra("accountType", this.type)
        this.startActivity(intent)
        this.mActivity.finish()
    }

    /**
     * This screen takes no action on enterprise info.
     */
    override fun onGetEnterpriseInfo(enterpriseInfo: EnterPriseRepulsePlaintextResult) {

    }

    /**
     * Sends merNo with all payee fields null and the flag "0", without the checks in authBefore.
     * If the presenter then reports success through onBaseSuccess, the navigation is the same as
     * for a full submit.
     */
    fun goAddPerson()
    {
        this.mPresenter?.addMerchantPersonalThree(this.merNo, null, null, null, null, "0")
    }
}
