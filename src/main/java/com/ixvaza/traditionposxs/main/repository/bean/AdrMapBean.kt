/*
 * Plain holder of four nullable String fields for merchant area data.
 */
package com.ixvaza.traditionposxs.main.repository.bean

class AdrMapBean {

    var merArea: String? = null
    var merAddress: String? = null
    var allowType: String? = null
    var merTb: String? = null
}
