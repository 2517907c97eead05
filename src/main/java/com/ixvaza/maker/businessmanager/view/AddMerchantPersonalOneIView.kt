package com.ixvaza.maker.businessmanager.view

import com.ixvaza.maker.businessmanager.repository.bean.response.BusinessCircleResult
import com.ixvaza.maker.businessmanager.repository.bean.response.EnterPriseRepulsePlaintextResult

/**
 * Callbacks for the first personal-merchant step; merNo and the circle result are nullable.
 */
interface AddMerchantPersonalOneIView {

    fun onAddSuccess(merNo: String?)

    fun onBusinessCircleInfo(result: BusinessCircleResult?)

    /**
     * The enterprise info is never null; its fields may be empty, so the screen must tolerate an empty prefill.
     */
    fun onGetEnterpriseInfo(enterpriseInfo: EnterPriseRepulsePlaintextResult)

}
