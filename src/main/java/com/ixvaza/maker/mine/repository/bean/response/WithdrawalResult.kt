package com.ixvaza.maker.mine.repository.bean.response

import java.io.Serializable

/**
 * 提现 REQ (sent to the server despite its name): the amount, the hashed pay password and the
 * kind of withdrawal.
 */
class WithdrawalResult : Serializable {
    var amount: String? = null
    /**
     * pwd carries the pay password already hashed before it is set here.
     */
    var pwd: String? = null
    var type: String? = null
}
