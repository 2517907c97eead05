/*
 * Declares the remote calls for registering a personal merchant in steps, each returning an RxJava
 * 1 Observable that delivers the server's reply once subscribed. Step one sends the basic merchant
 * fields with image files and yields an AddMerchantPersonalOneResult carrying a merno. Step two
 * also uploads files, while step three and the face submission send request beans only.
 */
package com.ixvaza.traditionposxs.businessmanager.repository

import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.traditionposxs.businessmanager.repository.bean.request.AddMerchantPersonalOneRequest
import com.ixvaza.traditionposxs.businessmanager.repository.bean.request.AddMerchantPersonalThreeRequest
import com.ixvaza.traditionposxs.businessmanager.repository.bean.request.AddMerchantPersonalTwoRequest
import com.ixvaza.traditionposxs.businessmanager.repository.bean.request.MerchantPersonalFaceBean
import com.ixvaza.traditionposxs.businessmanager.repository.bean.response.AddMerchantPersonalOneResult
import com.ixvaza.traditionposxs.businessmanager.repository.bean.response.FaceResponse
import java.io.File
import rx.Observable

interface BusinessManagerRepository {

    /**
     * 新增商户 第三步
     * @param request AddMerchantPersonalThreeRequest
     */
    fun addMerchantPersonalThree(request: AddMerchantPersonalThreeRequest): Observable<BaseResult>

    /**
     * 提交人脸数据
     * @param bean MerchantPersonalFaceBean
     */
    fun addMerchantPersonalFace(bean : MerchantPersonalFaceBean): Observable<FaceResponse>

    /**
     * 新增商户 第一步
     * @param files List<File> 上传图片的文件
     * @param request AddMerchantPersonalOneRequest
     */
    fun addMerchantPersonalOne(request : AddMerchantPersonalOneRequest, files: List<File>) : Observable<AddMerchantPersonalOneResult>

    /**
     * 新增商户 第二步
     * @param files List<File> 上传图片的文件
     * @param request AddMerchantPersonalTwoRequest
     */
    fun addMerchantPersonalTwo(request: AddMerchantPersonalTwoRequest, files: List<File>): Observable<BaseResult>

    /**
     * Overload sharing the name of the bean-taking face call above, but it takes no arguments and
     * reports a plain BaseResult instead of a FaceResponse.
     */
    fun addMerchantPersonalFace():Observable<BaseResult>
}
