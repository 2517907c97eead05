/*
 * Single no-argument callback a view implements to learn an action succeeded.
 */
package com.ixvaza.maker.mine.view

interface BaseSuccessIView {
    fun onSuccess()
}
