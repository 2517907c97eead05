/*
 * Serves rate-template operations by turning caller arguments into request beans and handing them
 * to a single repository instance, returning the repository's Observables unchanged. It extends
 * AndroidViewModel, so it is built with an Application. Some methods forward a request the caller
 * already built, while the others build a RateMouldRequest, RateTemplateRequest,
 * AddRateMouldRequest or SetRateMouldRequest from their parameters first. No method here
 * subscribes, picks threads or caches results, so callers do that and each call starts a fresh
 * repository request.
 */
package com.ixvaza.maker.ratemould.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel

import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.ratemould.model.RateMouldIModel
import com.ixvaza.maker.ratemould.repository.RateMouldRepository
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
import com.ixvaza.maker.ratemould.repository.impl.RateMouldRepositoryImpl

import rx.Observable

class RateMouldIModelImpl(application: Application) : AndroidViewModel(application), RateMouldIModel {

    /**
     * Created by this model rather than passed in, so every method talks to the same
     * RateMouldRepositoryImpl for the life of the view model.
     */
    private val mRepository: RateMouldRepository = RateMouldRepositoryImpl()

    /**
     * 查询大Boss设置给我结算模板详情
     */
    override fun getMyRateInfo(request: MyRateInfoRequest): Observable<MyRateInfoResult> {
        // The caller's request goes through as is, with no checks or changes here.
        return mRepository.getMyRateInfo(request)
    }

    /**
     * 根据添加的费率查询费率模板
     *
     * @param modeltype
     * @param modelname
     * @param pageNo
     */
    override fun getRateInfo(modelname: String?, modeltype: String?, pageNo: Int): Observable<RateInfoResult> {
        // Arguments go into the bean in the order name, type, page, so swapping the two nullable
        // strings would still compile but send the wrong values.
        val request = RateMouldRequest(modelname, modeltype, pageNo)
        return mRepository.getRateInfo(request)
    }

    /**
     * 查询费率模板
     *
     * @param modeltype
     * @param modelname
     * @param pageNo
     */
    override fun getRateTemplate(modelname: String?, modeltype: String?, pageNo: Int): Observable<RateTemplateResult> {
        val request = RateTemplateRequest(modelname, modeltype, pageNo)
        return mRepository.getRateTemplate(request)
    }

    /**
     * 查询04/Fzar管理
     *
     * @param isActive
     * @param modelname
     * @param pageNo
     */
    override fun getFeeRateInfo(modelname: String?, isActive: String?, pageNo: Int): Observable<FeeRateInfoResult> {
        // Reuses the bean from getRateInfo, with the status string in the second slot and a
        // trailing true that getRateInfo and getDzRateInfo do not pass.
        val request = RateMouldRequest(modelname, isActive, pageNo, true)
        return mRepository.getFeeRateInfo(request)
    }

    /**
     * 已供下别人的商户
     *
     * @param modelname
     * @param isActive
     * @param pageNo
     */
    override fun getDzRateInfo(modelname: String?, isActive: String?, pageNo: Int): Observable<DzRateInfoResult> {
        // Same bean shape as getFeeRateInfo but without the trailing true, so the two queries
        // differ in that flag as well as the repository call.
        val request = RateMouldRequest(modelname, isActive, pageNo)
        return mRepository.getDzRateInfo(request)
    }

    override fun addRateMould(hdArMark: String?, hdFjArMark: String?, hdDzArMark: String?, arMark: String?, fjArMark: String?, dzArMark: String?, merType: String?): Observable<BaseResult> {
        // Seven nullable strings are matched only by position, so the argument order here must
        // match the constructor's order.
        val request = AddRateMouldRequest(hdArMark, hdFjArMark, hdDzArMark, arMark, fjArMark, dzArMark, merType)
        return mRepository.addRateMould(request)
    }

    /**
     * 添加费率到模板
     *
     * @param request
     */
    override fun addRateTemplate(request: AddRateMouldRequest): Observable<BaseResult> {
        return mRepository.addRateTemplate(request)
    }

    /**
     * 变更费率模板
     *
     * @param type
     * @param isActive
     * @param arMark
     * @param fjArMark
     * @param dzArMark
     * @param merType
     */
    override fun setRateMould(type: Int, isActive: String?, arMark: String?, fjArMark: String?, dzArMark: String?, merType: String?): Observable<BaseResult> {
        val request = SetRateMouldRequest(isActive, arMark, fjArMark, dzArMark, merType)
        // The type is kept out of the request bean and passed to the repository on its own.
        return mRepository.setRateMould(type, request)
    }

    /**
     * 查询大Boss设置给我结算模板详情
     */
    override fun getMyRateInfoDetails(request: RateMouldDetailsRequest): Observable<MyRateInfoDetailsResult> {
        return mRepository.getMyRateInfoDetails(request)
    }

}
