/*
 * Fetches the banners by posting a fixed BannerRequest to the image-list endpoint through
 * RepositoryUtils. RepositoryUtils maps the reply into a BannerResult Observable.
 */
package com.ixvaza.maker.extend.repository.impl

import com.ixvaza.maker.extend.repository.ExtendRepository
import com.ixvaza.maker.extend.repository.bean.request.BannerRequest
import com.ixvaza.maker.kernel.network.RepositoryUtils
import com.ixvaza.maker.main.repository.bean.response.BannerResult

import rx.Observable

class ExtendRepositoryImpl : ExtendRepository {

    override fun getBanner(): Observable<BannerResult> {
        return RepositoryUtils
                .post("/base/queryImageList.do", BannerRequest("2"), BannerResult::class.java)
    }
}
