/*
 * Holds a nullable list of records and a count that nothing checks against the list's size.
 */
package com.ixvaza.maker.customerservice.repository.bean.response

import java.io.Serializable
import java.util.ArrayList

class WarningTerminalResponse {
    var getDataList: ArrayList<Data>? = null
    var count: String? = null

    /**
     * Only this nested type implements Serializable and the enclosing response does not, so Java
     * serialization works on single rows but not on the whole wrapper.
     */
    class Data : Serializable {
        var merno: String? = null
        var machineNum: String? = null
        var bindingDate: String? = null
        var actDate: String? = null
        var pseActDate: String? = null
        var sumAmount: String? = null
        var surDay: String? = null
        var createTime: String? = null
        var agentNum: String? = null
        var agentName: String? = null
        var merName: String? = null
        var linkPhone: String? = null
        var screenName: String? = null

    }
}
