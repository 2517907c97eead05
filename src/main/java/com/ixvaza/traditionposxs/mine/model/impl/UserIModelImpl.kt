/*
 * Serves as the user-area model behind UserModel, turning each call into an RxJava Observable of a
 * typed server result. Calls follow one of two paths. Account, login, SMS, password, card,
 * business and feedback calls go through a single UserRepository, with request beans built here
 * from plain arguments where needed. The remaining calls post straight through
 * RepositoryUtils.sqfPost to a NetConfig User URL suffix, naming the class to parse the reply
 * into. The repository is the only state the methods share, and no call order is required by this
 * class.
 */
package com.ixvaza.traditionposxs.mine.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel

import com.ixvaza.maker.component.common.NetConfig
import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.kernel.network.RepositoryUtils
import com.ixvaza.traditionposxs.mine.model.UserModel
import com.ixvaza.traditionposxs.mine.presenter.BindSettlementaCardRequestNew
import com.ixvaza.traditionposxs.mine.repository.UserRepository
import com.ixvaza.traditionposxs.mine.repository.bean.request.AccountsListRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.AccountsListResult
import com.ixvaza.traditionposxs.mine.repository.bean.request.BalanceInfoRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.BindBusinessRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.ChangePayRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.CodeRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.FeedBacksRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.GetCardRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.IdRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.PassWordRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.PayPassSmsResult
import com.ixvaza.traditionposxs.mine.repository.bean.request.RegisterRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.SendSMSRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.SetWithdrawalSwitchRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.SwitchAccountRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.VerifySMSRequest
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
import com.ixvaza.traditionposxs.mine.repository.impl.UserRepositoryImpl

import java.io.File

import rx.Observable

/**
 * @类描述 用户相关操作的Model层具体实现类
 */
class UserIModelImpl(application: Application) : AndroidViewModel(application), UserModel {

    /**
     * Created once per ViewModel instance and used by every delegating method; it is constructed
     * directly rather than passed in, so swapping the implementation means editing this line.
     */
    private val userRepository: UserRepository = UserRepositoryImpl()

    override fun getUserInfo(): Observable<LoginResult> {
        return userRepository.getUserInfo()
    }

    override fun getBusinessList(): Observable<BusinessQueryResult> {
        return userRepository.getBusinessList()
    }

    /**
     * Copies the three strings into a new RegisterRequest without any checks; validation, if any,
     * happens in callers or the repository.
     */
    override fun register(phone: String, pwd: String, code: String): Observable<BaseResult> {
        val mRequest = RegisterRequest()
        mRequest.phone = phone
        mRequest.pwd = pwd
        mRequest.code = code
        return userRepository.register(mRequest)
    }

    /**
     * The Int type is copied unchanged into SendSMSRequest and is not interpreted here.
     */
    override fun sendSMS(phone: String, type: Int): Observable<BaseResult> {
        val mRequest = SendSMSRequest()
        mRequest.phone = phone
        mRequest.type = type
        return userRepository.sendSMS(mRequest)
    }

    /**
     * Forwards to the repository method named verificationSMS, not verifySMS, so searches for the
     * call path need both names.
     */
    override fun verifySMS(phone: String, code: String): Observable<BaseResult> {
        val mRequest = VerifySMSRequest()
        mRequest.phone = phone
        mRequest.code = code
        return userRepository.verificationSMS(mRequest)
    }

    /**
     * The caller builds the PassWordRequest; modifyPass and resetPass differ only in which
     * repository method receives it.
     */
    override fun modifyPass(request: PassWordRequest): Observable<BaseResult> {
        return userRepository.modifyPass(request)
    }

    override fun resetPass(request: PassWordRequest): Observable<BaseResult> {
        return userRepository.resetPass(request)
    }

    override fun logout(): Observable<BaseResult> {
        return userRepository.logout()
    }

    /**
     * The card type is wrapped in GetCardRequest here, while debitCard below hands its nullable
     * type to the repository as a bare value.
     */
    override fun getCardInfo(type: Int): Observable<CardListResult> {
        return userRepository.getCardInfo(GetCardRequest(type))
    }

    override fun debitCard(type: Int?): Observable<CardListResult> {
        return userRepository.debitCard(type)
    }

    /**
     * The bean and file list pass through untouched, so any multipart upload of the files is done
     * by the repository.
     */
    override fun addSettlementaCard(bean: BindSettlementaCardRequestNew, files: List<File>): Observable<BaseResult> {
        return userRepository.addSettlementaCard(bean, files)
    }

    /**
     * A null id is forwarded as is; this method adds no null handling, and the same holds for
     * updateDebitCard.
     */
    override fun deleteSettlementaCard(id: String?): Observable<BaseResult> {
        return userRepository.deleteSettlementaCard(id)
    }

    override fun updateDebitCard(id: String?): Observable<BaseResult> {
        return userRepository.updateDebitCard(id)
    }

