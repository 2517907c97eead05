/*
 * Declares the user-area calls for profile, phone, passwords, settlement cards, profit, rewards,
 * invoices and withdrawals, each returning an rx.Observable of a response bean or BaseResult. Most
 * calls take one request bean. Some take plain values instead, such as verifySMS, feedBack,
 * bindBusiness, profitDetail, switchAccount and addSettlementaCard, and several accept null
 * arguments. The interface does not enforce any order between related calls, such as sending an
 * SMS code and later checking it with verifySMS.
 */
package com.ixvaza.maker.mine.model

import com.ixvaza.traditionposxs.mine.repository.bean.request.IdRequest
import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.mine.repository.bean.AccountsListResult
import com.ixvaza.maker.mine.repository.bean.request.AccountsListRequest
import com.ixvaza.maker.mine.repository.bean.request.BalanceInfoRequest
import com.ixvaza.maker.mine.repository.bean.request.ChangePhoneRequest
import com.ixvaza.maker.mine.repository.bean.request.DayProfitRequest
import com.ixvaza.maker.mine.repository.bean.request.InsertInvoiceRequest
import com.ixvaza.maker.mine.repository.bean.request.PageNoRequest
import com.ixvaza.maker.mine.repository.bean.request.PassWordRequest
import com.ixvaza.maker.mine.repository.bean.request.RecruitTeamRequest
import com.ixvaza.maker.mine.repository.bean.request.RegisterRequest
import com.ixvaza.maker.mine.repository.bean.request.RewardActRequest
import com.ixvaza.maker.mine.repository.bean.request.SendSMSRequest
import com.ixvaza.maker.mine.repository.bean.request.UserAdvanceRequest
import com.ixvaza.maker.mine.repository.bean.request.VerifyPhonePwdRequest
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

import java.io.File

import rx.Observable

/**
 * Callers get results only by subscribing to the returned Observable. The interface fixes just the
 * argument and response types, so any checking of null or empty values is left to the
 * implementation.
 */
interface UserModel {

    /**
     * Takes no argument, so any user identity it relies on comes from outside this call. It
     * returns LoginResult, the same type as switchAccount and LoginIModel.login.
     */
    fun getUserInfo(): Observable<LoginResult>

    /**
     * 修改手机号
     * @param phone 旧手机号码
     * @param newPhone 新手机号码
     */
    fun changePhone(request: ChangePhoneRequest):Observable<BaseResult>

    /**
     * 注册
     * @param userNo 用户名
     * @param pass 密码
     * @param codeNo 短信验证码
     * @param recommend 推荐人
     * @return
     */
    fun register(request:RegisterRequest): Observable<BaseResult>

    /**
     * 身份证短信发送
     *
     */
    fun markRegister(request: RegisterRequest): Observable<RegisterVerificationResult>

    //身份证重置密码
    fun idResetPass(request: PassWordRequest):Observable<BaseResult>

    //短信验证码验证
    fun verifySMS(phone: String, code: String): Observable<BaseResult>



    /**
     * 设置头像
     * @param file
     */
    fun setAgentUserHead( file:File):Observable<BaseResult>

    /**
     * 重置登录密码
     */
    fun resetPass(request:PassWordRequest):Observable<BaseResult>

    /**
     * 修改登录密码
     */
    fun modifyPass(request:PassWordRequest):Observable<BaseResult>

    /**
     * 注销
     */
    fun logout():Observable<BaseResult>

    /**
     * 反馈
     * @param content 提交内容
     * @param email 邮箱
     * @param phone 联系人电话
     */
    fun feedBack(content:String,email:String?,phone:String):Observable<BaseResult>

    /**
     * 商铺信息
     */
    fun getCardInfo():Observable<CardListResult>

    /**
     * 更换结算卡
     * @param id 唯一标识
     * @return
     */
    fun updateDebitCard(id:String?):Observable<BaseResult>

    /**
     * 绑定企业
     * @param name  结算账号
     * @param idcard   法人身份证返回
     * @param num    银行名称
     * @param nature  账号性质：1-公司，0-法人
     */
    fun bindBusiness(name:String,idcard:String,num:String,nature:Int):Observable<BaseResult>

    /**
     * 查询账户
     */
    fun accountsList(result:AccountsListResult):Observable<AccountsListRequest>

