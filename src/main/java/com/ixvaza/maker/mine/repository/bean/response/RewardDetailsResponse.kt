/*
 * Reward detail response whose list field is named getDateList; each nested Data row carries
 * machine, agent, date and money values, all as nullable strings.
 */
package com.ixvaza.maker.mine.repository.bean.response

class RewardDetailsResponse {
    var getDateList: ArrayList<Data>? = null

    class Data {
        var posno: String? = null
        var sn: String? = null
        var taxMoney: String? = null
        var returnDte: String? = null
        var adId: String? = null
        var agentNum: String? = null
        var agentName: String? = null
        var posType: String? = null
        var money: String? = null
        var moneyBedo: String? = null
        var createDate: String? = null
    }
}
