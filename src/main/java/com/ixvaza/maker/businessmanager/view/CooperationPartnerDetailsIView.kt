/*
 * Single callback that delivers the cooperation partner details bean to the view once loading
 * succeeds.
 */
package com.ixvaza.maker.businessmanager.view

import com.ixvaza.maker.businessmanager.repository.bean.CooperationPartnerDetailsBean

interface CooperationPartnerDetailsIView {
    /**
     * Implementations receive a non-null bean.
     */
    fun onSuccessful(bean: CooperationPartnerDetailsBean)
}
