/*
 * Callbacks that deliver non-null warning merchant details, and the BaseResult handed to
 * onNoticeSuccess.
 */
package com.ixvaza.maker.businessmanager.view

import com.ixvaza.maker.businessmanager.repository.bean.WarningMerchantDetailsBean
import com.ixvaza.maker.kernel.data.romte.BaseResult

interface RiskManagementClientDetailsIView {
    fun onSuccess(bean: WarningMerchantDetailsBean)
    fun onNoticeSuccess(bean: BaseResult)
}
