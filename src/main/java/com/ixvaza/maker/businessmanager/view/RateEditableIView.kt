package com.ixvaza.maker.businessmanager.view

import com.ixvaza.maker.businessmanager.repository.bean.response.GetRateEditableResult

interface RateEditableIView {
    /**
     * The result is never null.
     */
    fun onGetRateEditable(result: GetRateEditableResult)
}
