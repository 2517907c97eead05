/*
 * Wraps a nullable, read-only list of MachineDrawModelResult entries.
 */
package com.ixvaza.maker.devicesmanager.repository.bean.response

class MachineDrawModelListResult {
    var getDataList : List<MachineDrawModelResult>? = null
}
