/*
 * Seven nullable String fields; bounds such as moneyMin, moneyMax, minTx and maxTx are held as
 * text, not numbers.
 */
package com.ixvaza.traditionposxs.mine.repository.bean.response

class VirtualInfoResult {
    var moneyMin: String? = null
    var moneyMax: String? = null
    var pwd: String? = null
    var button: String? = null
    var buttonIn: String? = null
    var maxTx: String? = null
    var minTx: String? = null
}
