/*
 * Holds count fields for several groupings alongside a nullable list of per-item records; every
 * value is a nullable string, so counts and money must be parsed before use.
 */
package com.ixvaza.maker.customerservice.repository.bean.response

import java.util.ArrayList

class TerminalComplianceResponse {
    var allCount: String? = null
    var teamAllCount: String? = null
    /**
     * Set independently of the count fields, so its size need not match any of them.
     */
    var list: ArrayList<Data>? = null
    var myCount: String? = null
    var teamCount: String? = null
    // 待处理
    var waitCount: String? = null
    // 失效
    var invalidCount: String? = null
    // 已结束
    var endCount: String? = null

    class Data {
        var amount: String? = null
        var sumTransactionAmount: String? = null
        var sn: String? = null
        var createdate: String? = null
        var merno: String? = null
        var merName: String? = null
        var ldMerno: String? = null
        var enddate: String? = null
        var typeName: String? = null
        var activationDate: String? = null
        var achievementStage: String? = null
        var achievementDate: String? = null
        var deductionMoney: String? = null
    }

}
