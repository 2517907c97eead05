/*
 * Request for one page of devices with optional filters. The constructor takes every value and
 * init copies it into a mutable property. One argument is stored under a different property name.
 */
package com.ixvaza.maker.devicesmanager.repository.bean.request

import java.io.Serializable

class MeDevicesRequest(pageNo: Int,
                       agentNum: String?,
                       isbound: String?,
                       activate: String?,
                       machineModel: String?,
                       manuNum: String?,
                       machineNum: String?,
                       machineType: String?,
                       achievement: String?) : Serializable {
    /**
     * The default of 1 never survives construction, because init always replaces it with the
     * pageNo argument.
     */
    var pageNo: Int = 1
    var agentNum : String? = null
    var isbound: String? = null
    var activate: String? = null
    var machineModel: String? = null
    var manuNum: String? = null
    var machineNum: String? = null
    /**
     * This property is filled from the constructor's machineType argument. The class has no
     * machineType property, so callers must read posType.
     */
    var posType: String? = null
    var achievement: String? = null

    init {
        this.pageNo = pageNo
        this.agentNum = agentNum
        this.isbound = isbound
        this.activate = activate
        this.machineModel = machineModel
        this.manuNum = manuNum
        this.machineNum = machineNum
        this.posType = machineType
        this.achievement = achievement
    }
}
