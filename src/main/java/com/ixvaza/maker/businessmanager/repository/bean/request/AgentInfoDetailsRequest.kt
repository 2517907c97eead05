/*
 * Request body holding one agent number, which stays null until the caller sets it.
 */
package com.ixvaza.maker.businessmanager.repository.bean.request

class AgentInfoDetailsRequest() {
    var agentNum: String?=null// 代理商编号
}
