/*
 * Shows AddMerchantPersonalOneFragment under the tag "fragment:personal" as step 2 of the merchant
 * auth flow; every other init hook is empty, so the fragment does the work.
 */
package com.ixvaza.traditionposxs.businessmanager.ui.activity

import android.support.v4.app.Fragment

import com.ixvaza.traditionposxs.businessmanager.ui.fragment.AddMerchantPersonalOneFragment

class AddMerchantPersonalOneActivity : MerchantAuthBaseActivity() {

    override fun authInitView() {
        setAuthStep(2)
        setFragment(arrayOf("fragment:personal"), arrayOf<Fragment?>(AddMerchantPersonalOneFragment()))
    }

    override fun authInitData() {
    }

    override fun authInitListener() {

    }

    override fun initListener() {
    }
}
