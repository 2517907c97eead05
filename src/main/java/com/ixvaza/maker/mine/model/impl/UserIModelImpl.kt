/*
 * Exposes the user and account operations of UserModel to the UI layer as RxJava Observables. Most
 * methods forward to a UserRepository created in init, and some first build the request object
 * from plain parameters. sqfSendSms and every method from getInvoiceList onward skip the
 * repository and call RepositoryUtils directly. Those calls pass a fixed endpoint path and the
 * class that the reply is read into. The repository reference is the only state the class holds,
 * and no method caches or combines results.
 */
package com.ixvaza.maker.mine.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel

import com.ixvaza.maker.component.common.NetConfig
import com.ixvaza.traditionposxs.mine.repository.bean.request.IdRequest
import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.kernel.network.RepositoryUtils
import com.ixvaza.maker.mine.model.UserModel
import com.ixvaza.maker.mine.repository.UserRepository
import com.ixvaza.maker.mine.repository.bean.AccountsListResult
import com.ixvaza.maker.mine.repository.bean.request.AccountsListRequest
import com.ixvaza.maker.mine.repository.bean.request.BalanceInfoRequest
import com.ixvaza.maker.mine.repository.bean.request.BindBusinessRequest
import com.ixvaza.maker.mine.repository.bean.request.BindSettlementaCardRequestNew
import com.ixvaza.maker.mine.repository.bean.request.ChangePhoneRequest
import com.ixvaza.maker.mine.repository.bean.request.DayProfitRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.FeedBacksRequest
import com.ixvaza.maker.mine.repository.bean.request.InsertInvoiceRequest
import com.ixvaza.maker.mine.repository.bean.request.PageNoRequest
import com.ixvaza.maker.mine.repository.bean.request.PassWordRequest
import com.ixvaza.maker.mine.repository.bean.request.ProfitDetailRequest
import com.ixvaza.maker.mine.repository.bean.request.RecruitTeamRequest
import com.ixvaza.maker.mine.repository.bean.request.RegisterRequest
import com.ixvaza.maker.mine.repository.bean.request.RewardActRequest
import com.ixvaza.maker.mine.repository.bean.request.SendSMSRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.SwitchAccountRequest
import com.ixvaza.maker.mine.repository.bean.request.UserAdvanceRequest
import com.ixvaza.maker.mine.repository.bean.request.VerifyPhonePwdRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.VerifySMSRequest
import com.ixvaza.maker.mine.repository.bean.request.WithdrawalManageApplyForRequest
import com.ixvaza.maker.mine.repository.bean.request.WithdrawalManageAuditRequest
import com.ixvaza.maker.mine.repository.bean.request.WithdrawalManageListRequest
import com.ixvaza.maker.mine.repository.bean.response.CardListResult
import com.ixvaza.maker.mine.repository.bean.response.DayProfitResult
import com.ixvaza.maker.mine.repository.bean.response.DrawBillListResult
import com.ixvaza.maker.mine.repository.bean.response.DrawBillRecordDetailResult
import com.ixvaza.maker.mine.repository.bean.response.DrawBillRecordListResult
import com.ixvaza.maker.mine.repository.bean.response.LoginResult
import com.ixvaza.maker.mine.repository.bean.response.PayPassSmsResult
import com.ixvaza.maker.mine.repository.bean.response.ProfitDetailResult
import com.ixvaza.maker.mine.repository.bean.response.RecruitTeamResponse
import com.ixvaza.maker.mine.repository.bean.response.RegisterVerificationResult
import com.ixvaza.maker.mine.repository.bean.response.RewardDetailsResponse
import com.ixvaza.maker.mine.repository.bean.response.RightListResult
import com.ixvaza.maker.mine.repository.bean.response.SameDayProfitResult
import com.ixvaza.maker.mine.repository.bean.response.UpdateFreezeStateResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.UpdatePayPassResult
import com.ixvaza.maker.mine.repository.bean.response.ValidationPayPassResult
import com.ixvaza.maker.mine.repository.bean.response.WithdrawalManageListResult
import com.ixvaza.maker.mine.repository.bean.response.WithdrawalResult
import com.ixvaza.maker.mine.repository.impl.UserRepositoryImpl

import java.io.File

import rx.Observable

/**
 * The Application is only handed to AndroidViewModel and is not read anywhere else in the class,
 * so the class depends on it only for its lifecycle scope.
 */
class UserIModelImpl(application: Application) : AndroidViewModel(application), UserModel {

    /**
     * This is the only collaborator for the forwarding methods. It is a val assigned once in init,
     * so every call on one instance goes through the same repository object.
     */
    private val userRepository: UserRepository

    init {
        // A concrete UserRepositoryImpl is built here rather than passed in, so each ViewModel
        // instance makes its own repository and tests cannot swap it without changing this line.
        this.userRepository = UserRepositoryImpl()
    }

    override fun getUserInfo(): Observable<LoginResult> {
        return userRepository.getUserInfo()
    }

    override fun register(request: RegisterRequest): Observable<BaseResult> {
        return userRepository.register(request)
    }

