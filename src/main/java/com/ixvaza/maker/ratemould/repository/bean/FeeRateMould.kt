/*
 * Serializable row with one template's fjfl value, id, name and number.
 */
package com.ixvaza.maker.ratemould.repository.bean

import java.io.Serializable

class FeeRateMould:Serializable{
    var fjfl:String?=null
    var id:String?=null
    var modelname:String?=null
    var modelno:String?=null
}
