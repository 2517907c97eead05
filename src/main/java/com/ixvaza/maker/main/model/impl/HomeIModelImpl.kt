/*
 * Serves the home-screen data calls as an AndroidViewModel, so one instance lives per owning
 * activity or fragment and survives configuration changes. Seven of the eight methods forward
 * unchanged to a HomeRepository and return its Observable without adding schedulers, caching or
 * error handling. Only the question-message list skips the repository and goes straight to the
 * network helper.
 */
package com.ixvaza.maker.main.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel

import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.kernel.network.RepositoryUtils
import com.ixvaza.maker.main.model.HomeIModel
import com.ixvaza.maker.main.repository.HomeRepository
import com.ixvaza.maker.main.repository.bean.request.MessagesRequest
import com.ixvaza.maker.main.repository.bean.response.BannerResult
import com.ixvaza.maker.main.repository.bean.response.BasicsInfoResponse
import com.ixvaza.maker.main.repository.bean.response.FeaturesResponse
import com.ixvaza.maker.main.repository.bean.response.MessagesResult
import com.ixvaza.maker.main.repository.bean.response.NotifyResult
import com.ixvaza.maker.main.repository.bean.response.QuestionMessageResult
import com.ixvaza.maker.main.repository.bean.response.UpdateInfoResponse
import com.ixvaza.maker.main.repository.bean.response.UpdateNoticeInfoBean
import com.ixvaza.maker.main.repository.impl.HomeRepositoryImpl

import rx.Observable

/**
 * Keep this single-Application constructor, because the presenter obtains the class through
 * ViewModelProviders, whose default factory builds AndroidViewModel subclasses by passing the
 * Application.
 */
class HomeIModelImpl(application: Application) : AndroidViewModel(application), HomeIModel {
    /**
     * Created once with the ViewModel, so all delegated calls from one owner share this repository
     * instance.
     */
    private val mRepository: HomeRepository = HomeRepositoryImpl()


    override fun getBasicsInfo(): Observable<BasicsInfoResponse> {
        return mRepository.getBasicsInfo()

    }

    override fun getUpdateInfo(): Observable<UpdateInfoResponse> {
        return mRepository.getUpdateInfo()
    }

    override fun getMessageData(request: MessagesRequest, type: Int): Observable<MessagesResult> {
        return mRepository.getMessageData(request, type)
    }

    override fun getBanner(): Observable<BannerResult> {
        return mRepository.getBanner()
    }


    override fun getNotifyData(): Observable<NotifyResult> {
        return mRepository.getNotifyData()
    }

    override fun updateNoticeInfo(bean: UpdateNoticeInfoBean): Observable<BaseResult> {
        return mRepository.updateNoticeInfo(bean)
    }

    override fun getHomeNavData(): Observable<FeaturesResponse> {
        return mRepository.getHomeNavData()
    }

    override fun getTwoMessageData(): Observable<QuestionMessageResult> {
        // Bypasses the repository by posting to this path with only a path and a result type, and
        // parses the reply into QuestionMessageResult.
        return RepositoryUtils.post("/message/getMessageList.do",
                QuestionMessageResult::class.java)
    }
}
