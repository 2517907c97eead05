/*
 * Serializable device detail holding maker, model, agent and date strings; isbound and activate
 * start at 0 rather than null, so an unset status reads as unbound and not activated, and isCheck
 * starts false.
 */
package com.ixvaza.maker.devicesmanager.repository.bean

import java.io.Serializable

class DevicesInfo : Serializable {

    /**
     * 机具号
     */
    var machineNum: String? = null

    /**
     * 厂商号
     */
    var manuCode: String? = null

    /**
     * 厂商名称
     */
    var manuName: String? = null

    /**
     * 机具型号
     */
    var model: String? = null

    /**
     * 机型
     */
    var posType:Int? = null
    var agentName: String? = null
    var agentNum: String? = null
    var actName: String? = null
    var addDate: String? = null
    /**
     * 该代理商名称
     */
    var belongAgentName: String? = null
    var isbound: Int? = 0//未绑定(0)
    var activate: Int? = 0//未激活(0)
    /**
     * 业绩日期
     */
    var achievement: String? = null
    /**
     *是否被选中
     */
    var isCheck: Boolean = false
}
