/*
 * Gives a view the nullable DevicesHomeInfoResult configuration, and includes a no-argument
 * callback that asks it to refresh.
 */
package com.ixvaza.maker.devicesmanager.view

import com.ixvaza.maker.devicesmanager.repository.bean.response.DevicesHomeInfoResult

interface DevicesManagerIView {

    /**
     *获取机具首页配置
     */
    fun onDevicesManagerConfig(result: DevicesHomeInfoResult?)

    /**
     *刷新数据
     */
    fun onRefresh()
}
