package com.ixvaza.maker.devicesmanager.repository.bean

import java.io.Serializable

/**
 * Unlike AgentPosDevicesBean, isBound and activate here are Int, so 1 and 2 compare as numbers.
 */
class AllocateDetails : Serializable {

    var machineNum: String? = null //机具号
    var manuName: String? = null //厂商名称
    var manuCode: String? = null //厂商号
    var model: String? = null //机型
    var isBound: Int? = null//绑定状态
    var activate: Int? = null//激活状态  1未激活 2已激活
    var agentName: String? = null//代理商名称
    var agentNum: String? = null//代理商编号
    var posType: String? = null//POS类型

}
