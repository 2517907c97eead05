/*
 * View callback receiving a possibly null list of AgentInfo entries.
 */
package com.ixvaza.maker.common.view

import com.ixvaza.maker.agentmanager.repository.bean.AgentInfo

interface AgentNameIView {
    /**
     * 列表
     */
    fun onAgentList(list: List<AgentInfo>?)
}
