/*
 * Holds a list of per-date trade rows, each carrying merchant and agent counts plus amounts by
 * payment channel. Every value is a nullable string, so callers null-check and parse them.
 */
package com.ixvaza.maker.customerservice.repository.bean.response

import java.util.ArrayList

class AgentTradeResponse {

    /**
     * Kotlin exposes this property through a getter named getGetDataList, because the property
     * name already starts with get.
     */
    var getDataList: ArrayList<Data>? = null

    class Data{
        var belongDate: String? = null
        var sumAmount: String? = null
        var merNameNum: String? = null
        var merNewNum: String? = null
        var merActiveNum: String? = null
        var merActive: String? = null
        var merNotActive: String? = null
        var agentActive: String? = null
        var agentActiveNum: String? = null
        var agentNewNum: String? = null
        var agentNotActive: String? = null
        var djCardAmount: String? = null
        var jjCardAmount: String? = null
        var wxAmount: String? = null
        var zfbAmount: String? = null
        var ysfAmount: String? = null
        var activeSumAmount: String? = null
        /**
         * The channel amount fields repeat with the same suffixes under the prefixes c, gbD and
         * gbC, six fields per group, each group ending in an ActiveSumAmount field.
         */
        var cDjCardAmount: String? = null
        var cJjCardAmount: String? = null
        var cWxAmount: String? = null
        var cZfbAmount: String? = null
        var cYsfAmount: String? = null
        var cActiveSumAmount: String? = null
        var gbDDjCardAmount: String? = null
        var gbDJjCardAmount: String? = null
        var gbDWxAmount: String? = null
        var gbDZfbAmount: String? = null
        var gbDYsfAmount: String? = null
        var gbDActiveSumAmount: String? = null
        var gbCDjCardAmount: String? = null
        var gbCJjCardAmount: String? = null
        var gbCWxAmount: String? = null
        var gbCZfbAmount: String? = null
        var gbCYsfAmount: String? = null
        var gbCActiveSumAmount: String? = null
    }
}
