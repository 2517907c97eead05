/*
 * Serializable wrapper whose nullable getDataList holds a read-only list of RateTemplate entries.
 */
package com.ixvaza.maker.ratemould.repository.bean.response

import com.ixvaza.maker.ratemould.repository.bean.RateTemplate

import java.io.Serializable

class RateTemplateResult: Serializable {

    var getDataList: List<RateTemplate>? = null

}
