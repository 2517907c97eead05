package com.ixvaza.maker.mine.repository.bean.request

/*
 * 商户设置--变更手机号请求参数
 */
class ChangePhoneRequest {
    /**
     * Every field is optional here, so nothing forces all four to be set before sending.
     */
    var adminPass: String? = null//管理员密码
    var linkPhone: String? = null//旧手机号码
    var linkPhoneNew: String? = null//新手机号码
    var phoneCode: String? = null//验证码
}
