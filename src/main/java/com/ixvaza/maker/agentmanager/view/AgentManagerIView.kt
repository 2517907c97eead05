/*
 * Callbacks for a refresh, an AgentInfo list with refresh and empty flags, and two count strings.
 */
package com.ixvaza.maker.agentmanager.view

import com.ixvaza.maker.agentmanager.repository.bean.AgentInfo

interface AgentManagerIView {
    fun onRefresh()

    fun onAgentList(list: List<AgentInfo>?, isRefresh: Boolean, isNull: Boolean)

    fun onAgentStatistics(couns: String?, monthCounts: String?)

}
