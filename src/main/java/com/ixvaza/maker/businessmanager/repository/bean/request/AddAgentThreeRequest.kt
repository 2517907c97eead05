package com.ixvaza.maker.businessmanager.repository.bean.request

import java.io.Serializable

/**
 * 新增代理商第三步 (费率) REQ: the new agent's number and its rates as the string the screen built.
 */
class AddAgentThreeRequest(var agentNum: String?, var data: String?) : Serializable
