/*
 * Declares the Rx Observable contract for the user's account operations: session (logout, user
 * info, account switching), registration, passwords and pay passwords, SMS codes, settlement
 * cards, balances, withdrawals, profit details and feedback. Each method returns an Observable of
 * a result type, often the plain BaseResult. The withdrawal management list, apply and audit calls
 * form their own group at the end. Callers such as SettingPresenter subscribe to these Observables
 * and tell server errors from other failures by checking for ResponseException.
 */
package com.ixvaza.maker.mine.repository

import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.mine.repository.bean.AccountsListResult
import com.ixvaza.maker.mine.repository.bean.request.AccountsListRequest
import com.ixvaza.maker.mine.repository.bean.request.BalanceInfoRequest
import com.ixvaza.maker.mine.repository.bean.request.BindBusinessRequest
import com.ixvaza.maker.mine.repository.bean.request.BindSettlementaCardRequestNew
import com.ixvaza.traditionposxs.mine.repository.bean.request.FeedBacksRequest
import com.ixvaza.maker.mine.repository.bean.request.PassWordRequest
import com.ixvaza.maker.mine.repository.bean.request.ProfitDetailRequest
import com.ixvaza.maker.mine.repository.bean.request.RegisterRequest
import com.ixvaza.maker.mine.repository.bean.request.SendSMSRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.SwitchAccountRequest
import com.ixvaza.maker.mine.repository.bean.request.UserAdvanceRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.VerifySMSRequest
import com.ixvaza.maker.mine.repository.bean.request.WithdrawalManageApplyForRequest
import com.ixvaza.maker.mine.repository.bean.request.WithdrawalManageAuditRequest
import com.ixvaza.maker.mine.repository.bean.request.WithdrawalManageListRequest
import com.ixvaza.maker.mine.repository.bean.response.CardListResult
import com.ixvaza.maker.mine.repository.bean.response.LoginResult
import com.ixvaza.maker.mine.repository.bean.response.PayPassSmsResult
import com.ixvaza.maker.mine.repository.bean.response.ProfitDetailResult
import com.ixvaza.maker.mine.repository.bean.response.RegisterVerificationResult
import com.ixvaza.maker.mine.repository.bean.response.UpdateFreezeStateResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.UpdatePayPassResult
import com.ixvaza.maker.mine.repository.bean.response.ValidationPayPassResult
import com.ixvaza.maker.mine.repository.bean.response.WithdrawalManageListResult
import com.ixvaza.maker.mine.repository.bean.response.WithdrawalResult

import java.io.File

import rx.Observable

interface UserRepository {

    //登出
    fun logout(): Observable<BaseResult>

    //用户个人信息
    fun getUserInfo(): Observable<LoginResult>

    //账户锁定解锁
    fun updateFreezeState(): Observable<UpdateFreezeStateResult>

    //用户注册
    fun markRegister(registerRequest: RegisterRequest): Observable<RegisterVerificationResult>

    //用户注册
    fun register(registerRequest: RegisterRequest): Observable<BaseResult>

    // 绑定商家号
    fun bindBusiness(bindBusinessRequest: BindBusinessRequest): Observable<BaseResult>

    /**
     * Takes a PayPassSmsResult bean as its argument and emits a plain BaseResult.
     */
    fun payPassSms(payPassSmsResult: PayPassSmsResult): Observable<BaseResult>

    /**
     * Takes an UpdatePayPassResult bean as its argument and emits a plain BaseResult.
     */
    fun updatePayPass(updatePayPassResult: UpdatePayPassResult): Observable<BaseResult>

    // 支付密码验证码
    fun validationPayPass(validationPayPassResult: ValidationPayPassResult): Observable<BaseResult>

    /**
     * Uploads the new settlement card request together with its image files and emits a plain
     * BaseResult.
     */
    fun addSettlementaCard(bindSettlementaCardRequest: BindSettlementaCardRequestNew, file: List<File>): Observable<BaseResult>

    /**
     * Takes the same PassWordRequest bean as modifyPass and resetPass.
     */
    fun idResetPass(passWordRequest: PassWordRequest): Observable<BaseResult>

    //修改密码
    fun modifyPass(passWordRequest: PassWordRequest): Observable<BaseResult>

    /**
     * Uses the same PassWordRequest bean as idResetPass and modifyPass.
     */
    fun resetPass(passWordRequest: PassWordRequest): Observable<BaseResult>

    /**
     * Declared separately from AuthRepository.sendSMS, though both take a SendSMSRequest and emit
     * a BaseResult.
     */
    fun sendSMS(sendSMSRequest: SendSMSRequest): Observable<BaseResult>

    //验证短信验证码
    fun verificationSMS(verifySMSRequest: VerifySMSRequest): Observable<BaseResult>

    /**
     * Takes an AccountsListResult bean and emits AccountsListRequest values.
     */
    fun accountsList(accountsRequest: AccountsListResult): Observable<AccountsListRequest>

    /**
     * Takes a UserAdvanceRequest and emits BalanceInfoRequest values.
     */
    fun getBalanceInfo(userAdvanceRequest: UserAdvanceRequest): Observable<BalanceInfoRequest>

    /**
     * Emits a LoginResult, the same type that getUserInfo emits.
     */
    fun switchAccount(switchAccountRequest: SwitchAccountRequest): Observable<LoginResult>

    /**
     * Takes no arguments and emits the card list as a CardListResult.
     */
    fun getCardInfo(): Observable<CardListResult>

    //结算卡解绑
    fun deleteSettlementaCard(id: String?): Observable<BaseResult>

    //申请提现
    fun withdrawal(withdrawalResult: WithdrawalResult): Observable<BaseResult>

    /**
     * Emits a typed ProfitDetailResult built from the given ProfitDetailRequest.
     */
    fun profitDetail(profitDetailRequest: ProfitDetailRequest): Observable<ProfitDetailResult>

    // 默认绑定到卡片
    fun updateDebitCard(id: String?): Observable<BaseResult>

    /**
     * Sends the FeedBacksRequest bean and emits a plain BaseResult.
     */
    fun feedBack(feedBacksRequest: FeedBacksRequest): Observable<BaseResult>

    /**
     * 提现管理 -- 列表
     */
    fun withdrawalManageList(withdrawalManageRequest: WithdrawalManageListRequest): Observable<WithdrawalManageListResult>

    /**
     * 提现管理 -- 申请
     */
    fun withdrawalManageApplyFor(applyForRequest: WithdrawalManageApplyForRequest): Observable<BaseResult>

    /**
     * 提现管理 -- 审核
     */
    fun withdrawalManageAudit(applyForRequest: WithdrawalManageAuditRequest): Observable<BaseResult>

}
