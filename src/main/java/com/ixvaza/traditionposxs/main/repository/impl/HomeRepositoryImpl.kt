/*
 * Implements HomeRepository as a stateless set of one-line network calls for the home screen, each
 * returning an rx Observable typed by the result class it passes in. All but one go through
 * RepositoryUtils.sqfPost with an endpoint constant from the User or Other group of
 * NetConfig.SqfRequestUrl. Methods that receive a request object forward it as the middle
 * argument, and the rest use the overload without one. No fields are shared, so the calls are
 * independent and can run in any order.
 */
package com.ixvaza.traditionposxs.main.repository.impl

import com.ixvaza.maker.component.common.NetConfig
import com.ixvaza.maker.kernel.network.RepositoryUtils
import com.ixvaza.maker.uikit.widget.Headline.bean.NotifyListBean
import com.ixvaza.traditionposxs.bill.repository.bean.request.TradeQueryRequest
import com.ixvaza.traditionposxs.main.repository.HomeRepository
import com.ixvaza.traditionposxs.main.repository.bean.request.MessagesRequest
import com.ixvaza.traditionposxs.main.repository.bean.response.BannerResult
import com.ixvaza.traditionposxs.main.repository.bean.response.FeaturesResult
import com.ixvaza.traditionposxs.main.repository.bean.response.MessagesResult
import com.ixvaza.traditionposxs.main.repository.bean.response.TradeRecordResult
import com.ixvaza.maker.main.repository.bean.response.UpdateInfoResponse
import com.ixvaza.traditionposxs.mine.repository.bean.response.LoginResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.RelevancyResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.SmallMicroMerStepResult
import rx.Observable

class HomeRepositoryImpl : HomeRepository {

    override fun getUpdateInfo(): Observable<UpdateInfoResponse> {
        // This is the only method here that uses RepositoryUtils.post instead of sqfPost, and the
        // only one with a literal path rather than a NetConfig constant. Changing the endpoint
        // constants therefore leaves this call untouched.
        return RepositoryUtils.post("/base/queryUpdateAppInfo.do", UpdateInfoResponse::class.java)
    }

    override fun getMessageData(request: MessagesRequest, type: Int): Observable<MessagesResult> {
        // Only the request object is passed on to sqfPost.
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.User.SUFFIX_GET_MESSAGES_INFO,
                request, MessagesResult::class.java)
    }

    override fun getBanner(): Observable<BannerResult>{
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Other.SUFFIX_GET_BANNER, BannerResult::class.java)
    }

    override fun getFeaturesData(): Observable<FeaturesResult>{
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Other.SUFFIX_GET_FEATURES_DATA, FeaturesResult::class.java)
    }

    /**
     * This call is separate from getBanner: it hits SUFFIX_GET_BANNER_DATA and yields the Headline
     * widget's NotifyListBean rather than a BannerResult.
     */
    override fun getBannerData(): Observable<NotifyListBean>{
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Other.SUFFIX_GET_BANNER_DATA, NotifyListBean::class.java)
    }

    override fun getUserInfo(): Observable<LoginResult>{
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.User.SUFFIX_GET_USER_INFO, LoginResult::class.java)
    }

    override fun getRelevancy(): Observable<RelevancyResult>{
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.User.SUFFIX_RELEVANCY, RelevancyResult::class.java)
    }

    /**
     * An expression body, with the same behaviour as the block-bodied methods around it.
     */
    override fun getSmallMicroMerStep(): Observable<SmallMicroMerStepResult>
            = RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.User.SUFFIX_AUTH_GET_SMALL_MICROMER_STEP, SmallMicroMerStepResult::class.java)

    /**
     * The TradeQueryRequest type comes from the bill package, so changes to that bean also change
     * what this call sends.
     */
    override fun getTradeRecordData(request:TradeQueryRequest): Observable<TradeRecordResult>{
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Other.SUFFIX_TRADE_RECORD,request, TradeRecordResult::class.java)
    }
}
