/*
 * Declares the calls for identity and card checks: card bin lookup, binding credit, trade and
 * settlement cards, real-name and face checks, adding WeChat and Alipay merchant numbers, fetching
 * bank areas, head banks and branches, and updating ID information. Every method returns an RxJava
 * 1 Observable of its own response bean, and BaseResult is used where only the status is read
 * back. The interface holds no state and sets no call order. The shown implementation passes most
 * calls on to an AuthRepository.
 */
package com.ixvaza.traditionposxs.mine.model

import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.traditionposxs.main.repository.bean.response.BindCreditCardResult
import com.ixvaza.traditionposxs.mine.repository.bean.request.AlipayMerchantRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.AreaBranchRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.AreaRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.AuthCardRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.BindSettlementaCardRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.CodeRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.DoVerifyCodeSignRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.SmallMicroMerOneBean
import com.ixvaza.traditionposxs.mine.repository.bean.request.UserInfoUpdateRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.WechatMerchantRequest
import com.ixvaza.traditionposxs.mine.repository.bean.response.AuthFaceResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.BankAreaListResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.BankHeadListResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.BankInfoListResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.BindSettlementResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.CardBinResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.SmallMicroMerOneResult

import java.io.File

import rx.Observable

/**
 * Methods that upload take the files as a separate List<File> next to the request bean or loose
 * fields, so the bean carries only form values. The nullable String parameters of onAuthReal are
 * put into the request as they are.
 */
interface AuthIModel {

    /**
     * 查询卡bin信息
     */
    fun getBankBin(screenNum: String): Observable<CardBinResult>

    /**
     * 绑定信用卡
     */
    fun onAuthCard(request: AuthCardRequest): Observable<BindCreditCardResult>

    /**
     * 绑定交易卡
     */
    fun onAuthTradeCard(bean: AuthCardRequest): Observable<BaseResult>

    /**
     * Takes phone and type as loose values. AuthIModelImpl wraps them into a SendSMSRequest, and
     * UserModel declares a method with this same signature.
     */
    fun sendSMS(phone: String, type: Int): Observable<BaseResult>

    //认证
    fun onAuthReal(name: String?, idcard: String?, startTime: String?, endTime: String?, files: List<File>): Observable<BaseResult>

    //绑定结算卡
    fun bindSettlementCard(request: BindSettlementaCardRequest, files: List<File>): Observable<BindSettlementResult>

    /**
     * Unlike the other upload methods, this one takes a single File rather than a list.
     */
    fun authFace(file: File): Observable<AuthFaceResult>

    //添加微信商户号
    fun wechatMerchant(request: WechatMerchantRequest): Observable<BaseResult>

    //添加支付宝商户号
    fun alipayMerchant(request: AlipayMerchantRequest): Observable<BaseResult>

    //提交s小微进件1
    fun addSmallMicroMerOne(request: SmallMicroMerOneBean, files: List<File>): Observable<SmallMicroMerOneResult>

    //验证码
    fun doVerifyCodeSign(request: DoVerifyCodeSignRequest): Observable<BaseResult>

    //获取银行地区
    fun getBankAddress(): Observable<BankAreaListResult>

    //获取总行列表
    fun getBankHead(request: AreaRequest): Observable<BankHeadListResult>

    //获取支行列表
    fun getBankInfo(request: AreaBranchRequest): Observable<BankInfoListResult>

    //修改用户信息
    fun updateUserInfoIDCard(request: UserInfoUpdateRequest,files: List<File>): Observable<BaseResult>

    //重新认证发送信息
    fun sendAuthMsg(): Observable<BaseResult>

    //重新认证发送验证码
    fun authPhoneMsg(request: CodeRequest): Observable<BaseResult>
}
