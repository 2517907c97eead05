/*
 * Holds migration records, each pairing a merchant with two agent numbers and a creation date, all
 * as nullable strings.
 */
package com.ixvaza.maker.customerservice.repository.bean.response

class MigrateMerchantRecordResponse {
    var getDataList: List<Data>? = null

    class Data {
        var addAgentNum: String? = null
        var merno: String? = null
        var ldMerno: String? = null
        var toAgentNum: String? = null
        var creatdate: String? = null
    }

}
