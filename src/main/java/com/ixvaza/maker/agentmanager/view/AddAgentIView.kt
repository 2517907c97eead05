/*
 * Callbacks for an authentication result, or for a status with a commit flag.
 */
package com.ixvaza.maker.agentmanager.view

import com.ixvaza.maker.mine.repository.bean.RealAuthenticationBean

interface AddAgentIView {
    fun onSuccess(bean: RealAuthenticationBean?)

    fun validation(status: String?, isCommit: Boolean)
}
