package com.ixvaza.maker.businessmanager.view

import com.ixvaza.maker.businessmanager.repository.bean.response.OCRBean

/**
 * First personal step; ocrSuccess can pass a null bean when nothing was recognised.
 */
interface AddPersonalOneIView {

    fun onSuccess(merNo: String?, name: String?, idNumber: String?)

    fun ocrSuccess(bean: OCRBean?)

}
