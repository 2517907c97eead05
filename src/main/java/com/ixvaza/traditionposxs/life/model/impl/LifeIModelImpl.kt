/*
 * Serves the life-card screens' data calls as an AndroidViewModel. Each method forwards to one
 * LifeRepositoryImpl kept for the model's lifetime and returns the repository's Observable without
 * adding operators. Methods that take loose arguments first pack them into request beans
 * (LifeListRequest, LifeOperateRequest, LifeMccTypeRequest). The ZW calls hand the caller-built
 * LifeMccRequest over unchanged.
 */
package com.ixvaza.traditionposxs.life.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel

import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.traditionposxs.life.model.LifeIModel
import com.ixvaza.traditionposxs.life.repository.LifeRepository
import com.ixvaza.traditionposxs.life.repository.bean.request.LifeListRequest
import com.ixvaza.traditionposxs.life.repository.bean.request.LifeMccRequest
import com.ixvaza.traditionposxs.life.repository.bean.request.LifeMccTypeRequest
import com.ixvaza.traditionposxs.life.repository.bean.request.LifeOperateRequest
import com.ixvaza.traditionposxs.life.repository.bean.response.LifeListResult
import com.ixvaza.traditionposxs.life.repository.bean.response.LifeMccDetailListResult
import com.ixvaza.traditionposxs.life.repository.bean.response.LifeMccListResult
import com.ixvaza.traditionposxs.life.repository.bean.response.LifeMccTypeResult
import com.ixvaza.traditionposxs.life.repository.bean.response.LifeMenuResult
import com.ixvaza.traditionposxs.life.repository.impl.LifeRepositoryImpl

import rx.Observable

/**
 * 云惠卡-实现Model类
 */
class LifeIModelImpl(application: Application) : AndroidViewModel(application), LifeIModel {

    private val mRepository: LifeRepository = LifeRepositoryImpl()

    override fun getLifeMenuData(): Observable<LifeMenuResult> = mRepository.getLifeMenuData()

    /**
     * Arguments reach LifeListRequest in its positional order (area, areas, fineClass, pageNo),
     * which differs from this method's parameter order.
     */
    override fun getLifeListData(pageNo: Int, fineClass: String?, area: String?, areas: String?): Observable<LifeListResult> = mRepository
            .getLifeListData(LifeListRequest(area, areas, fineClass, pageNo))

    /**
     * Bind and unbind send the same LifeOperateRequest holding only bid; the repository method
     * that is called decides which operation happens.
     */
    override fun bindLifeListData(bid: String?): Observable<BaseResult>  = mRepository.bindLifeListData(LifeOperateRequest(bid))

    override fun deleteLifeListData(bid: String?): Observable<BaseResult>  = mRepository.deleteLifeListData(LifeOperateRequest(bid))

    override fun getLifeMccType(): Observable<LifeMccTypeResult> = mRepository.getLifeMccType()

    /**
     * Reuses LifeListRequest, built here from fineClass alone.
     */
    override fun getLifeMccList(fineClass: String?): Observable<LifeMccListResult> = mRepository.getLifeMccList(LifeListRequest(fineClass))

    override fun getLifeMccTypeZW(request: LifeMccRequest): Observable<LifeMccTypeResult> = mRepository.getLifeMccTypeZW(request)

    override fun getLifeMccListZW(request: LifeMccRequest): Observable<LifeMccListResult> = mRepository.getLifeMccListZW(request)

    /**
     * Unlike the no-argument overload, this one filters by belongNum and mccName and returns a
     * detail list rather than a type result.
     */
    override fun getLifeMccType(belongNum: String?, mccName: String?): Observable<LifeMccDetailListResult> = mRepository.getLifeMccType(
            LifeMccTypeRequest(belongNum, mccName))

}
