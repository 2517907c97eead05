/*
 * Personal step three: sets auth step 3, disables the radio buttons, shows one personal fragment
 * and prepares ID-card and bank-card OCR.
 */
package com.ixvaza.maker.businessmanager.ui.activity.add

import android.support.v4.app.Fragment

import com.ixvaza.maker.businessmanager.ui.activity.MerchantAuthBaseActivity
import com.ixvaza.maker.businessmanager.ui.fragment.AddMerchantPersonalThreeFragment

class AddMerchantPersonalThreeActivity : MerchantAuthBaseActivity() {
    /**
     * Assigned only in authInitView; reading it before then throws because it is lateinit.
     */
    lateinit var addFragment: AddMerchantPersonalThreeFragment
    override fun authInitView() {
        setAuthStep(3)
        disableRadioButton()
        addFragment = AddMerchantPersonalThreeFragment()
        setFragment(arrayOf("fragment:personal"), arrayOf<Fragment?>(addFragment))

        initIDCardOCR()
        initBankCardOCR()
    }
}
