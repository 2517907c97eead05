/*
 * Serializable response holding one nullable RateInfo in fprice, null until set.
 */
package com.ixvaza.maker.businessmanager.repository.bean.response

import com.ixvaza.maker.businessmanager.repository.bean.RateInfo

import java.io.Serializable

/**
 * 实时变更费率->获取 可选费率明细
 */
class GetRateInfoResult : Serializable {

    var fprice: RateInfo? = null

}
