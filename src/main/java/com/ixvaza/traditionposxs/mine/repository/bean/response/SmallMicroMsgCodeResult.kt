package com.ixvaza.traditionposxs.mine.repository.bean.response

/**信用卡交易CA认证申请 返回*/
class SmallMicroMsgCodeResult {
    /**交易时的ca认证s  */
    var transCaId: String? = null
}
