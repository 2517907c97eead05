/*
 * A single unbind-success callback that carries a message string, which may be null.
 */
package com.ixvaza.maker.devicesmanager.view

interface DeviceDetailIView {

    /**
     *解绑成功
     */
    fun onUnbindSuccess(msg:String?)

}
