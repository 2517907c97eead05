/*
 * Settlement card binding payload. The constructor fills the seven merchant fields. bankNum,
 * bankHeadname, screenNum, bankName and resphone are outside it and stay null unless assigned
 * afterwards.
 */
package com.ixvaza.traditionposxs.mine.repository.bean.request

import java.io.Serializable

class BindSettlementaCardRequest : Serializable {
    //银行联行号
    var bankNum: String? = null
    var merName: String? = null//          商户名称
    var indCategory: String? = null//    商户类别
    var indMcc: String? = null//             商户mcc编号
    var merCode: String? = null//          结算卡预留手机号
    var merArea: String? = null//    商户所在地区
    var merAddress: String? = null//      商户详细地址

    var merType: String? = null//微商/实体商户

    /**
     * Parameters run name, MCC, category, which reverses the declared field order of category and
     * MCC. All are String?, so swapped arguments compile silently.
     */
    constructor(
        merName: String?,
        indMcc: String?,
        indCategory: String?,
        merCode: String?,
        merArea: String?,
        merAddress: String?,merType:String?
    ) {
        this.merName = merName//          商户名称
        this.indMcc = indMcc//             商户mcc编号
        this.indCategory = indCategory//    商户类别
        this.merCode = merCode//          结算卡预留手机号
        this.merArea = merArea//    商户所在地区
        this.merAddress = merAddress//      商户详细地址
        this.merType = merType//      微商/实体商户
    }

    var bankHeadname: String? = null//    银行分行名称
    var screenNum: String? = null//        银行卡号
    var bankName: String? = null//      结算卡银行名称
    var resphone: String? = null
}
