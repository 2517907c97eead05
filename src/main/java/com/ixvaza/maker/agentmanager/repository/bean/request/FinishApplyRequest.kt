/*
 * Paged request for getFinishApply; unlike the other request beans, it is not Serializable.
 */
package com.ixvaza.maker.agentmanager.repository.bean.request

class FinishApplyRequest(var pageNo: Int, var applyType: String?, var xAgentName: String?)
