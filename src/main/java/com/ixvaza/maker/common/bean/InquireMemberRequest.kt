package com.ixvaza.maker.common.bean

import java.io.Serializable

/**
 * 成员/商户明细查询 REQ: the agent, the day or month asked (startDate) with its kind (type),
 * agentType "1" for merchants or "2" for members, and labelType the group: 1 未实名商户,
 * 2 待激活商户, 3 已激活商户, 4 活跃商户, 5 未实名成员, 6 已实名成员, 7 活跃成员.
 */
class InquireMemberRequest : Serializable {
    var agentNum: String? = null
    var startDate: String? = null
    var type: String? = null
    var agentType: String? = null
    /**
     * This goes as text, "1" to "7" as listed above, not as a number.
     */
    var labelType: String? = null
}
