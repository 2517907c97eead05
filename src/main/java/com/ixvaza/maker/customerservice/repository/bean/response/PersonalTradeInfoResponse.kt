/*
 * Holds one response payload: an optional list of per-row records, each carrying counts and
 * amounts as nullable strings rather than numbers. Nothing here computes or validates anything,
 * and every field starts null, so readers must null-check and parse values before doing arithmetic
 * or comparisons.
 */
package com.ixvaza.maker.customerservice.repository.bean.response

import java.util.ArrayList

class PersonalTradeInfoResponse {

    /**
     * Stays null, not empty, until it is set, so any code that iterates it must guard against null
     * first.
     */
    var getDataList: ArrayList<Data>? = null

    class Data {
        //商户活跃总数
        var merActive: String? = null
        //商户活跃机具
        var merActiveNum: String? = null
        //商户不活跃数
        var merNotActive: String? = null
        //商户新增数
        var merNewNum: String? = null
        //代理商激活数
        var agentActive: String? = null
        var agentActiveNum: String? = null
        //代理商未激活数
        var agentNotActive: String? = null
        //代理商新增数
        var agentNewNum: String? = null
        var merNameNum: String? = null
        //日期
        var belongDate: String? = null
        //激活总额
        var activeSumAmount: String? = null
        //交易总额
        var sumAmount: String? = null
        /**
         * Each amount field below stands alone: none is derived from or kept in step with another,
         * including the prefixed groups, so any totals must be worked out by the caller.
         */
        var djCardAmount: String? = null
        var jjCardAmount: String? = null
        var wxAmount: String? = null
        var zfbAmount: String? = null
        var cWxAmount: String? = null
        var ysfAmount: String? = null
        var cDjCardAmount: String? = null
        var cJjCardAmount: String? = null
        var cActiveSumAmount: String? = null
        var cYsfAmount: String? = null
        var cZfbAmount: String? = null
        var  gbCWxAmount: String? = null
        var  gbCDjCardAmount: String? = null
        var  gbCJjCardAmount: String? = null
        var  gbCActiveSumAmount: String? = null
        var  gbCYsfAmount: String? = null
        var  gbCZfbAmount: String? = null

        var  gbDActiveSumAmount: String? = null
        var  gbDDjCardAmount: String? = null
        var  gbDJjCardAmount: String? = null
        var  gbDWxAmount: String? = null
        var  gbDZfbAmount: String? = null
        var  gbDYsfAmount: String? = null
    }

}
