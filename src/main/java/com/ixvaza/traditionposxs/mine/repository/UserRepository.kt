/*
 * Contract for account, password, bank-card and merchant calls, each returning an rx Observable;
 * most emit a plain BaseResult. resetPass and modifyPass take the same PassWordRequest type.
 * getUserInfo and switchAccount emit the same LoginResult as LoginRepository.login.
 * switchAccountList takes no input and emits SwitchAccountResult, while switchAccount takes a
 * SwitchAccountRequest. getCardInfo and debitCard both emit CardListResult, one from a
 * GetCardRequest and the other from a nullable Int type.
 */
package com.ixvaza.traditionposxs.mine.repository

import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.traditionposxs.mine.presenter.BindSettlementaCardRequestNew
import com.ixvaza.traditionposxs.mine.repository.bean.request.BindBusinessRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.FeedBacksRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.GetCardRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.PassWordRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.RegisterRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.SendSMSRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.SwitchAccountRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.VerifySMSRequest
import com.ixvaza.traditionposxs.mine.repository.bean.response.BusinessInfoResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.BusinessQueryResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.CardListResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.CommonDetailedResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.LoginResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.SwitchAccountResult

import java.io.File

import rx.Observable

/**
 * Two entries share the note 查询商户信息 but differ. getBusinessList takes nothing and emits
 * BusinessQueryResult, while getBusinessInfo takes a non-null merno and emits BusinessInfoResult.
 * deleteSettlementaCard and updateDebitCard both accept a nullable id. addSettlementaCard takes
 * BindSettlementaCardRequestNew from the presenter package together with a file list, unlike
 * AuthRepository.bindSettlementCard.
 */
interface UserRepository {

    /**
     * Description: 注册
     */
    fun register(request: RegisterRequest): Observable<BaseResult>

    /**
     * Description: 退出登录
     */
    fun logout(): Observable<BaseResult>

    /**
     * Description: 意见反馈
     */
    fun feedBack(request: FeedBacksRequest): Observable<BaseResult>

    /**
     * Description: 发送验证码
     */
    fun sendSMS(sendSMSRequest: SendSMSRequest): Observable<BaseResult>

    /**
     * Description: 校验短信验证码
     */
    fun verificationSMS(verifySMSRequest: VerifySMSRequest): Observable<BaseResult>

    /**
     * Description: 重置密码
     */
    fun resetPass(request: PassWordRequest): Observable<BaseResult>

    /**
     * Description: 修改密码
     */
    fun modifyPass(request: PassWordRequest): Observable<BaseResult>

    /**
     * Description: 获取用户信息
     */
    fun getUserInfo(): Observable<LoginResult>


    /**
     * Description: 切换账号
     */
    fun switchAccountList(): Observable<SwitchAccountResult>

    /**
     * Description: 切换账号
     */
    fun switchAccount(request: SwitchAccountRequest): Observable<LoginResult>

    /**
     * Description: 获取银行卡信息
     */
    fun getCardInfo(request: GetCardRequest): Observable<CardListResult>

    /**
     * Description: 查询商户信息
     */
    fun getBusinessList(): Observable<BusinessQueryResult>

    /**
     * Description: 删除结算卡或绑定
     */
    fun deleteSettlementaCard(id: String?): Observable<BaseResult>

    /**
     * Description: 修改结算卡状态
     */
    fun updateDebitCard(id: String?): Observable<BaseResult>

    /**
     * Description: 查询商户信息
     */
    fun getBusinessInfo(merno: String): Observable<BusinessInfoResult>

    /**
     * Description: 绑定商户
     */
    fun bindBusiness(request: BindBusinessRequest): Observable<BaseResult>

    // 获取信用卡日费率信息（请求参数）
    fun getRateInfo(): Observable<CommonDetailedResult>

    // 获取借记卡日和月信息（请求参数）
    fun debitCard(type: Int?): Observable<CardListResult>

    // 添加结算卡
    fun addSettlementaCard(request: BindSettlementaCardRequestNew,files: List<File>): Observable<BaseResult>

}
