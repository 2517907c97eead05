/*
 * Declares device operations as RxJava 1 Observables: listing devices, binding a traditional POS
 * from a request, and fetching the POS type from a request. The interface fixes no call order or
 * threading.
 */
package com.ixvaza.traditionposxs.main.repository

import com.ixvaza.traditionposxs.main.repository.bean.request.BindPosRequest
import com.ixvaza.traditionposxs.main.repository.bean.response.BindPosResult
import com.ixvaza.traditionposxs.main.repository.bean.response.DevicesListResult
import com.ixvaza.traditionposxs.main.repository.bean.response.PosTypeResult
import com.ixvaza.traditionposxs.mine.repository.bean.request.PosTypeRequest

import rx.Observable

interface DevicesRepository {

    /**
     * This is the only device operation with no request argument.
     */
    fun postList(): Observable<DevicesListResult>

    /**
     * 绑定传统POS
     */
    fun bindPos(request: BindPosRequest): Observable<BindPosResult>

    /**
     * 获取POS类型
     */
    fun getPosType(request: PosTypeRequest): Observable<PosTypeResult>

}
