/*
 * Implements RateMouldRepository by mapping each call to a POST on a fixed server path through
 * RepositoryUtils.post. Each call passes the request bean through unchanged and names the class
 * the reply is parsed into. Every method returns the Observable straight from RepositoryUtils, so
 * no request is reshaped, cached or retried in this class. Three queries share RateMouldRequest
 * and differ only in path and result type. The two add methods share AddRateMouldRequest but post
 * to different paths.
 */
package com.ixvaza.maker.ratemould.repository.impl

import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.kernel.network.RepositoryUtils
import com.ixvaza.maker.ratemould.repository.RateMouldRepository
import com.ixvaza.maker.ratemould.repository.bean.request.AddRateMouldRequest
import com.ixvaza.maker.ratemould.repository.bean.request.MyRateInfoRequest
import com.ixvaza.maker.ratemould.repository.bean.request.RateMouldDetailsRequest
import com.ixvaza.maker.ratemould.repository.bean.request.RateMouldRequest
import com.ixvaza.maker.ratemould.repository.bean.request.RateTemplateRequest
import com.ixvaza.maker.ratemould.repository.bean.request.SetRateMouldRequest
import com.ixvaza.maker.ratemould.repository.bean.response.DzRateInfoResult
import com.ixvaza.maker.ratemould.repository.bean.response.FeeRateInfoResult
import com.ixvaza.maker.ratemould.repository.bean.response.MyRateInfoDetailsResult
import com.ixvaza.maker.ratemould.repository.bean.response.MyRateInfoResult
import com.ixvaza.maker.ratemould.repository.bean.response.RateInfoResult
import com.ixvaza.maker.ratemould.repository.bean.response.RateTemplateResult

import rx.Observable

/**
 * @描述 费率相关接口实现
 */
class RateMouldRepositoryImpl : RateMouldRepository {

    //我的费率数据
    override fun getMyRateInfo(request: MyRateInfoRequest): Observable<MyRateInfoResult> {
        // The reply is parsed as MyRateInfoResult, whose list holds AgentRateBean entries.
        return RepositoryUtils.post(
                "/rating/queryAgentRatingList.do",
                request,
                MyRateInfoResult::class.java
        )
    }

    //费率数据
    override fun getRateInfo(request: RateMouldRequest): Observable<RateInfoResult> {
        // Uses the same request type as getFeeRateInfo and getDzRateInfo; only the path and the
        // reply class change.
        return RepositoryUtils.post(
                "/rating/querySysRatingTemplate.do",
                request,
                RateInfoResult::class.java
        )
    }

    //费率模板
    override fun getRateTemplate(request: RateTemplateRequest): Observable<RateTemplateResult> {
        return RepositoryUtils.post(
                "/rating/queryRatingFj.do",
                request,
                RateTemplateResult::class.java
        )
    }

    //费率附加费数据
    override fun getFeeRateInfo(request: RateMouldRequest): Observable<FeeRateInfoResult> {
        return RepositoryUtils.post(
                "/rating/querySysRatingFj.do",
                request,
                FeeRateInfoResult::class.java
        )
    }

    //定制费率费率数据
    override fun getDzRateInfo(request: RateMouldRequest): Observable<DzRateInfoResult> {
        return RepositoryUtils.post(
                "/rating/querySysRatingDz.do",
                request,
                DzRateInfoResult::class.java
        )
    }

    //添加费率模板
    override fun addRateMould(request: AddRateMouldRequest): Observable<BaseResult> {
        // Write calls parse the reply only as BaseResult rather than as a typed list wrapper.
        return RepositoryUtils.post(
                "/rating/agencyInsertRatingTemplate.do",
                request,
                BaseResult::class.java
        )
    }
    //添加费率模板
    override fun addRateTemplate(request: AddRateMouldRequest): Observable<BaseResult> {
        // Takes the same AddRateMouldRequest as addRateMould but posts to a tenant path instead of
        // a rating path.
        return RepositoryUtils.post(
                "/tenant/updateMerRate.do",
                request,
                BaseResult::class.java
        )
    }
    //设置或取消默认费率
    override fun setRateMould(type: Int, request: SetRateMouldRequest): Observable<BaseResult> {
        // Only type 1 posts to the set-default path; any other value, such as 0, 2 or a negative
        // number, posts to the remove path.
        return RepositoryUtils.post(
                if (type == 1) "/rating/settingDfRatingTemplate.do" else "/rating/removeDfRatingTemplate.do",
                request,
                BaseResult::class.java
        )
    }
    //获取我的费率详情
    override fun getMyRateInfoDetails(request: RateMouldDetailsRequest): Observable<MyRateInfoDetailsResult> {
        // The reply is parsed into MyRateInfoDetailsResult, which, unlike the other result classes
        // here, is not Serializable.
        return RepositoryUtils.post(
                "/agentRate/getModelDetailRateInfo.do",
                request,
                MyRateInfoDetailsResult::class.java
        )
    }

}
