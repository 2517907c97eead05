/*
 * Carries an optional list of records plus one amount; nothing here ties actAmount to the list's
 * values.
 */
package com.ixvaza.maker.customerservice.repository.bean.response

import java.util.ArrayList

class SelectActResponse {
    var actInfo: ArrayList<Data>? = null
    var actAmount: String? = null

    class Data {
        var id: String? = null
        var returnTaxMoney: String? = null
        var returnDate: String? = null
    }

}
