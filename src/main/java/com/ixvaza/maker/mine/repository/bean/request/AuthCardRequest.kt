/*
 * Serializable card verification payload. The primary constructor takes the four identity fields,
 * while merno, code and entryType start null until set.
 */
package com.ixvaza.maker.mine.repository.bean.request

import java.io.Serializable

/**
认证结算卡
 */

class AuthCardRequest(var screenName: String?,
                      var idnumber: String?,
                      var screenNum: String?,
                      var resphone: String?) : Serializable {
    var merno: String? = null
    var code: String? = null
    var entryType: String? = null
    /**
     * This form also fills code, leaving merno and entryType null.
     */
    public constructor(screenName: String?,
                       idnumber: String?,
                       screenNum: String?,
                       resphone: String?,
                       code: String?) : this(screenName, idnumber, screenNum, resphone) {
        this.code = code
    }
}
