/*
 * Serializable result of getFinishApply holding a mutable, nullable list of AgentInfo rows.
 */
package com.ixvaza.maker.agentmanager.repository.bean.response

import com.ixvaza.maker.agentmanager.repository.bean.AgentInfo
import java.io.Serializable

class AgentListNewResult : Serializable {
    var getDataList: MutableList<AgentInfo>? = null
}
