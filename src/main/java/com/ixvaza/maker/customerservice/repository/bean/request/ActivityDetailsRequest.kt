package com.ixvaza.maker.customerservice.repository.bean.request

/**
 * 活动/鹰计划奖励详情 REQ: the record and its kind of profit (profitType).
 */
class ActivityDetailsRequest {
    /**
     * Gson leaves null fields out of the JSON it sends.
     */
    var id: String? = null
    var profitType: String? = null
}
