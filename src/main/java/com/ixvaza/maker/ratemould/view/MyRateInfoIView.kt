/*
 * Callbacks for a template list screen: loaded rows, a successful set, and a delete reported by
 * row position.
 */
package com.ixvaza.maker.ratemould.view

import com.ixvaza.maker.ratemould.repository.bean.AgentRateBean

interface MyRateInfoIView {

    fun onRateData(datas: MutableList<AgentRateBean>, isRefresh: Boolean, isNull: Boolean) //费率模板数据列表

    fun onSetSuccess() //设置模板费率成功

    fun onDelSuccess(position: Int) //删除模板成功
}
