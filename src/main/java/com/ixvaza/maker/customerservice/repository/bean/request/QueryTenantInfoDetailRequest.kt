/*
 * Carries a single nullable merno string, null until the caller assigns it.
 */
package com.ixvaza.maker.customerservice.repository.bean.request

class QueryTenantInfoDetailRequest {
    var merno:String? =null
}
