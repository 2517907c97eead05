/*
 * Paged list callback carrying nullable DrawBillRecordResult items, a refresh flag and an isNull
 * flag.
 */
package com.ixvaza.maker.mine.view

import com.ixvaza.maker.mine.repository.bean.response.DrawBillRecordResult

interface DrawBillRecordView {
    fun onGetList(result: List<DrawBillRecordResult>?, isRefresh: Boolean, isNull: Boolean)
}
