/*
 * Withdrawal list response with total and waiting counts as strings plus a nullable item list.
 */
package com.ixvaza.maker.mine.repository.bean.response

import com.ixvaza.maker.mine.repository.bean.WithdrawalManageListItemResult

class WithdrawalManageListResult {

    var count: String? = null
    var waitCount: String? = null
    var getDataList: List<WithdrawalManageListItemResult>? = null

}
