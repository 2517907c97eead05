package com.ixvaza.traditionposxs.mine.repository.bean.response

import java.io.Serializable

/**
 * 重置支付密码 (sent to the server despite its name): the hashed new pay password.
 */
class UpdatePayPassResult : Serializable {
    /**
     * Must already be hashed. This bean does no hashing.
     */
    var pwd: String? = null
}
