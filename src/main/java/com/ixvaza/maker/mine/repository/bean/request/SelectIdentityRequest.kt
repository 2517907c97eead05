/*
 * Request bean with one nullable login label, null until the caller sets it.
 */
package com.ixvaza.maker.mine.repository.bean.request

class SelectIdentityRequest {
    /**
     * 登记标签
     */
    var loginLabel: String? = null
}
