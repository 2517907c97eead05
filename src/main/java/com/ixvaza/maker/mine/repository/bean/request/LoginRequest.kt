package com.ixvaza.maker.mine.repository.bean.request

import java.io.Serializable

/**
 * 登录 REQ: the phone with the password, or with the SMS code (phoneCode).
 */
class LoginRequest : Serializable {
    var phone: String? = null
    /**
     * Only one of pwd and phoneCode is set, depending on the login kind.
     */
    var pwd: String? = null
    var phoneCode: String? = null
}
