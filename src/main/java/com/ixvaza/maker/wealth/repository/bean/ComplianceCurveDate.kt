/*
 * Holds an optional list of entries, each with three nullable string fields that stay null until
 * filled.
 */
package com.ixvaza.maker.wealth.repository.bean

/**
 * 商户达标动向实体
 */
class ComplianceCurveDate {
    var getDataList: List<Data>? = null

    class Data {
        var achievementStage: String? = null//达标阶段
        var agentCount: String? = null//月达标商户数
        var  count: String? = null//月新增商户数
    }
}
