/*
 * Wraps a list of groups, each holding rows of the Data type nested in
 * QueryTenantInfoDetailResponse.
 */
package com.ixvaza.maker.customerservice.repository.bean.response

import java.util.ArrayList

class MarketingServiceDetailsResponse {
    var getDataList: ArrayList<Data>? = null

    class Data{
        var list: ArrayList<QueryTenantInfoDetailResponse.Data>? = null
    }
}
