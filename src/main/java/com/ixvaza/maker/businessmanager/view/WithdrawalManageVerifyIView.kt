/*
 * One argument-free callback that signals the verification step succeeded.
 */
package com.ixvaza.maker.businessmanager.view

interface WithdrawalManageVerifyIView {
    fun onSuccess()
}
