/*
 * Wraps a nullable list of AccountsListBean entries, null until assigned.
 */
package com.ixvaza.maker.mine.repository.bean.request

/**
 * 账户信息bean
 */

class AccountsListRequest  {
    var getDataList: List<AccountsListBean>? = null
}
