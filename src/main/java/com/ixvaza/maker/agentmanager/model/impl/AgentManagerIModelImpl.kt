/*
 * Implements the agent-management operations as an AndroidViewModel that forwards each call to one
 * repository instance. Most methods pack their scalar arguments into a request object and pass it
 * to the matching repository method. addAgent and validationPhone pass their arguments straight
 * through. The repository's Observable goes back to the caller unchanged, with no operators
 * applied, so any scheduling is whatever that Observable already carries.
 */
package com.ixvaza.maker.agentmanager.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel

import com.ixvaza.maker.agentmanager.model.AgentManagerIModel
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
import com.ixvaza.maker.agentmanager.repository.impl.AgentManagerRepositoryImpl
import com.ixvaza.maker.common.bean.response.CommonDetailedResult
import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.mine.repository.bean.RealAuthenticationBean
import com.ixvaza.maker.mine.repository.bean.ValidationBean

import java.io.File

import rx.Observable

/**
 * As an AndroidViewModel it takes only the Application, and no dependencies are injected through
 * the constructor.
 */
class AgentManagerIModelImpl(application: Application) : AndroidViewModel(application), AgentManagerIModel {

    /**
     * The repository is created internally and shared by all methods, and this reference is the
     * only state the class keeps.
     */
    private val mRepository: AgentManagerRepository = AgentManagerRepositoryImpl()

    override fun bindAgent(adminName: String?, adminRealname: String?, adminPass: String?): Observable<BaseResult> {
        // The request constructor is positional, so the order of the name, real name and password
        // arguments must match its parameters.
        val request = BindAgentRequest(adminName, adminRealname, adminPass)
        return mRepository.bindAgent(request)
    }

    override fun getAgentList(pageNo: Int, agentName: String?): Observable<NextAgentListResult> {
        // pageNo is forwarded without a range check, so any bounds on paging are left to the
        // repository.
        val request = AgentListRequest(pageNo, agentName)
        return mRepository.getAgentList(request)
    }

    override fun getFinishApply(pageNo: Int, type: String?, agentName: String?): Observable<AgentListNewResult> {
        val request = FinishApplyRequest(pageNo, type, agentName)
        return mRepository.getFinishApply(request)
    }

    override fun getAgentManager(pageNo: Int, startDate: String?, endDate: String?): Observable<AgentManagerResult> {
        val request = AgentManagerRequest(pageNo, startDate, endDate)
        return mRepository.getAgentManager(request)
    }

    /**
     * No request is built here: the caller's AddAgentRequest and file list go to the repository as
     * they are, even when the list is empty.
     */
    override fun addAgent(request: AddAgentRequest, files: List<File>): Observable<RealAuthenticationBean> {
        return mRepository.addAgent(request, files)
    }

    override fun getAgentDetailed(agentNum: String?): Observable<CommonDetailedResult> {
        val request = AgentDetailedRequest(agentNum)
        return mRepository.getAgentDetailed(request)
    }

    /**
     * The phone string is not checked here, so an empty value reaches the repository unchanged.
     */
    override fun validationPhone(phone: String): Observable<ValidationBean> {
        return mRepository.validationPhone(phone)
    }
}
