/*
 * Implements AuthIModel as an AndroidViewModel that owns one AuthRepository and forwards every
 * call to it. getBankBin, bindSettlementCard, authFace and the three bank lookups pass their
 * arguments straight through. onAuthCard, onAuthTradeCard, sendSMS and onAuthReal first pack plain
 * arguments into request beans. The repository Observables are returned without being subscribed
 * here.
 */
package com.ixvaza.maker.mine.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.text.TextUtils

import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.mine.model.AuthIModel
import com.ixvaza.maker.mine.repository.AuthRepository
import com.ixvaza.maker.mine.repository.bean.RealAuthenticationBean
import com.ixvaza.traditionposxs.mine.repository.bean.request.AreaBranchRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.AreaRequest
import com.ixvaza.maker.mine.repository.bean.request.AuthCardRequest
import com.ixvaza.maker.mine.repository.bean.request.AuthRealRequest
import com.ixvaza.maker.mine.repository.bean.request.BindSettlementaCardRequest
import com.ixvaza.maker.mine.repository.bean.request.SendSMSRequest
import com.ixvaza.traditionposxs.mine.repository.bean.response.BankAreaListResult
import com.ixvaza.maker.mine.repository.bean.response.BankHeadListResult
import com.ixvaza.maker.mine.repository.bean.response.BankInfoListResult
import com.ixvaza.maker.mine.repository.bean.response.CardBinResult
import com.ixvaza.maker.mine.repository.impl.AuthRepositoryImpl

import java.io.File

import rx.Observable

/**
 * Extends AndroidViewModel, so an instance needs the Application passed in; none of the shown
 * methods read it.
 */
class AuthIModelImpl(application: Application) : AndroidViewModel(application), AuthIModel {

    /**
     * Constructed directly as AuthRepositoryImpl when the model is created, so every call in this
     * class goes to this one instance.
     */
    private val mRepository: AuthRepository = AuthRepositoryImpl()

    override fun getBankBin(screenNum: String): Observable<CardBinResult> {
        return mRepository.getBankBin(screenNum)
    }

    override fun onAuthCard(name: String, idcard: String, cardNum: String, phone: String, code: String?, merno: String?): Observable<BaseResult> {
        // code is handed to the constructor even when null or empty; the entry type set next
        // records which case applies.
        val request = AuthCardRequest(name, idcard, cardNum, phone, code)
        // TextUtils.isEmpty treats null and "" alike. For example, code null or "" gives entryType
        // "1", while code "123456" gives "2".
        request.entryType = if (TextUtils.isEmpty(code)) "1" else "2"
        // Set after construction; a null merno passes through unchanged.
        request.merno = merno
        return mRepository.onAuthCard(request)
    }

    override fun onAuthTradeCard(name: String, idcard: String, cardNum: String, phone: String): Observable<BaseResult> {
        // Uses the same bean as onAuthCard but without a code, and leaves entryType and merno
        // unset.
        return mRepository.onAuthTradeCard(AuthCardRequest(name, idcard, cardNum, phone))
    }

    /**
     * 短信发送
     * @param phone 手机号
     * @param type 1：注册 2:提现 3:套餐订购+额外服务费,4:服务费 5:更换手机 6:实名认证 7:校验手机验证验
     *                  8:找回登录密码(12商户) 9:重置支付密码(12商户) 13:重置登录密码(34商户,代理)
     *                  10:绑定商户(3456商户,代理) 11:修改密码(3456商户,代理) 12:提交邀请码短信验证
     *                  14:绑定 15:解绑    20:更换登录手机号验证码
     *                  23：换绑银行卡验证码 18:公用身份校验
     * @return
     */
    override fun sendSMS(phone: String, type: Int): Observable<BaseResult> {
        // Fields are set one by one on a fresh bean. type is not checked, so any Int, listed above
        // or not, reaches the repository.
        val request = SendSMSRequest()
        request.phone = phone
        request.type = type
        return mRepository.sendSMS(request)
    }

    override fun onAuthReal(name: String?, idcard: String?, files: List<File>): Observable<BaseResult> {
        // Nullable name and idcard are wrapped as given, and the file list is passed along
        // untouched.
        return mRepository.onAuthReal(AuthRealRequest(name, idcard), files)
    }

    override fun bindSettlementCard(request: BindSettlementaCardRequest, files: List<File>): Observable<RealAuthenticationBean> {
        return mRepository.bindSettlementCard(request, files)
    }

    override fun authFace(file: File): Observable<BaseResult> {
        return mRepository.authFace(file)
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

}
