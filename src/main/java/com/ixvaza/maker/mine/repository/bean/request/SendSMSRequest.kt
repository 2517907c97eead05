package com.ixvaza.maker.mine.repository.bean.request

import java.io.Serializable

/**
 * 发送短信验证码 REQ: the phone and the purpose of the code, sent as type and as label.
 */
class SendSMSRequest : Serializable {
    var phone: String? = null
    /**
     * type and label carry the same purpose value; both are 0 until set.
     */
    var type: Int = 0
    var label: Int = 0
}
