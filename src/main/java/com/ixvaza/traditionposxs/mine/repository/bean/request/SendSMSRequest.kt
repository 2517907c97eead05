package com.ixvaza.traditionposxs.mine.repository.bean.request

import java.io.Serializable

/**
 * 发送短信验证码: the phone and the purpose of the code (type).
 */
class SendSMSRequest : Serializable {
    var phone: String? = null
    /**
     * A primitive Int, so it is never null. Unset, it is 0.
     */
    var type: Int = 0
}
