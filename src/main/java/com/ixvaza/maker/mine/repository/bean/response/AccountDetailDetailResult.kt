package com.ixvaza.maker.mine.repository.bean.response

import java.io.Serializable

/**
 * 提现详情 RES: order number (serial), status text, time, amount, fee, amount received, remarks
 * and the receiving card.
 */
class AccountDetailDetailResult : Serializable {
    var serial: String? = null
    var statusMsg: String? = null
    var createTime: String? = null
    var amount: String? = null
    var serviceCharge: String? = null
    /**
     * dzAmount is the amount received. Like amount and serviceCharge it stays text, and no
     * arithmetic is done on it here.
     */
    var dzAmount: String? = null
    var remarks: String? = null
    var accountspro: String? = null
}
