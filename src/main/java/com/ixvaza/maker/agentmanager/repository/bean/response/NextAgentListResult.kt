/*
 * Serializable result of getAgentList holding a mutable, nullable list of NextAgentInfo entries.
 */
package com.ixvaza.maker.agentmanager.repository.bean.response

import com.ixvaza.maker.agentmanager.repository.bean.NextAgentInfo
import java.io.Serializable

class NextAgentListResult : Serializable {
    var getDataList: MutableList<NextAgentInfo>? = null
}