    /**
     * 账户信息查询
     * @param startDate     起始日期
     * @param endDate      截至日期
     * @param type      （0-全部），（1-收入），（2-支出）
     * @param pageNo    页码
     * @param pageSize  条数
     * @return BalanceInfoRequest
     */
    fun getBalanceInfo(request: UserAdvanceRequest): Observable<BalanceInfoRequest>

    /**
     * 查询API创客当日分润
     * @param agentNo      代理商号
     * @param accountDate  当日日期
     *
     */
    fun getDayProfit(request: DayProfitRequest): Observable<DayProfitResult>

    /**
     * 实时分润
     */
    fun getSameDayProfit():Observable<SameDayProfitResult>

    /**
     * 代理详情
     */
    fun getRecruitTeam(request: RecruitTeamRequest): Observable<RecruitTeamResponse>

    /**
     * 分润详情
     *
     */
    fun profitDetail(pageNo: Int, startDate: String?, endDate: String?): Observable<ProfitDetailResult>

    /**
     * 提现支付密码校验码
     * @param phone
     * @return
     */
    fun getVerifyPhonePwd(request: VerifyPhonePwdRequest): Observable<BaseResult>

    /**
     * 校验支付密码
     * @param "verificationCode,idcard,phone,payPass
     * @return
     */
    fun validationPayPass(result: ValidationPayPassResult): Observable<BaseResult>

    /**
     * 查询列表进行分页
     * @param pageNo
     */
    fun getJurisdiction(request: PageNoRequest?): Observable<RightListResult>

    /**
     * 奖励总金额
     *
     */
    fun selectRewardByAct(request: RewardActRequest?): Observable<RewardDetailsResponse>

    //银行卡提现接口对接
    fun withdrawal(result:WithdrawalResult): Observable<BaseResult>

    /**
     * 设置支付密码
     * @param phone
     * @return
     */
    fun payPassSms(result:PayPassSmsResult): Observable<BaseResult>

    //修改支付密码
    fun updatePayPass(result:UpdatePayPassResult): Observable<BaseResult>

    //换绑解绑银行卡接口对接
    fun updateFreezeState(): Observable<UpdateFreezeStateResult>

    /**
     * 解绑
     * @param id
     */
    fun deleteSettlementaCard(id: String?):Observable<BaseResult>

    //短信验证码
    fun sqfSendSms(request: com.ixvaza.traditionposxs.mine.repository.bean.request.SendSMSRequest): Observable<BaseResult>
    //添加银行卡
    fun addSettlementaCard(creenNum: String?, resphone: String?, areaName: String?,bankHeadname:String?,bankName:String?,bankNum:String?, files: List<File>): Observable<BaseResult>

    /**
     * Requires a non-null PageNoRequest, whereas getMonthTax and getJurisdiction accept a nullable
     * one. A caller passing null must use those calls instead.
     */
    fun getInvoiceList(request: PageNoRequest): Observable<DrawBillRecordListResult>

    /**
     * The request may be null; this signature does not say what a null request selects, so that
     * behaviour rests with the implementation.
     */
    fun getMonthTax(request: PageNoRequest?): Observable<DrawBillListResult>

    /**
     * Takes two plain strings rather than a request bean and yields LoginResult. A caller can
     * therefore handle the outcome with the same code path as getUserInfo or a fresh login.
     */
    fun switchAccount(userType:String,userNum:String):Observable<LoginResult>

    /**
     * Takes the SendSMSRequest from the maker package, the same bean AuthIModelImpl.sendSMS fills
     * with phone and type. sqfSendSms instead takes the class of that name from the traditionposxs
     * package, so the two calls are not interchangeable.
     */
    fun sendSMS(request: SendSMSRequest): Observable<BaseResult>

    /**
     * IdRequest comes from the traditionposxs package, not the maker request package used by most
     * calls here.
     */
    fun getBillRecordDetail(request: IdRequest): Observable<DrawBillRecordDetailResult>

    /**
     * Reports only success or failure through BaseResult; no invoice data comes back.
     */
    fun insertInvoice(request: InsertInvoiceRequest): Observable<BaseResult>

    //提现管理申请
    fun withdrawalManageApplyFor(request: WithdrawalManageApplyForRequest): Observable<BaseResult>

    //提现管理列表
    fun withdrawalManageList(request: WithdrawalManageListRequest): Observable<WithdrawalManageListResult>

    //提现管理审核
    fun withdrawalManageAudit(request: WithdrawalManageAuditRequest): Observable<BaseResult>
}
