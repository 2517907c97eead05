/*
 * Holds a transaction query result: several totals, a message and a list of per-transaction
 * records, with every value a nullable string.
 */
package com.ixvaza.maker.customerservice.repository.bean.response

class MerchantTransactionInquireResponse {

    /**
     * The totals are strings, so any sum or comparison needs the caller to parse them first and
     * handle null.
     */
    var myAmount: String? = null
    var msg: String? = null
    var teamAmount: String? = null
    var allAmount: String? = null
    var actAmount: String? = null
    var getDataList: List<Data>? = null

    class Data {
        var amount: String? = null
        var localdate: String? = null
        var localtime: String? = null
        var merName: String? = null
        var merNo: String? = null
        var profitBerfortax: String? = null
        var serial: String? = null//交易号
        var id: String? = null//交易id
    }
}
