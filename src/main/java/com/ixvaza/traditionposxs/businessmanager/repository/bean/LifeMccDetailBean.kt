/*
 * Serializable holder for one life-service MCC entry, made of four nullable strings that start as
 * null.
 */
package com.ixvaza.traditionposxs.businessmanager.repository.bean

import java.io.Serializable

/**
 *  生活服务类mcc详情
 */
class LifeMccDetailBean: Serializable {

    var mccNum: String? = null
    var mcc: String? = null
    var mccName: String? = null
    var belongNum: String? = null

}
