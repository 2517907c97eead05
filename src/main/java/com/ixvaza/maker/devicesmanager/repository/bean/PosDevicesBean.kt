/*
 * Serializable POS device entry with nullable maker, model, type, scheme and receiving-agent
 * strings; isCheck is non-null and starts false, so each new entry begins unselected.
 */
package com.ixvaza.maker.devicesmanager.repository.bean

import java.io.Serializable

class PosDevicesBean : Serializable {
    /**
     * 机具号
     */
    var machineNum: String? = null

    /**
     * 厂商名称
     */
    var manuName: String? = null

    var model: String? = null

    /**
     * 机型
     */
    var posType: String? = null

    /**
     * pos方案
     */
    var posNo: String? = null

    /**
     * 被划拨方代理商
     */
    var belongAgentName: String? = null

    //是否被选中
    var isCheck: Boolean = false


}
