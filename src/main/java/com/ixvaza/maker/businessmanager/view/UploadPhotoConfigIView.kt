package com.ixvaza.maker.businessmanager.view

import com.ixvaza.maker.businessmanager.repository.bean.UploadMerchantUserPhoto

interface UploadPhotoConfigIView {
    /**
     * The list may be null.
     */
    fun onPhotoConifg(list: List<UploadMerchantUserPhoto>?)
}
