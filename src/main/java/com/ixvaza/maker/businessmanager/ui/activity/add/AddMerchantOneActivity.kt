/*
 * Sets up the first merchant-add step: step 1, three tagged fragments (personal, individual, and
 * enterprise built with newInstance(true)), plus ID-card and bank-card OCR. initData runs the base
 * setup first, then locks the radio buttons for a repulse launch.
 */
package com.ixvaza.maker.businessmanager.ui.activity.add

import android.support.v4.app.Fragment

import com.ixvaza.maker.businessmanager.ui.activity.MerchantAuthBaseActivity
import com.ixvaza.maker.businessmanager.ui.fragment.AddMerchantEnterpriseOneFragment
import com.ixvaza.maker.businessmanager.ui.fragment.AddMerchantPersonalTwoFragment

class AddMerchantOneActivity : MerchantAuthBaseActivity() {
    override fun authInitView() {
        setAuthStep(1)
        setFragment(arrayOf("fragment:personal", "fragment:individual", "fragment:enterprise"),
                arrayOf<Fragment?>(AddMerchantPersonalTwoFragment(),
                        AddMerchantEnterpriseOneFragment(),
                        AddMerchantEnterpriseOneFragment.newInstance(true)))
        initIDCardOCR()
        initBankCardOCR()
    }

    override fun initData() {
        super.initData()
        // With no intent this is null and with no extra it is 0, so only an explicit 1 takes the
        // repulse branch.
        val isRepulse=intent?.getIntExtra("isRepulse",0)
        if(isRepulse==1){
            disableRadioButton()
            setEnterpriseStepButton("1")
        }
    }
}
