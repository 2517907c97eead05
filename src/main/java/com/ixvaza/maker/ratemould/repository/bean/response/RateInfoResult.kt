/*
 * Serializable wrapper whose nullable getDataList holds a read-only list of RateMould entries.
 */
package com.ixvaza.maker.ratemould.repository.bean.response

import com.ixvaza.maker.ratemould.repository.bean.RateMould

import java.io.Serializable

class RateInfoResult: Serializable {

    var getDataList: List<RateMould>? = null

}
