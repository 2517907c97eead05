/*
 * Shows step two of the enterprise authorization flow, with three forms of
 * AddMerchantEnterpriseTwoFragment, one for each radio choice. authInitView also sets up ID card
 * and bank card OCR for those forms. initData locks the choice only when the intent marks a
 * rejected submission.
 */
package com.ixvaza.maker.businessmanager.ui.activity.add

import android.support.v4.app.Fragment

import com.ixvaza.maker.businessmanager.ui.activity.MerchantAuthBaseActivity
import com.ixvaza.maker.businessmanager.ui.fragment.AddMerchantEnterpriseTwoFragment

/**
 * 第二步
 */
class AddMerchantEnterpriseTwoActivity : MerchantAuthBaseActivity() {

    /**
     * 初始化View
     */
    override fun authInitView() {
        setAuthStep(2)

        enterpriseTitile()
        showThirdRadioButton()
        setRadioButtonText()

        setThreeStepName()

        // The tags and fragments are paired by index, so fragment tag i hosts newInstance(i); both
        // arrays must keep the same order and length.
        setFragment(arrayOf("fragment:epPublic", "fragment:epLegal", "fragment:epNoLegal"),
                arrayOf<Fragment?>(AddMerchantEnterpriseTwoFragment.newInstance(0),
                        AddMerchantEnterpriseTwoFragment.newInstance(1),
                        AddMerchantEnterpriseTwoFragment.newInstance(2)))

        //初始化OCR sdk
        initIDCardOCR()
        initBankCardOCR()
    }

    override fun initData() {
        super.initData()

        val intent = intent
        if (intent != null) {
            // A missing extra reads as 0, so a normal entry keeps the radio buttons selectable.
            val isRepulse = intent.getIntExtra("isRepulse", 0)
            if (isRepulse == 1) {//驳回信息
                disableRadioButton()

                setEnterpriseStepButton(intent.getStringExtra("accountType"))
            }
        }
    }

}
