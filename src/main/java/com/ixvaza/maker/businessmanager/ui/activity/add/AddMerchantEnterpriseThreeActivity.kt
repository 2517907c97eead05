/*
 * Shows step three of the enterprise authorization flow. authInitView sets the step, the title and
 * the radio buttons, and hosts one AddMerchantEnterpriseThreeFragment. After the base setup,
 * initData disables the radio buttons and sets up the step button from the accountType extra.
 */
package com.ixvaza.maker.businessmanager.ui.activity.add

import android.support.v4.app.Fragment

import com.ixvaza.maker.businessmanager.ui.activity.MerchantAuthBaseActivity
import com.ixvaza.maker.businessmanager.ui.fragment.AddMerchantEnterpriseThreeFragment

/**
 * 第三步
 */
class AddMerchantEnterpriseThreeActivity : MerchantAuthBaseActivity() {

    /**
     * 初始化View
     */
    override fun authInitView() {
        setAuthStep(3)

        enterpriseTitile()
        showThirdRadioButton()
        setRadioButtonText()

        setThreeStepName()

        setFragment(arrayOf("fragment:enterprise"),
                arrayOf<Fragment?>(AddMerchantEnterpriseThreeFragment()))
    }

    override fun initData() {
        super.initData()

        disableRadioButton()
        setEnterpriseStepButton(intent.getStringExtra("accountType"))
    }

}
