/*
 * Declares the agent-management operations that a caller can invoke. Each returns an RxJava
 * Observable of a typed result, so callers subscribe to get the outcome instead of receiving it
 * directly.
 */
package com.ixvaza.maker.agentmanager.model

import com.ixvaza.maker.agentmanager.repository.bean.request.AddAgentRequest
import com.ixvaza.maker.agentmanager.repository.bean.response.AgentListNewResult
import com.ixvaza.maker.agentmanager.repository.bean.response.AgentManagerResult
import com.ixvaza.maker.agentmanager.repository.bean.response.NextAgentListResult
import com.ixvaza.maker.common.bean.response.CommonDetailedResult
import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.mine.repository.bean.RealAuthenticationBean
import com.ixvaza.maker.mine.repository.bean.ValidationBean

import java.io.File

import rx.Observable

interface AgentManagerIModel {

    /**
     * The three admin fields are nullable, so callers may leave any of them unset.
     */
    fun bindAgent(adminName: String?, adminRealname: String?, adminPass: String?): Observable<BaseResult>

    fun getAgentList(pageNo: Int, agentName: String?): Observable<NextAgentListResult>

    fun getFinishApply(pageNo: Int, type: String?, agentName: String?): Observable<AgentListNewResult>

    fun getAgentManager(pageNo: Int, startDate: String?, endDate: String?): Observable<AgentManagerResult>

    /**
     * This is the only operation that takes a prebuilt request object, along with a list of files,
     * and its result type is RealAuthenticationBean.
     */
    fun addAgent(request: AddAgentRequest, files: List<File>): Observable<RealAuthenticationBean>

    fun getAgentDetailed(agentNum: String?): Observable<CommonDetailedResult>

    /**
     * The phone parameter is non-null, unlike most string parameters here, and it is passed
     * without a request wrapper.
     */
    fun validationPhone(phone: String): Observable<ValidationBean>

}
