/*
 * Three callbacks: nullable DeviceDetailHomeResult home data with isRefresh and isNull flags, a
 * nullable MachineDrawModelResult list, and a no-argument refresh signal named for unbinding.
 */
package com.ixvaza.maker.devicesmanager.view

import com.ixvaza.maker.devicesmanager.repository.bean.response.DeviceDetailHomeResult
import com.ixvaza.maker.devicesmanager.repository.bean.response.MachineDrawModelResult

interface MachineHomelIView {

    /**
     *获取首页数据
     */
    fun onGetHomeData(result: DeviceDetailHomeResult?, isRefresh: Boolean, isNull: Boolean)

    /**
     *获取机型列表
     */
    fun onGetPosModel(result: List<MachineDrawModelResult>?)

    /**
     *刷新数据
     */
    fun onUnbindRefresh()

}
