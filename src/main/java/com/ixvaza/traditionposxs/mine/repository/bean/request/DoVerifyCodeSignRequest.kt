/*
 * Carries a verification code together with the merchant number and the two serial numbers of an
 * electronic signature flow; all four start null.
 */
package com.ixvaza.traditionposxs.mine.repository.bean.request

class DoVerifyCodeSignRequest {
    var merno: String? = null
    var verifyCode: String? = null//验证码
    var transCaId: String? = null//电子签名流水
    var reportNo: String? = null//流水号
}
