/*
 * Declares two MCC lookups, a list filtered by fineClass and a detail list filtered by belongNum
 * and mccName, each returned as an rx.Observable.
 */
package com.ixvaza.maker.businessmanager.model

import com.ixvaza.maker.businessmanager.repository.bean.response.LifeMccDetailListResult
import com.ixvaza.maker.businessmanager.repository.bean.response.LifeMccListResult

import rx.Observable

interface LifeIModel {

    fun getLifeMccList(fineClass: String?): Observable<LifeMccListResult>

    fun getLifeMccType(belongNum: String?, mccName: String?): Observable<LifeMccDetailListResult>

}
