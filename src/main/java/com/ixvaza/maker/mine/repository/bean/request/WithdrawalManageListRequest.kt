package com.ixvaza.maker.mine.repository.bean.request

import java.io.Serializable

/**
 * 提现审核列表 REQ: status and date filters (null for none) and the page.
 */
class WithdrawalManageListRequest : Serializable {
    var status: String? = null
    var startDate: String? = null
    var endDate: String? = null
    /**
     * pageNo is text here, unlike the Int pages of the other requests.
     */
    var pageNo: String? = null
}
