/*
 * Holds an agent level beside a nested record, which stays null until assigned.
 */
package com.ixvaza.maker.businessmanager.repository.bean

class AgentInfoStepsBean {

    var agentLevel: String? = null
    var userRzAgent: DataBean? = null

    /**
     * Nested record type whose fields are all nullable strings.
     */
    class DataBean {

        var agentType: String? = null
        var id: String? = null
        var merNo: String? = null
        var merStatus: String? = null
    }
}
