/*
 * Declares the data operations for partner management: profit-share rate rules, the template steps
 * for adding a partner, partner search and details, the user's permission menu, and the
 * warning-merchant queries. Every method returns an rx.Observable of a response type, so callers
 * get the result by subscribing rather than from the return value. The save methods, the
 * delete-by-id call and the notice call yield only a BaseResult. Every other method yields its own
 * typed bean.
 */
package com.ixvaza.maker.businessmanager.model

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
import com.ixvaza.maker.kernel.data.romte.BaseResult

import rx.Observable

/**
 * getQueryAgentInfo and getDrawAgentInfo both produce a QueryAgentInfoBean, the first from a
 * search string and page number, the second from a QueryAgentInfoRequest. warningAgent yields the
 * same WarningMerchantTransactionBean type as warningMerchantTransaction.
 */
interface AgentInfoModel {

    //获取分润细则
    fun getRateInfo(): Observable<RateRangeBean>

    //保存分润细则
    fun saveRateInfo(agentNum: RateInfoBean?): Observable<BaseResult>

    //获取新增合作伙伴模板
    fun getAgentInfoSteps(): Observable<AgentInfoStepsBean>

    //保存新增合作伙伴First模板
    fun saveTemplateInfo(request: TemplateBean?): Observable<BaseResult>

    /**
     * saveRateInfo and saveTemplateInfo accept nullable beans, but this save requires a non-null
     * AddAgentThreeRequest. Like them, it yields only a BaseResult.
     */
    fun saveAgentRateInfo(request: AddAgentThreeRequest): Observable<BaseResult>

    //按id删除
    fun getDeleteSteps(id : String?):Observable<BaseResult>

    //查询代理商信息
    fun getQueryAgentInfo(searchStr :String?,pageNum : Int?):Observable<QueryAgentInfoBean>

    //合作伙伴详情
    fun getAgentInfoDetails(agentNum: String?): Observable<CooperationPartnerDetailsBean>

    //合作伙伴条件查询
    fun getDrawAgentInfo(bean: QueryAgentInfoRequest?): Observable<QueryAgentInfoBean>

    //查询用户的权限菜单
    fun selectJurisdiction():Observable<SelectJurisdictionResult>

    //查询预警代理商
    fun warningAgent(request: WarningAgentRequest): Observable<WarningMerchantTransactionBean>

    //预警商户档案详情查询
    fun warningMerchantDetails(request: WarningMerchantDetailsRequest): Observable<WarningMerchantDetailsBean>

    //预警商户交易明细查询
    fun warningMerchantTransaction(request: WarningMerchantTransactionRequest) : Observable<WarningMerchantTransactionBean>

    //预警商户月交易统计查询
    fun warningMerchantStatistics(request: WarningMerchantStatisticsRequest) : Observable<WarningMerchantStatisticsBean>

    //预警商户发出通知查询
    fun warningMerchantNotice(request: WarningMerchantNoticeRequest) : Observable<BaseResult>

    /**
     * Takes no arguments and yields a PolicyInfoRateResult, a different result type from the
     * RateRangeBean that getRateInfo yields.
     */
    fun getAgentRateInfo() : Observable<PolicyInfoRateResult>
}
