/*
 * A view model that hands each merchant registration call straight to a repository and returns the
 * repository's Observable unchanged, adding no caching, threading or error handling of its own. It
 * has one method for each of the steps named one, two and three, plus two face-submission
 * overloads, and all of them go through the single repository field.
 */
package com.ixvaza.traditionposxs.businessmanager.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel

import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.traditionposxs.businessmanager.model.BusinessManagerIModel
import com.ixvaza.traditionposxs.businessmanager.repository.BusinessManagerRepository
import com.ixvaza.traditionposxs.businessmanager.repository.bean.request.AddMerchantPersonalOneRequest
import com.ixvaza.traditionposxs.businessmanager.repository.bean.request.AddMerchantPersonalThreeRequest
import com.ixvaza.traditionposxs.businessmanager.repository.bean.request.AddMerchantPersonalTwoRequest
import com.ixvaza.traditionposxs.businessmanager.repository.bean.request.MerchantPersonalFaceBean
import com.ixvaza.traditionposxs.businessmanager.repository.bean.response.AddMerchantPersonalOneResult
import com.ixvaza.traditionposxs.businessmanager.repository.bean.response.FaceResponse
import com.ixvaza.traditionposxs.businessmanager.repository.impl.BusinessManagerRepositoryImpl

import java.io.File

import rx.Observable

class BusinessManagerIModelImpl(application: Application) : AndroidViewModel(application), BusinessManagerIModel {

    /**
     * Built directly instead of being passed in, so each view model instance owns its own
     * repository.
     */
    private val mRepository: BusinessManagerRepository = BusinessManagerRepositoryImpl()

    /**
     * Both the request and the file list go to the repository untouched; only this step returns a
     * typed result rather than BaseResult.
     */
    override fun addMerchantPersonalOne(request: AddMerchantPersonalOneRequest,
                files: List<File>): Observable<AddMerchantPersonalOneResult> {
        return mRepository.addMerchantPersonalOne(request, files)
    }

    override fun addMerchantPersonalTwo(request: AddMerchantPersonalTwoRequest,
                files: List<File>): Observable<BaseResult> {
        return mRepository.addMerchantPersonalTwo(request, files)
    }

    override fun addMerchantPersonalThree(request: AddMerchantPersonalThreeRequest): Observable<BaseResult> {
        return mRepository.addMerchantPersonalThree(request)
    }

    /**
     * Kotlin picks this overload when no argument is given; it yields a BaseResult.
     */
    override fun addMerchantPersonalFace(): Observable<BaseResult> {
        return mRepository.addMerchantPersonalFace()
    }

    /**
     * The overload that takes a bean yields a FaceResponse instead.
     */
    override fun addMerchantPersonalFace(bean: MerchantPersonalFaceBean): Observable<FaceResponse> {
        return mRepository.addMerchantPersonalFace(bean)
    }

}
