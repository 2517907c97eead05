/*
 * Hosts AddMerchantPersonalThreeFragment as step 3 of the merchant auth flow under the tag
 * "fragment:personal". It then sets up ID card and bank card OCR after setFragment; the other init
 * hooks do nothing.
 */
package com.ixvaza.traditionposxs.businessmanager.ui.activity

import android.support.v4.app.Fragment

import com.ixvaza.traditionposxs.businessmanager.ui.fragment.AddMerchantPersonalThreeFragment

class AddMerchantPersonalThreeActivity : MerchantAuthBaseActivity() {
    override fun authInitView() {
        setAuthStep(3)
        val fragment = AddMerchantPersonalThreeFragment()
        setFragment(arrayOf("fragment:personal"), arrayOf<Fragment?>(fragment))
        // 初始化
        initIDCardOCR()
        initBankCardOCR()
    }

    override fun authInitData() {
    }
    override fun authInitListener() {
    }

    override fun initListener() {
    }

}
