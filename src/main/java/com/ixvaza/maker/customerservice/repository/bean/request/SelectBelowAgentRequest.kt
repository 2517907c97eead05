/*
 * Carries only a nullable page number string, null until assigned.
 */
package com.ixvaza.maker.customerservice.repository.bean.request

class SelectBelowAgentRequest {
    var pageNo:String? =null
}
