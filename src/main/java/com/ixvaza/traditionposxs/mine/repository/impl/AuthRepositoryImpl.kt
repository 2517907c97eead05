/*
 * Implements AuthRepository by turning each call into a single RepositoryUtils.sqfPost call on a
 * suffix from NetConfig.SqfRequestUrl and returning that Observable unchanged. Four call shapes
 * appear: suffix with body, suffix with body and file list, suffix with one file, and suffix
 * alone. The class literal passed last sets the Observable's element type, so a method's declared
 * return type and that literal must be changed together. The class holds no state, so its methods
 * can be called in any order.
 */
package com.ixvaza.traditionposxs.mine.repository.impl

import com.ixvaza.maker.component.common.NetConfig
import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.kernel.network.RepositoryUtils
import com.ixvaza.traditionposxs.main.repository.bean.response.BindCreditCardResult
import com.ixvaza.traditionposxs.mine.repository.AuthRepository
import com.ixvaza.traditionposxs.mine.repository.bean.request.AlipayMerchantRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.AreaBranchRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.AreaRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.AuthCardRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.AuthRealRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.BindSettlementaCardRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.CardBinRequest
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

class AuthRepositoryImpl : AuthRepository {
    override fun getBankBin(screenNum: String): Observable<CardBinResult> {
        // This is the only method that builds its own body: the screen number is wrapped in a
        // CardBinRequest before sending.
        val request = CardBinRequest(screenNum)

        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Auth.SUFFIX_GET_CARD_BIN,
                request, CardBinResult::class.java)
    }

    /**
     * Credit-card and trade-card authentication both take an AuthCardRequest; they differ in
     * suffix and reply type, BindCreditCardResult here and plain BaseResult for the trade card.
     */
    override fun onAuthCard(authCard: AuthCardRequest): Observable<BindCreditCardResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Auth.SUFFIX_AUTH_CREDIT_CARD_NEW,
                authCard, BindCreditCardResult::class.java)
    }

    override fun onAuthTradeCard(authCard: AuthCardRequest): Observable<BaseResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Auth.SUFFIX_AUTH_TRADE_CARD_NEW,
                authCard, BaseResult::class.java)
    }


    /**
     * Uses a User suffix rather than an Auth one, the same group as the login call in
     * LoginRepositoryImpl.
     */
    override fun sendSMS(sendSMSRequest: SendSMSRequest): Observable<BaseResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.User.SUFFIX_SEND_SMS, sendSMSRequest,
                BaseResult::class.java)
    }

    /**
     * Sends the real-name form and its files in one sqfPost call; the list is passed on as given,
     * empty or not.
     */
    override fun onAuthReal(request: AuthRealRequest, files: List<File>): Observable<BaseResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Auth.SUFFIX_AUTH_AUTH_REAL, request,
                files, BaseResult::class.java)
    }

    /**
     * Binding the settlement card goes to the ADD_BUSINESS suffix, and the reply is read as
     * BindSettlementResult with its merNo.
     */
    override fun bindSettlementCard(request: BindSettlementaCardRequest, files: List<File>): Observable<BindSettlementResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Auth.SUFFIX_AUTH_ADD_BUSINESS, request,
                files, BindSettlementResult::class.java)
    }

    /**
     * Sends one file with no request bean; the reply is read as AuthFaceResult.
     */
    override fun authFace(file: File): Observable<AuthFaceResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Auth.SUFFIX_AUTH_FACE, file,
                AuthFaceResult::class.java)
    }

    /**
     * WeChat and Alipay merchant registration each post their request bean to their own suffix and
     * expect only a BaseResult.
     */
    override fun wechatMerchant(sendSMSRequest: WechatMerchantRequest): Observable<BaseResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Auth.SUFFIX_AUTH_WECHAT_MERCHANT, sendSMSRequest,
                BaseResult::class.java)
    }

    override fun alipayMerchant(sendSMSRequest: AlipayMerchantRequest): Observable<BaseResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Auth.SUFFIX_AUTH_ALIPAY_MERCHANT, sendSMSRequest,
                BaseResult::class.java)
    }

    /**
     * Sends the form plus files; the reply carries status, transCaId and reportNo.
     */
    override fun addSmallMicroMerOne(request: SmallMicroMerOneBean, files: List<File>): Observable<SmallMicroMerOneResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Auth.SUFFIX_AUTH_ADD_SMALL_MICROMER, request,
                files, SmallMicroMerOneResult::class.java)
    }

    /**
     * Posts the DoVerifyCodeSignRequest and reads back only a BaseResult.
     */
    override fun doVerifyCodeSign(request: DoVerifyCodeSignRequest): Observable<BaseResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Auth.SUFFIX_AUTH_DO_VERIFY_CODESIGN, request,
                BaseResult::class.java)
    }

    /**
     * Takes no arguments and sends no body, using the overload that takes just the suffix and the
     * result class.
     */
    override fun getBankAddress(): Observable<BankAreaListResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Auth.SUFFIX_GET_BANK_AREA_LIST,
                BankAreaListResult::class.java)
    }

    /**
     * The head-bank list is requested with an AreaRequest; the banks come back in
     * BankHeadListResult.getDataList.
     */
    override fun getBankHead(request: AreaRequest): Observable<BankHeadListResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Auth.SUFFIX_GET_BANK_HEAD_LIST, request,
                BankHeadListResult::class.java)
    }

    /**
     * Bank details take an AreaBranchRequest and come back in BankInfoListResult.getDataList.
     */
    override fun getBankInfo(request: AreaBranchRequest): Observable<BankInfoListResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Auth.SUFFIX_GET_BANK_INFO_LIST, request,
                BankInfoListResult::class.java)
    }

    /**
     * Sends the UserInfoUpdateRequest with its files to a User suffix, not an Auth one.
     */
    override fun updateUserInfoIDCard(request: UserInfoUpdateRequest, files: List<File>): Observable<BaseResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.User.SUFFIX_SET_MERCHANT_ID_CARD, request,
                files, BaseResult::class.java)
    }

}// 实名认证，修改身份证，绑定结算卡，获取验证码，信用卡绑定，一些图片文件上传
