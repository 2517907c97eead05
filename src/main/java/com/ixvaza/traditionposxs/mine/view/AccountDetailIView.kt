/*
 * Declares one callback that receives an AccountsListRequest and a refresh flag.
 */
package com.ixvaza.traditionposxs.mine.view

import com.ixvaza.traditionposxs.mine.repository.bean.request.AccountsListRequest

interface AccountDetailIView {
    fun  accountDetail(result: AccountsListRequest,isRefresh:Boolean)
}
