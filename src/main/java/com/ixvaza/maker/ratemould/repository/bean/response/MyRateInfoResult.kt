/*
 * Serializable wrapper whose nullable getDataList carries the AgentRateBean entries of a response.
 */
package com.ixvaza.maker.ratemould.repository.bean.response

import com.ixvaza.maker.ratemould.repository.bean.AgentRateBean

import java.io.Serializable

class MyRateInfoResult: Serializable {
    var getDataList: MutableList<AgentRateBean>? = null

}
