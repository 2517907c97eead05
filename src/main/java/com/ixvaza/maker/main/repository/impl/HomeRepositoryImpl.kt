/*
 * Maps each home-screen data request to a POST through RepositoryUtils and returns the resulting
 * rx Observable directly. Each method names an endpoint path and the class the response is parsed
 * into, and some also send a request body. Two methods choose between endpoints: getMessageData by
 * its type argument, and getHomeNavData by a stored setting.
 */
package com.ixvaza.maker.main.repository.impl

import com.ixvaza.traditionposxs.businessmanager.repository.bean.request.TypeRequest
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.kernel.network.RepositoryUtils
import com.ixvaza.maker.main.repository.HomeRepository
import com.ixvaza.maker.main.repository.bean.request.MessagesRequest
import com.ixvaza.maker.main.repository.bean.response.BannerResult
import com.ixvaza.maker.main.repository.bean.response.BasicsInfoResponse
import com.ixvaza.maker.main.repository.bean.response.FeaturesResponse
import com.ixvaza.maker.main.repository.bean.response.MessagesResult
import com.ixvaza.maker.main.repository.bean.response.NotifyResult
import com.ixvaza.maker.main.repository.bean.response.UpdateInfoResponse
import com.ixvaza.maker.main.repository.bean.response.UpdateNoticeInfoBean

import rx.Observable

class HomeRepositoryImpl : HomeRepository {
    override fun getBasicsInfo(): Observable<BasicsInfoResponse> {
        return RepositoryUtils.post("/base/querySysConfig.do", BasicsInfoResponse::class.java)
    }

    override fun getUpdateInfo(): Observable<UpdateInfoResponse> {
        return RepositoryUtils.post("/base/queryUpdateAppInfo.do", UpdateInfoResponse::class.java)
    }

    /**
     * Type 0 posts to the message list without a body and ignores request. Any other type, for
     * example 1 or 5, posts the request to the details endpoint.
     */
    override fun getMessageData(request: MessagesRequest, type: Int): Observable<MessagesResult> {
        return if (type == 0){
            RepositoryUtils.post("/message/getMessage.do", MessagesResult::class.java)
        }else{
            // Mutates the caller's request object rather than a copy, so after this call its type
            // stays "1".
            request.type = "1"
            RepositoryUtils.post("/message/getMessageDetails.do", request, MessagesResult::class.java)
        }
    }

    /**
     * Sends the supplied bean as the body and parses only the generic BaseResult, with no
     * endpoint-specific payload.
     */
    override fun updateNoticeInfo(bean: UpdateNoticeInfoBean): Observable<BaseResult> {
        return RepositoryUtils.post("/message/insertIsRead.do", bean, BaseResult::class.java)
    }

    override fun getHomeNavData(): Observable<FeaturesResponse> {

        // An unset maker_types reads as the default empty string and is treated the same as "1".
        // Any other stored value, such as "2", switches to the team menu endpoint.
        return if (SettingPreference.get("maker_types", "") == "1" || SettingPreference.get("maker_types", "") == ""){
            RepositoryUtils.post("/base/getMenus.do", FeaturesResponse::class.java)
        }else{
            RepositoryUtils.post("/team/selectMenus.do", FeaturesResponse::class.java)
        }
    }

    override fun getBanner(): Observable<BannerResult> {
        return RepositoryUtils.post("/base/queryImageList.do", BannerResult::class.java)
    }

    override fun getNotifyData(): Observable<NotifyResult> {
        // This is the only call here whose body is built inside the method, a TypeRequest with a
        // fixed "2" rather than a caller-supplied object.
        return RepositoryUtils.post("/base/querySysMsg.do", TypeRequest("2"), NotifyResult::class.java)
    }

}
