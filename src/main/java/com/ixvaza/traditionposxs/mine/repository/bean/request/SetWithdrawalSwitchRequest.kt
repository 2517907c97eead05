/*
 * Withdrawal switch settings. status is text, so true and false travel as strings. The constructor
 * takes status before maxTx, the reverse of field order.
 */
package com.ixvaza.traditionposxs.mine.repository.bean.request

class SetWithdrawalSwitchRequest {
    var maxTx: String? = null//    提现最高限额
    var status: String? = null//   提现时间开关 true表示开，false表示关

    constructor(status: String?, maxTx: String?) {
        this.status = status
        this.maxTx = maxTx

    }
}
