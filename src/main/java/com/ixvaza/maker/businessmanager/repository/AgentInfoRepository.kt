/*
 * Declares the data operations for agent onboarding drafts, base rates, templates and agent or
 * merchant warning queries, each exposed as an RxJava 1 Observable. Implementations decide how
 * each request runs. Callers get the typed result or the error through the subscription. Delete,
 * notice and save calls return a bare BaseResult, while queries return their own beans. Several
 * onboarding parameters are nullable, so implementations must accept null search text, page
 * number, id, agent number or request body.
 */
package com.ixvaza.maker.businessmanager.repository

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
import com.ixvaza.maker.businessmanager.repository.bean.request.WarningAgentRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.WarningMerchantDetailsRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.WarningMerchantNoticeRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.WarningMerchantStatisticsRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.WarningMerchantTransactionRequest
import com.ixvaza.maker.businessmanager.repository.bean.response.PolicyInfoRateResult
import com.ixvaza.maker.kernel.data.romte.BaseResult

import rx.Observable

/**
 * 代理商进件信息  查询代理商入件信息
 */
interface AgentInfoRepository {

    /**
     * 代理商进件信息  查询代理商入件信息
     */
    fun getQueryAgentInfo(searchStr: String?,pageNum: Int?) : Observable<QueryAgentInfoBean>

    /**
     * 删除 草稿
     */
    fun getDeleteSteps(id : String?) : Observable<BaseResult>

    /**
     * 获取步骤数据
     */
    fun getAgentInfoSteps() : Observable<AgentInfoStepsBean>

    /**
     * 获取基础费率    以及模板详情
     */
    fun getAgentRateInfo(): Observable<PolicyInfoRateResult>

    /**
     * 获取进件步骤页面详情
     */
    fun getAgentInfoDetails(agentNum: String?): Observable<CooperationPartnerDetailsBean>

    /**
     * Returns the same WarningMerchantTransactionBean type as warningMerchantTransaction, so both
     * responses are parsed with one bean.
     */
    fun warningAgent(request: WarningAgentRequest) : Observable<WarningMerchantTransactionBean>

    /**
     * Each warning method takes a non-null request object, unlike the nullable arguments of the
     * onboarding methods above.
     */
    fun warningMerchantStatistics(request: WarningMerchantStatisticsRequest) : Observable<WarningMerchantStatisticsBean>

    fun warningMerchantTransaction(request: WarningMerchantTransactionRequest) : Observable<WarningMerchantTransactionBean>

    /**
     * Returns only the BaseResult status, with no payload bean.
     */
    fun warningMerchantNotice(request: WarningMerchantNoticeRequest) : Observable<BaseResult>

    /**
     * Fetches the detail bean for one warned merchant, selected by the fields of the request.
     */
    fun warningMerchantDetails(request: WarningMerchantDetailsRequest) : Observable<WarningMerchantDetailsBean>

    // 申请预警费率 - 获取费率限制范围
    fun getRateInfo(): Observable<RateRangeBean>
    // 申请预警费率 - 保存
    fun saveRateInfo(request: RateInfoBean?): Observable<BaseResult>
    // 模板设置 - 保存
    fun saveTemplateInfo(request: TemplateBean?): Observable<BaseResult>
    // 代理商进件 - 基础费率设置
    fun saveAgentRateInfo(request: AddAgentThreeRequest): Observable<BaseResult>

}
