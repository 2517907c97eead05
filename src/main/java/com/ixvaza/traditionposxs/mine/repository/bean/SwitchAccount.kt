/*
 * One merchant account a user can switch to, built only through its four-argument constructor.
 * userType and defaultMer start at 2, outside the commented 0/1 codes, but the constructor always
 * overwrites both.
 */
package com.ixvaza.traditionposxs.mine.repository.bean

import java.io.Serializable

class SwitchAccount : Serializable {

    //商户号
    var merno: String? = null
    //商户名
    var merName: String? = null
    //0小微商户  1 经营商户
    var userType: Int = 2
    //是否是默认商户 0是默认商户
    var defaultMer: Int? = 2

    constructor(merno: String?, merName: String?, userType: Int, defaultMer: Int?) {
        this.merno = merno
        this.merName = merName
        this.userType = userType
        this.defaultMer = defaultMer
    }
}
