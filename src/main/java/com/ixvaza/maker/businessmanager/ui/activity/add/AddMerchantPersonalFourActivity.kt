/*
 * Personal step four: sets auth step 4, applies the personal title, disables the radio buttons and
 * shows one fragment created with newInstance(1).
 */
package com.ixvaza.maker.businessmanager.ui.activity.add

import android.support.v4.app.Fragment

import com.ixvaza.maker.businessmanager.ui.activity.MerchantAuthBaseActivity
import com.ixvaza.maker.businessmanager.ui.fragment.AddMerchantPersonalFourFragment

class AddMerchantPersonalFourActivity : MerchantAuthBaseActivity() {
    override fun authInitView() {
        setAuthStep(4)
        personalTitle()
        disableRadioButton()
        setFragment(arrayOf("fragment:personal"), arrayOf<Fragment?>(AddMerchantPersonalFourFragment.newInstance(1)))
    }
}
