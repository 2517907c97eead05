/*
 * One withdrawal application row made of nullable strings. Its status holds one of the three
 * listed codes as text.
 */
package com.ixvaza.maker.mine.repository.bean

class WithdrawalManageListItemResult {
    var id: String? = null
    var applyTime: String? = null
    var agentNum: String? = null
    var agentName: String? = null
    var linkMan: String? = null
    var remarks: String? = null
    var status: String? = null//提现申请状态,WAITAUTH(默认,待审核),AUTHED(已通过),NOAUTH(已拒绝)
}
