/*
 * Serializable record of one MCC listing: number, class, name and note, each nullable.
 */
package com.ixvaza.maker.businessmanager.repository.bean

import java.io.Serializable

class LifeMccList: Serializable {

    var mccNum:String? =null
    var fineClass:String? =null
    var mccName:String? =null
    var mccNote:String? =null
}
