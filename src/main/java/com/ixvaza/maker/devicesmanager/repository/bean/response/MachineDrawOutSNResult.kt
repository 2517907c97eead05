/*
 * One device row with nullable String fields plus a mutable checked flag.
 */
package com.ixvaza.maker.devicesmanager.repository.bean.response

import java.io.Serializable

class MachineDrawOutSNResult : Serializable{
    var machineNum: String? = null
    var model: String? = null
    var dqType: String? = null
    var buyerNum: String? = null
    var createTime: String? = null
    var id: String? = null
    /**
     * Starts false and is a plain var, so it can be toggled on each row independently.
     */
    var checked: Boolean = false
    var posNo: String? = null
    var actAgentNum: String? = null
    var actAgentNumS: String? = null
    var reachAgentNum: String? = null
    var reachAgentNumS: String? = null
    var posType: String? = null

}
