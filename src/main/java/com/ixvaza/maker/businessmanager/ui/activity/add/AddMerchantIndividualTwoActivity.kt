/*
 * Shows step two of the individual-business flow. It reuses AddMerchantEnterpriseTwoFragment in
 * only two forms, indices 1 and 2 with the extra true flag, and does not show the third radio
 * button. OCR setup and the rejected-case handling in initData match the enterprise step two.
 */
package com.ixvaza.maker.businessmanager.ui.activity.add

import android.support.v4.app.Fragment

import com.ixvaza.maker.businessmanager.ui.activity.MerchantAuthBaseActivity
import com.ixvaza.maker.businessmanager.ui.fragment.AddMerchantEnterpriseTwoFragment

/**
 * 个体工商户入驻第二步
 */
class AddMerchantIndividualTwoActivity : MerchantAuthBaseActivity() {

    /**
     * 初始化View
     */
    override fun authInitView() {
        setAuthStep(2)

        enterpriseTitile()
        setIndividualRadioButtonText()

        setThreeStepName()

        // The tags and fragments are paired by position; index 0 is not created here.
        setFragment(arrayOf("fragment:epLegal", "fragment:epNoLegal"),
                arrayOf<Fragment?>(AddMerchantEnterpriseTwoFragment.newInstance(1, true),
                        AddMerchantEnterpriseTwoFragment.newInstance(2, true)))

        //初始化OCR sdk
        initIDCardOCR()
        initBankCardOCR()
    }

    override fun initData() {
        super.initData()

        val intent = intent
        if (intent != null) {
            // A missing extra reads as 0, so the radio buttons are locked only for a rejected
            // submission.
            val isRepulse = intent.getIntExtra("isRepulse", 0)
            if (isRepulse == 1) {//驳回信息
                disableRadioButton()

                setEnterpriseStepButton(intent.getStringExtra("accountType"))
            }
        }
    }

}
