/*
 * Sends each step of personal merchant onboarding to the server. Each method makes one
 * RepositoryUtils.sqfPost call with a URL suffix from NetConfig, the request body, any files to
 * upload and the class that the reply is read into, and returns that call's Observable unchanged.
 * Callers pick the step by method and the payload shape by overload.
 */
package com.ixvaza.traditionposxs.businessmanager.repository.impl

import com.ixvaza.maker.component.common.NetConfig
import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.kernel.network.RepositoryUtils
import com.ixvaza.traditionposxs.businessmanager.repository.BusinessManagerRepository
import com.ixvaza.traditionposxs.businessmanager.repository.bean.request.AddMerchantPersonalOneRequest
import com.ixvaza.traditionposxs.businessmanager.repository.bean.request.AddMerchantPersonalThreeRequest
import com.ixvaza.traditionposxs.businessmanager.repository.bean.request.AddMerchantPersonalTwoRequest
import com.ixvaza.traditionposxs.businessmanager.repository.bean.request.MerchantPersonalFaceBean
import com.ixvaza.traditionposxs.businessmanager.repository.bean.response.AddMerchantPersonalOneResult
import com.ixvaza.traditionposxs.businessmanager.repository.bean.response.FaceResponse

import java.io.File

import rx.Observable

class BusinessManagerRepositoryImpl : BusinessManagerRepository {

    /**
     * Step one uploads the given files with the request. It is the only call here whose reply is
     * read as AddMerchantPersonalOneResult.
     */
    override fun addMerchantPersonalOne(request: AddMerchantPersonalOneRequest, files: List<File>): Observable<AddMerchantPersonalOneResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.BusinessManager.SUFFIX_ADD_MERCHANT_PERSONAL_ONE, request, files, AddMerchantPersonalOneResult::class.java)
    }

    override fun addMerchantPersonalTwo(request: AddMerchantPersonalTwoRequest, files: List<File>): Observable<BaseResult> {
        // Uses the SUFFIX_ADD_MERCHANT_PERSONAL_NEW endpoint together with the files, and reads
        // the reply as a plain BaseResult.
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.BusinessManager.SUFFIX_ADD_MERCHANT_PERSONAL_NEW, request, files, BaseResult::class.java)
    }

    /**
     * Step three sends no files, so it uses the sqfPost overload that takes only the body and the
     * result class.
     */
    override fun addMerchantPersonalThree(request: AddMerchantPersonalThreeRequest): Observable<BaseResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.BusinessManager.SUFFIX_ADD_MERCHANT_PERSONAL_THREE, request, BaseResult::class.java)
    }

    /**
     * Both addMerchantPersonalFace overloads post to the same face suffix. This one sends no body
     * and reads a BaseResult, while the one below sends a MerchantPersonalFaceBean and reads a
     * FaceResponse.
     */
    override fun addMerchantPersonalFace(): Observable<BaseResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.BusinessManager.SUFFIX_ADD_MERCHANT_PERSONAL_FACE, BaseResult::class.java)
    }

    override fun addMerchantPersonalFace(bean: MerchantPersonalFaceBean): Observable<FaceResponse> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.BusinessManager.SUFFIX_ADD_MERCHANT_PERSONAL_FACE, bean, FaceResponse::class.java)

    }


}
