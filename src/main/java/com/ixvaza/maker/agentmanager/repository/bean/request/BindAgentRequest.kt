/*
 * Serializable request for bindAgent carrying an admin name, a real name and a password.
 */
package com.ixvaza.maker.agentmanager.repository.bean.request

import java.io.Serializable

class BindAgentRequest(var adminName: String?, var adminRealname: String?, var adminPass: String?) : Serializable
