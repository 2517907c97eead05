/*
 * Two callbacks: a no-argument allocation-success signal, and a nullable PosDevicesBean list with
 * isRefresh and isNull flags.
 */
package com.ixvaza.maker.devicesmanager.view

import com.ixvaza.maker.devicesmanager.repository.bean.PosDevicesBean

interface UnboundDevicesIView {

    /**
     *调拨成功
     */
    fun onAllocateSuccess()

    /**
     *获取机型列表
     */
    fun onDevicesInfo(list: MutableList<PosDevicesBean>?, isRefresh: Boolean, isNull: Boolean)

}
