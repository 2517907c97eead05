/*
 * Hosts AddMerchantPersonalTwoFragment as step 1 of the merchant auth flow, the lowest step number
 * among these activities. It sets up ID card and bank card OCR after setFragment; the remaining
 * hooks are empty.
 */
package com.ixvaza.traditionposxs.businessmanager.ui.activity

import android.support.v4.app.Fragment

import com.ixvaza.traditionposxs.businessmanager.ui.fragment.AddMerchantPersonalTwoFragment

class AddMerchantPersonalTwoActivity : MerchantAuthBaseActivity() {


    override fun authInitView() {
        setAuthStep(1)
        setFragment(arrayOf("fragment:personal"), arrayOf<Fragment?>(AddMerchantPersonalTwoFragment()))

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
