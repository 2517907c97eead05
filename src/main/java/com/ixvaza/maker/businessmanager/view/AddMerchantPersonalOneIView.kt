package com.ixvaza.maker.businessmanager.view

import com.ixvaza.maker.businessmanager.repository.bean.response.BusinessCircleResult
import com.ixvaza.maker.businessmanager.repository.bean.response.EnterPriseRepulsePlaintextResult

/**
 * Callbacks for the first personal-merchant step; merNo and both result objects are nullable.
 */
interface AddMerchantPersonalOneIView {

    fun onAddSuccess(merNo: String?)

    fun onBusinessCircleInfo(result: BusinessCircleResult?)

    /**
     * The enterprise info may be null, so the screen must tolerate an empty prefill.
     */
    fun onGetEnterpriseInfo(enterpriseInfo: EnterPriseRepulsePlaintextResult?)

}
