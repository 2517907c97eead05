/*
 * Receives deal summary pages, or a failure, flagged as refresh or not.
 */
package com.ixvaza.maker.bill.view

import com.ixvaza.maker.common.bean.DealSummaryBean

interface DealSummaryIView {

    fun onTradeRecordData(datas: List<DealSummaryBean>?, isRefresh: Boolean, isNull: Boolean)

    fun onFailure(isRefresh: Boolean)
}
