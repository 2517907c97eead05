/*
 * Declares the Rx Observable contract for real-name authentication, face checks, settlement and
 * trade card verification, SMS codes, card BIN lookup, settlement card binding and bank head,
 * branch and area lookups. Most calls emit a plain BaseResult, while the lookups and the binding
 * call emit typed results. Calls that upload images take the request bean together with a list of
 * files.
 */
package com.ixvaza.maker.mine.repository

import com.ixvaza.maker.kernel.data.romte.BaseResult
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

import java.io.File

import rx.Observable

interface AuthRepository {

    //用户实名认证
    fun onAuthReal(authRealRequest: AuthRealRequest, file: List<File>): Observable<BaseResult>

    //实名认证校验
    fun authFace(file: File): Observable<BaseResult>

    //实名认证--结算卡
    fun onAuthCard(authCardRequest: AuthCardRequest): Observable<BaseResult>

    //实名认证--交易卡
    fun onAuthTradeCard(authCardRequest: AuthCardRequest): Observable<BaseResult>

    //获取短信验证码
    fun sendSMS(sendSMSRequest: SendSMSRequest): Observable<BaseResult>

    /**
     * Looks up card BIN data from the screenNum string and emits a CardBinResult.
     */
    fun getBankBin(screenNum: String) : Observable<CardBinResult>

    /**
     * Sends the bind request together with its image files; unlike the other card calls it emits a
     * RealAuthenticationBean rather than a BaseResult.
     */
    fun bindSettlementCard(bindSettlementaCardRequest: BindSettlementaCardRequest, file : List<File>): Observable<RealAuthenticationBean>

    //获取开户省行/市行
    fun getBankHead(areaRequest: AreaRequest) : Observable<BankHeadListResult>

    // 获取开户行
    fun getBankInfo(areaBranchRequest: AreaBranchRequest) : Observable<BankInfoListResult>

    //获取开户行城市
    fun getBankAddress() : Observable<BankAreaListResult>
}
