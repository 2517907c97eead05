package com.ixvaza.maker.customerservice.repository.bean.request

/**
 * 营销服务费详情 REQ: the record asked for.
 */
class MarketingServiceDetailsRequest {
    /**
     * When null, id is left out of the sent JSON.
     */
    var id: String? = null
}
