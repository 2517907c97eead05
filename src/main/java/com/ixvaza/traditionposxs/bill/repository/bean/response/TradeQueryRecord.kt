/*
 * One row of the trade record list, filled by Gson field by field; three properties read JSON keys
 * named differently through SerializedName.
 */
package com.ixvaza.traditionposxs.bill.repository.bean.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class TradeQueryRecord : Serializable {
    var tradeType: String? = null
    @SerializedName("amount")
    var tradeAmout: String? = null
    var localdate: String? = null
    var localtime: String? = null
    var isEnd: Boolean? = null
    var typeCode: String? = null
    /**
     * The fragment's item click passes this value on as the "serial" extra.
     */
    var serial: String? = null
    var note: String? = null
    @SerializedName("status")
    var tradeStatus: Int? = null
    @SerializedName("settleState")
    var settStatus: Int? = null
    var settType: Int? = null
}
