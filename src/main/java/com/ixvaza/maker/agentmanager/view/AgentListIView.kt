/*
 * Receives NextAgentInfo items together with refresh and empty-result flags.
 */
package com.ixvaza.maker.agentmanager.view

import com.ixvaza.maker.agentmanager.repository.bean.NextAgentInfo

interface AgentListIView {
    fun onAgentList(list: MutableList<NextAgentInfo>?, isRefresh: Boolean, isNull: Boolean)

}
