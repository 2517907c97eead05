/*
 * Exposes the wealth data operations as an AndroidViewModel by forwarding each call unchanged to a
 * WealthRepositoryImpl instance. Callers receive the repository's Observable directly, so
 * subscription, threading and error handling depend on how the repository and the subscriber set
 * them up.
 */
package com.ixvaza.maker.wealth.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel

import com.ixvaza.maker.wealth.model.WealthIModel
import com.ixvaza.maker.wealth.repository.WealthRepository
import com.ixvaza.maker.wealth.repository.bean.StandardCurveBean
import com.ixvaza.maker.wealth.repository.bean.Wealth
import com.ixvaza.maker.wealth.repository.bean.WealthCurve
import com.ixvaza.maker.wealth.repository.bean.request.StandardRequest
import com.ixvaza.maker.wealth.repository.bean.request.WealthRequest
import com.ixvaza.maker.wealth.repository.impl.WealthRepositoryImpl

import rx.Observable

class WealthIModelImpl(application: Application) : AndroidViewModel(application), WealthIModel{
    /**
     * One repository is created per view model at construction and kept for that view model's
     * lifetime.
     */
    private val mRepository: WealthRepository = WealthRepositoryImpl()


    override fun getWealth(request: WealthRequest): Observable<Wealth> {
        return mRepository.getWealth(request)
    }

    override fun getWealthCurve(request: WealthRequest): Observable<WealthCurve> {
        return mRepository.getWealthCurve(request)
    }

    override fun getStandardCurve(request: StandardRequest): Observable<StandardCurveBean> {
        return mRepository.getStandardCurve(request)
    }

}
