/*
 * Declares the account calls of the user area: SMS send and check, registration, login and pay
 * password changes, logout, and profile and business lookups. It also covers withdrawals and the
 * withdrawal switch, balance and account details, account switching, settlement and debit card
 * handling, feedback and account cancellation. Each method returns an RxJava 1 Observable of a
 * response bean. The interface itself keeps no state and fixes no order between calls.
 */
package com.ixvaza.traditionposxs.mine.model

import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.traditionposxs.mine.presenter.BindSettlementaCardRequestNew
import com.ixvaza.traditionposxs.mine.repository.bean.request.AccountsListRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.BalanceInfoRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.ChangePayRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.CodeRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.IdRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.PassWordRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.PayPassSmsResult
import com.ixvaza.traditionposxs.mine.repository.bean.request.SetWithdrawalSwitchRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.WithdrawalResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.BusinessInfoResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.BusinessQueryResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.CardListResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.CommonDetailedResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.LoginResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.SwitchAccountResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.UpdatePayPassResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.ValidationPayPassResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.VirtualInfoResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.VirtualMoneyResult

import java.io.File

import rx.Observable

/**
 * Parameters come in two styles: some methods take loose values (phone, code, pageNo, merno,
 * nature) and others take a request bean, so adding a field means changing either the signature or
 * the bean. Several parameters are nullable and may be left out by callers: type, startDate and
 * endDate of accountsList, the ids of updateDebitCard and deleteSettlementaCard, the type of
 * debitCard and the email of feedBack. Values such as pageNo, phone and content must always be
 * given. getBalanceInfo and accountsList emit BalanceInfoRequest and AccountsListRequest as their
 * results, and switchAccount emits a LoginResult just like getUserInfo.
 */
interface UserModel {
    //发送验证码
    fun sendSMS(phone: String, type: Int): Observable<BaseResult>

    //验证验证码
    fun verifySMS(phone: String, code: String): Observable<BaseResult>

    //注册
    fun register(phone: String, pwd: String, code: String): Observable<BaseResult>

    //修改登录密码
    fun modifyPass(request: PassWordRequest): Observable<BaseResult>
    //重置登录密码
    fun resetPass(request: PassWordRequest): Observable<BaseResult>

    //登出
    fun logout(): Observable<BaseResult>

    //我的页面查询个人信息
    fun getUserInfo(): Observable<LoginResult>
    //商家认证 绑定营业执照号 名字，营业执照类型
    fun bindBusiness(name: String, idcard: String, num: String,nature:Int): Observable<BaseResult>
    //提现
    fun withdrawal(result: WithdrawalResult): Observable<BaseResult>
    //增值金额查询
    fun getVirtualMoney(): Observable<VirtualMoneyResult>

    //获取支付费率
    fun getRateInfo(): Observable<CommonDetailedResult>
    //切换账户
    fun switchAccount(userType: String, userNum: String): Observable<LoginResult>

    //获取账户列表
    fun switchAccountList(): Observable<SwitchAccountResult>

    //获取余额和保证金
    fun getBalanceInfo(): Observable<BalanceInfoRequest>

    //账户明细
    fun accountsList(pageNo: Int, type: Int?, startDate: String?, endDate: String?): Observable<AccountsListRequest>
    //验证密码
    fun payPassSms(result: PayPassSmsResult): Observable<BaseResult>
    //更改提现卡
    fun updateDebitCard(id: String?): Observable<BaseResult>
     //公共详细接口
    fun getVirtualDetails(result:IdRequest):Observable<CommonDetailedResult>
    //提现卡列表
    fun debitCard(type: Int?):Observable<CardListResult>
    //提现支行获取城市
    //获取城市由AuthIModel getBankAddress
    //设置提现开关
    fun switchWithdrawal(result: SetWithdrawalSwitchRequest):Observable<BaseResult>
    //获取商户列表
    fun getBusinessList():Observable<BusinessQueryResult>
    //获取商户信息
    fun getBusinessInfo(merno:String):Observable<BusinessInfoResult>
    //获取结算卡列表
    fun getCardInfo(type:Int):Observable<CardListResult>
    //获取虚拟信息金额
    fun getVirtualInfo():Observable<VirtualInfoResult>
    //注销账号
    fun cancelAccount(result: CodeRequest):Observable<BaseResult>
    //反馈意见
    fun feedBack(content:String,email:String?,phone:String):Observable<BaseResult>
    //校验支付密码验证码
    fun validationPayPass(result: ValidationPayPassResult):Observable<BaseResult>
    //修改支付密码
    fun updatePayPass(result: UpdatePayPassResult):Observable<BaseResult>
    //更改支付密码
    fun changePayPwd(result: ChangePayRequest):Observable<BaseResult>
    //删除结算卡
    fun deleteSettlementaCard(id:String?):Observable<BaseResult>

    /**
     * Like the repository, this one takes a read-only List of files, so an implementation does
     * not add to or reorder the caller's list.
     */
    fun addSettlementaCard(bean: BindSettlementaCardRequestNew, files: List<File>): Observable<BaseResult>
}
