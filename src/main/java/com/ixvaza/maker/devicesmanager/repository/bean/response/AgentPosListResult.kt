/*
 * Response wrapper whose getDataList holds AgentPosDevicesBean items; the list stays null until it
 * is assigned.
 */
package com.ixvaza.maker.devicesmanager.repository.bean.response

import com.ixvaza.maker.devicesmanager.repository.bean.AgentPosDevicesBean

import java.io.Serializable

class AgentPosListResult : Serializable {
    var getDataList: MutableList<AgentPosDevicesBean>? = null
}
