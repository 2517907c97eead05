/*
 * Reports a loaded MerchantRateBean on success, or a failure signal with no arguments.
 */
package com.ixvaza.maker.businessmanager.view

import com.ixvaza.maker.businessmanager.repository.bean.MerchantRateBean

interface MerchantRateIView {
    fun onSuccess(result: MerchantRateBean)
    fun onFail()
}
