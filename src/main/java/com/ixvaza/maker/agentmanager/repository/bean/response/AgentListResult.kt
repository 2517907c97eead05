/*
 * Serializable wrapper for a read-only, nullable list of AgentInfo rows, named getAgent.
 */
package com.ixvaza.maker.agentmanager.repository.bean.response

import com.ixvaza.maker.agentmanager.repository.bean.AgentInfo
import java.io.Serializable

class AgentListResult : Serializable {
    var getAgent: List<AgentInfo>? = null
}
