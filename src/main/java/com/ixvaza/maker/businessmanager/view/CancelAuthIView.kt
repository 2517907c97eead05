/*
 * Reports whether the cancel succeeded, along with an integer type value.
 */
package com.ixvaza.maker.businessmanager.view

/**
 * @desc: 取消取消认证中的认证IView
 */
interface CancelAuthIView {
    fun onCancelStatus(isCancelSuccess: Boolean, type: Int)
}
