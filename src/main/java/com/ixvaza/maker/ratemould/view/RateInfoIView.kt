/*
 * Callback that delivers a read-only list of RateMould entries, with flags.
 */
package com.ixvaza.maker.ratemould.view

import com.ixvaza.maker.ratemould.repository.bean.RateMould

interface RateInfoIView {

    fun onRateData(datas: List<RateMould>, isRefresh: Boolean, isNull: Boolean) //费率模板数据列表
}
