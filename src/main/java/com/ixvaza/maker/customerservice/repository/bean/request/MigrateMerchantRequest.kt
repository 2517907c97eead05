/*
 * Holds a page number plus merchant and agent fields, all nullable strings.
 */
package com.ixvaza.maker.customerservice.repository.bean.request

class MigrateMerchantRequest {
    var pageNo :String ?= null
    var merName:String? = null
    var merno: String? = null
    var agentNo: String? = null
}
