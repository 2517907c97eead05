/*
 * Serializable request naming one agent by its nullable agentNum, for getAgentDetailed.
 */
package com.ixvaza.maker.agentmanager.repository.bean.request

import java.io.Serializable

class AgentDetailedRequest(var agentNum: String?) : Serializable
