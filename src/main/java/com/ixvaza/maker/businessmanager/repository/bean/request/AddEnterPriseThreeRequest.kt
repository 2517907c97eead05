package com.ixvaza.maker.businessmanager.repository.bean.request

import java.io.Serializable

/**
 * 增加商户第三步 (信用卡) REQ: the merchant, its business type and the card holder's name, ID
 * number, credit card number and reserved phone.
 */
class AddEnterPriseThreeRequest(
        var merNo: String?,
        var merBusinessType: Int?,
        var name: String?,
        var idcard: String?,
        var creditCradNo: String?,
        var resphone: String?) : Serializable
