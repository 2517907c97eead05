/*
 * Single callback that delivers a nullable warning merchant statistics bean to the fragment view.
 */
package com.ixvaza.maker.businessmanager.view

import com.ixvaza.maker.businessmanager.repository.bean.WarningMerchantStatisticsBean

interface RiskManagementClientDetailsFragmentIView {
    fun onSuccess(bean: WarningMerchantStatisticsBean?)
}
