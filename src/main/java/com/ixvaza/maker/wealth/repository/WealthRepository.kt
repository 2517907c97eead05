package com.ixvaza.maker.wealth.repository

import com.ixvaza.maker.wealth.repository.bean.StandardCurveBean
import com.ixvaza.maker.wealth.repository.bean.Wealth
import com.ixvaza.maker.wealth.repository.bean.WealthCurve
import com.ixvaza.maker.wealth.repository.bean.request.StandardRequest
import com.ixvaza.maker.wealth.repository.bean.request.WealthRequest
import rx.Observable

/**
 * 财富Repository
 */
interface WealthRepository {
    /**
     * 我的财富
     */
    fun getWealth(request: WealthRequest):Observable<Wealth>

    /**
     * 收益曲线图请求
     */
    fun getWealthCurve(request: WealthRequest):Observable<WealthCurve>

    /**
     * 达标收益曲线图请求
     */
    fun getStandardCurve(request: StandardRequest):Observable<StandardCurveBean>

}
