/*
 * One MCC entry in LifeMccListResult.mccList, with every field nullable.
 */
package com.ixvaza.traditionposxs.life.repository.bean

import java.io.Serializable

class LifeMccList : Serializable{
    var mccNum:String? = null
    var mccName:String? = null
    var mccNote:String? = null
}
