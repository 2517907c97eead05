/*
 * Callback that delivers a string when a dialog's confirm action fires.
 */
package com.ixvaza.maker.uikit.widget.listener

interface DialogStrListener {
    fun onYesOnClick(str: String)

}
