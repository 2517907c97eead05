/*
 * Maps each customer-service query of CustomerServiceIModel to a POST on a fixed server path. It
 * does this by calling RepositoryUtils.post with the path, the caller's request object (where
 * there is one) and the response class the reply is parsed into, then returning the resulting rx
 * Observable. The class keeps no fields of its own. The only outside state it reads is the
 * "maker_types" entry in SettingPreference, which switches the agent list and agent detail calls
 * between /team/ and /agent/ paths. Several other methods choose between two paths from a request
 * field or from an extra type argument, and none of them subscribes to what it returns.
 */
package com.ixvaza.maker.customerservice.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel

import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.customerservice.model.CustomerServiceIModel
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
import com.ixvaza.maker.kernel.network.RepositoryUtils

import rx.Observable

/**
 * Extends AndroidViewModel only to receive the Application through its constructor, which no
 * method here uses; each override is a single stateless delegation, so the class itself imposes no
 * call order and calls may be repeated.
 */
class CustomerServiceModelImpl(application: Application) : AndroidViewModel(application),CustomerServiceIModel {

    //用户客服详情
    override fun getCustomerServiceDetalis(): Observable<CustomerServiceDetalisResponse>{
        // No request object is sent here, so only the path and response type reach
        // RepositoryUtils.post; every other method uses the overload that also takes a request
        // body.
        return RepositoryUtils
                .post("/fuwu/getFuWuDetalis.do",
                        CustomerServiceDetalisResponse::class.java)
    }
    //代个人交易详情
    override fun getPersonalTradeInfo(request: PersonalTradeInfoRequest)
        : Observable<PersonalTradeInfoResponse>{
        // Kotlin == compares string values and tolerates null, so only exactly "1" in
        // personalTradeType selects the New path; any other value, including null, falls through
        // to getGeRenTradeInfo.do.
        return if (request.personalTradeType == "1") {
            RepositoryUtils
                    .post("/fuwu/getGeRenTradeInfoNew.do",
                            request,
                            PersonalTradeInfoResponse::class.java)
        } else {
            // Both branches send the same request and parse into PersonalTradeInfoResponse, so
            // both endpoints must reply in that shape; only the path differs.
            RepositoryUtils
                    .post("/fuwu/getGeRenTradeInfo.do",
                            request,
                            PersonalTradeInfoResponse::class.java)
        }
    }
    //代个人交易数据查询代理商详情
    override fun getGeRenTradeByAgent(request: AgentTradeRequest)
        : Observable<AgentTradeResponse> {
        // Same rule as getPersonalTradeInfo but keyed on teamTradeType: "1" posts to
        // getGeRenTradeByAgentNew.do, anything else to getGeRenTradeByAgent.do, both parsed as
        // AgentTradeResponse.
        return if (request.teamTradeType == "1") {
            RepositoryUtils
                    .post("/fuwu/getGeRenTradeByAgentNew.do",
                            request,
                            AgentTradeResponse::class.java)
        } else {
            RepositoryUtils
                    .post("/fuwu/getGeRenTradeByAgent.do",
                            request,
                            AgentTradeResponse::class.java)
        }
    }
    //我的下级代理商列表
    override fun setMyAgentList(request: MyAgentListRequest):Observable<MyAgentListResponse>{
        // Reads "maker_types" twice with an empty default, so an unset entry and a stored empty
        // value behave alike. The team path is taken only when the value is neither "1" nor empty:
        // for example "2" posts to /team/selectTeamInfo.do, while "1" or nothing stored posts to
        // /agent/getMyAgentList.do. The preference is read on every call, so a change to it
        // affects the next call.
        return if (SettingPreference.get("maker_types", "") != "1" && SettingPreference.get("maker_types", "") != "") {
            RepositoryUtils
                    .post("/team/selectTeamInfo.do",
                            request,
                            MyAgentListResponse::class.java)
        } else {
            // Both branches send the same MyAgentListRequest and parse into MyAgentListResponse,
            // so maker_types changes only which server path answers.
            RepositoryUtils
                    .post("/agent/getMyAgentList.do",
                            request,
                            MyAgentListResponse::class.java)
        }
    }
    //代理商信息
    override fun getAgentDetailsInfo(request: AgentDetailsInfoRequest): Observable<AgentDetailedResponse>{
        // Uses the same maker_types test as setMyAgentList, so the list call and this detail call
        // always land in the same family of paths, either both /team/ or both /agent/.
        return if (SettingPreference.get("maker_types", "") != "1" && SettingPreference.get("maker_types", "") != "") {
            RepositoryUtils
                    .post("/team/selectTeamInfoDetails.do",
                            request,
                            AgentDetailedResponse::class.java)
        } else {
            // Taken when maker_types is "1" or unset; this posts to getAgentInfoByNum.do, a
            // different path from the one the getAgentInfoByNum method further down uses.
            RepositoryUtils
                    .post("/agent/getAgentInfoByNum.do",
                            request,
                            AgentDetailedResponse::class.java)
        }
    }
    //根据代理商编号查询统计资料
    override fun getStatisticsInfo(request: AgentDetailsInfoRequest): Observable<AgentDetailedResponse>{
        // Shares its request and response classes with getAgentDetailsInfo but always posts to a
        // /team/ path, with no maker_types check.
        return RepositoryUtils
                .post("/team/selectTeamData.do",
                        request,
                        AgentDetailedResponse::class.java)
    }
    //商户进件列表查询
    override fun queryTenantList(request: MerchantInfoRequest): Observable<MerchantInfoResponse>{
        // Plain pass-through: one fixed path, the caller's request unchanged, MerchantInfoResponse
        // as the parse target.
        return RepositoryUtils
                    .post("/tenant/queryTenantList.do",
                            request,
                            MerchantInfoResponse::class.java)

    }
    //进件详情
    override fun queryTenantInfoDetail(request: QueryTenantInfoDetailRequest): Observable<QueryTenantInfoDetailResponse>{
        // Fixed path under /tenant/, parsed into QueryTenantInfoDetailResponse, the same class
        // transactionDetails uses.
        return RepositoryUtils
                    .post("/tenant/queryTenantInfoDetail.do",
                            request,
                            QueryTenantInfoDetailResponse::class.java)
    }
    //商户名称列表
    override fun merchantTransactionInquire(request: MerchantTransactionInquireRequest): Observable<MerchantTransactionInquireResponse>{
        // merchantTransactionInquire and selectProfitCharge take the same request type and parse
        // into the same response type; only the path differs.
        return RepositoryUtils
                .post("/bankExpenditure/selectBankExpenditure.do",
                        request,
                        MerchantTransactionInquireResponse::class.java)
    }
    //营销服务商户明细列表查询
    override fun selectProfitCharge(request: MerchantTransactionInquireRequest): Observable<MerchantTransactionInquireResponse>{
        // Differs from merchantTransactionInquire only in its path, so the same request object can
        // be sent to either.
        return RepositoryUtils
                .post("/bankExpenditure/selectProfitCharge.do",
                        request,
                        MerchantTransactionInquireResponse::class.java)
    }
    //营销服务团队信息查询
    override fun selectProfitTeam(request: TransactionDetailsRequest):Observable<MarketingServiceResponse>{
        // Takes TransactionDetailsRequest, the same request type as transactionDetails, but parses
        // the reply into MarketingServiceResponse.
        return RepositoryUtils
                .post("/bankExpenditure/selectProfitTeam.do",
                        request,
                        MarketingServiceResponse::class.java)
    }
    //活动查询详细
    override fun selectProfitDetails(request: ProfitDetailsRequest, type: String): Observable<ProfitDetailsResponse>{
        // Unlike the other branching methods, the selector is a separate type argument rather than
        // a request field: "1" posts to selectActDetails.do and any other string to
        // selectProfitDetails.do, both parsed as ProfitDetailsResponse.
        return if (type == "1") {
            RepositoryUtils
                .post("/bankExpenditure/selectActDetails.do",
                        request,
                        ProfitDetailsResponse::class.java)
        } else {
            RepositoryUtils
                .post("/bankExpenditure/selectProfitDetails.do",
                        request,
                        ProfitDetailsResponse::class.java)
        }
    }
    //活动查询
    override fun selectAct(request: SelectActRequest): Observable<SelectActResponse>{
        // Single fixed path with no branching.
        return RepositoryUtils
                .post("/bankExpenditure/selectAct.do",
                        request,
                        SelectActResponse::class.java)
    }
    //商户信息详情
    override fun selectMerchantAmount(request: MerchantDetailsRequest): Observable<MerchantAmountResponse>{
        // Fixed /tenant/ path parsed into MerchantAmountResponse.
        return RepositoryUtils
                    .post("/tenant/selectMerchantAmount.do",
                             request,
                             MerchantAmountResponse::class.java)
    }
    //机具团购详细
    override fun selectBuyPos(request:MachineTeamPurchaseRequest): Observable<MachineTeamPurchaseResponse>{
        // Here the mapping runs the other way from the trade methods: type "1" posts to
        // selectBuyPos.do, and every other value, null included, posts to selectBuyPosNew.do.
        return if (request.type == "1") {
            RepositoryUtils
                    .post("/fuwu/selectBuyPos.do",
                            request,
                            MachineTeamPurchaseResponse::class.java)
        } else {
            RepositoryUtils
                    .post("/fuwu/selectBuyPosNew.do",
                            request,
                            MachineTeamPurchaseResponse::class.java)
        }
    }
    //机具团购
    override fun selectBelowAgent(request: SelectBelowAgentRequest): Observable<SelectBelowAgentResponse>{
        // Fixed path, with no type switch, unlike selectBuyPos.
        return RepositoryUtils
                .post("/fuwu/selectBelowAgent.do",
                        request,
                        SelectBelowAgentResponse::class.java)
    }
    //预警终端
    override fun selectEarly(request: WarningTerminalRequest): Observable<WarningTerminalResponse>{
        // Fixed /standard/ path parsed into WarningTerminalResponse.
        return RepositoryUtils
                .post("/standard/selectEarly.do",
                        request,
                        WarningTerminalResponse::class.java)
    }
    //终端预警详细数据列表
    override fun selectEarlyDetail(request: WarningTerminalDetailRequest): Observable<KeyValueListResponse>{
        // Parses into the generic KeyValueListResponse, the same class teamTradeDetails uses, so
        // both replies share one key-value shape.
        return RepositoryUtils
                .post("/standard/selectEarlyDetails.do",
                        request,
                        KeyValueListResponse::class.java)
    }
    //绑定银行卡交易明细
    override fun transactionDetails(request: TransactionDetailsRequest): Observable<QueryTenantInfoDetailResponse>{
        // Posts to a /bankExpenditure/ path but parses into QueryTenantInfoDetailResponse, the
        // class queryTenantInfoDetail also uses.
        return RepositoryUtils
                .post("/bankExpenditure/selectBankExpenditureDetails.do",
                        request,
                        QueryTenantInfoDetailResponse::class.java)
    }
    //营销团队信息查询 详细信息查询
    override fun selectProfitTeamDetails(request: MarketingServiceDetailsRequest): Observable<MarketingServiceDetailsResponse>{
        // Fixed path parsed into MarketingServiceDetailsResponse.
        return RepositoryUtils
                .post("/bankExpenditure/selectProfitTeamDetails.do",
                        request,
                        MarketingServiceDetailsResponse::class.java)
    }
    //代理商查询交易详细-团队交易数据查询详细数据列表
    override fun teamTradeDetails(request: TeamTradeDetailsRequest): Observable<KeyValueListResponse>{
        // Fixed /team/ path with no maker_types check, parsed into KeyValueListResponse.
        return RepositoryUtils
                .post("/team/selectTeamDataDetails.do",
                        request,
                        KeyValueListResponse::class.java)
    }
    //统计
    override fun getStatistics(request: StatisticsRequest):  Observable<StatisticsResponse>{
        // Fixed path parsed into StatisticsResponse.
        return RepositoryUtils
                .post("/fuwu/selectStatistics.do",
                        request,
                        StatisticsResponse::class.java)
    }
    //根据用户查询信息
    override fun getAgentInfoByNum(request: AgentInfoByNumRequest): Observable<AgentInfoByNumResponse>{
        // Posts to getBusReportInfo.do rather than to the getAgentInfoByNum.do path used by
        // getAgentDetailsInfo.
        return RepositoryUtils
                .post("/fuwu/getBusReportInfo.do",
                        request,
                        AgentInfoByNumResponse::class.java)
    }
   //查找待迁移的商户终端列表
    override fun migrateMerchantList(request: MigrateMerchantRequest): Observable<MigrateMerchantResponse>{
            // The three migrate methods all take MigrateMerchantRequest and differ only in path
            // and response class; nothing in this class enforces an order among them.
            return RepositoryUtils
                    .post("/tenant/selectTransferInfo.do",
                            request,
                            MigrateMerchantResponse::class.java)
        }
    //总部校验可移转的终端ID码
    override fun migrateMerchantProofread(request: MigrateMerchantRequest): Observable<MigrateMerchantProofreadResponse>{
            // Same request type as migrateMerchantList, parsed into
            // MigrateMerchantProofreadResponse.
            return RepositoryUtils
                    .post("/tenant/selectSureTransfer.do",
                            request,
                            MigrateMerchantProofreadResponse::class.java)
        }
    //总部完成终端信息转移
    override fun migrateMerchantConfirm(request: MigrateMerchantRequest): Observable<BaseResult>{
            // Parsed into BaseResult rather than a dedicated response class, so the caller
            // receives only what BaseResult carries.
            return RepositoryUtils
                    .post("/tenant/updateTransfer.do",
                            request,
                            BaseResult::class.java)
        }
    //查询终端合规列表
    override fun terminalComplianceList(request: TerminalComplianceRequest): Observable<TerminalComplianceResponse>{
        // Fixed /standard/ path parsed into TerminalComplianceResponse.
        return RepositoryUtils
                .post("/standard/selectStandard.do",
                        request,
                        TerminalComplianceResponse::class.java)
    }
    //查询虚假激活
    override fun selectPseudo(request: FalseActivationRequest): Observable<TerminalComplianceResponse>{
        // Takes a FalseActivationRequest but parses into the same TerminalComplianceResponse as
        // terminalComplianceList, so both replies must fit that one shape.
        return RepositoryUtils
                .post("/standard/selectPseudo.do",
                        request,
                        TerminalComplianceResponse::class.java)
    }
}
