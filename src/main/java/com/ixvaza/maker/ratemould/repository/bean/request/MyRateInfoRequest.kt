/*
 * Request carrying only merType, 1 for agent or 0 for merchant.
 */
package com.ixvaza.maker.ratemould.repository.bean.request

class MyRateInfoRequest {
    //1:代理 0:商户
    var merType:String?=null

    constructor(merType:String?){
        this.merType= merType
    }
}
