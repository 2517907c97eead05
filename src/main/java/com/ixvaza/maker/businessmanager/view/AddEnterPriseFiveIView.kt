package com.ixvaza.maker.businessmanager.view

import com.ixvaza.maker.businessmanager.repository.bean.UploadUserPhoto

/**
 * Callback view for the fifth enterprise step; every argument may arrive null, so implementations
 * must guard before use.
 */
interface AddEnterPriseFiveIView {
    fun onSuccess(type: Int?)

    fun onFivePhotoConifg(list: List<UploadUserPhoto>?, optionalList: List<UploadUserPhoto>?)

    fun onVerifyFail()
}
