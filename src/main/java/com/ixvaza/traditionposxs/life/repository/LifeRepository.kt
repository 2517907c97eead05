/*
 * Declares the life-circle data operations, each returned as an RxJava 1 Observable that emits the
 * decoded server reply. There is a menu fetch, a business-circle list query, binding and deleting
 * one circle, and several MCC lookups. None of the methods depends on another having been called
 * first.
 */
package com.ixvaza.traditionposxs.life.repository

import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.traditionposxs.life.repository.bean.request.LifeListRequest
import com.ixvaza.traditionposxs.life.repository.bean.request.LifeMccRequest
import com.ixvaza.traditionposxs.life.repository.bean.request.LifeMccTypeRequest
import com.ixvaza.traditionposxs.life.repository.bean.request.LifeOperateRequest
import com.ixvaza.traditionposxs.life.repository.bean.response.LifeListResult
import com.ixvaza.traditionposxs.life.repository.bean.response.LifeMccDetailListResult
import com.ixvaza.traditionposxs.life.repository.bean.response.LifeMccListResult
import com.ixvaza.traditionposxs.life.repository.bean.response.LifeMccTypeResult
import com.ixvaza.traditionposxs.life.repository.bean.response.LifeMenuResult
import rx.Observable

/**
 * 生活圈信息
 */
interface LifeRepository {
    fun getLifeMenuData(): Observable<LifeMenuResult>
    fun getLifeListData(request:LifeListRequest): Observable<LifeListResult>
    /**
     * Bind and delete take the same request type and both return only a BaseResult, with no
     * payload of their own.
     */
    fun bindLifeListData(request:LifeOperateRequest): Observable<BaseResult>
    fun deleteLifeListData(request:LifeOperateRequest): Observable<BaseResult>

    /**
     * The two getLifeMccType overloads differ in result type: the one without an argument yields
     * MCC type lists, and the one with a request yields detail entries.
     */
    fun getLifeMccType(): Observable<LifeMccTypeResult>
    fun getLifeMccType(request:LifeMccTypeRequest): Observable<LifeMccDetailListResult>
    fun getLifeMccList(request:LifeListRequest): Observable<LifeMccListResult>
    /**
     * The ZW variants take a LifeMccRequest but reuse the result types of getLifeMccType() and
     * getLifeMccList.
     */
    fun getLifeMccTypeZW(request:LifeMccRequest): Observable<LifeMccTypeResult>
    fun getLifeMccListZW(request:LifeMccRequest): Observable<LifeMccListResult>

}
