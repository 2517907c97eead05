package com.ixvaza.maker.businessmanager.view

import com.ixvaza.maker.businessmanager.repository.bean.response.OCRBean

/**
 * First personal step; ocrSuccess passes the recognised bean.
 */
interface AddPersonalOneIView {

    fun onSuccess(merNo: String?, name: String?, idNumber: String?)

    fun ocrSuccess(bean: OCRBean)

}
