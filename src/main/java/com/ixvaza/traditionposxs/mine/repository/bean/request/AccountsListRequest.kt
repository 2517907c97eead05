/*
 * Wraps a nullable, mutable list of AccountsListBean items, left null until set.
 */
package com.ixvaza.traditionposxs.mine.repository.bean.request

class AccountsListRequest {
    var getDataList: MutableList<AccountsListBean>? = null
}
