package com.ixvaza.maker.businessmanager.repository.bean

/**
 * 预警商户/代理 list RES: one page of warned entries.
 */
class WarningMerchantTransactionBean {
    /**
     * May be null. Read it as a page with no entries.
     */
    var getDataList: List<WarningMerchantTransactionItemBean>? = null
}
