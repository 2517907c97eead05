/*
 * Reply type of bindSettlementCard, carrying only a nullable merchant number.
 */
package com.ixvaza.traditionposxs.mine.repository.bean.response

import java.io.Serializable

/**绑定结算卡返回参数*/
class BindSettlementResult : Serializable {
    var merNo: String? = null
}
