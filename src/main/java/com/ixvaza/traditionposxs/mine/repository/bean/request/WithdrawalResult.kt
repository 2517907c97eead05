package com.ixvaza.traditionposxs.mine.repository.bean.request

import java.io.Serializable

/**
 * 提现 (sent to the server despite its name): the amount and the hashed pay password.
 */
class WithdrawalResult : Serializable {
    /**
     * Kept as a string, so no floating-point rounding happens here.
     */
    var amount: String? = null
    var pwd: String? = null
}
