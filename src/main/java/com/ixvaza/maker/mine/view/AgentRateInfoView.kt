/*
 * Callbacks for receiving a possibly null PolicyInfoRateResult and confirming a save.
 */
package com.ixvaza.maker.mine.view

import com.ixvaza.maker.businessmanager.repository.bean.response.PolicyInfoRateResult

interface AgentRateInfoView {
    fun onRateInfo(bean: PolicyInfoRateResult?)
    fun onSaveSuccess()
}
