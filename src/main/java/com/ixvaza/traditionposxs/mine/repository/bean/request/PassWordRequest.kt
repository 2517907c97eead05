package com.ixvaza.traditionposxs.mine.repository.bean.request

import java.io.Serializable

/**
 * 修改/重置登录密码. Changing sends pwd (old), newPwd and the SMS code; resetting sends phone, code and
 * pwd (new).
 */
class PassWordRequest : Serializable {
    var phone: String? = null
    var code: String? = null
    var pwd: String? = null
    var newPwd: String? = null
}
