package com.ixvaza.traditionposxs.mine.repository.bean.response

import java.io.Serializable

/**
 * 可提现额度: the amount available now and the amount still held back (delayAmount).
 */
class VirtualMoneyResult : Serializable {
    var amount: String? = null
    /**
     * The amount held back, separate from amount. Both stay as the strings received.
     */
    var delayAmount: String? = null
}
