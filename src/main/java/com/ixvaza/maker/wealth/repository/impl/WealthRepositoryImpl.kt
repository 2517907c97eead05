/*
 * Implements WealthRepository by handing each request object to RepositoryUtils.post with a fixed
 * path and the class to read the reply as, then returning that Observable unchanged. No state is
 * kept, so the calls may come in any order.
 */
package com.ixvaza.maker.wealth.repository.impl

import com.ixvaza.maker.kernel.network.RepositoryUtils
import com.ixvaza.maker.wealth.repository.WealthRepository
import com.ixvaza.maker.wealth.repository.bean.StandardCurveBean
import com.ixvaza.maker.wealth.repository.bean.Wealth
import com.ixvaza.maker.wealth.repository.bean.WealthCurve
import com.ixvaza.maker.wealth.repository.bean.request.StandardRequest
import com.ixvaza.maker.wealth.repository.bean.request.WealthRequest
import rx.Observable

class WealthRepositoryImpl : WealthRepository {

    override fun getWealth(request: WealthRequest): Observable<Wealth> {
        // Both WealthRequest methods post the same bean type, and only the path and reply class
        // differ.
        val response = RepositoryUtils.post("/deal/queryFinanceStatis.do", request, Wealth::class.java)
        return response
    }

    override fun getWealthCurve(request: WealthRequest): Observable<WealthCurve> {
        val response = RepositoryUtils.post("/deal/queryThirtyDayPay.do", request, WealthCurve::class.java)
        return response
    }

    override fun getStandardCurve(request: StandardRequest): Observable<StandardCurveBean> {
        // This is the only method that takes a StandardRequest, and its replies are typed as
        // StandardCurveBean.
        val response = RepositoryUtils.post("/deal/queryReachData.do", request, StandardCurveBean::class.java)
        return response
    }
}
