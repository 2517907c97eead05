/*
 * Serializable result of getAgentManager: two count values kept as strings, plus a nullable
 * AgentInfo list.
 */
package com.ixvaza.maker.agentmanager.repository.bean.response

import com.ixvaza.maker.agentmanager.repository.bean.AgentInfo
import java.io.Serializable

class AgentManagerResult : Serializable{


    var monthCounts: String? = null
    var couns: String? = null
    var getDataList: List<AgentInfo>? = null

}
