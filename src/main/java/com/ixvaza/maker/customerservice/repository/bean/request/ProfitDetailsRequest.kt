package com.ixvaza.maker.customerservice.repository.bean.request

/**
 * 激活返现详情 REQ: the record and its terminal type.
 */
class ProfitDetailsRequest {
    /**
     * Null fields are left out of the sent JSON.
     */
    var id: String? = null
    var posType: String? = null
}
