/*
 * Implements UserRepository by mapping each operation onto RepositoryUtils.post with a fixed path,
 * an optional request body or file list, and the class to read the reply as. Most methods forward
 * their argument unchanged. The card methods first wrap a bare id in a CardIDBean. getUserInfo and
 * modifyPass choose their path from the maker_types value in SettingPreference. That preference is
 * the only state read here, and it is read on every call, so a change to it applies to the next
 * request without rebuilding the repository.
 */
package com.ixvaza.maker.mine.repository.impl

import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.kernel.network.RepositoryUtils
import com.ixvaza.maker.mine.repository.UserRepository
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
import com.ixvaza.traditionposxs.mine.repository.bean.CardIDBean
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

class UserRepositoryImpl : UserRepository {

    /**
     * Builds a CardIDBean holding only the id; a null id is allowed by the parameter and is set on
     * the bean as is.
     */
    override fun updateDebitCard(id: String?): Observable<BaseResult> {
        val bean = CardIDBean()
        bean.id =id
        return RepositoryUtils.post("/balance/settingDefault.do",bean,BaseResult::class.java)
    }

    /**
     * Wraps the id in a CardIDBean just as updateDebitCard does, but posts to the removal path
     * instead of the default-setting one.
     */
    override fun deleteSettlementaCard(id: String?): Observable<BaseResult> {
        val  bean = CardIDBean()
        bean.id = id
        return RepositoryUtils.post("/balance/removeBalance.do",bean,BaseResult::class.java)
    }

    /**
     * Uses the file overload, so the card fields and the files are sent together and the reply is
     * read as plain BaseResult.
     */
    override fun addSettlementaCard(request: BindSettlementaCardRequestNew, files: List<File>): Observable<BaseResult> {
        return RepositoryUtils.post("/balance/insertBalanceDefault.do", request, files, BaseResult::class.java)

    }

    override fun getUserInfo(): Observable<LoginResult> {
        // The empty string is the fallback when maker_types is unset, so an unset value and "1"
        // both pick the admin path; any other stored value, for example "2", picks the team path.
        // modifyPass repeats this same test, so keep the two in step when changing either.
        if (SettingPreference.get("maker_types","")=="1" || SettingPreference.get("maker_types","")==""){
            return RepositoryUtils.post("/admin/getAgentDetails.do",LoginResult::class.java)
        }else{
            return RepositoryUtils.post("/team/getAgentDetails.do",LoginResult::class.java)
        }
    }

    /**
     * The UpdatePayPassResult argument goes out as the body and the reply is read as BaseResult;
     * the other cashWith calls below follow the same shape.
     */
    override fun updatePayPass(result: UpdatePayPassResult): Observable<BaseResult> {
        return RepositoryUtils.post("/cashWith/updatePayPwd.do", result, BaseResult::class.java)
    }

    override fun withdrawal(result: WithdrawalResult): Observable<BaseResult> {
        return RepositoryUtils.post("/cashWith/queryDeposit.do", result, BaseResult::class.java)
    }

    /**
     * validationPayPass and payPassSms both post to cashWith paths and differ only in path and
     * argument type.
     */
    override fun validationPayPass(result: ValidationPayPassResult) : Observable<BaseResult>{
        return RepositoryUtils.post("/cashWith/updateValiPayPwd.do", result, BaseResult::class.java)

    }

    override fun payPassSms(result: PayPassSmsResult) : Observable<BaseResult>{
        return RepositoryUtils.post("/cashWith/updateValiProofPwd.do", result, BaseResult::class.java)
    }

    /**
     * The reply is read as BalanceInfoRequest, so subscribers receive that type rather than a
     * BaseResult.
     */
    override fun getBalanceInfo(request: UserAdvanceRequest): Observable<BalanceInfoRequest> {
        return RepositoryUtils.post("/cashWith/queryDepositInfo.do", request,BalanceInfoRequest::class.java)
    }

    /**
     * AccountsListResult goes out as the body and AccountsListRequest is the type read back.
     */
    override fun accountsList(result: AccountsListResult): Observable<AccountsListRequest> {
        return RepositoryUtils.post("/cashWith/selectaAccountDetails.do", result, AccountsListRequest::class.java)
    }

