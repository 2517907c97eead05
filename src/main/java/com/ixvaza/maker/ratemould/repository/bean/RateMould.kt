/*
 * Serializable list row for a rate template: id, name, number and four rate fields, all nullable
 * strings.
 */
package com.ixvaza.maker.ratemould.repository.bean

import java.io.Serializable

class RateMould: Serializable {
    var id: String? = null
    var modelname: String? = null
    var modelno:String?=null
    var dlfl:String?=null //二代返费分润
    var ysffl:String?=null //银锁返费分润
    var jjfl:String?=null    //借记卡分润
    var jjfd:String?=null  //借记封顶
}
