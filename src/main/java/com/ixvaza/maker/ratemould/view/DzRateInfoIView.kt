/*
 * Callback that delivers a list of DzRateBean rate rows, with flags.
 */
package com.ixvaza.maker.ratemould.view

import com.ixvaza.maker.ratemould.repository.bean.DzRateBean

interface DzRateInfoIView {

    fun onRateData(datas: MutableList<DzRateBean>, isRefresh: Boolean, isNull: Boolean) //费率数据列表
}
