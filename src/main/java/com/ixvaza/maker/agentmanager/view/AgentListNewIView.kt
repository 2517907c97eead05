/*
 * Receives AgentInfo items together with refresh and empty-result flags.
 */
package com.ixvaza.maker.agentmanager.view

import com.ixvaza.maker.agentmanager.repository.bean.AgentInfo

interface AgentListNewIView {
    fun onAgentList(list: MutableList<AgentInfo>?, isRefresh: Boolean, isNull: Boolean)

}
