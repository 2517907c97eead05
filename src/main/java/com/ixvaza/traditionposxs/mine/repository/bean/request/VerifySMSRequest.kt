package com.ixvaza.traditionposxs.mine.repository.bean.request

import java.io.Serializable

/**
 * 校验短信验证码: the phone and the code received.
 */
class VerifySMSRequest : Serializable {
    var phone: String? = null
    /**
     * The code as typed. phone must be the number the code was sent to.
     */
    var code: String? = null
}
