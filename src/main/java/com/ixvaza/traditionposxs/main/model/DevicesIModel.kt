/*
 * Declares the device calls that DevicesPresenter makes, each returning an RxJava 1 Observable of
 * a typed response; DevicesIModelImpl implements them, mostly by handing off to a repository.
 */
package com.ixvaza.traditionposxs.main.model

import com.ixvaza.traditionposxs.main.repository.bean.response.BindPosResult
import com.ixvaza.traditionposxs.main.repository.bean.response.DevicesListResult
import com.ixvaza.traditionposxs.main.repository.bean.response.PosTypeResult
import com.ixvaza.traditionposxs.main.repository.bean.response.SimFeeResponse
import com.ixvaza.traditionposxs.mine.repository.bean.request.PosTypeRequest

import rx.Observable

interface DevicesIModel {
    fun bindPos(posNo: String): Observable<BindPosResult>
    fun getPosType(posNo: String): Observable<PosTypeResult>
    fun postList(): Observable<DevicesListResult>
    /**
     * Unlike the other calls, takes a ready-made request object rather than a bare terminal
     * number.
     */
    fun getSimFee(request: PosTypeRequest):Observable<SimFeeResponse>
}
