/*
 * Declares the agent-management data operations as an interface in which every method returns an
 * RxJava rx.Observable of a typed result bean. Most calls take a request bean from the
 * bean.request package. validationPhone instead takes a bare phone string, and addAgent pairs an
 * AddAgentRequest with a list of files. Results reuse the agent beans below plus shared types from
 * the common, kernel and mine packages.
 */
package com.ixvaza.maker.agentmanager.repository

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
import com.ixvaza.maker.mine.repository.bean.RealAuthenticationBean
import com.ixvaza.maker.mine.repository.bean.ValidationBean
import java.io.File
import rx.Observable

/**
 * Callers get results only by subscribing to the returned Observable. The list calls getAgentList
 * and getFinishApply page through the pageNo carried in their request.
 */
interface AgentManagerRepository{

    /**
     * 代理商管理首页
     */
    fun getAgentManager(agentManagerRequest : AgentManagerRequest) : Observable<AgentManagerResult>

    /**
     * 代理商分配
     */
    fun bindAgent(bindAgentRequest : BindAgentRequest) : Observable<BaseResult>

    /**
     * 代理商详情
     */
    fun getAgentDetailed(agentDetailedRequest : AgentDetailedRequest) : Observable<CommonDetailedResult>

    /**
     * 我的下级代理
     */
    fun getAgentList(agentListRequest: AgentListRequest) : Observable<NextAgentListResult>

    /**
     * 手机验证
     */
    fun validationPhone(phone : String) : Observable<ValidationBean>

    /**
     * 完成申请
     */
    fun getFinishApply(finishApplyRequest : FinishApplyRequest) : Observable<AgentListNewResult>

    /**
     * 新增
     */
    fun addAgent(addAgentRequest: AddAgentRequest, files : List<File>) : Observable<RealAuthenticationBean>
}
