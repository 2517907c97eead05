/*
 * Third step of adding a personal merchant: it takes a savings-card number and its reserved phone
 * number and sends them through BusinessManagerPresenter. If the hosting activity implements
 * MerchantBaseInteractiveFragment, it provides bank-card OCR. init registers the OCR callbacks,
 * and the scan icon passes the card field to the host and starts recognition. All setup happens in
 * init and needs the inflated view, because every lookup uses requireView. On onBaseSuccess the
 * cached user is updated and saved, LivingBodyActivity opens and the host activity finishes.
 */
package com.ixvaza.traditionposxs.businessmanager.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.component.util.StringUtils
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.kernel.util.LoginManager
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.traditionposxs.businessmanager.view.MerchantBaseIView
import com.ixvaza.traditionposxs.businessmanager.view.MerchantBaseInteractiveFragment
import com.ixvaza.traditionposxs.mine.ui.activity.auth.LivingBodyActivity

import java.lang.ref.WeakReference

class AddMerchantPersonalThreeFragment : BaseFragment(), MerchantBaseIView {

    companion object {
        /**
         * Stores type in the argument Bundle under the key "type".
         */
        fun newInstance(type: Int): AddMerchantPersonalThreeFragment {
            val fragment = AddMerchantPersonalThreeFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }


    //商户号
    var merNo: String? = null
    var mPresenter: BusinessManagerPresenter? = null

    private var merchantBaseInterface: MerchantBaseInteractiveFragment? = null
    override fun layoutID(): Int = R.layout.sqf_activity_add_merchant_personal_three

    /**
     * The host is kept only if it implements MerchantBaseInteractiveFragment; otherwise the field
     * stays null and every merchantBaseInterface?. call below does nothing.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is MerchantBaseInteractiveFragment) {
            merchantBaseInterface = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        merchantBaseInterface = null
    }

    /**
     * merNo comes from the host activity's intent, not from this fragment's arguments; the OCR
     * callbacks are registered before any scan can be started.
     */
    override fun init(view: View?) {
        //商户号
        merNo = mActivity.intent.getStringExtra("merNo")
        //身份证识别的回调
        merchantBaseInterface?.initIDCardOCRCallBack()
        //银行卡识别的回调
        merchantBaseInterface?.initBankCardOCRCallBack()
        // The presenter gets this fragment directly and also wrapped in a WeakReference as its
        // MerchantBaseIView. Adding it as a lifecycle observer ties it to this fragment's
        // lifecycle; the !! holds because the field was assigned one line earlier.
        mPresenter = BusinessManagerPresenter(this, WeakReference<MerchantBaseIView>(this))
        lifecycle.addObserver(mPresenter!!)
        requireView().findViewById<TextView>(R.id.id_activity_add_personal_cardholder_name)?.let {
            it.text = UserPreference.getUser()?.linkMan
        }
        requireView().findViewById<TextView>(R.id.id_activity_add_personal_cardholder_idcard)?.let {
            // The ID number is shown only after going through StringUtils.encryptCardNum, and is
            // passed to it even when null.
            it.text = StringUtils.encryptCardNum(UserPreference.getUser()?.legalCerno)
        }
        initListener()
    }

    private fun initListener() {
        requireView().findViewById<Button>(R.id.id_activity_add_merchant_personal_three_button)?.setOnClickListener(
            noDoubleClickListener
        )
        requireView().findViewById<ImageView>(R.id.id_activity_add_merchant_personal_scan_card)?.setOnClickListener(
            object : View.OnClickListener {
                // The savings-card field is handed to the host first, and only then does
                // goBankCardOCR start recognition.
                override fun onClick(v: View?) {
                    //设置储蓄卡的EditText
                    merchantBaseInterface?.setBankcardEt(requireView().findViewById(R.id.id_activity_add_personal_credit_card))
                    //跳转银行卡识别的界面
                    merchantBaseInterface?.goBankCardOCR()
                }
            })
    }

    internal var noDoubleClickListener: NoDoubleClickListener =
        object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                super.onNoDoubleClick(v)
                authBefore()
            }
        }

    private fun authBefore() {
        //储蓄卡
        val bankCard = requireView().findViewById<EditText>(R.id.id_activity_add_personal_credit_card)?.text.toString()
        //预留手机号
        val balancePhone =
            requireView().findViewById<EditText>(R.id.id_activity_add_personal_reserved_phone)?.text.toString()
        // Checks run in order and stop at the first failure: if both fields are empty, only the
        // bank-card toast appears. The request is sent only when both fields are non-empty.
        when {
            VerifyUtils.isNullOrEmpty(bankCard) -> {
                ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_input_bank_card)
            }
            VerifyUtils.isNullOrEmpty(balancePhone) -> {
                ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_input_card_reserve_phone)
            }
            else -> {
                // Sends the card number and phone along with two empty strings and "1".
                mPresenter?.addMerchantPersonalThree("", "", bankCard, balancePhone, "1")
            }
        }
    }

    /**
     * Sets merStatus to "9" on the cached user and saves it through LoginManager. If getUser
     * returns null, the assignment is skipped and null is passed to putUserInfo. Finishing
     * mActivity removes the form from the back stack.
     */
    override fun onBaseSuccess() {
        val bean = UserPreference.getUser()
        bean?.merStatus = "9"
        LoginManager.getInstance().putUserInfo(bean)
        startActivity(
            Intent(
                mActivity,
                LivingBodyActivity::class.java
            )
        )
        mActivity.finish()
    }

    override fun onFailure(string: String?, code: String?) {
    }
}
