/*
 * Declares the data-access contract for the customer-service screens. Every method takes at most
 * one request bean (selectProfitDetails also takes a type string) and returns an rx Observable of
 * a typed response, so callers get results and errors by subscribing. Several methods share types,
 * which lets one request object or one parsing path serve more than one call.
 * MigrateMerchantRequest drives the migration list, proofread and confirm calls, and selectEarly
 * returns the same WarningTerminalResponse type whose Data items WarningTerminalAdapter renders.
 * Only migrateMerchantConfirm returns the bare BaseResult rather than a feature-specific bean.
 */
package com.ixvaza.maker.customerservice.model

import com.ixvaza.maker.customerservice.repository.bean.request.AgentDetailsInfoRequest
import com.ixvaza.maker.customerservice.repository.bean.request.AgentInfoByNumRequest
import com.ixvaza.maker.customerservice.repository.bean.request.AgentTradeRequest
import com.ixvaza.maker.customerservice.repository.bean.request.FalseActivationRequest
import com.ixvaza.maker.customerservice.repository.bean.request.MachineTeamPurchaseRequest
import com.ixvaza.maker.customerservice.repository.bean.request.MarketingServiceDetailsRequest
import com.ixvaza.maker.customerservice.repository.bean.request.MerchantDetailsRequest
import com.ixvaza.maker.customerservice.repository.bean.request.MerchantInfoRequest
import com.ixvaza.maker.customerservice.repository.bean.request.MerchantTransactionInquireRequest
import com.ixvaza.maker.customerservice.repository.bean.request.MigrateMerchantRequest
import com.ixvaza.maker.customerservice.repository.bean.request.MyAgentListRequest
import com.ixvaza.maker.customerservice.repository.bean.request.PersonalTradeInfoRequest
import com.ixvaza.maker.customerservice.repository.bean.request.ProfitDetailsRequest
import com.ixvaza.maker.customerservice.repository.bean.request.QueryTenantInfoDetailRequest
import com.ixvaza.maker.customerservice.repository.bean.request.SelectActRequest
import com.ixvaza.maker.customerservice.repository.bean.request.SelectBelowAgentRequest
import com.ixvaza.maker.customerservice.repository.bean.request.StatisticsRequest
import com.ixvaza.maker.customerservice.repository.bean.request.TeamTradeDetailsRequest
import com.ixvaza.maker.customerservice.repository.bean.request.TerminalComplianceRequest
import com.ixvaza.maker.customerservice.repository.bean.request.TransactionDetailsRequest
import com.ixvaza.maker.customerservice.repository.bean.request.WarningTerminalDetailRequest
import com.ixvaza.maker.customerservice.repository.bean.request.WarningTerminalRequest
import com.ixvaza.maker.customerservice.repository.bean.response.AgentDetailedResponse
import com.ixvaza.maker.customerservice.repository.bean.response.AgentInfoByNumResponse
import com.ixvaza.maker.customerservice.repository.bean.response.AgentTradeResponse
import com.ixvaza.maker.customerservice.repository.bean.response.CustomerServiceDetalisResponse
import com.ixvaza.maker.customerservice.repository.bean.response.KeyValueListResponse
import com.ixvaza.maker.customerservice.repository.bean.response.MachineTeamPurchaseResponse
import com.ixvaza.maker.customerservice.repository.bean.response.MarketingServiceDetailsResponse
import com.ixvaza.maker.customerservice.repository.bean.response.MarketingServiceResponse
import com.ixvaza.maker.customerservice.repository.bean.response.MerchantAmountResponse
import com.ixvaza.maker.customerservice.repository.bean.response.MerchantInfoResponse
import com.ixvaza.maker.customerservice.repository.bean.response.MerchantTransactionInquireResponse
import com.ixvaza.maker.customerservice.repository.bean.response.MigrateMerchantProofreadResponse
import com.ixvaza.maker.customerservice.repository.bean.response.MigrateMerchantResponse
import com.ixvaza.maker.customerservice.repository.bean.response.MyAgentListResponse
import com.ixvaza.maker.customerservice.repository.bean.response.PersonalTradeInfoResponse
import com.ixvaza.maker.customerservice.repository.bean.response.ProfitDetailsResponse
import com.ixvaza.maker.customerservice.repository.bean.response.QueryTenantInfoDetailResponse
import com.ixvaza.maker.customerservice.repository.bean.response.SelectActResponse
import com.ixvaza.maker.customerservice.repository.bean.response.SelectBelowAgentResponse
import com.ixvaza.maker.customerservice.repository.bean.response.StatisticsResponse
import com.ixvaza.maker.customerservice.repository.bean.response.TerminalComplianceResponse
import com.ixvaza.maker.customerservice.repository.bean.response.WarningTerminalResponse
import com.ixvaza.maker.kernel.data.romte.BaseResult

import rx.Observable

