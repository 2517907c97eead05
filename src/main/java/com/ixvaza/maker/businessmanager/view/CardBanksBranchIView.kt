/*
 * Hands the view a nullable bank info list result and a refresh flag.
 */
package com.ixvaza.maker.businessmanager.view

import com.ixvaza.maker.mine.repository.bean.response.BankInfoListResult

interface CardBanksBranchIView {
    fun onBankInfoSuccess(result: BankInfoListResult?,isRefresh:Boolean)
}
