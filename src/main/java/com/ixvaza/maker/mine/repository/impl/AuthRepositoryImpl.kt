/*
 * Implements AuthRepository by passing each call to RepositoryUtils.post. Each call supplies a
 * fixed server path, the caller's request object or files, and the class to read the reply as. No
 * method keeps state or changes its input, so each returned Observable is the one RepositoryUtils
 * builds. Card, SMS, real-name, settlement-card, face and bank lookups all follow this one pattern
 * and differ only in path, payload shape and reply type.
 */
package com.ixvaza.maker.mine.repository.impl

import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.kernel.network.RepositoryUtils
import com.ixvaza.maker.mine.repository.AuthRepository
import com.ixvaza.maker.mine.repository.bean.RealAuthenticationBean
import com.ixvaza.traditionposxs.mine.repository.bean.request.AreaBranchRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.AreaRequest
import com.ixvaza.maker.mine.repository.bean.request.AuthCardRequest
import com.ixvaza.maker.mine.repository.bean.request.AuthRealRequest
import com.ixvaza.maker.mine.repository.bean.request.BindSettlementaCardRequest
import com.ixvaza.maker.mine.repository.bean.request.CardBinRequest
import com.ixvaza.maker.mine.repository.bean.request.SendSMSRequest
import com.ixvaza.traditionposxs.mine.repository.bean.response.BankAreaListResult
import com.ixvaza.maker.mine.repository.bean.response.BankHeadListResult
import com.ixvaza.maker.mine.repository.bean.response.BankInfoListResult
import com.ixvaza.maker.mine.repository.bean.response.CardBinResult

import java.io.File

import rx.Observable

class AuthRepositoryImpl : AuthRepository {

    /**
     * Wraps the bare screenNum string in a CardBinRequest, because the helper takes a request
     * object rather than a plain value.
     */
    override fun getBankBin(screenNum: String): Observable<CardBinResult> {
        return RepositoryUtils.post("/cardBag/getCardBinInfo.do", CardBinRequest(screenNum), CardBinResult::class.java)
    }

    override fun onAuthCard(authCard: AuthCardRequest): Observable<BaseResult> {
        return RepositoryUtils.post("/cardBag/addCardBag.do", authCard, BaseResult::class.java)
    }
    /**
     * Takes the same AuthCardRequest as onAuthCard but posts to a different path, so the two
     * methods are not interchangeable despite identical signatures.
     */
    override fun onAuthTradeCard(authCard: AuthCardRequest): Observable<BaseResult> {
        return RepositoryUtils.post("/cardBag/addCard.do", authCard, BaseResult::class.java)
    }


    /**
     * Uses the same path as UserRepositoryImpl.sendSMS; changing one without the other makes the
     * two SMS flows diverge.
     */
    override fun sendSMS(sendSMSRequest: SendSMSRequest): Observable<BaseResult> {
        return RepositoryUtils.post("/admin/markRegisterCode.do",sendSMSRequest,BaseResult::class.java)
    }

    /**
     * Uses the overload that also takes a file list, so the request fields and the files go out in
     * one call.
     */
    override fun onAuthReal(request: AuthRealRequest, files: List<File>): Observable<BaseResult> {
        return RepositoryUtils.post("/userLogin/updateMerchantCa.do", request, files, BaseResult::class.java)
    }

    /**
     * Unlike the other auth calls, reads the reply as RealAuthenticationBean rather than
     * BaseResult.
     */
    override fun bindSettlementCard(request: BindSettlementaCardRequest, files: List<File>): Observable<RealAuthenticationBean> {
        return RepositoryUtils.post("/agent/agencyInsertTwin.do", request, files, RealAuthenticationBean::class.java)

    }

    /**
     * Passes only the file with no request object, using a third overload of the helper.
     */
    override fun authFace(file: File): Observable<BaseResult> {
        return RepositoryUtils.post("/ocr/updateLDLive.do", file, BaseResult::class.java)
    }

    /**
     * Uses the overload with no body: only the path and reply class are given, while the head and
     * branch lookups below take area request objects.
     */
    override fun getBankAddress(): Observable<BankAreaListResult> {
        return RepositoryUtils.post("/base/queryOpeningAddr.do", BankAreaListResult::class.java)
    }

    override fun getBankHead(request: AreaRequest): Observable<BankHeadListResult> {
        return RepositoryUtils.post("/base/queryOpeninHead.do", request, BankHeadListResult::class.java)
    }

    override fun getBankInfo(request: AreaBranchRequest): Observable<BankInfoListResult> {
        return RepositoryUtils.post("/base/queryOpeninBranch.do", request, BankInfoListResult::class.java)
    }
}
