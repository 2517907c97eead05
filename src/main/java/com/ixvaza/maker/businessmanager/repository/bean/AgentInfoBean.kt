/*
 * Plain mutable holder for one agent's record: contact phone, name, number, status and local date
 * and time strings.
 */
package com.ixvaza.maker.businessmanager.repository.bean

class AgentInfoBean {

    var localdate: String? = null
    var localtime: String? = null
    var linkPhone: String? = null
    var agentName: String? = null
    var agentNum: String? = null
    var agentStatus: String? = null
    var beautiful: String? = null
    var commissary: String? = null
    /**
     * The only non-null field; it starts unchecked.
     */
    var checked: Boolean = false
}
