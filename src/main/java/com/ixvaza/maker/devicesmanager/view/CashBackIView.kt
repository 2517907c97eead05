/*
 * Two callbacks: one delivers a nullable MachineDrawOutSNResult list with isRefresh and isNull
 * flags, and the other reports that activation succeeded.
 */
package com.ixvaza.maker.devicesmanager.view

import com.ixvaza.maker.devicesmanager.repository.bean.response.MachineDrawOutSNResult

interface CashBackIView {

    /**
     * 获取机具信息列表
     */
    fun onGetPosList(result: MutableList<MachineDrawOutSNResult>?, isRefresh: Boolean, isNull: Boolean)

    /**
     * 请求激活服务
     */
    fun activationSuccess()
}
