/*
 * Holds a list of merchant records with day and month totals, where each field stays null until
 * something assigns it.
 */
package com.ixvaza.maker.customerservice.repository.bean.response

class MerchantInfoResponse {

    var getDataList: ArrayList<Data>? = null
    var monthAmount: String? = null
    /**
     * This value is kept apart from getDataList, and nothing in this class keeps the two in
     * agreement.
     */
    var getDataListSize: String? = null
    var dayAmount: String? = null

    class Data {
        var merno: String? = null
        var ldMerno: String? = null
        var status: String? = null
        var silentMonth: String? = null
        var sumAmount: String? = null
        var merName: String? = null
        var legalName: String? = null
        var addDate: String? = null
        var linkPhone: String? = null
    }
}
