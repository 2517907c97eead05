/*
 * Declares two no-argument callbacks: one for a sent code, one for authorization.
 */
package com.ixvaza.traditionposxs.mine.view

interface AuthPhoneIView {

    fun onSendSuccess()

    fun onAuthSuccess()
}
