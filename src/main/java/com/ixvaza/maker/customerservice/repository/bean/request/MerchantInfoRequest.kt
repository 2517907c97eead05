package com.ixvaza.maker.customerservice.repository.bean.request

/**
 * 我的商户 REQ: the merchant status filter ("" for all), an optional date range and the page.
 */
class MerchantInfoRequest {
    /**
     * "" is sent as an empty value meaning all. Null leaves the field out.
     */
    var status: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var pageNo: String? = null
}
