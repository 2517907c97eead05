/*
 * Callbacks for a save completing and for a possibly null RateRangeBean.
 */
package com.ixvaza.maker.mine.view

import com.ixvaza.maker.businessmanager.repository.bean.RateRangeBean

interface RateInfoView {
    fun onSave()
    fun onRateInfo(bean: RateRangeBean?)
}
