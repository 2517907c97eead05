package com.ixvaza.maker.devicesmanager.repository.bean.request

import java.io.Serializable

/**
 * All four values are nullable strings sent as given.
 */
class DeviceAllocateRequest(
        var agentNum: String?,//被划拨方 代理商编号
        var machineNum: String?,// 机具号 id
        var posType: String?,//机型 类型
        var agentName: String? //被划拨方 代理商名称

) : Serializable
