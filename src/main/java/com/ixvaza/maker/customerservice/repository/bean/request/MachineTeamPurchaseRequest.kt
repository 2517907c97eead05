/*
 * Groups eight nullable string fields, among them pageNo and a startDate and endDate pair, all
 * null until set.
 */
package com.ixvaza.maker.customerservice.repository.bean.request

class MachineTeamPurchaseRequest {
    var pageNo :String? =null
    var type:String?=null
    var customerNum:String? =null
    var endDate:String? =null
    var startDate:String? =null
    var selectType:String? =null
    var createType:String? =null
    var posType:String? =null
}
