/*
 * Serializable merchant record like BusinessInfo, but with separate add date and time strings and
 * with merBusinessType stored as a String rather than an Int.
 */
package com.ixvaza.maker.businessmanager.repository.bean

import java.io.Serializable

class BusinessInfoBean : Serializable {
    var addDate: String? = null
    var remarks: String? = null
    var merName: String? = null
    var addTime: String? = null
    var agentNo: String? = null
    var merno: String? = null
    var merStatus: Int? = null
    var status: String? = null
    
    var merPictureStatus: String? = null
    var merBusinessType: String? = null
    var merNature: Int? = null
    var mer_type: String? = null
}
