/*
 * Holds customer-service details split into entry counts, personal figures, a team group and a
 * newer team group. Every value is a nullable string, so callers check for null and parse numbers
 * themselves.
 */
package com.ixvaza.maker.customerservice.repository.bean.response

class CustomerServiceDetalisResponse {
    var buyNums: BuyNumsData? = null
    var geRen: PersonalData? = null
    var tuanDui: TeamData? = null
    /**
     * TeamDataNew has the same four fields as TeamData but is a separate type, so one cannot be
     * assigned to the other.
     */
    var tuanDuiNew: TeamDataNew? = null

    /**
     * 个人
     */
    class PersonalData {
        var agentCount: String? = null  //个人代理数量
        var sumAmount: String? = null //个人总收益
        var agentSilentNum: String? = null //沉睡代理数量
        /**
         * The field is spelled merAcount, and the same spelling is used in both team types.
         */
        var merAcount: String? = null  //个人商户数量
        var merSilentNum: String? = null //沉睡商户数量
        var agentNotActive: String? = null //未激活代理数量
        var merNotActive: String? = null //未激活商户数量
        var merActiveNum: String? = null //活跃商户数量
        var agentActiveNum: String? = null //活跃代理数量
        var activeSumAmount: String? = null //激活总额
    }

    /**
     * 团队
     */
    class TeamData {
        var agentCount: String? = null  //团队代理数量
        var sumAmount: String? = null //团队总收益
        var merAcount: String? = null  //团队商户数量
        var activeSumAmount: String? = null //团队激活总额
    }

    /**
     * 新团队
     */
    class TeamDataNew {
        var agentCount: String? = null  //团队代理数量
        var sumAmount: String? = null //团队总收益
        var merAcount: String? = null  //团队商户数量
        var activeSumAmount: String? = null //团队激活总额
    }

    /**
     * 入网情况
     */
    class BuyNumsData {
        var teamNum: String? = null //团队入网数量
        var allNum: String? = null  //全部入网数量
        var myNum: String? = null //个人入网数量
    }


}
