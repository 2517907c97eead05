/*
 * Four callbacks: a nullable MachineDrawOutSNResult list with isRefresh and isNull flags, a
 * nullable model list, a draw-success signal, and an AgentJudgeResult. Of the four, only
 * onReturnAgentJudge takes a non-null argument, so implementers need no null check there.
 */
package com.ixvaza.maker.devicesmanager.view

import com.ixvaza.maker.devicesmanager.repository.bean.response.AgentJudgeResult
import com.ixvaza.maker.devicesmanager.repository.bean.response.MachineDrawModelResult
import com.ixvaza.maker.devicesmanager.repository.bean.response.MachineDrawOutSNResult

interface PosModelIView {

    /**
     * 获取可发机具列表
     */
    fun onGetPosList(result: MutableList<MachineDrawOutSNResult>?, isRefresh: Boolean, isNull: Boolean)

    /**
     * 获取机型
     */
    fun onGetPosModel(result: List<MachineDrawModelResult>?)

    /**
     * 调拨成功
     */
    fun onDrawSuccess()

    /**
     * 获取上级代理商是否可调拨出的返回的参数
     */
    fun onReturnAgentJudge(result: AgentJudgeResult)


}
