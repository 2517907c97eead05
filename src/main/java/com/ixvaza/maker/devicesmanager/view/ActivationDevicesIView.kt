/*
 * Callback contract through which a view receives the activation count as a string and activation
 * device lists with isRefresh and isNull flags.
 */
package com.ixvaza.maker.devicesmanager.view

import com.ixvaza.maker.devicesmanager.repository.bean.ActivationDevices

interface ActivationDevicesIView {

    /**
     *获取激活数量
     */
    fun onCounts(counts: String)

    /**
     *获取激活列表
     */
    fun onActivationDevices(list: MutableList<ActivationDevices>, isRefresh: Boolean, isNull: Boolean)

}
