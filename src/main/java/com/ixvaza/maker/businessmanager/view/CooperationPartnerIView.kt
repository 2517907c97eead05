/*
 * Callbacks that deliver a nullable agent list with refresh and empty flags, agent step data, and
 * an argument-free notice that the steps were deleted.
 */
package com.ixvaza.maker.businessmanager.view

import com.ixvaza.maker.businessmanager.repository.bean.AgentInfoBean
import com.ixvaza.maker.businessmanager.repository.bean.AgentInfoStepsBean

interface CooperationPartnerIView {
    fun onAllAgentInfo(list: List<AgentInfoBean>?,isRefresh:Boolean,isNull:Boolean)
    fun onAgentInfoSteps(bean: AgentInfoStepsBean)
    fun DeleteSteps()

}
