package com.ixvaza.maker.businessmanager.repository

import com.ixvaza.maker.businessmanager.repository.bean.request.LifeListRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.LifeMccTypeRequest
import com.ixvaza.maker.businessmanager.repository.bean.response.LifeMccDetailListResult
import com.ixvaza.maker.businessmanager.repository.bean.response.LifeMccListResult

import rx.Observable

/**
 * 生活缴费--getLifeMccType接口
 * 生活缴费--getLifeMccList接口
 */
interface LifeRepository {

    //getLifeMccType接口
    fun getLifeMccType(request: LifeMccTypeRequest): Observable<LifeMccDetailListResult>

    //getLifeMccList接口
    fun getLifeMccList(request: LifeListRequest): Observable<LifeMccListResult>
}
