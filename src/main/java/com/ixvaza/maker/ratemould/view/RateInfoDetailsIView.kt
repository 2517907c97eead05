/*
 * Callback that delivers one template's details as a MyRateInfoDetailsResult.
 */
package com.ixvaza.maker.ratemould.view

import com.ixvaza.maker.ratemould.repository.bean.response.MyRateInfoDetailsResult

interface RateInfoDetailsIView {

    fun onRateData(datas: MyRateInfoDetailsResult) //模板详情数据
}
