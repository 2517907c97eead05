/*
 * Delivers a nullable, read-only List of OperateRecordDetailResult with isRefresh and isNull
 * flags, so through this type the view cannot change the list.
 */
package com.ixvaza.maker.devicesmanager.view

import com.ixvaza.maker.devicesmanager.repository.bean.response.OperateRecordDetailResult

interface OperateRecordDetailIView {

    /**
     * 获取操作记录列表
     */
    fun onGetList(result: List<OperateRecordDetailResult>?, isRefresh: Boolean, isNull: Boolean)
}