/**
 * Implementations must supply every call declared here. Some pairs have identical parameter and
 * return types and differ only by name: getStatisticsInfo and getAgentDetailsInfo both map
 * AgentDetailsInfoRequest to AgentDetailedResponse, and selectProfitCharge pairs with
 * merchantTransactionInquire. For these, the method name alone selects the call.
 * TransactionDetailsRequest feeds both selectProfitTeam and transactionDetails, yet their results
 * differ: MarketingServiceResponse versus QueryTenantInfoDetailResponse, which
 * queryTenantInfoDetail also returns. selectPseudo and terminalComplianceList likewise both yield
 * TerminalComplianceResponse, and selectEarlyDetail and teamTradeDetails both yield
 * KeyValueListResponse.
 */
interface CustomerServiceIModel {

    /**
     * The only call with no parameters, so every invocation looks the same from the caller's side.
     * Nothing chosen here filters the CustomerServiceDetalisResponse it asks for.
     */
    fun getCustomerServiceDetalis(): Observable<CustomerServiceDetalisResponse>
    /**
     * 归属代理
     */
    fun getAgentInfoByNum(request: AgentInfoByNumRequest): Observable<AgentInfoByNumResponse>

    /**
     * 查询流量收益、分润统计
     */
    fun getStatisticsInfo(request: AgentDetailsInfoRequest): Observable<AgentDetailedResponse>

    /**
     * 流量收益、分润统计
     */
    fun getStatistics(request: StatisticsRequest): Observable<StatisticsResponse>

    /**
     * 个人代理商交易监控
     */
    fun getGeRenTradeByAgent(request: AgentTradeRequest): Observable<AgentTradeResponse>

    /**
     *  分润详情
     */
    fun selectProfitDetails(request: ProfitDetailsRequest,type:String): Observable<ProfitDetailsResponse>

    /**
     * 收益统计
     */
    fun selectProfitTeam(request: TransactionDetailsRequest): Observable<MarketingServiceResponse>

    /**
     * 个人详情
     */
    fun getAgentDetailsInfo(request: AgentDetailsInfoRequest): Observable<AgentDetailedResponse>

    /**
     * 交易详情
     */
    fun transactionDetails(request: TransactionDetailsRequest): Observable<QueryTenantInfoDetailResponse>

    /**
     * 分润充值
     */
    fun selectProfitCharge(request: MerchantTransactionInquireRequest): Observable<MerchantTransactionInquireResponse>
    /**
     * Shares both the request and the response bean with selectProfitCharge just above. One
     * MerchantTransactionInquireRequest can therefore be built once and passed to either, and the
     * same MerchantTransactionInquireResponse handling serves both results.
     */
    fun merchantTransactionInquire(request: MerchantTransactionInquireRequest): Observable<MerchantTransactionInquireResponse>

    /**
     * 收益统计详情
     */
    fun selectProfitTeamDetails(request: MarketingServiceDetailsRequest): Observable<MarketingServiceDetailsResponse>

    /**
     * 代理-查询下级查询代理信息列表
     */
    fun selectBelowAgent(request: SelectBelowAgentRequest): Observable<SelectBelowAgentResponse>

    /**
     * 个人交易统计
     */
    fun getPersonalTradeInfo(request: PersonalTradeInfoRequest): Observable<PersonalTradeInfoResponse>

    /**
     * 管理人员和代理商的商户
     */
    fun queryTenantList(request: MerchantInfoRequest): Observable<MerchantInfoResponse>

    /**
     * 代理商-查询商户详情
     */
    fun queryTenantInfoDetail(request: QueryTenantInfoDetailRequest): Observable<QueryTenantInfoDetailResponse>

    /**
     * 商户金额，授信
     */
    fun selectMerchantAmount(request: MerchantDetailsRequest): Observable<MerchantAmountResponse>
    /**
     * 盟主团队统计
     */
    fun setMyAgentList(request: MyAgentListRequest): Observable<MyAgentListResponse>
    /**
     * 盟主团队机具采购
     */
    fun selectBuyPos(request: MachineTeamPurchaseRequest): Observable<MachineTeamPurchaseResponse>
    /**
     * 售机归属
     */
    fun selectAct(request: SelectActRequest): Observable<SelectActResponse>
    /**
     * 续机触发（伪激活）
     */
    fun selectPseudo(request: FalseActivationRequest): Observable<TerminalComplianceResponse>

    /**
     * 初次激活
     */
    fun selectEarly(request: WarningTerminalRequest): Observable<WarningTerminalResponse>

    /**
     * 初次激活详情
     */
    fun selectEarlyDetail(request: WarningTerminalDetailRequest): Observable<KeyValueListResponse>

    /**
     * 刷卡交易
     */
    fun teamTradeDetails(request: TeamTradeDetailsRequest): Observable<KeyValueListResponse>

    /**
     * 重新校验MID，重新获取MID状态
     */
    fun migrateMerchantProofread(request: MigrateMerchantRequest): Observable<MigrateMerchantProofreadResponse>

    /**
     * 终端合规性详情
     */
    fun terminalComplianceList(request: TerminalComplianceRequest): Observable<TerminalComplianceResponse>

    /**
     * 商户迁移列表
     */
    fun migrateMerchantList(request: MigrateMerchantRequest): Observable<MigrateMerchantResponse>
    /**
     * 商户迁移确认按钮
     */
    fun migrateMerchantConfirm(request: MigrateMerchantRequest): Observable<BaseResult>



}
