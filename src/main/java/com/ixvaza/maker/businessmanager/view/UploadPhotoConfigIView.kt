/*
 * Single callback that hands the view the mutable list of merchant upload photo configs.
 */
package com.ixvaza.maker.businessmanager.view

import com.ixvaza.maker.businessmanager.repository.bean.UploadMerchantUserPhoto

interface UploadPhotoConfigIView {
    /**
     * The list is never null.
     */
    fun onPhotoConifg(beanList: MutableList<UploadMerchantUserPhoto>)
}
