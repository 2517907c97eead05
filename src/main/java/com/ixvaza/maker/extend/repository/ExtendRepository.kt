/*
 * Contract for fetching the extend screen's carousel banners as an RxJava Observable.
 */
package com.ixvaza.maker.extend.repository

import com.ixvaza.maker.main.repository.bean.response.BannerResult

import rx.Observable

interface ExtendRepository{

    /** 获取轮播图 */
    fun getBanner(): Observable<BannerResult>

}
