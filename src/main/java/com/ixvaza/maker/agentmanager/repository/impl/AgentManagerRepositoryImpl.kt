/*
 * Turns each agent-management call into a POST to a fixed server path through RepositoryUtils,
 * passing the request bean and the class the reply is parsed into, and returns the resulting
 * Observable to the caller. No method keeps state and none depends on another, so they can be
 * called in any order.
 */
package com.ixvaza.maker.agentmanager.repository.impl

import com.ixvaza.maker.agentmanager.repository.AgentManagerRepository
import com.ixvaza.maker.agentmanager.repository.bean.request.AddAgentRequest
import com.ixvaza.maker.agentmanager.repository.bean.request.AgentDetailedRequest
import com.ixvaza.maker.agentmanager.repository.bean.request.AgentListRequest
import com.ixvaza.maker.agentmanager.repository.bean.request.AgentManagerRequest
import com.ixvaza.maker.agentmanager.repository.bean.request.BindAgentRequest
import com.ixvaza.maker.agentmanager.repository.bean.request.FinishApplyRequest
import com.ixvaza.maker.agentmanager.repository.bean.response.AgentListNewResult
import com.ixvaza.maker.agentmanager.repository.bean.response.AgentManagerResult
import com.ixvaza.maker.agentmanager.repository.bean.response.NextAgentListResult
import com.ixvaza.maker.common.bean.response.CommonDetailedResult
import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.kernel.network.RepositoryUtils
import com.ixvaza.maker.mine.repository.bean.RealAuthenticationBean
import com.ixvaza.maker.mine.repository.bean.ValidationBean
import com.ixvaza.maker.mine.repository.bean.request.ValidationPhoneRequest
import java.io.File
import rx.Observable

class AgentManagerRepositoryImpl : AgentManagerRepository {

    override fun bindAgent(request: BindAgentRequest): Observable<BaseResult> {
        return RepositoryUtils.post("/userTouchInfo/addAgent.do", request, BaseResult::class.java)
    }

    /**
     * Each method's result type is set by the class passed here, which decides how the reply body
     * is parsed. For example, this list call parses into NextAgentListResult, while the
     * finish-apply list below parses into AgentListNewResult.
     */
    override fun getAgentList(request: AgentListRequest): Observable<NextAgentListResult> {
        return RepositoryUtils.post("/agentInfo/getSubAgents.do", request, NextAgentListResult::class.java)
    }

    override fun getFinishApply(request: FinishApplyRequest): Observable<AgentListNewResult> {
        return RepositoryUtils.post("/formalPos/getFinishApply.do", request, AgentListNewResult::class.java)
    }

    override fun getAgentManager(request: AgentManagerRequest): Observable<AgentManagerResult> {
        return RepositoryUtils.post("/agentInfo/getMyAgent.do", request, AgentManagerResult::class.java)
    }

    /**
     * This is the only method that uses the post overload taking a file list, so the form fields
     * and the chosen files go out in one request.
     */
    override fun addAgent(request: AddAgentRequest,files: List<File>): Observable<RealAuthenticationBean> {
        return RepositoryUtils.post("/agent/agencyInsertFirst.do", request,files ,RealAuthenticationBean::class.java)
    }
    override fun getAgentDetailed(request: AgentDetailedRequest): Observable<CommonDetailedResult> {
        return RepositoryUtils.post("/agentInfo/getAgentDetalis.do", request, CommonDetailedResult::class.java)
    }

    /**
     * Unlike the other methods, this one takes a bare phone string and builds its own
     * ValidationPhoneRequest. It puts the number into adminName, so the server checks it as a
     * login account name.
     */
    override fun validationPhone(phone: String): Observable<ValidationBean> {
        var request = ValidationPhoneRequest()
        request.adminName = phone
        return RepositoryUtils.post("/agentInfo/getAdminName.do", request, ValidationBean::class.java)
    }
}
