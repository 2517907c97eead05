package com.ixvaza.traditionposxs.businessmanager.model

import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.traditionposxs.businessmanager.repository.bean.request.AddMerchantPersonalOneRequest
import com.ixvaza.traditionposxs.businessmanager.repository.bean.request.AddMerchantPersonalThreeRequest
import com.ixvaza.traditionposxs.businessmanager.repository.bean.request.AddMerchantPersonalTwoRequest
import com.ixvaza.traditionposxs.businessmanager.repository.bean.request.MerchantPersonalFaceBean
import com.ixvaza.traditionposxs.businessmanager.repository.bean.response.AddMerchantPersonalOneResult
import com.ixvaza.traditionposxs.businessmanager.repository.bean.response.FaceResponse

import java.io.File

import rx.Observable

/**
 * BusinessManager——> Model
 */
interface BusinessManagerIModel {

    /**
     * 保存商户基本信息(一)
     */
    fun addMerchantPersonalOne(request: AddMerchantPersonalOneRequest, files:List<File>): Observable<AddMerchantPersonalOneResult>

    /**
     * 保存商户基本信息(二)
     */
    fun addMerchantPersonalTwo(request: AddMerchantPersonalTwoRequest, files:List<File> ): Observable<BaseResult>

    /**
     * 保存商户基本信息(三)
     */
    fun addMerchantPersonalThree(request: AddMerchantPersonalThreeRequest): Observable<BaseResult>

    /**
     * 提交商户入驻信息
     */
    fun addMerchantPersonalFace(): Observable<BaseResult>

    /**
     * 提交商户人脸识别
     */
    fun addMerchantPersonalFace(bean:MerchantPersonalFaceBean): Observable<FaceResponse>
}
