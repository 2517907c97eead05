/*
 * Serializable holder for a nullable list of CityBean entries.
 */
package com.ixvaza.maker.kernel.data.storage.bean

import com.ixvaza.maker.uikit.widget.bean.CityBean

import java.io.Serializable

class CityResult : Serializable {
    val getDataList: List<CityBean>? = null
}
