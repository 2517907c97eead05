/*
 * Serializable bundle of settlement-card fields that UserRepository.addSettlementaCard takes. Each
 * of its two constructors fills a different subset of fields and leaves the rest at their
 * defaults.
 */
package com.ixvaza.traditionposxs.mine.presenter

import java.io.Serializable

/**
 * Description：添加结算卡请求类
 */
class BindSettlementaCardRequestNew : Serializable {
    var screenNum: String? = null //	结算卡号
    var bankHeadname: String? = null   // 开户行行号名称
    var bankName: String? = null  // 开户行名称
    /**
     * Defaults to 1. Only the first constructor overwrites it, so objects built with the second
     * keep 1.
     */
    var authType: Int = 1 // 认证类型
    var merModify: String? = null //	商户名称
    var resphone: String? = null //	手机号
    var areaName: String? = null //	银行省市
    var bankNum: String? = null //	银行支行行号

    /**
     * Leaves resphone, areaName and bankNum null.
     */
    constructor(screenNum: String?, bankHeadname: String?, bankName: String?,
                authType: Int, merModify: String?) {
        this.screenNum = screenNum
        this.bankHeadname = bankHeadname
        this.bankName = bankName
        this.authType = authType
        this.merModify = merModify
    }

    /**
     * Leaves merModify null and authType at 1.
     */
    constructor(screenNum: String?, bankHeadname: String?, bankName: String?,
                resphone: String?, areaName: String?, bankNum: String?) {
        this.screenNum = screenNum
        this.bankHeadname = bankHeadname
        this.bankName = bankName
        this.resphone = resphone
        this.areaName = areaName
        this.bankNum = bankNum
    }
}
