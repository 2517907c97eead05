/*
 * Serializable response wrapping mccMainList, a nullable read-only List of LifeMccType entries.
 */
package com.ixvaza.maker.businessmanager.repository.bean.response

import com.ixvaza.maker.businessmanager.repository.bean.LifeMccType

import java.io.Serializable

/**
 * 实时变更经营类目->生活类目接口
 */
class LifeMccTypeResult : Serializable {

    var mccMainList : List<LifeMccType>? = null

}
