package com.ixvaza.maker.businessmanager.view

import com.ixvaza.maker.businessmanager.repository.bean.CooperationPartnerDetailsBean

interface CooperationPartnerDetailsIView {
    /**
     * Implementations must handle a null bean.
     */
    fun onSuccessful(bean: CooperationPartnerDetailsBean?)
}
