/*
 * Callbacks for the merchant base step: an argument-free completion signal and a non-nullable
 * enterprise info result.
 */
package com.ixvaza.maker.businessmanager.view

import com.ixvaza.maker.businessmanager.repository.bean.response.EnterPriseRepulsePlaintextResult

interface MerchantBaseIView {

    fun onBaseSuccess()

    fun onGetEnterpriseInfo(enterpriseInfo: EnterPriseRepulsePlaintextResult)
}
