package com.ixvaza.traditionposxs.mine.repository.bean.request

import java.io.Serializable

/**
 * 商户注册: phone, password and the SMS code.
 */
class RegisterRequest : Serializable {
    var phone: String? = null
    var pwd: String? = null
    /**
     * The SMS code received on phone. All three fields are sent together.
     */
    var code: String? = null
}
