/*
 * Callback contract through which a message-details screen is told an operation succeeded.
 */
package com.ixvaza.maker.main.ui.view

interface MessagesDetailsIView {

    fun onSuccessful()
}
