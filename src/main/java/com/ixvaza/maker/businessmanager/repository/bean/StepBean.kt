/*
 * Carries ten nullable string properties, all null until set, with no parsing or checks; even
 * addTime stays plain text.
 */
package com.ixvaza.maker.businessmanager.repository.bean

class StepBean {
    var type:String?= null
    var adminNo:String?= null
    var objName: String?= null
    var objNo:String?= null
    var addTime:String?= null
    var identityNum:String?= null
    var merName:String?= null
    var nature:String?= null
    var accountType : String? = null
    var step: String? = null
}
