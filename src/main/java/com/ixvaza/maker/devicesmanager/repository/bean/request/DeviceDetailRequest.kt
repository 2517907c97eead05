/*
 * Holds a nullable machine number set after construction; not Serializable.
 */
package com.ixvaza.maker.devicesmanager.repository.bean.request

class DeviceDetailRequest {

    /**
     * 机具号
     */
    var machineNum: String? = null

}
