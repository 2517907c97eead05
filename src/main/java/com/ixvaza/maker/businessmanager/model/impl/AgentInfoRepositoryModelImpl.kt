/*
 * Exposes the partner and agent operations to the UI as a ViewModel, where each method returns an
 * RxJava Observable. Most calls pass their arguments unchanged to one AgentInfoRepository that is
 * created with the ViewModel and kept for its lifetime. Two calls, getDrawAgentInfo and
 * selectJurisdiction, skip that repository and call RepositoryUtils.post directly with an endpoint
 * path and the class to read the reply into. The repository reference is the only state held, and
 * no order of calls is enforced here.
 */
package com.ixvaza.maker.businessmanager.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel

import com.ixvaza.maker.businessmanager.model.AgentInfoModel
import com.ixvaza.maker.businessmanager.repository.AgentInfoRepository
import com.ixvaza.maker.businessmanager.repository.bean.AgentInfoStepsBean
import com.ixvaza.maker.businessmanager.repository.bean.CooperationPartnerDetailsBean
import com.ixvaza.maker.businessmanager.repository.bean.QueryAgentInfoBean
import com.ixvaza.maker.businessmanager.repository.bean.RateInfoBean
import com.ixvaza.maker.businessmanager.repository.bean.RateRangeBean
import com.ixvaza.maker.businessmanager.repository.bean.TemplateBean
import com.ixvaza.maker.businessmanager.repository.bean.WarningMerchantDetailsBean
import com.ixvaza.maker.businessmanager.repository.bean.WarningMerchantStatisticsBean
import com.ixvaza.maker.businessmanager.repository.bean.WarningMerchantTransactionBean
import com.ixvaza.maker.businessmanager.repository.bean.request.AddAgentThreeRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.QueryAgentInfoRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.WarningAgentRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.WarningMerchantDetailsRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.WarningMerchantNoticeRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.WarningMerchantStatisticsRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.WarningMerchantTransactionRequest
import com.ixvaza.maker.businessmanager.repository.bean.response.PolicyInfoRateResult
import com.ixvaza.maker.businessmanager.repository.bean.response.SelectJurisdictionResult
import com.ixvaza.maker.businessmanager.repository.impl.AgentInfoRepositoryImpl
import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.kernel.network.RepositoryUtils

import rx.Observable

/**
 * 合作伙伴模块
 */

class AgentInfoRepositoryModelImpl(application: Application) : AndroidViewModel(application), AgentInfoModel {

    /**
     * Built once per ViewModel instance, so every method below shares the same repository object.
     * The Application passed to the constructor is handed only to the superclass.
     */
    private val mRepository: AgentInfoRepository = AgentInfoRepositoryImpl()

    /**
     * 获取代理商添加步骤
     * @return
     */
    override fun getAgentInfoSteps(): Observable<AgentInfoStepsBean> {
        return mRepository.getAgentInfoSteps()
    }

    /**
     *删除代理商步骤
     */
    override fun getDeleteSteps(id: String?): Observable<BaseResult> {
        // No null check is made here: a null id reaches the repository unchanged.
        return mRepository.getDeleteSteps(id)
    }

    /**
     * 查询代理商信息
     * @searchStr 列表搜索
     * @return
     */
    override fun getQueryAgentInfo(searchStr: String?,pageNum: Int?): Observable<QueryAgentInfoBean> {
        // Both the search text and the page number are nullable and are forwarded as given,
        // without defaults.
        return mRepository.getQueryAgentInfo(searchStr,pageNum)
    }

    /**
     * 下级代理商查询自己详情
     */
    override fun getDrawAgentInfo(bean: QueryAgentInfoRequest?): Observable<QueryAgentInfoBean> {
        // Skips mRepository and posts the nullable request bean to the endpoint path directly. The
        // reply is parsed into QueryAgentInfoBean, the same type that getQueryAgentInfo returns.
        return RepositoryUtils.post("/agent/selectBelowAgentInfo.do",bean, QueryAgentInfoBean::class.java)
    }

    /**
     *获取代理商详情
     */
    override fun getAgentInfoDetails(agentNum: String?): Observable<CooperationPartnerDetailsBean> {
        return mRepository.getAgentInfoDetails(agentNum)
    }

    /**
     * 保存费率信息
     */
    override fun saveRateInfo(request: RateInfoBean?): Observable<BaseResult> {
        // Shares its doc comment with saveAgentRateInfo but is a different call: it takes a
        // nullable RateInfoBean, while saveAgentRateInfo requires a non-null AddAgentThreeRequest.
        return mRepository.saveRateInfo(request)
    }

    /**
    * 保存费率信息
    */
    override fun saveAgentRateInfo(request: AddAgentThreeRequest): Observable<BaseResult> {
        return mRepository.saveAgentRateInfo(request)
    }

    /**
     * 获取费率信息
     */
    override fun getRateInfo(): Observable<RateRangeBean> {
        // Returns RateRangeBean, whereas getAgentRateInfo further down returns
        // PolicyInfoRateResult from a separate repository method.
        return mRepository.getRateInfo()
    }

    /**
     * 保存模板信息
     */
    override fun saveTemplateInfo(request: TemplateBean?): Observable<BaseResult> {
        return mRepository.saveTemplateInfo(request)
    }
    /**
     * 预警入账交易列表返回
     */
    override fun warningMerchantTransaction(request: WarningMerchantTransactionRequest): Observable<WarningMerchantTransactionBean> {
        // Gives the same WarningMerchantTransactionBean result type as warningAgent, so one list
        // parser can serve both screens.
        return mRepository.warningMerchantTransaction(request)
    }
    /**
     * 预警统计返回
     */
    override fun warningMerchantStatistics(request: WarningMerchantStatisticsRequest): Observable<WarningMerchantStatisticsBean> {
        return mRepository.warningMerchantStatistics(request)
    }
    /**
     * 预警详情返回
     */
    override fun warningMerchantDetails(request: WarningMerchantDetailsRequest): Observable<WarningMerchantDetailsBean> {
        return mRepository.warningMerchantDetails(request)
    }
    /**
     * 预警之告警商户
     */
    override fun warningMerchantNotice(request: WarningMerchantNoticeRequest): Observable<BaseResult> {
        // Gives only a BaseResult and no specific bean.
        return mRepository.warningMerchantNotice(request)
    }
    /**预警代理商
     */
    override fun warningAgent(request: WarningAgentRequest): Observable<WarningMerchantTransactionBean> {
        return mRepository.warningAgent(request)
    }

    /**
     * Agent rate lookup, passed straight to the repository with no arguments.
     */
    override fun getAgentRateInfo(): Observable<PolicyInfoRateResult> {
       return mRepository.getAgentRateInfo()
    }

    /**
     * 权限管理
     */
    override fun selectJurisdiction(): Observable<SelectJurisdictionResult> {
       // Uses the post overload that takes only a path and a result class, so no request body is
       // built or sent.
       return RepositoryUtils.post("/formalPos/selectJurisdiction.do", SelectJurisdictionResult::class.java)
    }

}
