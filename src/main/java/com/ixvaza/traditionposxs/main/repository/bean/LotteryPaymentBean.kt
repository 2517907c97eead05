/*
 * Carries serial, amount and transOverTime for a lottery payment as nullable strings.
 */
package com.ixvaza.traditionposxs.main.repository.bean

class LotteryPaymentBean {

    var serial: String? = null
    var amount: String? = null
    var transOverTime: String? = null
}
