/*
 * Serializable template row with the same fields as RateMould plus fjfl and fjNo; every value is a
 * nullable string defaulting to null.
 */
package com.ixvaza.maker.ratemould.repository.bean

import java.io.Serializable

class RateTemplate : Serializable {
    var id: String? = null
    var modelname: String? = null
    var modelno:String?=null
    var dlfl:String?=null //二代返费分润
    var ysffl:String?=null //银锁返费分润
    var jjfl:String?=null    //借记卡分润
    var jjfd:String?=null  //借记封顶
    var fjfl:String?=null  //封顶分润
    var fjNo:String?=null
}
