package com.ixvaza.maker.customerservice.repository.bean.response

/**
 * 激活返现/分润详情 RES: groups of label/value rows, each under its name.
 */
class ProfitDetailsResponse {
    var getDataList: List<DataList>? = null

    class DataList {
        var name: String? = null
        /**
         * The rows reuse QueryTenantInfoDetailResponse.Data, which has the same name/value shape.
         */
        var list: List<QueryTenantInfoDetailResponse.Data>? = null
    }
}
