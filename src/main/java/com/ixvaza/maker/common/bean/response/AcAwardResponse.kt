/*
 * Response body for award records: a sum amount string plus a nullable list of per-record Data
 * entries.
 */
package com.ixvaza.maker.common.bean.response

class AcAwardResponse {
    class Data{
        var id:String?=null
        var money:String?=null
        var auditdate:String?=null
        var profitType:String?=null
        var profitName:String?=null
    }
    var sumAmount:String?=null
    var getDataList:List<AcAwardResponse.Data>?=null
}
