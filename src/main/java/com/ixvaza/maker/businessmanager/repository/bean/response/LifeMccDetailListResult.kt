/*
 * Serializable response wrapping mccMainList, a nullable read-only List of LifeMccDetailBean
 * entries.
 */
package com.ixvaza.maker.businessmanager.repository.bean.response

import com.ixvaza.maker.businessmanager.repository.bean.LifeMccDetailBean

import java.io.Serializable

class LifeMccDetailListResult : Serializable {

    var mccMainList: List<LifeMccDetailBean>? = null

}
