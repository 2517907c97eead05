package com.ixvaza.maker.customerservice.repository.bean.request

/**
 * 个人业绩 REQ: the date range, type "1" by day or "2" by month, and the page. personalTradeType
 * "1" asks the newer statistics.
 */
class PersonalTradeInfoRequest {
    var startDate: String? = null
    var endDate: String? = null
    var type: String? = null
    var pageNo: String? = null
    /**
     * When null, personalTradeType is not sent at all.
     */
    var personalTradeType: String? = null
}
