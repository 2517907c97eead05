/*
 * Holds one agent-performance result as nullable groups: agent counts, merchant counts, team and
 * personal figures, and amounts. Every field starts as null and stays null unless set. Counts and
 * amounts are kept as strings, so readers must null-check and parse them.
 */
package com.ixvaza.maker.customerservice.repository.bean.response

class AgentDetailedResponse {
    var agentData: AgentData? = null
    var merData: MerData? = null
    var merInfo: MerInfo? = null
    var hyMerData: HyMerData? = null
    var temData: TemData? = null
    /**
     * Unlike the fields around it, this is a bare string rather than a nested group.
     */
    var posInfo: String? = null
    var amountInfo: AmountInfo? = null

    class AgentData {
        var agentCount: String? = null      //代理数
        var agentNewNum: String? = null        //新增代理数
        var agentActiveNum: String? = null        //活跃代理数
    }

    class MerData {
        var merNameNum: String? = null        //商户总数
        var merNewNum: String? = null       //新增商户数
    }

    //金鸡团队业绩
    class MerInfo {
        var merNewNum: String? = null        //新增商户数
        var merNameNum: String? = null        //商户总数
    }

    //合约商户业绩
    class HyMerData {
        var merActiveAmount: String? = null        //激活数
    }

    //金鸡个人业绩
    class TemData {
        var sumCount: String? = null
        var sumAmount: String? = null
    }

    class AmountInfo {
        var amount: String? = null
        var num: String? = null
    }
}
