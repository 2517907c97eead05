/*
 * Callbacks for success and for updating state from two nullable strings, type and drawalType.
 */
package com.ixvaza.maker.mine.view

interface WithdrawalManageApplyForIView {
    fun onSuccess()
    fun updateState(type: String?, drawalType: String?)
}
