package com.ixvaza.maker.businessmanager.repository.bean

/**
 * A warned merchant: its number and the warning type ("1", "2" or "3"), which open its details.
 */
class WarningMerchantTransactionItemBean {
    var merNo: String? = null
    /**
     * Kept as text: compare with "1", "2" or "3" as strings.
     */
    var type: String? = null
}
