/*
 * View callback receiving a possibly null list of PosFirm entries.
 */
package com.ixvaza.maker.common.view

import com.ixvaza.maker.common.bean.PosFirm

interface DevicesInfoIView {
    /**
     * 列表
     */
    fun onDevicesInfo(list: List<PosFirm>?)
}
