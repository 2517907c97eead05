/*
 * Maps each agent-related operation onto one POST endpoint through RepositoryUtils.post and
 * returns an RxJava Observable typed to the bean class passed as the last argument. Some methods
 * forward a request object the caller built. Others build the request object themselves from loose
 * arguments, and three send no request object at all. The class holds no state, so its methods can
 * be called in any order, and nothing here catches errors or chooses threads.
 */
package com.ixvaza.maker.businessmanager.repository.impl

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
import com.ixvaza.maker.businessmanager.repository.bean.request.AgentInfoDetailsRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.DeleteStepsRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.QueryAgentInfoRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.WarningAgentRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.WarningMerchantDetailsRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.WarningMerchantNoticeRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.WarningMerchantStatisticsRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.WarningMerchantTransactionRequest
import com.ixvaza.maker.businessmanager.repository.bean.response.PolicyInfoRateResult
import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.kernel.network.RepositoryUtils

import rx.Observable

/**
 * Implements AgentInfoRepository, so callers depend on the interface, and each override only picks
 * an endpoint path and a response class.
 */
class AgentInfoRepositoryImpl : AgentInfoRepository {


    /**获取费率区间*/
    override fun getRateInfo(): Observable<RateRangeBean> =
            RepositoryUtils.post("/agentInfo/getRateRange.do", RateRangeBean::class.java)

    /**
     * A null agentNum is copied into the request unchanged, because nothing in this method checks
     * it.
     */
    override fun getAgentInfoDetails(agentNum: String?): Observable<CooperationPartnerDetailsBean> {
        val request = AgentInfoDetailsRequest()
        request.agentNum = agentNum
        return RepositoryUtils.post("/agent/queryPartnerInfo.do", request, CooperationPartnerDetailsBean::class.java)
    }

    /**
     * The request is nullable and forwarded as is. This saves under the agentInfo path, while
     * getAgentRateInfo reads rate policy from a different rating path.
     */
    override fun saveRateInfo(request: RateInfoBean?): Observable<BaseResult> =
            RepositoryUtils.post("/agentInfo/setMyAgentPolicy.do", request, BaseResult::class.java)

    /**
     * Unlike saveTemplateInfo, this request is non-null, so a null cannot reach this endpoint from
     * Kotlin callers.
     */
    override fun saveAgentRateInfo(request: AddAgentThreeRequest): Observable<BaseResult> =
            RepositoryUtils.post("/agent/agencyInsertThird.do", request, BaseResult::class.java)


    override fun saveTemplateInfo(request: TemplateBean?): Observable<BaseResult> =
            RepositoryUtils.post("/agent/agencyInsertFourth.do", request, BaseResult::class.java)

    /**
     * The parameter names differ from the request fields: pageNum fills pageNo and searchStr fills
     * str. For example, page 2 with "abc" gives pageNo=2 and str="abc".
     */
    override fun getQueryAgentInfo(searchStr: String?, pageNum: Int?): Observable<QueryAgentInfoBean> {
        val request = QueryAgentInfoRequest()
        request.pageNo = pageNum
        request.str = searchStr
        return RepositoryUtils.post("/agent/getLowerAgent.do", request, QueryAgentInfoBean::class.java)

    }

    /**
     * Despite the get prefix, this sends the id to a delete endpoint and returns only a BaseResult
     * status.
     */
    override fun getDeleteSteps(id: String?): Observable<BaseResult> {
        val request = DeleteStepsRequest()
        request.id = id
        return RepositoryUtils.post("/agentInfo/deleteAgentRzInfo.do", request, BaseResult::class.java)

    }

    /**
     * Uses the post form that takes no request object, like getRateInfo and getAgentRateInfo.
     */
    override fun getAgentInfoSteps(): Observable<AgentInfoStepsBean> =
            RepositoryUtils.post("/agentInfo/getAgentRzInfo.do", AgentInfoStepsBean::class.java)

    override fun warningMerchantTransaction(request: WarningMerchantTransactionRequest): Observable<WarningMerchantTransactionBean> =
            RepositoryUtils.post("/sysew/queryEwMer.do", request, WarningMerchantTransactionBean::class.java)

    override fun warningMerchantStatistics(request: WarningMerchantStatisticsRequest): Observable<WarningMerchantStatisticsBean> =
            RepositoryUtils.post("/sysew/queryMerPayCount.do", request, WarningMerchantStatisticsBean::class.java)

    override fun warningMerchantDetails(request: WarningMerchantDetailsRequest): Observable<WarningMerchantDetailsBean> =
            RepositoryUtils.post("/sysew/queryEwMerDetails.do", request, WarningMerchantDetailsBean::class.java)

    /**
     * Returns only a BaseResult status, not a warning bean like the other methods on the sysew
     * path.
     */
    override fun warningMerchantNotice(request: WarningMerchantNoticeRequest): Observable<BaseResult> =
            RepositoryUtils.post("/sysew/sysPush.do", request, BaseResult::class.java)

    /**
     * Reuses WarningMerchantTransactionBean as its response type, so the response must fit the
     * same shape as the merchant transaction query.
     */
    override fun warningAgent(request: WarningAgentRequest): Observable<WarningMerchantTransactionBean> =
            RepositoryUtils.post("/sysew/queryEwAgent.do", request, WarningMerchantTransactionBean::class.java)

    /**
     * Reads rate policy from the rating path with no request object, unlike saveRateInfo, which
     * writes under agentInfo.
     */
    override fun getAgentRateInfo(): Observable<PolicyInfoRateResult> =
            RepositoryUtils.post("/rating/queryAgencyPolicyInfo.do",PolicyInfoRateResult::class.java)
}
