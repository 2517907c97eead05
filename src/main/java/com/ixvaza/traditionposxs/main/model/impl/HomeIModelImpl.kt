/*
 * Implements HomeIModel as an AndroidViewModel, so it is constructed with the Application. Nearly
 * every call forwards to a HomeRepositoryImpl that this instance creates and owns, some after
 * building a request bean from the arguments. The signature upload alone bypasses the repository
 * and posts the file through RepositoryUtils. Each method returns the Observable it gets back
 * without adding a scheduler or error handling, leaving subscription to the caller.
 */
package com.ixvaza.traditionposxs.main.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel

import com.ixvaza.maker.component.common.NetConfig
import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.kernel.network.RepositoryUtils
import com.ixvaza.maker.uikit.widget.Headline.bean.NotifyListBean
import com.ixvaza.traditionposxs.bill.repository.bean.request.TradeQueryRequest
import com.ixvaza.traditionposxs.main.model.HomeIModel
import com.ixvaza.traditionposxs.main.repository.HomeRepository
import com.ixvaza.traditionposxs.main.repository.bean.request.MessagesRequest
import com.ixvaza.traditionposxs.main.repository.bean.response.BannerResult
import com.ixvaza.traditionposxs.main.repository.bean.response.FeaturesResult
import com.ixvaza.traditionposxs.main.repository.bean.response.MessagesResult
import com.ixvaza.traditionposxs.main.repository.bean.response.TradeRecordResult
import com.ixvaza.maker.main.repository.bean.response.UpdateInfoResponse
import com.ixvaza.traditionposxs.main.repository.impl.HomeRepositoryImpl
import com.ixvaza.traditionposxs.mine.repository.bean.response.LoginResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.RelevancyResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.SmallMicroMerStepResult

import java.io.File

import rx.Observable

class HomeIModelImpl(application: Application) : AndroidViewModel(application), HomeIModel {
    /**
     * One repository per ViewModel instance, shared by every call below.
     */
    private val mRepository: HomeRepository = HomeRepositoryImpl()
    override fun getUpdateInfo(): Observable<UpdateInfoResponse> {
        return mRepository.getUpdateInfo()
    }

    override fun getMessageData(pageNo:Int,type: Int): Observable<MessagesResult> {

        // Only the page number goes into the request bean; type travels as a separate repository
        // argument.
        val request = MessagesRequest(pageNo)
        return mRepository.getMessageData(request,type)
    }

    override fun getBanner(): Observable<BannerResult> {
        return mRepository.getBanner()
    }

    override fun getBannerData(): Observable<NotifyListBean> {
        return mRepository.getBannerData()
    }

    override fun getFeaturesData(): Observable<FeaturesResult> {
        return mRepository.getFeaturesData()
    }

    override fun getUserInfo(): Observable<LoginResult> {
        return mRepository.getUserInfo()
    }

    override fun getRelevancy(): Observable<RelevancyResult> {
        return mRepository.getRelevancy()
    }

    override fun getSmallMicroMerStep(): Observable<SmallMicroMerStepResult> {
        return mRepository.getSmallMicroMerStep()
    }

    override fun submitSignJpg(file: File): Observable<BaseResult> {
        // Bypasses mRepository: the raw File is handed to RepositoryUtils.sqfPost with the Auth
        // sign-picture suffix, and the reply is parsed only as a BaseResult.
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Auth.SUFFIX_SUBMIT_SIGN_PIC,file, BaseResult::class.java)
    }

    override fun getTradeRecordData(): Observable<TradeRecordResult> {
        val request = TradeQueryRequest()
        // The page number is fixed at 0, so every call asks the repository for the same page no
        // matter what the caller has already loaded.
        request.pageNo = 0
        return mRepository.getTradeRecordData(request)
    }
}
