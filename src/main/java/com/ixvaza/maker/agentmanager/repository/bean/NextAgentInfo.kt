/*
 * Serializable pair of agent name and number, both nullable and null by default.
 */
package com.ixvaza.maker.agentmanager.repository.bean

import java.io.Serializable

class NextAgentInfo : Serializable{

    var agentName: String? = null
    var agentNum: String? = null
}