    /**
     * Arguments go to the BindBusinessRequest constructor by position as name, idcard, num,
     * nature, so reordering this method's parameters must keep that order.
     */
    override fun bindBusiness(name: String, idcard: String, num: String, nature: Int): Observable<BaseResult> {
        return userRepository.bindBusiness(BindBusinessRequest(name, idcard, num, nature))
    }

    /**
     * The reply is parsed as LoginResult, the same type getUserInfo returns.
     */
    override fun switchAccount(userType: String, userNum: String): Observable<LoginResult> {
        return userRepository.switchAccount(SwitchAccountRequest(userType, userNum))
    }

    override fun switchAccountList(): Observable<SwitchAccountResult> {
        return userRepository.switchAccountList()
    }

    /**
     * Only email may be null; content and phone are required by the signature.
     */
    override fun feedBack(content: String, email: String?, phone: String): Observable<BaseResult> {
        return userRepository.feedBack(FeedBacksRequest(content, email, phone))
    }

    override fun getBusinessInfo(merno: String): Observable<BusinessInfoResult> {
        return userRepository.getBusinessInfo(merno)
    }

    override fun getRateInfo(): Observable<CommonDetailedResult> {
        return userRepository.getRateInfo()
    }

    /**
     * From here on, calls skip the repository and post directly. The body is an AccountsListResult
     * and the reply is parsed as AccountsListRequest, with the names used as they stand. For
     * example, pageNo 2 with type and both dates null sends a body with pageNo 2 and three nulls.
     */
    override fun accountsList(pageNo: Int, type: Int?, startDate: String?, endDate: String?): Observable<AccountsListRequest> {
        val r = AccountsListResult()
        r.pageNo = pageNo
        r.type = type
        r.startDate = startDate
        r.endDate = endDate
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.User.SUFFIX_GET_ACCOUNTS_LIST, r, AccountsListRequest::class.java)
    }

    /**
     * Uses the sqfPost overload that takes no body, only the URL suffix and the reply class;
     * getVirtualInfo and getBalanceInfo do the same.
     */
    override fun getVirtualMoney(): Observable<VirtualMoneyResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.User.SUFFIX_GET_VIRTUAL_MONEY, VirtualMoneyResult::class.java)
    }

    override fun getVirtualInfo(): Observable<VirtualInfoResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.User.SUFFIX_GET_VIRTUAL_INFO, VirtualInfoResult::class.java)
    }

    /**
     * The caller-built bean is posted unchanged and the reply is parsed as BaseResult; the
     * following methods up to withdrawal follow this same pattern with their own suffix.
     */
    override fun switchWithdrawal(result: SetWithdrawalSwitchRequest): Observable<BaseResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.User.SUFFIX_SET_SWITCH_WITHDRAWAL, result, BaseResult::class.java)
    }

    override fun validationPayPass(result: ValidationPayPassResult): Observable<BaseResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.User.SUFFIX_VALIDATION_PAY_PASS, result, BaseResult::class.java)
    }

    /**
     * The reply type CommonDetailedResult is the same one getRateInfo returns, but this call goes
     * to the ACCOUNT_DETAIL suffix directly.
     */
    override fun getVirtualDetails(result: IdRequest): Observable<CommonDetailedResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.User.SUFFIX_GET_ACCOUNT_DETAIL, result, CommonDetailedResult::class.java)
    }

    /**
     * Posts to the suffix constant SUFFIX_GET_CHECKCARDNUM, whose name does not match the method
     * name, so the constant is what decides the endpoint.
     */
    override fun payPassSms(result: PayPassSmsResult): Observable<BaseResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.User.SUFFIX_GET_CHECKCARDNUM, result, BaseResult::class.java)
    }

    override fun changePayPwd(result: ChangePayRequest): Observable<BaseResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.User.SUFFIX_SET_CHANGE_PWD, result, BaseResult::class.java)
    }

    /**
     * cancelAccount sends only the CodeRequest bean; it clears no local state, so any follow-up
     * after a successful cancel is left to subscribers.
     */
    override fun cancelAccount(result: CodeRequest): Observable<BaseResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.User.SUFFIX_SET_CANCEL_ACC, result, BaseResult::class.java)
    }

    override fun getBalanceInfo(): Observable<BalanceInfoRequest> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.User.SUFFIX_GET_BALANCE_INFO, BalanceInfoRequest::class.java)
    }

    override fun updatePayPass(result: UpdatePayPassResult): Observable<BaseResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.User.SUFFIX_UPDATE_PAY_PASS, result, BaseResult::class.java)
    }

    /**
     * withdrawal posts its WithdrawalResult bean as the request body, and the server's answer is
     * parsed as BaseResult like the other write calls.
     */
    override fun withdrawal(result: WithdrawalResult): Observable<BaseResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.User.SUFFIX_WITHDRAWAL, result, BaseResult::class.java)
    }
}
