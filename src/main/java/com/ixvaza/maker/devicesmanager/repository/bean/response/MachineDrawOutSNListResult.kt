package com.ixvaza.maker.devicesmanager.repository.bean.response

/**
 * Wraps a nullable MutableList, so callers can add or remove MachineDrawOutSNResult entries.
 */
class MachineDrawOutSNListResult {
    var getDataList : MutableList<MachineDrawOutSNResult>? = null
}
