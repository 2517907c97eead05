/*
 * Holds the second registration step's data as nullable strings: the ID card images, the legal
 * person's identity, the contact, bank and end-date fields, and the registration area.
 */
package com.ixvaza.traditionposxs.businessmanager.repository.bean.request

import java.io.Serializable

class AddMerchantPersonalTwoRequest : Serializable {

    /**
     *  人脸
     */
    var examine: String? = null

    /**
     *  idcard 身份证照片
     */
    var idCardLabelUp: String? = null
    /**
     *  idcard 身份证照片
     */
    var idCardLabelLow: String? = null

    /**
     * 用户姓名
     */
    var LegalName: String? = null
    /**
     *  身份证
     */
    var legalCerno: String? = null

    var resphone : String? = null

    var endDate : String? = null

    var bankName : String? = null

    var screenNum : String? = null

    var merArea: String? = null
    /**
     * 注册省市编码
     */
    var merCode: String? = null
    /**
     * 注册地址
     */
    var merAddress: String? = null

    /**
     * Parameter order differs from declaration order, because examine comes last here although it
     * is declared first. Positional callers must pass it as the twelfth argument.
     */
    constructor(idCardLabelUp: String?, idCardLabelLow: String?, legalName: String?, legalCerno: String?, resphone: String?, endDate: String?, bankName: String?, screenNum: String?, merArea: String?, merCode: String?, merAddress: String?, examine: String?) {
        this.examine = examine
        this.idCardLabelUp = idCardLabelUp
        this.idCardLabelLow = idCardLabelLow
        // The lowercase parameter fills the capitalised LegalName property, so the names differ
        // and no qualifier is needed.
        LegalName = legalName
        this.legalCerno = legalCerno
        this.resphone = resphone
        this.endDate = endDate
        this.bankName = bankName
        this.screenNum = screenNum
        this.merArea = merArea
        this.merCode = merCode
        this.merAddress = merAddress
    }


}
