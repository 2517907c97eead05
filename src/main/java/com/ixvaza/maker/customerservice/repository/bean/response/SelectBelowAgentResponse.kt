/*
 * Wraps a nullable list of entries that carry a selection flag.
 */
package com.ixvaza.maker.customerservice.repository.bean.response

import java.util.ArrayList

class SelectBelowAgentResponse {

    var getDataList: ArrayList<Data>? = null

    class Data {
        var commissary: String? = null
        var agentNum: String? = null
        /**
         * Starts false but is nullable, so check for null too.
         */
        var isChecked: Boolean? = false
    }
}
