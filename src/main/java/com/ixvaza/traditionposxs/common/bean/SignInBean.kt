/*
 * Mutable holder for one nullable merAreas string, the merchant area.
 */
package com.ixvaza.traditionposxs.common.bean

class SignInBean {

    //商户地区
    var merAreas: String? = null
}
