package com.ixvaza.maker.mine.repository.bean.request

import java.io.Serializable

/**
 * 修改/重置登录密码 REQ. Changing sends password (old) and adminPass (new); resetting by SMS sends
 * adminName (the phone), phoneCode and adminPass; resetting by ID sends loginName, screenIdnum,
 * screenNum (the settlement card) and pw (new).
 */
class PassWordRequest : Serializable {
    /**
     * Each flow fills only its own fields and the rest stay null, so one class serves all three
     * requests.
     */
    var password: String? = null
    var adminPass: String? = null
    var adminName: String? = null
    var phoneCode: String? = null
    var loginName: String? = null
    var screenIdnum: String? = null
    var screenNum: String? = null
    var pw: String? = null
}
