/*
 * Serializable page request for getAgentList: a page number plus an optional agent name.
 */
package com.ixvaza.maker.agentmanager.repository.bean.request

import java.io.Serializable

class AgentListRequest(var pageNo: Int, var agentName: String?) : Serializable
