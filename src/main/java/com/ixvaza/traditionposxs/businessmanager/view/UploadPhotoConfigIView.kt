package com.ixvaza.traditionposxs.businessmanager.view

import com.ixvaza.traditionposxs.businessmanager.repository.bean.UploadMerchantUserPhoto

/**
 * Receives the list of photo slots to upload.
 */
interface UploadPhotoConfigIView {

    fun onPhotoConifg(list: List<UploadMerchantUserPhoto>)
}
