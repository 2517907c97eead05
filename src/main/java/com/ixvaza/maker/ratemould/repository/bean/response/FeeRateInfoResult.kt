/*
 * Serializable wrapper whose nullable getDataList carries the FeeRateMould entries of a response.
 */
package com.ixvaza.maker.ratemould.repository.bean.response

import com.ixvaza.maker.ratemould.repository.bean.FeeRateMould

import java.io.Serializable

class FeeRateInfoResult: Serializable {

    var getDataList: MutableList<FeeRateMould>? = null
}
