/*
 * Contract for a merchant form fragment. It covers the entry points to ID-card and bank-card OCR
 * and the setup of their callbacks, the handling of photo items, and passing in the name, ID, bank
 * card and validity fields.
 */
package com.ixvaza.maker.businessmanager.view

import android.widget.EditText
import android.widget.TextView

import com.ixvaza.maker.businessmanager.adapter.UploadMerchantUserPhotoAdapter
import com.ixvaza.maker.businessmanager.repository.bean.UploadMerchantUserPhoto

interface MerchantBaseInteractiveFragment {
    fun goIDCardOCR()
    fun goBankCardOCR()
    fun initIDCardOCRCallBack()
    fun initBankCardOCRCallBack()

    fun onPhotoItemClick()
    /**
     * The adapter and the photo data are both nullable, so implementations must handle either one
     * being absent.
     */
    fun setPhotoDataAdapter(adapter:UploadMerchantUserPhotoAdapter?,data: UploadMerchantUserPhoto?)

    fun setIDcardEt(name: EditText?, id: EditText?)
    fun setBankcardEt(etBank: EditText?)
    fun setIDValidityEt(start:TextView?,end:TextView?)
}
