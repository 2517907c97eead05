/*
 * Model contract that exposes the banner request as an RxJava 1 Observable of BannerResult.
 */
package com.ixvaza.maker.extend.model

import com.ixvaza.maker.main.repository.bean.response.BannerResult

import rx.Observable

interface ExtendIModel {

    fun getBanner(): Observable<BannerResult>
}
