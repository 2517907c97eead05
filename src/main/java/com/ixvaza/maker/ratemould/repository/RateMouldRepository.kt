/*
 * Declares the rate template data source: listing templates, listing the caller's own, fetching
 * details, adding a template, setting rates, and listing merchant, agent and typed templates. Each
 * method takes one request bean and returns an RxJava 1 Observable of a response bean. The write
 * calls (add and set) yield only the shared BaseResult.
 */
package com.ixvaza.maker.ratemould.repository

import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.ratemould.repository.bean.request.AddRateMouldRequest
import com.ixvaza.maker.ratemould.repository.bean.request.MyRateInfoRequest
import com.ixvaza.maker.ratemould.repository.bean.request.RateMouldDetailsRequest
import com.ixvaza.maker.ratemould.repository.bean.request.RateMouldRequest
import com.ixvaza.maker.ratemould.repository.bean.request.RateTemplateRequest
import com.ixvaza.maker.ratemould.repository.bean.request.SetRateMouldRequest
import com.ixvaza.maker.ratemould.repository.bean.response.DzRateInfoResult
import com.ixvaza.maker.ratemould.repository.bean.response.FeeRateInfoResult
import com.ixvaza.maker.ratemould.repository.bean.response.MyRateInfoDetailsResult
import com.ixvaza.maker.ratemould.repository.bean.response.MyRateInfoResult
import com.ixvaza.maker.ratemould.repository.bean.response.RateInfoResult
import com.ixvaza.maker.ratemould.repository.bean.response.RateTemplateResult
import rx.Observable

/**
 * Callers subscribe to the returned Observable to get the result. getRateInfo, getFeeRateInfo and
 * getDzRateInfo all take RateMouldRequest and differ only in the response type they emit.
 */
interface RateMouldRepository {

    /**
     * @Description
     * 费率模板列表
     */
    fun getRateInfo(request: RateMouldRequest) : Observable<RateInfoResult>

    /**
     * @Description
     * 我的费率模板列表
     */
    fun getMyRateInfo(request: MyRateInfoRequest) : Observable<MyRateInfoResult>

    /**
     * @Description
     * 费率模板详情
     */
    fun getMyRateInfoDetails(request: RateMouldDetailsRequest) : Observable<MyRateInfoDetailsResult>

    /**
     * @Description
     * 添加费率模板
     */
    fun addRateMould(request: AddRateMouldRequest) : Observable<BaseResult>

    /**
     * @Description
     * 设置费率
     */
    fun setRateMould(type: Int, request: SetRateMouldRequest) : Observable<BaseResult>

    /**
     * @Description
     * 商户模板费率
     */
    fun getFeeRateInfo(request: RateMouldRequest) : Observable<FeeRateInfoResult>

    /**
     * @Description
     * 代理商模板费率
     */
    fun getDzRateInfo(request: RateMouldRequest) : Observable<DzRateInfoResult>

    /**
     *
     * 代理商模板费率 根据类型
     */

    fun getRateTemplate(request: RateTemplateRequest):Observable<RateTemplateResult>
    /**
     * Takes the same AddRateMouldRequest as addRateMould, so either constructor of that bean fits
     * both calls; like the other write calls it reports only a BaseResult.
     */
    fun addRateTemplate(request: AddRateMouldRequest):Observable<BaseResult>
}
