/*
 * Contract for real-name, bank-card and merchant onboarding calls. Each returns an rx Observable
 * that callers subscribe to for the result or the error. getBankAddress takes no input,
 * getBankHead and getBankInfo take area requests, and getBankBin takes a raw card number. Several
 * calls take a List<File> next to the request object, while authFace takes a single File.
 */
package com.ixvaza.traditionposxs.mine.repository

import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.traditionposxs.main.repository.bean.response.BindCreditCardResult
import com.ixvaza.traditionposxs.mine.repository.bean.request.AlipayMerchantRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.AreaBranchRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.AreaRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.AuthCardRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.AuthRealRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.BindSettlementaCardRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.DoVerifyCodeSignRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.SendSMSRequest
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

interface AuthRepository {

    fun onAuthTradeCard(authCard: AuthCardRequest): Observable<BaseResult>

    fun onAuthReal(request: AuthRealRequest, files: List<File>): Observable<BaseResult>

    /**
     * Takes the same AuthCardRequest as onAuthTradeCard but emits a BindCreditCardResult instead
     * of a plain BaseResult.
     */
    fun onAuthCard(authCard: AuthCardRequest): Observable<BindCreditCardResult>

    fun getBankHead(request: AreaRequest): Observable<BankHeadListResult>

    fun getBankInfo(request: AreaBranchRequest): Observable<BankInfoListResult>

    fun getBankAddress(): Observable<BankAreaListResult>

    /**
     * screenNum is the card number itself, not a request object.
     */
    fun getBankBin(screenNum: String): Observable<CardBinResult>

    /**
     * Uses BindSettlementaCardRequest from the bean package and emits BindSettlementResult.
     * UserRepository.addSettlementaCard instead takes BindSettlementaCardRequestNew and emits
     * BaseResult.
     */
    fun bindSettlementCard(request: BindSettlementaCardRequest, files: List<File>): Observable<BindSettlementResult>

    /**
     * Same signature as UserRepository.sendSMS.
     */
    fun sendSMS(sendSMSRequest: SendSMSRequest): Observable<BaseResult>

    /**
     * Takes one File rather than a list and emits an AuthFaceResult.
     */
    fun authFace(file: File): Observable<AuthFaceResult>

    fun doVerifyCodeSign(request: DoVerifyCodeSignRequest): Observable<BaseResult>

    /**
     * Takes files alongside the update request and emits only a BaseResult.
     */
    fun updateUserInfoIDCard(request: UserInfoUpdateRequest, files: List<File>): Observable<BaseResult>

    // 新增小微商户进件（请求参数）
    fun addSmallMicroMerOne(request: SmallMicroMerOneBean, files: List<File>): Observable<SmallMicroMerOneResult>

    // 开通支付宝（请求参数）
    fun alipayMerchant(request: AlipayMerchantRequest): Observable<BaseResult>

    //开通微信（请求参数）
    fun wechatMerchant(request: WechatMerchantRequest): Observable<BaseResult>

}
