/*
 * Four nullable String fields describing one device in an operation record.
 */
package com.ixvaza.maker.devicesmanager.repository.bean.response

class OperateRecordDetailResult {
    var machineNum: String? = null
    var model: String? = null
    var dqType: String? = null
    var posType: String? = null
}
