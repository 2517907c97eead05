package com.ixvaza.maker.devicesmanager.view

import com.ixvaza.maker.devicesmanager.repository.bean.AgentPosDevicesBean
import com.ixvaza.maker.devicesmanager.repository.bean.DevicesInfo
import com.ixvaza.maker.devicesmanager.repository.bean.response.DevicesInfoDetailsResult

/**
 * Two onDevicesInfoDetails overloads differ only by parameter type; both accept null.
 */
interface MeDevicesIView {

    /**
     *刷新数据
     */
    fun onRefresh()

    /**
     *获取机具详情
     */
    fun onDevicesInfoDetails(data: DevicesInfoDetailsResult.Data?)

    /**
     *获取设备详情自定义的
     */
    fun onDevicesInfoDetails(data: DevicesInfo?)

    /**
     *获取机具信息列表
     */
    fun onDevicesInfo(list: MutableList<AgentPosDevicesBean>?, isRefresh: Boolean, isNull: Boolean)
}
