/*
 * Callback that delivers a list of FeeRateMould templates, with refresh and empty flags.
 */
package com.ixvaza.maker.ratemould.view

import com.ixvaza.maker.ratemould.repository.bean.FeeRateMould

interface FeeRateInfoIView {

    fun onRateData(datas: MutableList<FeeRateMould>, isRefresh: Boolean, isNull: Boolean) //费率模板数据列表
}
