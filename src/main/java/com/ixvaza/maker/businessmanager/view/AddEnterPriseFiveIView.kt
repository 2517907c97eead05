package com.ixvaza.maker.businessmanager.view

import com.ixvaza.maker.businessmanager.repository.bean.UploadUserPhoto

/**
 * Callback view for the fifth enterprise step; the type may arrive null, so implementations
 * must guard before use.
 */
interface AddEnterPriseFiveIView {
    fun onSuccess(type: Int?)

    fun onFivePhotoConifg(list: MutableList<UploadUserPhoto>, optionalList: MutableList<UploadUserPhoto>)

    fun onVerifyFail()
}
