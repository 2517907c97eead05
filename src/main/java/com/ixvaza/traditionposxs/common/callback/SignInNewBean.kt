/*
 * Mutable holder for the nullable merArea and merAddress strings.
 */
package com.ixvaza.traditionposxs.common.callback

class SignInNewBean {

    //商户地区
    var merArea: String? = null

    var merAddress: String? = null
}
