package com.ixvaza.maker.mine.view

import com.ixvaza.maker.mine.repository.bean.response.BankHeadListResult
import com.ixvaza.maker.mine.repository.bean.response.BankInfoListResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.BankAreaListResult

/**
 * Lists for choosing the opening bank of a settlement card: the areas, the head banks of an area
 * and the branches.
 */
interface CardBanksInfoIView {
    /**
     * Each result may be null, so check it before reading its list.
     */
    fun onGetBankAddress(bean: BankAreaListResult?)

    /**
     * The head banks of the chosen area; null when the reply has none.
     */
    fun onBankHeadSuccess(bankHeadList: BankHeadListResult?)

    fun onBankInfoSuccess(bankInfoList: BankInfoListResult?)
}
