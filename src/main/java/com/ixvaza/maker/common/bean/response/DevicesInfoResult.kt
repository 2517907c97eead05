/*
 * Serializable response wrapper carrying a nullable list of PosFirm entries.
 */
package com.ixvaza.maker.common.bean.response

import com.ixvaza.maker.common.bean.PosFirm

import java.io.Serializable

class DevicesInfoResult : Serializable {
    var getDataList: List<PosFirm>?=null
}
