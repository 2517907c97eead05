/*
 * Serializable payload for setting rates: three rate codes, merType and an activation flag.
 */
package com.ixvaza.maker.ratemould.repository.bean.request

import java.io.Serializable

class SetRateMouldRequest : Serializable{
    //一代费率编码
    var arMark:String?=null
    //二代费率编码
    var fjArMark:String?=null
    //提现费率编码
    var dzArMark:String?=null
    //1:代理 0:商户
    var merType:String?=null
    //是否激活
    var isActive:String?=null

    /**
     * The argument order differs from AddRateMouldRequest: isActive comes first and merType last,
     * so check positions when calling.
     */
    constructor(isActive:String?, arMark:String?, fjArMark:String?, dzArMark:String?, merType:String?){
        this.isActive = isActive
        this.arMark = arMark
        this.fjArMark = fjArMark
        this.merType = merType
        this.dzArMark = dzArMark
    }
}
