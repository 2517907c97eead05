/*
 * Holds a merchant amount result: a list of per-entry records plus a total, each kept as a
 * nullable string that starts as null.
 */
package com.ixvaza.maker.customerservice.repository.bean.response

class MerchantAmountResponse {
    var list: List<Data>? = null
    var sumAmount: String? = null

    class Data {
        var amount: String? = null
        var localdate: String? = null
        var msgtype: String? = null
        var tradeCharges: String? = null
        var status: String? = null
        var austatus: String? = null
    }
}
