package com.ixvaza.maker.ratemould.model

import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.ratemould.repository.bean.request.AddRateMouldRequest
import com.ixvaza.maker.ratemould.repository.bean.request.MyRateInfoRequest
import com.ixvaza.maker.ratemould.repository.bean.request.RateMouldDetailsRequest
import com.ixvaza.maker.ratemould.repository.bean.response.DzRateInfoResult
import com.ixvaza.maker.ratemould.repository.bean.response.FeeRateInfoResult
import com.ixvaza.maker.ratemould.repository.bean.response.MyRateInfoDetailsResult
import com.ixvaza.maker.ratemould.repository.bean.response.MyRateInfoResult
import com.ixvaza.maker.ratemould.repository.bean.response.RateInfoResult
import com.ixvaza.maker.ratemould.repository.bean.response.RateTemplateResult
import rx.Observable

/**
 * Data contract for the rate template screens. Every call returns a cold Rx Observable, so nothing
 * is sent until a caller subscribes, and each subscription may issue its own request. Paged
 * queries take pageNo as given, with no range check here.
 */
interface RateMouldIModel {

    /**
     * 查询大Boss设置给我结算模板详情
     * @param request
     */
    fun getMyRateInfo(request: MyRateInfoRequest) : Observable<MyRateInfoResult>

    /**
     * 根据添加的费率查询费率模板
     *
     * @param modeltype
     * @param modelname
     * @param pageNo
     */
    fun getRateInfo(modelname: String?, modeltype: String?, pageNo: Int): Observable<RateInfoResult>

    /**
     * 查询费率模板
     *
     * @param modeltype
     * @param modelname
     * @param pageNo
     */
    fun getRateTemplate(modelname: String?, modeltype: String?, pageNo: Int): Observable<RateTemplateResult>

    /**
     * 查询04/Fzar管理
     *
     * @param isActive
     * @param modelname
     * @param pageNo
     */
    fun getFeeRateInfo(modelname: String?, isActive: String?, pageNo: Int): Observable<FeeRateInfoResult>


    /**
     * 已供下别人的商户
     *
     * @param modelname
     * @param isActive
     * @param pageNo
     */
    fun getDzRateInfo(modelname: String?, isActive: String?, pageNo: Int): Observable<DzRateInfoResult>

    /**
     * 首次设置费率
     * @param hdArMark 核动参数
     * @param hdFjArMark 核动封顶
     * @param hdDzArMark 核动到账
     * @param arMark 云闪参数
     * @param fjArMark 云闪封顶
     * @param dzArMark 云闪到账
     * @param merType 商户号
     */
    fun addRateMould(hdArMark: String?, hdFjArMark: String?, hdDzArMark: String?, arMark: String?, fjArMark: String?, dzArMark: String?, merType: String?): Observable<BaseResult>

    /**
     * 添加费率到模板
     *
     * @param request
     */
    fun addRateTemplate(request: AddRateMouldRequest): Observable<BaseResult>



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
    fun setRateMould(type: Int, isActive: String?, arMark: String?, fjArMark: String?, dzArMark: String?, merType: String?): Observable<BaseResult>

    /**
     * 查询大Boss设置给我结算模板详情
     * @param request
     */
    fun getMyRateInfoDetails(request: RateMouldDetailsRequest) : Observable<MyRateInfoDetailsResult>

}
