/*
 * Serializable wrapper whose nullable getDataList carries the DzRateBean entries of a response.
 */
package com.ixvaza.maker.ratemould.repository.bean.response

import com.ixvaza.maker.ratemould.repository.bean.DzRateBean

import java.io.Serializable

class DzRateInfoResult: Serializable {

    var getDataList: MutableList<DzRateBean>? = null
}
