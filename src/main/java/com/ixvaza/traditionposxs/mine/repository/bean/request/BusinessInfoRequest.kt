/*
 * Request carrying only a merchant number, set by its single constructor.
 */
package com.ixvaza.traditionposxs.mine.repository.bean.request

import java.io.Serializable

class BusinessInfoRequest : Serializable {
    var merno: String? = null
    //商户编号
    constructor(merno: String?) {
        this.merno = merno
    }
}
