package com.ixvaza.maker.devicesmanager.repository.bean.response

/**
 * 回拨校验 RES: status "1" means the return needs a warning, whose text is msg.
 */
class AgentJudgeResult {
    /**
     * Compared as the string "1", not the number 1.
     */
    var status: String? = null
    var msg: String? = null
}
