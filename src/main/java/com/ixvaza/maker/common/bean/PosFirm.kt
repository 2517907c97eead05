/*
 * Serializable manufacturer holder with a nullable number, a name and a list of PosModel.
 */
package com.ixvaza.maker.common.bean

import java.io.Serializable

class PosFirm : Serializable {
    var manuNum: String? = null
    var manuName: String? = null
    var list: List<PosModel>? = null  //机具型号
}
