/*
 * A single callback that delivers a nullable, read-only List of OperateRecordResult, together with
 * isRefresh and isNull flags.
 */
package com.ixvaza.maker.devicesmanager.view

import com.ixvaza.maker.devicesmanager.repository.bean.response.OperateRecordResult

interface OperateRecordIView{

    /**
     * 获取操作记录列表
     */
    fun onGetPosList(result: List<OperateRecordResult>?, isRefresh: Boolean, isNull: Boolean)
}
