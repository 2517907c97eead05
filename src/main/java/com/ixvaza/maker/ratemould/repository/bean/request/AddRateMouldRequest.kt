/*
 * Serializable payload for adding a rate template. It carries the first-level, second-level and
 * withdrawal rate codes, their fallback (hd) codes, a merchant number and the merType flag.
 */
package com.ixvaza.maker.ratemould.repository.bean.request

import java.io.Serializable

class AddRateMouldRequest : Serializable{
    //一代费率编码
    var arMark:String?=null
    //二代费率编码
    var fjArMark:String?=null
    //提现费率编码
    var dzArMark:String?=null
    //商户编码
    var merno:String?=null
    //1:代理 0:商户
    var merType:String?=null
    //一代兜底费率
    var hdArMark:String?=null
    //二代兜底费率编码
    var hdFjArMark:String?=null
    //提现兜底费率编码
    var hdDzArMark:String?=null
    /**
     * Sets the three fallback codes, the three rate codes and merType; merno stays null.
     */
    constructor(hdArMark:String?, hdFjArMark:String?, hdDzArMark:String?, arMark:String?, fjArMark:String?, dzArMark:String?, merType:String?){
        this.hdArMark = hdArMark
        this.hdFjArMark = hdFjArMark
        this.hdDzArMark = hdDzArMark
        this.arMark = arMark
        this.fjArMark = fjArMark
        this.dzArMark = dzArMark
        this.merType = merType
    }
    /**
     * Sets the three rate codes, merType and merno, leaving all three hd fallback codes null.
     */
    constructor(arMark:String?, fjArMark:String?, dzArMark:String?, merType:String?, merno:String?){
        this.merno = merno
        this.arMark = arMark
        this.fjArMark = fjArMark
        this.dzArMark = dzArMark
        this.merType = merType
    }
}
