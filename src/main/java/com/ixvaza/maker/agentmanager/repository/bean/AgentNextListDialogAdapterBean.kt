package com.ixvaza.maker.agentmanager.repository.bean

/**
 * One option of the next-agent picker dialog: its text and whether it is the chosen one.
 */
class AgentNextListDialogAdapterBean {
    var string: String = ""
    /**
     * Nullable, but a new option starts as false, meaning not selected.
     */
    var isSelect: Boolean? = false
}
