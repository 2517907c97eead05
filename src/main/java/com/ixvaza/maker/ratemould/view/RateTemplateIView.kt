/*
 * Callback that delivers a read-only list of RateTemplate entries, with flags.
 */
package com.ixvaza.maker.ratemould.view

import com.ixvaza.maker.ratemould.repository.bean.RateTemplate

interface RateTemplateIView {

    fun onRateData(datas: List<RateTemplate>, isRefresh: Boolean, isNull: Boolean) //费率模板数据列表
}
