/*
 * Declares a single no-argument callback named onAuthSuccess for Alipay authorization.
 */
package com.ixvaza.traditionposxs.mine.view

interface AlipayAuthIView {
    fun  onAuthSuccess()
}
