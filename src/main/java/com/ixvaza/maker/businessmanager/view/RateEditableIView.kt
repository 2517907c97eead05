package com.ixvaza.maker.businessmanager.view

import com.ixvaza.maker.businessmanager.repository.bean.response.GetRateEditableResult

interface RateEditableIView {
    /**
     * A null result must be handled.
     */
    fun onGetRateEditable(result: GetRateEditableResult?)
}
