/*
 * View callback that receives a nullable BankInfoListResult plus the isRefresh flag.
 */
package com.ixvaza.traditionposxs.businessmanager.view

import com.ixvaza.traditionposxs.mine.repository.bean.response.BankInfoListResult

interface CardBanksBranchIView {
    fun onBankInfoSuccess(result: BankInfoListResult?, isRefresh: Boolean)
}
