/*
 * Liveness check request with eleven nullable fields and no constructor, so callers must set each
 * one. It has two separate identity pairs, idcard_name/idcard_number and name/idNo, and sign and
 * signature are distinct fields.
 */
package com.ixvaza.traditionposxs.mine.repository.bean.request

class LivingRequestNew {
    /**
     * 商户编号
     */
    var partnerNo: String? = null
    /**
     * 用于生成签名的版本号
     */
    var sign_version: String? = null
    /**
    客户端类型：

    action_based：动作活体检测
    irisLiveness：明眸活体检测**/
    var liveness_type: String? = null


    /**
     * comparison_type is the only numeric field.
     */
    var comparison_type:Int?= null
    /**
     * 申请活体检测的商户号
     */
    var merchantNo: String? = null
    /**
     * 签名
     */
    var sign: String? = null
    /**
     * 身份证名称
     */
    var idcard_name: String? = null
    /**
     * 身份证号
     */
    var idcard_number: String? = null
    /**
     * 用户姓名
     */
    var name: String? = null
    /**
     * 身份证号码
     */
    var idNo: String? = null

    /**
     * 活体编号
     */
    var signature: String? = null
}
