/*
 * Single callback that reports success and carries a nullable merNo string.
 */
package com.ixvaza.maker.businessmanager.view

interface OperationIView {
    fun onSuccess(merNo: String?)
}
