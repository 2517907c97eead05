/*
 * Serializable request bean whose three constructors each fill a different subset of fields and
 * leave the rest null.
 */
package com.ixvaza.maker.wealth.repository.bean.request

import java.io.Serializable

class WealthRequest : Serializable {
    var type:Int?=null

    var posType:String?=null

    var localDate:String?=null

    var startDate:String?=null

    var endDate:String?=null

    var todayDate:String?=null

    var monthDate:String?=null

    /**
     * Date-range form: sets type and the four date fields, while posType and localDate stay null.
     */
    constructor( type: Int?, startDate: String?,
                 endDate: String?, todayDate: String?, monthDate: String?){
        this.type=type
        this.startDate=startDate
        this.endDate=endDate
        this.todayDate=todayDate
        this.monthDate=monthDate

    }

    /**
     * Sets type, posType and localDate, and leaves every date-range field null.
     */
    constructor( type:Int?,posType:String?,localDate:String?){
        this.type=type
        this.posType=posType
        this.localDate=localDate
    }

    /**
     * Only posType is set here.
     */
    constructor( posType:String? ){
        this.posType=posType
    }

}
