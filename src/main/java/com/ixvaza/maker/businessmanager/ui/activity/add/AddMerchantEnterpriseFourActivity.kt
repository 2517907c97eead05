/*
 * Shows step four of the enterprise authorization flow on MerchantAuthBaseActivity. authInitView
 * sets the step, the title and the radio buttons, then hosts one AddMerchantPersonalFourFragment
 * built with argument 2. After the base setup, initData locks the radio buttons and sets up the
 * step button from the accountType extra.
 */
package com.ixvaza.maker.businessmanager.ui.activity.add

import android.support.v4.app.Fragment

import com.ixvaza.maker.businessmanager.ui.activity.MerchantAuthBaseActivity
import com.ixvaza.maker.businessmanager.ui.fragment.AddMerchantPersonalFourFragment

/**
 * 第四步
 */
class AddMerchantEnterpriseFourActivity : MerchantAuthBaseActivity() {
    /**
     * 初始化View
     */
    override fun authInitView() {
        setAuthStep(4)

        enterpriseTitile()
        showThirdRadioButton()
        setRadioButtonText()

        setThreeStepName()

        setFragment(arrayOf("fragment:enterprise"),
                arrayOf<Fragment?>(AddMerchantPersonalFourFragment.newInstance(2)))
    }

    override fun initData() {
        super.initData()

        disableRadioButton()
        setEnterpriseStepButton(intent.getStringExtra("accountType"))
    }
}
