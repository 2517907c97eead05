/*
 * Gathers ten nullable string fields, each null until assigned; dates, money bounds and the page
 * number are all held as text.
 */
package com.ixvaza.maker.customerservice.repository.bean.request

class MyAgentListRequest {
    var endDate:String? =null
    var ylName:String? =null
    var isLevel:String? =null
    var moneyOrder:String? =null
    var startDate:String? =null
    var status:String? =null
    var pageNo:String? =null
    var maxMoney:String? =null
    var minMoney:String? =null
    var agentName:String? =null
}
