/*
 * Declares the authentication calls for card checks, real-name and face checks, SMS sending and
 * bank lookups, each returning an rx.Observable of a response bean. AuthIModelImpl implements it
 * by building request beans where needed and passing every call to an AuthRepository.
 */
package com.ixvaza.maker.mine.model

import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.mine.repository.bean.RealAuthenticationBean
import com.ixvaza.traditionposxs.mine.repository.bean.request.AreaBranchRequest
import com.ixvaza.traditionposxs.mine.repository.bean.request.AreaRequest
import com.ixvaza.maker.mine.repository.bean.request.BindSettlementaCardRequest
import com.ixvaza.traditionposxs.mine.repository.bean.response.BankAreaListResult
import com.ixvaza.maker.mine.repository.bean.response.BankHeadListResult
import com.ixvaza.maker.mine.repository.bean.response.BankInfoListResult
import com.ixvaza.maker.mine.repository.bean.response.CardBinResult

import java.io.File

import rx.Observable

interface AuthIModel {

    fun getBankBin(screenNum: String): Observable<CardBinResult>

    /**
     * code and merno may be null; in AuthIModelImpl a null or empty code switches the request to a
     * different entry type.
     */
    fun onAuthCard(name: String, idcard: String, cardNum: String, phone: String, code: String?, merno: String?): Observable<BaseResult>

    /**
     * Takes no SMS code or merchant number, unlike onAuthCard.
     */
    fun onAuthTradeCard(name: String, idcard: String, cardNum: String, phone: String): Observable<BaseResult>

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
    fun sendSMS(phone: String, type: Int): Observable<BaseResult>

    /**
     * name and idcard are nullable, while the file list must be non-null; it may still be empty.
     */
    fun onAuthReal(name: String?, idcard: String?, files: List<File>): Observable<BaseResult>

    /**
     * The only call here that returns RealAuthenticationBean instead of BaseResult or a list
     * result.
     */
    fun bindSettlementCard(request: BindSettlementaCardRequest, files: List<File>): Observable<RealAuthenticationBean>

    fun authFace(file: File): Observable<BaseResult>

    fun getBankAddress(): Observable<BankAreaListResult>

    fun getBankHead(request: AreaRequest): Observable<BankHeadListResult>

    fun getBankInfo(request: AreaBranchRequest): Observable<BankInfoListResult>
}
