/*
 * Carries only a page number, as a nullable string defaulting to null.
 */
package com.ixvaza.maker.customerservice.repository.bean.request

class MigrateMerchantRecordRequest {
    var pageNo:String? =null
}
