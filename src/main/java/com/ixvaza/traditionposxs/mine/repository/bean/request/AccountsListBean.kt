package com.ixvaza.traditionposxs.mine.repository.bean.request

import java.io.Serializable

/**
 * 账户明细记录. recordType "1" is money in, anything else money out.
 */
class AccountsListBean : Serializable {
    var id: String? = null
    var icon: String? = null
    /**
     * Compared as the string "1". Any other value, null included, counts as money out.
     */
    var recordType: String? = null
    var typeName: String? = null
    var addDate: String? = null
    var money: String? = null
}
