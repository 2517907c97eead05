/*
 * Single no-argument onSuccess callback, the same shape as BaseSuccessIView.
 */
package com.ixvaza.maker.mine.view

interface OnSuccessIView {
    fun onSuccess()
}
