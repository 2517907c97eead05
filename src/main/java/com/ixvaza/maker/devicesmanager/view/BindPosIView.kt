/*
 * A single no-argument callback, invoked when POS binding succeeds.
 */
package com.ixvaza.maker.devicesmanager.view

interface BindPosIView {

    /**
     *绑定POS成功
     */
    fun onBindPosSuccess()

}
