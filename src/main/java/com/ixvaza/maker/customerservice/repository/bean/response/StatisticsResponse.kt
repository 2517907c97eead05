/*
 * Holds per-row records plus overall sum fields, all as nullable strings; the overall sums are
 * separate values, not computed from the rows here.
 */
package com.ixvaza.maker.customerservice.repository.bean.response

import java.util.ArrayList

class StatisticsResponse {
    var agentDateCens: ArrayList<Data>? = null
    var sumAmount: String? = null
    var sumProfitAmount: String? = null

    class Data {
        //日期
        var belongDate: String? = null
        //总额
        var sumAmount: String? = null
        //奖励
        var actMoney: String? = null
        //总利润
        var profitMoney: String? = null
        var posTypeName: String? = null
    }

}