    /**
     * register and markRegister take the same RegisterRequest but post to different paths;
     * markRegister reads its reply as RegisterVerificationResult instead of BaseResult.
     */
    override fun register(request: RegisterRequest): Observable<BaseResult> {
        return RepositoryUtils.post("/admin/markRegisterWrite.do", request, BaseResult::class.java)
    }
    // 修改密码
    override fun modifyPass(request: PassWordRequest): Observable<BaseResult> {
        // Applies the same maker_types test as getUserInfo: unset or "1" goes to the admin
        // password path, and anything else goes to the team path.
        if (SettingPreference.get("maker_types","")=="1" || SettingPreference.get("maker_types","")==""){
            return RepositoryUtils.post("/cashWith/updateAdminPassByOld.do", request, BaseResult::class.java)

        }else{
            return RepositoryUtils.post("/team/updatePwd.do", request, BaseResult::class.java)
        }
    }
    /**
     * resetPass and idResetPass send the same PassWordRequest type and differ only in path, so the
     * caller picks the flow by which method it calls.
     */
    override fun resetPass(request: PassWordRequest): Observable<BaseResult> {
        return RepositoryUtils.post("/cashWith/updateAdminPass.do", request, BaseResult::class.java)
    }
    // 通过ID重制密码
    override fun idResetPass(request: PassWordRequest): Observable<BaseResult> {
        return RepositoryUtils.post("/cashWith/updateAdminPassByAcc.do", request, BaseResult::class.java)
    }

    /**
     * Posts to the same path as AuthRepositoryImpl.sendSMS.
     */
    override fun sendSMS(sendSMSRequest: SendSMSRequest): Observable<BaseResult> {
        return RepositoryUtils.post("/admin/markRegisterCode.do",sendSMSRequest,BaseResult::class.java)

    }

    /**
     * This path has no .do suffix, unlike every other path in this class.
     */
    override fun verificationSMS(verifySMSRequest: VerifySMSRequest): Observable<BaseResult> {
        return RepositoryUtils.post("/merapp/verifyCode",verifySMSRequest,BaseResult::class.java)
    }

    /**
     * Uses the overload with no body; nothing local, such as the maker_types preference, is
     * cleared here.
     */
    override fun logout(): Observable<BaseResult> {
        return RepositoryUtils.post("/userLogin/outLogin.do", BaseResult::class.java)
    }

    override fun markRegister(request: RegisterRequest): Observable<RegisterVerificationResult> {
        return RepositoryUtils.post("/admin/markRegister.do", request, RegisterVerificationResult::class.java)
    }

    /**
     * Uses the overload with no body; the list of cards comes back as CardListResult.
     */
    override fun getCardInfo(): Observable<CardListResult> {
        return RepositoryUtils.post("/balance/queryBalanceList.do", CardListResult::class.java)
    }

    override fun bindBusiness(request: BindBusinessRequest): Observable<BaseResult> {
        return RepositoryUtils.post("/merchantInfo/getMerBinDing.do", request, BaseResult::class.java)
    }

    /**
     * Reads the reply as LoginResult, the same type that login and getUserInfo return.
     */
    override fun switchAccount(request: SwitchAccountRequest): Observable<LoginResult> {
        return RepositoryUtils.post("/userLogin/updateUserLogin.do",request,LoginResult::class.java)

    }

    override fun feedBack(request: FeedBacksRequest): Observable<BaseResult> {
        return RepositoryUtils.post("/base/submitTickling.do", request, BaseResult::class.java)
    }

    override fun profitDetail(request: ProfitDetailRequest): Observable<ProfitDetailResult> {
        return RepositoryUtils.post("/deal/querySameRecursionProfit.do", request, ProfitDetailResult::class.java)
    }

    /**
     * Of the three moneySide calls for listing, applying and auditing, only this list call reads
     * back a dedicated result type; the other two read BaseResult.
     */
    override fun withdrawalManageList(request: WithdrawalManageListRequest): Observable<WithdrawalManageListResult> {
        return RepositoryUtils.post("/moneySide/queryFrozenAgentList.do",request, WithdrawalManageListResult::class.java)
    }

    override fun withdrawalManageApplyFor(request: WithdrawalManageApplyForRequest): Observable<BaseResult> {
        return RepositoryUtils.post("/moneySide/queryDepositApply.do",request, BaseResult::class.java)

    }

    override fun withdrawalManageAudit(request: WithdrawalManageAuditRequest): Observable<BaseResult> {
        return RepositoryUtils.post("/moneySide/withdrawDeposit.do",request,BaseResult::class.java)

    }

    /**
     * Takes no argument and sends no body; the reply arrives as UpdateFreezeStateResult.
     */
    override fun updateFreezeState(): Observable<UpdateFreezeStateResult> {
        return RepositoryUtils.post("/moneySide/queryWithdrawState.do", UpdateFreezeStateResult::class.java)
    }

}
