/*
 * Holds machine purchase totals by POS kind, plus a list of purchase records. All values are
 * nullable strings, including counts and dates, so callers parse them.
 */
package com.ixvaza.maker.customerservice.repository.bean.response

import java.util.ArrayList

class MachineTeamPurchaseResponse {
    var dianPosNum: String? = null
    var daPosNum: String? = null
    var gbCPosNum: String? = null
    var gbDPosNum: String? = null
    /**
     * Nothing here ties this total to the sum of the per-kind counts above.
     */
    var posNum: String? = null
    var getDataList: ArrayList<Data>? = null

    class Data {

        var mianTitle: String? = null
        var num: String? = null
        var commissary: String? = null
        var agentNum: String? = null
        var updatetime: String? = null
        var customerNum: String? = null
        var goodsNum: String? = null
        var posTypeName: String? = null
        var agentName: String? = null
        var createDate: String? = null
    }
}
