/*
 * Combines a PosInfo summary with a list of DeviceDetailResult entries. Both stay null until they
 * are assigned.
 */
package com.ixvaza.maker.devicesmanager.repository.bean.response

class DeviceDetailHomeResult {
    var posInfo: PosInfo? = null
    var branchPosList: List<DeviceDetailResult>? = null

    /**
     * Holds three nullable String values with no further logic.
     */
    class PosInfo {
        var dingGou: String? = null
        var huaBo: String? = null
        var he: String? = null
    }
}
