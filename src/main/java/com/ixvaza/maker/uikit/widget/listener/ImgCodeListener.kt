/*
 * Callback that hands back the entered image code on confirm.
 */
package com.ixvaza.maker.uikit.widget.listener

interface ImgCodeListener {
    fun onYesOnClick(imgCode: String)
}
