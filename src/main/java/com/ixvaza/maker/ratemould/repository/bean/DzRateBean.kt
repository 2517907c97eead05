/*
 * Serializable row with one template's dzfl value, id, name and number.
 */
package com.ixvaza.maker.ratemould.repository.bean

import java.io.Serializable

class DzRateBean:Serializable{
    var dzfl:String?=null
    var id:String?=null
    var modelname:String?=null
    var modelno:String?=null
}
