package com.ixvaza.maker.businessmanager.repository.bean.request

import java.io.Serializable

/**
 * 增加商户第二步 (结算卡) REQ: the application (seqId), its business type, the account holder,
 * ID number and card number, the bank (head bank, area and area code, branch and branch number)
 * and the reserved phone.
 */
class AddEnterPriseTwoRequest(
        var seqId: String?,
        var merBusinessType: Int?,
        var screenName: String?,
        var screenIdnum: String?,
        var screenNum: String?,
        var bankHeadname: String?,
        var bankAddress: String?,
        var bankAddressCode: String?,
        var bankName: String?,
        var bankNum: String?,
        var resphone: String?) : Serializable
