/*
 * Declares the wealth data operations: fetching summary, curve and standard-curve data, each
 * returned as an RxJava 1 Observable built from a request object.
 */
package com.ixvaza.maker.wealth.model

import com.ixvaza.maker.wealth.repository.bean.StandardCurveBean
import com.ixvaza.maker.wealth.repository.bean.Wealth
import com.ixvaza.maker.wealth.repository.bean.WealthCurve
import com.ixvaza.maker.wealth.repository.bean.request.StandardRequest
import com.ixvaza.maker.wealth.repository.bean.request.WealthRequest

import rx.Observable

interface WealthIModel {

    fun getWealth(request: WealthRequest):Observable<Wealth>

    fun getWealthCurve(request: WealthRequest):Observable<WealthCurve>

    fun getStandardCurve(request: StandardRequest):Observable<StandardCurveBean>
}
