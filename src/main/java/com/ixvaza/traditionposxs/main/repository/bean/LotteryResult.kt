/*
 * Holds five nullable strings for a lottery order, amounts and times included.
 */
package com.ixvaza.traditionposxs.main.repository.bean

class LotteryResult {

    var mobile: String? = null
    var oUid: String? = null
    var orderAmt: String? = null
    var overDueDateTime: String? = null
    var api: String? = null
}
