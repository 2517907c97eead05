/*
 * Serializable request that updateUserInfoIDCard sends with its files; the init block copies the
 * three constructor arguments into mutable, nullable properties.
 */
package com.ixvaza.traditionposxs.mine.repository.bean.request

import java.io.Serializable

/**实名认证，更新身份证有效期和（国徽/人像）认证时的请求bean*/
class UserInfoUpdateRequest(legalDate: String?, type: String?, examine: String?) : Serializable {
    //身份证有效期
    var legalDate: String? = null

    //国徽1/人像2
    var type: String? = null

    //测试
    var examine:String? = null

    init {
        this.legalDate = legalDate
        this.type = type
        this.examine = examine
    }
}
