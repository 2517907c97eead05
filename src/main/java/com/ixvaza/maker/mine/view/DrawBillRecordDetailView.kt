/*
 * Callback delivering one possibly null DrawBillRecordDetailResult to the view.
 */
package com.ixvaza.maker.mine.view

import com.ixvaza.maker.mine.repository.bean.response.DrawBillRecordDetailResult

interface DrawBillRecordDetailView {
    fun onGetData(result: DrawBillRecordDetailResult?)
}
