/*
 * A single callback that delivers a possibly null authentication bean.
 */
package com.ixvaza.maker.agentmanager.view

import com.ixvaza.maker.mine.repository.bean.RealAuthenticationBean

interface AddAgentOneIView {

    fun onAddSuccess(bean: RealAuthenticationBean?)
}
