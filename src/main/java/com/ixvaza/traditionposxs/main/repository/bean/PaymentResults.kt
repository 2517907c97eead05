/*
 * Holds payment fields as nullable strings. Amount, status and both the local and transaction
 * date/time pairs stay unparsed, so any arithmetic or date handling falls to callers.
 */
package com.ixvaza.traditionposxs.main.repository.bean

class PaymentResults {

    var serial: String? = null
    var merno:  String? = null
    var amount: String? = null
    var status: String? = null
    var localDate: String? = null
    var localTime: String? = null
    var transOverTime: String? = null

    var transDate: String? = null
    var transTime: String? = null
    var transSerial: String? = null
    var posNo: String? = null

}
