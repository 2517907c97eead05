/*
 * Callback contract that gives the first enterprise step its add result and its nullable
 * business-circle data.
 */
package com.ixvaza.maker.businessmanager.view

import com.ixvaza.maker.businessmanager.repository.bean.response.BusinessClrlesResult

interface AddEnterPriseOneIView {

    fun onAddOneSuccess(type: Int?, merNo: String?, name: String?, idNumber: String?)

    fun onBusinessClrlesInfo(result: BusinessClrlesResult?)

}
