package com.ixvaza.maker.mine.repository.bean.request

import java.io.Serializable

/**
 * 注册 REQ: phone, password, SMS code and the inviting agent's number (agentNum).
 */
class RegisterRequest : Serializable {
    var phone: String? = null
    var pwd: String? = null
    var code: String? = null
    /**
     * agentNum names the inviting agent, not the one registering.
     */
    var agentNum: String? = null
}
