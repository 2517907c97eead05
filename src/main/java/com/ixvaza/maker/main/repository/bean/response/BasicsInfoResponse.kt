/*
 * Serializable global configuration returned by HomeRepository.getBasicsInfo and by the
 * presenter's querySysConfig post. It holds agreement and rule texts, service phone numbers and
 * page addresses, plus HuaShu merchant fields. Every field is nullable, and on failure
 * SplashPresenter passes null instead of an instance.
 */
package com.ixvaza.maker.main.repository.bean.response

import com.ixvaza.maker.component.HuaShuBean

import java.io.Serializable

class BasicsInfoResponse : Serializable {
    var policy: String? = null //用戶協議
    var phoneNum: String? = null //客服電話
    var qingfengUrl: String? = null //商务app第三方页面地址

    var certificate: String? = null //资质证件
    var early: String? = null //3D拍摄要求
    var commonProblem: String? = null //常用问题
    var jurisdictionInfo: String? = null //交易权限说明
    var invoiceInfo: String? = null //开票详情
    var passwordInfo: String? = null//密码修改
    var withdrawalTips: String? = null //可提金额规则说明
    var transferInfo: String? = null //可划转额度规则说明
    var codePractice: String? = null //码牌代收益规则
    var posTipsUrl: String? = null

    var userAgreement: String? = null //用户服务协议

    /* 华数商户新增*/
    var phoneZNum: String? = null//华数客服电话
    var huaShu: HuaShuBean? = null
}
