/*
 * Holds four nullable strings, including pageNo, each null until assigned.
 */
package com.ixvaza.maker.customerservice.repository.bean.request

class MerchantDetailsRequest {
    var localdate:String? =null
    var label:String? =null
    var merNo:String? =null
    var pageNo:String? =null
}
