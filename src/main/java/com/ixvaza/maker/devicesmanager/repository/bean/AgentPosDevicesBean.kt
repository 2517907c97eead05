package com.ixvaza.maker.devicesmanager.repository.bean

import java.io.Serializable

/**
 * All fields are nullable strings and stay null until filled from a response.
 */
class AgentPosDevicesBean : Serializable
{
    var machineNum: String? = null//机具号
    var posType: String? = null//POS类型
    var activate: String? = null //激活状态
    var agentName: String?=null//代理商名称
    // Bound state arrives as the text "1" or "2", not a number.
    var isBound: String? = null //绑定类型 1 非绑定 2绑定
}
