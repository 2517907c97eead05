/*
 * Receives the fetched device list as a mutable list.
 */
package com.ixvaza.traditionposxs.main.view

import com.ixvaza.traditionposxs.main.repository.bean.DeviceInfo

interface DevicesIView {
    fun onDevicesData(posList: MutableList<DeviceInfo>)
}
