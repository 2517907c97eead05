/*
 * Callback delivering an AccountsListRequest result, flagged as refresh or not.
 */
package com.ixvaza.maker.mine.view

import com.ixvaza.maker.mine.repository.bean.request.AccountsListRequest

interface AccountDetailIView {
    fun accountDetail(result: AccountsListRequest, isRefresh: Boolean)
}
