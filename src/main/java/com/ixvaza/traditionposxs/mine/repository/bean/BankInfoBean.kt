package com.ixvaza.traditionposxs.mine.repository.bean

import java.io.Serializable

/**
 * 银行支行: its name and its number (联行号). Serializable, as the branch picker returns it as an
 * extra.
 */
class BankInfoBean : Serializable {
    var subbranchName: String? = null
    /**
     * The 联行号 is held as a string, so leading zeros are kept.
     */
    var subbranchId: String? = null
}
