/*
 * Holds a single nullable serial string for a lottery payment result.
 */
package com.ixvaza.traditionposxs.main.repository.bean

class LotteryPaymentResult {

    var serial: String? = null


}
