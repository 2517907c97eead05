/*
 * Callback contract for a two-button dialog's confirm and cancel taps.
 */
package com.ixvaza.maker.uikit.widget

interface ButtonOnClickListener {
    fun onYesOnClick()
    /**
     * 点击取消按钮回调方法
     */
    fun onNoOnClick()
}
