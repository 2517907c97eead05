/*
 * Per-device detail record. Every field, including both dates and simFee, is kept as a nullable
 * String with no parsing.
 */
package com.ixvaza.maker.devicesmanager.repository.bean.response

class DeviceDetailResult {
    var model: String? = null //设备型号
    var dqType: String? = null //绑定强弱
    var machineNum: String? = null //设备sn
    var createdate: String? = null
    var buyName: String? = null
    var importName: String? = null
    var activateDate: String? = null
    var simFee: String? = null
}
