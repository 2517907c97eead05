/*
 * Mutable holder of nine nullable strings, each null until set; values are kept as assigned,
 * unchecked.
 */
package com.ixvaza.maker.uikit.widget.bean

class BizTokenBean {

    var secretKey: String? = null
    var signPrivate: String? = null
    var secertPublic: String? = null
    var bizTokenUrl: String? = null
    var verfyUrl: String? = null
    var legalName: String? = null
    var legalCerno: String? = null
    var partnerNo: String? = null
    var merchantNo: String? = null


}
