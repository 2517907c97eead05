/*
 * Personal step two: sets auth step 2, applies the personal title, disables the radio buttons and
 * shows a single fragment tagged fragment:personal, with no OCR setup.
 */
package com.ixvaza.maker.businessmanager.ui.activity.add

import android.support.v4.app.Fragment

import com.ixvaza.maker.businessmanager.ui.activity.MerchantAuthBaseActivity
import com.ixvaza.maker.businessmanager.ui.fragment.AddMerchantPersonalOneFragment

class AddMerchantPersonalTwoActivity : MerchantAuthBaseActivity() {
    override fun authInitView() {
        setAuthStep(2)
        personalTitle()
        disableRadioButton()
        setFragment(arrayOf("fragment:personal"), arrayOf<Fragment?>(AddMerchantPersonalOneFragment()))
    }
}
