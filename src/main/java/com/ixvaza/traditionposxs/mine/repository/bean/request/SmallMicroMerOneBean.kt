/*
 * Signer details for a small micro merchant: name, ID number, phone, two ID validity fields, and
 * province, city and area. All default to empty strings and are overwritten by the single
 * constructor.
 */
package com.ixvaza.traditionposxs.mine.repository.bean.request

class SmallMicroMerOneBean {
    var signName: String? = ""//签名人姓名
    var signCertNo: String? = "" //签名人身份证号
    var signMobileNo: String? = "" //签名人手机号(银行预留手机号)
    var settleIdEffective: String? = "" //结算人身份证有效期
    var certNoExpired: String? = ""

    var province: String? = "" //省
    var city: String? = "" //市
    var area: String? = "" //区
    /**
     * Arguments put phone before ID number, unlike field order, and all are String?, so a swap
     * compiles without error.
     */
    constructor(signName: String?, signMobileNo: String?, signCertNo: String?, settleIdEffective: String?, certNoExpired: String?,province: String?,city: String?,area: String?) {
        this.signName = signName
        this.signMobileNo = signMobileNo
        this.signCertNo = signCertNo
        this.settleIdEffective = settleIdEffective
        this.certNoExpired = certNoExpired
        this.province=province
        this.city=city
        this.area=area
    }


}
