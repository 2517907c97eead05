/*
 * Serializable holder for one MCC entry, with four nullable string fields that start as null.
 */
package com.ixvaza.maker.businessmanager.repository.bean

import java.io.Serializable

class LifeMccDetailBean: Serializable {

    var belongNum:String? =null //所属类别编号
    var mcc:String? =null //mcc
    var mccNum:String? =null
    var mccName:String? =null

}
