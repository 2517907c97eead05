/*
 * Declares one callback, onAuthSuccess, whose merNo argument may be null.
 */
package com.ixvaza.traditionposxs.mine.view

interface BindSettlementIView {
    fun onAuthSuccess(merNo: String?)
}
