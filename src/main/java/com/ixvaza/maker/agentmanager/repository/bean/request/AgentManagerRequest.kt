package com.ixvaza.maker.agentmanager.repository.bean.request

import java.io.Serializable

/**
 * 我的代理商 REQ: the page and an optional date range.
 */
class AgentManagerRequest(var pageNo: Int, var startDate: String?, var endDate: String?) : Serializable
