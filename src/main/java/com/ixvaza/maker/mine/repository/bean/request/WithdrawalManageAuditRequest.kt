package com.ixvaza.maker.mine.repository.bean.request

import java.io.Serializable

/**
 * 提现审核 REQ: the application id, the applying agent and the decision (status).
 */
class WithdrawalManageAuditRequest : Serializable {
    var id: String? = null
    var agentNum: String? = null
    /**
     * status carries the decision being made, as text.
     */
    var status: String? = null
}
