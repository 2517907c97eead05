/*
 * Holds a list of merchants, each with a number, a name and a selection flag.
 */
package com.ixvaza.maker.customerservice.repository.bean.response

class MigrateMerchantResponse {

    var getDataList: ArrayList<Data>? = null

    class Data {
        var merno: String? = null
        var merName: String? = null
        /**
         * Unlike the string fields, this one is non-null and starts as false.
         */
        var isSelect: Boolean = false
    }
}
