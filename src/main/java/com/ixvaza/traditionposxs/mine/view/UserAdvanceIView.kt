/*
 * Declares four callbacks for virtual info, a switch status, a balance-info result and a money
 * result; three accept null.
 */
package com.ixvaza.traditionposxs.mine.view

import com.ixvaza.traditionposxs.mine.repository.bean.request.BalanceInfoRequest
import com.ixvaza.traditionposxs.mine.repository.bean.response.VirtualInfoResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.VirtualMoneyResult

interface UserAdvanceIView {

    fun  getVirtualInfo(result: VirtualInfoResult?)

    /**
     * The status arrives as a nullable String, not a Boolean.
     */
    fun onSwitch(status:String?)

    fun advance(result: BalanceInfoRequest)

    fun getMoney(result: VirtualMoneyResult?)
}
