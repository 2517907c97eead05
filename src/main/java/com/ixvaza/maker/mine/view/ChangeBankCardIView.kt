/*
 * Single no-argument callback, onChangeSuccess, for reporting a completed change.
 */
package com.ixvaza.maker.mine.view

interface ChangeBankCardIView {
    fun onChangeSuccess()
}
