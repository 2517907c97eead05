package com.ixvaza.maker.devicesmanager.repository.bean.response

import com.ixvaza.maker.devicesmanager.repository.bean.ActivationDevices

/**
 * 激活机具 RES: how many devices are activated (counts) and one page of them. The list stays
 * empty when the response has none.
 */
class ActivationDevicesResult {
    var counts: String? = null
    /**
     * Starts as an empty list, so a reply without the key leaves it empty rather than null.
     */
    var getDataList: MutableList<ActivationDevices> = ArrayList()
}
