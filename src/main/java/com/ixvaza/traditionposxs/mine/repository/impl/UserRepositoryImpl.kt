/*
 * Implements UserRepository as a stateless set of calls, each a POST made through
 * RepositoryUtils.sqfPost. Each call names an endpoint suffix from NetConfig.SqfRequestUrl, gives
 * an optional request body and the class the response is parsed into, and returns an rx
 * Observable. The class keeps no fields, so calls are independent and can be made in any order.
 * Most methods pass their argument straight through as the body. A few choose the endpoint from a
 * numeric type, build the body themselves from a bare id or merchant number, or attach a list of
 * files.
 */
package com.ixvaza.traditionposxs.mine.repository.impl

import com.ixvaza.maker.component.common.NetConfig
import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.kernel.network.RepositoryUtils
import com.ixvaza.traditionposxs.mine.presenter.BindSettlementaCardRequestNew
import com.ixvaza.traditionposxs.mine.repository.UserRepository
import com.ixvaza.traditionposxs.mine.repository.bean.CardIDBean
import com.ixvaza.traditionposxs.mine.repository.bean.request.BindBusinessRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.BusinessInfoRequest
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

class UserRepositoryImpl: UserRepository {
    //获取个人信息
    override fun getUserInfo(): Observable<LoginResult> {
        // No request body is sent for this call. The reply is parsed as LoginResult, the same type
        // that switchAccount returns.
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.User.SUFFIX_GET_USER_INFO, LoginResult::class.java)
    }

    //获取业务类型列表
    override fun getBusinessList(): Observable<BusinessQueryResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.User.SUFFIX_GET_BUSINESS_LIST, BusinessQueryResult::class.java)
    }

    //注册
    override fun register(request: RegisterRequest): Observable<BaseResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.User.SUFFIX_REGISTER, request, BaseResult::class.java)
    }

    override fun modifyPass(request: PassWordRequest): Observable<BaseResult> {
        // modifyPass and resetPass take the same PassWordRequest type and differ only in the
        // endpoint suffix they post to.
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.User.SUFFIX_UPDATE_PWD, request, BaseResult::class.java)
    }

    override fun resetPass(request: PassWordRequest): Observable<BaseResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.User.SUFFIX_RESET_PWD, request, BaseResult::class.java)
    }

    override fun sendSMS(sendSMSRequest: SendSMSRequest): Observable<BaseResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.User.SUFFIX_SEND_SMS, sendSMSRequest, BaseResult::class.java)
    }

    //校验短信
    override fun verificationSMS(verifySMSRequest: VerifySMSRequest): Observable<BaseResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.User.SUFFIX_VERIFY_SMS, verifySMSRequest, BaseResult::class.java)
    }

    /**
     * Only a type of exactly 1 selects SUFFIX_DEBIT_CARD_NEW. Any other value, including null,
     * falls through to SUFFIX_GET_CREDIT_CARD. For example, debitCard(1) posts to the debit
     * endpoint, while debitCard(2) and debitCard(null) both post to the credit-card endpoint. No
     * body is sent.
     */
    override fun debitCard(type:Int?): Observable<CardListResult> {
        val suffixUrl = when(type){
            1 -> NetConfig.SqfRequestUrl.User.SUFFIX_DEBIT_CARD_NEW
            else -> NetConfig.SqfRequestUrl.User.SUFFIX_GET_CREDIT_CARD
        }
        return RepositoryUtils.sqfPost(suffixUrl, CardListResult::class.java)
    }

    override fun logout(): Observable<BaseResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.User.SUFFIX_LOGOUT, BaseResult::class.java)
    }

    override fun getCardInfo(request: GetCardRequest): Observable<CardListResult> {

        // Here the mapping runs the other way from debitCard: a type of 1 selects the credit-card
        // list, and every other value selects SUFFIX_GET_CARD_LIST_NEW.
        val suffixUrl = when(request.type){
            1 -> NetConfig.SqfRequestUrl.User.SUFFIX_GET_CREDIT_CARD_LIST
            else -> NetConfig.SqfRequestUrl.User.SUFFIX_GET_CARD_LIST_NEW
        }

        // The endpoint is chosen from request.type, and the whole request object is also posted as
        // the body.
        return RepositoryUtils.sqfPost(suffixUrl, request, CardListResult::class.java)
    }

    override fun bindBusiness(request: BindBusinessRequest): Observable<BaseResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.User.SUFFIX_BIND_BUSINESS, request, BaseResult::class.java)
    }

    override fun switchAccount(request: SwitchAccountRequest): Observable<LoginResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.User.SUFFIX_SWITCH_USER, request, LoginResult::class.java)
    }

    override fun switchAccountList(): Observable<SwitchAccountResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.User.SUFFIX_GET_SWITCH_USER_LIST,
                SwitchAccountResult::class.java)
    }

    override fun feedBack(request:FeedBacksRequest): Observable<com.ixvaza.maker.kernel.data.romte.BaseResult> {
        // The fully qualified BaseResult is the same class as the imported BaseResult used by the
        // other methods.
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.User.SUFFIX_FEED_BACK, request, com.ixvaza.maker.kernel.data.romte.BaseResult::class.java)
    }

    override fun getBusinessInfo(merno: String): Observable<BusinessInfoResult> {
        // The merchant number is wrapped in a BusinessInfoRequest so that the caller only has to
        // pass the string.
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.User.SUFFIX_GET_BUSINESS_INFO, BusinessInfoRequest(merno), BusinessInfoResult::class.java)
    }

    override fun addSettlementaCard(request: BindSettlementaCardRequestNew, files: List<File>): Observable<BaseResult> {
        // Uses the sqfPost overload that takes a list of files alongside the request body.
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.User.SUFFIX_ADD_CARD_NEW, request,
                files, BaseResult::class.java)
    }

    override fun deleteSettlementaCard(id: String?): Observable<BaseResult> {
        // The id is copied into the CardIDBean as given, even when it is null.
        // deleteSettlementaCard and updateDebitCard build the same body and differ only in the
        // endpoint suffix.
        val cardIDBean = CardIDBean()
        cardIDBean.id = id
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.User.SUFFIX_DELETE_CARD_NEW, cardIDBean,
                BaseResult::class.java)
    }

    override fun updateDebitCard(id: String?): Observable<BaseResult> {

        val cardIDBean = CardIDBean()
        cardIDBean.id = id
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.User.SUFFIX_UPDATE_CARD_NEW, cardIDBean,
                BaseResult::class.java)
    }

    override fun getRateInfo(): Observable<CommonDetailedResult> {
        // Unlike every other method here, this call takes its suffix from the Devices group
        // instead of the User group.
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Devices.SUFFIX_GET_RATE_INFO,
                CommonDetailedResult::class.java)
    }
}
