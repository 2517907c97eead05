/*
 * Contract implemented by the activity that hosts merchant-entry fragments. A fragment registers
 * the OCR callbacks, hands over the EditText or TextView fields for name, ID, validity dates or
 * bank card, then asks the host to open ID-card or bank-card recognition. Photo adapter setup and
 * photo item clicks also go through the host. AddMerchantPersonalThreeFragment casts its attached
 * Context to this type.
 */
package com.ixvaza.traditionposxs.businessmanager.view

import android.widget.EditText
import android.widget.TextView

import com.ixvaza.traditionposxs.businessmanager.adapter.UploadMerchantUserPhotoAdapter
import com.ixvaza.traditionposxs.businessmanager.repository.bean.UploadMerchantUserPhoto

interface MerchantBaseInteractiveFragment {
    /**
     * 初始化身份证识别的回调监听
     *
     */
    fun initIDCardOCRCallBack()

    /**
     * 初始化识别银行卡的回调监听
     *
     */
    fun initBankCardOCRCallBack()

    /**
     * 跳转身份证识别界面
     *
     */
    fun goIDCardOCR()

    /**
     * 跳转银行卡识别界面
     *
     */
    fun goBankCardOCR()

    /**
     * 设置名字和身份证的 EditText
     *
     */
    fun setIDcardEt(name: EditText?, id: EditText?)

    /**
     * 设置身份证有效期的TextView
     *
     */
    fun setIDValidityEt(start: TextView?, end: TextView?)

    /**
     * 设置储蓄卡的 EditText
     *
     */
    fun setBankcardEt(etBank: EditText?)

    /**
     * 设置适配器数据
     *
     */
    fun setPhotoDataAdapter(adapter: UploadMerchantUserPhotoAdapter?, data: UploadMerchantUserPhoto?)

    /**
     * 适配器某一个条目的点击事件
     *
     */
    fun onPhotoItemClick()
}
