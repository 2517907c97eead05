package com.ixvaza.maker.businessmanager.repository.bean.request

import java.io.Serializable

/**
 * 增加商户第四步 (费率) REQ: the merchant, the chosen surcharge and rate, and the merchant type.
 */
class AddEnterPriseFourRequest(var merNo: String?, var surchargeId: String?, var rateId: String?, var merType: String?) : Serializable
