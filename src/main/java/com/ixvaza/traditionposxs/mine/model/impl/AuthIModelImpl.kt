/*
 * Serves the AuthIModel calls from an AndroidViewModel that owns one AuthRepository, created
 * together with the object. Most methods pass their arguments straight to the repository method of
 * the same name and return its Observable untouched, so this class adds no scheduling or error
 * handling of its own. sendSMS and onAuthReal first pack loose arguments into a request bean.
 * sendAuthMsg and authPhoneMsg skip the repository and post directly through
 * RepositoryUtils.sqfPost. Apart from the repository reference, the class keeps no state between
 * calls.
 */
package com.ixvaza.traditionposxs.mine.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel

import com.ixvaza.maker.component.common.NetConfig
import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.kernel.network.RepositoryUtils
import com.ixvaza.traditionposxs.main.repository.bean.response.BindCreditCardResult
import com.ixvaza.traditionposxs.mine.model.AuthIModel
import com.ixvaza.traditionposxs.mine.repository.AuthRepository
import com.ixvaza.traditionposxs.mine.repository.bean.request.AlipayMerchantRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.AreaBranchRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.AreaRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.AuthCardRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.AuthRealRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.BindSettlementaCardRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.CodeRequest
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
import com.ixvaza.traditionposxs.mine.repository.impl.AuthRepositoryImpl

import java.io.File

import rx.Observable

/**
 * The single Application constructor argument is what the standard AndroidViewModelFactory
 * expects, so the class can be created through a ViewModelProvider.
 */
class AuthIModelImpl(application: Application) : AndroidViewModel(application), AuthIModel {

    /**
     * This is hard-wired to AuthRepositoryImpl rather than passed in, so swapping the repository,
     * for example in a test, means editing this line. The field is typed to the interface.
     */
    private val mRepository: AuthRepository  = AuthRepositoryImpl()

    override fun getBankBin(screenNum: String): Observable<CardBinResult> {
        return mRepository.getBankBin(screenNum)
    }

    override fun onAuthCard(request: AuthCardRequest): Observable<BindCreditCardResult> {
        return mRepository.onAuthCard(request)
    }

    override fun onAuthTradeCard(bean: AuthCardRequest):Observable<BaseResult> = mRepository.onAuthTradeCard(bean)

    override fun sendSMS(phone: String, type: Int): Observable<BaseResult> {
        // The bean is built with its empty constructor and then filled. Phone and type are copied
        // without any check, so validation has to happen before this call or in the repository.
        val request = SendSMSRequest()
        request.phone = phone
        request.type = type
        return mRepository.sendSMS(request)
    }

    override fun onAuthReal(name: String?, idcard: String?, startTime: String?, endTime: String?, files: List<File>): Observable<BaseResult> {
        // Arguments go in by position in the order name, idcard, startTime, endTime. All four are
        // String?, so a swapped order would still compile. Nulls are passed through, and the files
        // travel beside the bean rather than inside it.
        val request = AuthRealRequest(name,idcard,startTime,endTime)
        return mRepository.onAuthReal(request, files)
    }

    override fun bindSettlementCard(request: BindSettlementaCardRequest, files: List<File>): Observable<BindSettlementResult> {
        return mRepository.bindSettlementCard(request, files)
    }

    override fun wechatMerchant(request: WechatMerchantRequest): Observable<BaseResult> {
        return mRepository.wechatMerchant(request)

    }

    override fun alipayMerchant(request: AlipayMerchantRequest): Observable<BaseResult> {
        return mRepository.alipayMerchant(request)
    }

    override fun authFace(file: File): Observable<AuthFaceResult> {
        return mRepository.authFace(file)
    }

    //提交小微进件1
    override fun addSmallMicroMerOne(request: SmallMicroMerOneBean, files: List<File>): Observable<SmallMicroMerOneResult> {
        return mRepository.addSmallMicroMerOne(request,files)
    }

    //验证码校验
    override fun doVerifyCodeSign(request: DoVerifyCodeSignRequest): Observable<BaseResult> {
        return mRepository.doVerifyCodeSign(request)
    }
    override fun getBankAddress(): Observable<BankAreaListResult> {
        return mRepository.getBankAddress()
    }

    override fun getBankHead(request: AreaRequest): Observable<BankHeadListResult> {
        return mRepository.getBankHead(request)
    }

    override fun getBankInfo(request: AreaBranchRequest): Observable<BankInfoListResult> {
        return mRepository.getBankInfo(request)
    }

    override fun updateUserInfoIDCard(request: UserInfoUpdateRequest, files: List<File>): Observable<BaseResult> {
        return mRepository.updateUserInfoIDCard(request,files)
    }

    override fun sendAuthMsg(): Observable<BaseResult> {
        // Posts to the SUFFIX_AUTH_SEND_MSG path with no request body and reads the reply as
        // BaseResult. It does not go through mRepository, so changes to the repository leave this
        // call unaffected.
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.User.SUFFIX_AUTH_SEND_MSG, BaseResult::class.java)
    }

    override fun authPhoneMsg(request: CodeRequest): Observable<BaseResult> {
        // Uses the same direct route as sendAuthMsg, but sends the CodeRequest as the body through
        // the sqfPost overload that takes a request object.
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.User.SUFFIX_AUTH_SEND_CODE,request, BaseResult::class.java)
    }


}