    override fun sendSMS(request: SendSMSRequest): Observable<BaseResult> {
        return userRepository.sendSMS(request)
    }

    /**
     * Takes the SendSMSRequest from the com.ixvaza.traditionposxs package, not the one imported for
     * sendSMS, and posts through RepositoryUtils.sqfPost with an NetConfig.SqfRequestUrl path
     * instead of through userRepository. Swapping the two request types or the post method would
     * send the SMS request to the other backend.
     */
    override fun sqfSendSms(request: com.ixvaza.traditionposxs.mine.repository.bean.request.SendSMSRequest): Observable<BaseResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.User.SUFFIX_SEND_SMS, request, BaseResult::class.java)
    }

    override fun verifySMS(phone: String, code: String): Observable<BaseResult> {
        // The VerifySMSRequest comes from the com.ixvaza.traditionposxs package and is filled
        // through its setters. It is then sent to the repository's verificationSMS, which has a
        // different name from this method. Phone and code are not checked here, so empty strings
        // go through unchanged.
        val request = VerifySMSRequest()
        request.phone = phone
        request.code = code
        return userRepository.verificationSMS(request)
    }

    override fun modifyPass(request: PassWordRequest): Observable<BaseResult> {
        return userRepository.modifyPass(request)
    }

    override fun resetPass(request: PassWordRequest): Observable<BaseResult> {
        return userRepository.resetPass(request)
    }

    override fun idResetPass(request: PassWordRequest): Observable<BaseResult> {
        return userRepository.idResetPass(request)
    }

    override fun logout(): Observable<BaseResult> {
        return userRepository.logout()
    }
    override fun markRegister(request: RegisterRequest): Observable<RegisterVerificationResult> {
        return userRepository.markRegister(request)
    }
    override fun getCardInfo(): Observable<CardListResult> {
        return userRepository.getCardInfo()
    }
    override fun bindBusiness(name: String, idcard: String, num: String, nature: Int): Observable<BaseResult> {
        // The four arguments go to the BindBusinessRequest constructor by position, in the order
        // name, idcard, num, nature. If that constructor's order changes, the values are silently
        // mixed up, because the three strings share one type.
        return userRepository.bindBusiness(BindBusinessRequest(name, idcard, num, nature))
    }
    override fun switchAccount(userType: String, userNum: String): Observable<LoginResult> {
        // SwitchAccountRequest is also taken from the traditionposxs package. The reply is a
        // LoginResult, the same type that getUserInfo returns.
        return userRepository.switchAccount(SwitchAccountRequest(userType, userNum))
    }
    override fun feedBack(content: String, email: String?, phone: String): Observable<BaseResult> {
        // A null email is allowed and placed into FeedBacksRequest as null, while content and
        // phone must be non-null.
        return userRepository.feedBack(FeedBacksRequest(content, email, phone))
    }
    override fun addSettlementaCard(screenNum: String?, resphone: String?, areaName: String?, bankHeadname: String?, bankName: String?, bankNum: String?, files: List<File>): Observable<BaseResult> {
        // The six nullable text fields are packed into one BindSettlementaCardRequestNew. The file
        // list travels beside it as a separate argument instead of inside the request, so the
        // repository receives two pieces.
        return userRepository.addSettlementaCard(BindSettlementaCardRequestNew(screenNum, resphone, areaName, bankHeadname, bankName, bankNum), files)
    }
    override fun deleteSettlementaCard(id: String?): Observable<BaseResult> {
        // The id may be null and is passed on without a check, as it is in updateDebitCard below.
        return userRepository.deleteSettlementaCard(id)
    }
    override fun updateDebitCard(id: String?): Observable<BaseResult> {
        return userRepository.updateDebitCard(id)
    }
    override fun profitDetail(pageNo: Int, startDate: String?, endDate: String?): Observable<ProfitDetailResult> {
        // Either date may be null, and a null date is stored as null in ProfitDetailRequest. For
        // example, profitDetail(1, null, null) sends page 1 with no date bounds set.
        return userRepository.profitDetail(ProfitDetailRequest(pageNo, startDate, endDate))
    }
    override fun withdrawal(result: WithdrawalResult): Observable<BaseResult> {
        // The caller's WithdrawalResult object goes to the repository unchanged. The same holds
        // for the three pay-password methods that follow: each receives a ready-built object of a
        // type named with Result.
        return userRepository.withdrawal(result)
    }
    override fun validationPayPass(result: ValidationPayPassResult): Observable<BaseResult> {
        return userRepository.validationPayPass(result)
    }
    override fun payPassSms(result: PayPassSmsResult): Observable<BaseResult> {
        return userRepository.payPassSms(result)
    }
    override fun updatePayPass(result: UpdatePayPassResult): Observable<BaseResult> {
        return userRepository.updatePayPass(result)
    }
    override fun getBalanceInfo(request: UserAdvanceRequest): Observable<BalanceInfoRequest> {
        // The parameter and return types are passed through exactly as the UserModel interface
        // declares them, so the Observable emits a BalanceInfoRequest.
        return userRepository.getBalanceInfo(request)
    }
    override fun accountsList(result: AccountsListResult): Observable<AccountsListRequest> {
        // As with getBalanceInfo, the types are passed through as declared, so this takes an
        // AccountsListResult and emits AccountsListRequest values.
        return userRepository.accountsList(result)
    }
    override fun withdrawalManageList(request: WithdrawalManageListRequest): Observable<WithdrawalManageListResult> {
        return userRepository.withdrawalManageList(request)
    }
    override fun withdrawalManageApplyFor(request: WithdrawalManageApplyForRequest): Observable<BaseResult> {
        return userRepository.withdrawalManageApplyFor(request)
    }
    override fun withdrawalManageAudit(request: WithdrawalManageAuditRequest): Observable<BaseResult> {
        return userRepository.withdrawalManageAudit(request)
    }
    override fun updateFreezeState(): Observable<UpdateFreezeStateResult> {
        // This call takes no input. Any data needed to identify the user has to come from inside
        // the repository.
        return userRepository.updateFreezeState()
    }
    //我的-提现管理-我的开票
    override fun getInvoiceList(request: PageNoRequest): Observable<DrawBillRecordListResult> {
        // From here down, each endpoint path is written in this class rather than in the
        // repository. A path that changes on the server must therefore be edited here, and the
        // result class must match the reply's JSON shape.
        return RepositoryUtils.post("/cashWith/selectInvoice.do", request, DrawBillRecordListResult::class.java)
    }
    //开票记录详情
    override fun getBillRecordDetail(request: IdRequest): Observable<DrawBillRecordDetailResult> {
        // The IdRequest type comes from the traditionposxs package, unlike the other request types
        // in this block.
        return RepositoryUtils.post("/cashWith/selectInvoiceDetails.do", request, DrawBillRecordDetailResult::class.java)
    }
    //申请发票(保存数据接口)
    override fun insertInvoice(request: InsertInvoiceRequest): Observable<BaseResult> {
        return RepositoryUtils.post("/cashWith/insertInvoice.do", request, BaseResult::class.java)
    }
    //招商队信息
    override fun getRecruitTeam(request: RecruitTeamRequest): Observable<RecruitTeamResponse> {
        return RepositoryUtils.post("/base/getRecruitTeam.do", request, RecruitTeamResponse::class.java)
    }
    //上传用户头像
    override fun setAgentUserHead(file: File): Observable<BaseResult> {
        // The File itself is passed as the body argument, which calls a RepositoryUtils.post
        // overload that takes a File rather than a request object.
        return RepositoryUtils.post("/agent/setAgentImgUrl.do", file,BaseResult::class.java)
    }
    //验证密码修改手机号码
    override fun getVerifyPhonePwd(request: VerifyPhonePwdRequest): Observable<BaseResult> {
        // This posts to updateLoginNameOne.do, and changePhone below posts to
        // updateLoginNameTwo.do. Nothing in this class forces the two to be called in that order,
        // so callers must keep the sequence.
        return RepositoryUtils.post("/admin/updateLoginNameOne.do", request, BaseResult::class.java)
    }
    //查看每天分润
    override fun getDayProfit(request: DayProfitRequest): Observable<DayProfitResult> {
        return RepositoryUtils.post("/profit/selectDayProfit.do", request, DayProfitResult::class.java)
    }

    override fun getSameDayProfit(): Observable<SameDayProfitResult> {
        // The overload used here takes only a path and a result class, so no request body is built
        // for same-day profit.
        return RepositoryUtils.post("/profit/selectSameDayProfit.do", SameDayProfitResult::class.java)
    }
    //提现账单记录
    override fun getMonthTax(request: PageNoRequest?): Observable<DrawBillListResult> {
        // The request is nullable here and passed on as is. getInvoiceList takes the same
        // PageNoRequest type but does not allow null.
        return RepositoryUtils.post("/cashWith/selectMonthTax.do", request, DrawBillListResult::class.java)
    }
    //获取用户权益中心列表
    override fun getJurisdiction(request: PageNoRequest?): Observable<RightListResult> {
        // As in getMonthTax, a null PageNoRequest is passed straight to RepositoryUtils.post.
        return RepositoryUtils.post("/base/getJurisdiction.do", request, RightListResult::class.java)
    }
    //修改手机号码
    override fun changePhone(request: ChangePhoneRequest): Observable<BaseResult> {
        // This is the second half of the phone change that getVerifyPhonePwd begins. It uses its
        // own ChangePhoneRequest rather than the VerifyPhonePwdRequest.
        return RepositoryUtils.post("/admin/updateLoginNameTwo.do", request, BaseResult::class.java)
    }
    //任务奖励详情
    override fun selectRewardByAct(request: RewardActRequest?): Observable<RewardDetailsResponse> {
        // A null RewardActRequest is accepted and handed to RepositoryUtils.post without a check,
        // like the other nullable requests above.
        return RepositoryUtils.post("/team/selectRewardByAct.do", request, RewardDetailsResponse::class.java)
    }
}
