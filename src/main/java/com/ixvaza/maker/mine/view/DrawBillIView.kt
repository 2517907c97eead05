/*
 * Single no-argument callback fired once an insert has succeeded.
 */
package com.ixvaza.maker.mine.view

interface DrawBillIView {
    fun onInsertSuccess()
}
