/*
 * Serializable holder for a nullable list of CityBean; the property is a val set to null, so
 * Kotlin code cannot assign it.
 */
package com.ixvaza.maker.common.bean

import com.ixvaza.maker.uikit.widget.bean.CityBean

import java.io.Serializable

class CityResult : Serializable {
    val getDataList: List<CityBean>? = null
}
