package com.ixvaza.traditionposxs.mine.repository.bean.request

import java.io.Serializable

/**
 * 商户登录: the phone with either the (hashed) password or the SMS code.
 */
class LoginRequest : Serializable {
    var phone: String? = null
    var pwd: String? = null
    /**
     * Left null when logging in with a password.
     */
    var code: String? = null
}
