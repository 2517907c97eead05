package com.ixvaza.maker.businessmanager.repository

import com.ixvaza.maker.businessmanager.repository.bean.request.AddEnterPriseFourRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.AddEnterPriseOneRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.AddEnterPriseThreeRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.AddEnterPriseTwoRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.AddMerchantEnterPriseOneRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.AddMerchantEnterPriseThreeRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.AddMerchantEnterPriseTwoRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.AddMerchantFourRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.AddMerchantPersonalOneRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.AddMerchantPersonalThreeRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.AddMerchantPersonalTwoRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.AddPersonalFourRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.AddPersonalOneRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.AddPersonalTwoRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.BusinessClrlesRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.BusinessInfoRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.CommonAddRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.DirectLineBusinessRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.QueryBusinessRequest
import com.ixvaza.maker.businessmanager.repository.bean.response.AddEnterPriseOneResult
import com.ixvaza.maker.businessmanager.repository.bean.response.AddMerchantPersonalOneResult
import com.ixvaza.maker.businessmanager.repository.bean.response.AddPersonalOneResult
import com.ixvaza.maker.businessmanager.repository.bean.response.BusinessCircleResult
import com.ixvaza.maker.businessmanager.repository.bean.response.BusinessClrlesResult
import com.ixvaza.maker.businessmanager.repository.bean.response.BusinessListResult
import com.ixvaza.maker.businessmanager.repository.bean.response.DirectLineBusinessResult
import com.ixvaza.maker.businessmanager.repository.bean.response.EnterPriseRepulsePlaintextResult
import com.ixvaza.maker.businessmanager.repository.bean.response.GetRateInfoResult
import com.ixvaza.maker.businessmanager.repository.bean.response.OCRBean
import com.ixvaza.maker.businessmanager.repository.bean.response.QueryAddStatusResult
import com.ixvaza.maker.common.bean.response.CommonDetailedResult
import com.ixvaza.maker.kernel.data.romte.BaseResult

import java.io.File

import rx.Observable

/**
 * 业务管理 - 商户进件
 */

interface BusinessManagerRepository {

    /**
     * 商户进件  获取商圈列表
     */
    fun getBusinessClrles(request: BusinessClrlesRequest): Observable<BusinessClrlesResult>

    /**
     * 商户进件  获取业务员列表
     */
    fun getBusinessCircle(request: BusinessClrlesRequest): Observable<BusinessCircleResult>

    /**
     * 取消新增
     */
    fun cancelAdd(request: CommonAddRequest): Observable<BaseResult>

    /**
     * 个人新增第二步 营业信息的修改
     */
    fun addMerchantPersonalTwo(request: AddMerchantPersonalTwoRequest, files: List<File>): Observable<AddMerchantPersonalOneResult>

    /**
     * 企业新增第一步填写营业信息的修改
     */
    fun addMerchantEnterpriseOne(request: AddMerchantEnterPriseOneRequest, files: List<File>): Observable<AddMerchantPersonalOneResult>

    /**
     * 个人新增第一步
     */
    fun addMerchantPersonalOne(request: AddMerchantPersonalOneRequest, files: List<File>): Observable<BaseResult>

    /**
     * 个人新增第三步修改银行卡信息
     */
    fun addMerchantPersonalThree(request : AddMerchantPersonalThreeRequest): Observable<BaseResult>

    /**
     * 企业新增第二步填写营业信息的修改
     */
    fun addMerchantEnterpriseTwo(request: AddMerchantEnterPriseTwoRequest, files: List<File>): Observable<BaseResult>

    /**
     * 企业新增第三步修改银行卡信息
     */
    fun addMerchantEnterpriseThree(request: AddMerchantEnterPriseThreeRequest, files: List<File>): Observable<BaseResult>

    /**
     * 商户进件 - 营业信息新增查询
     */
    fun getBusinessList(request: QueryBusinessRequest): Observable<BusinessListResult>

    /**
     * 重新提交自己进件的商户
     */
    fun addMerchantFour(request: AddMerchantFourRequest, isPerson: Boolean): Observable<BaseResult>

    /**
     * 点击修改详情走的接口
     */
    fun getBusinessInfo(merno: String): Observable<CommonDetailedResult>

    /**
     * 个人门店基础信息修改
     */
    fun addPersonalOne(request: AddPersonalOneRequest, isRepulseCause: Boolean, files: List<File>): Observable<AddPersonalOneResult>

    /**
     * 个人门店提交第二步
     */
    fun addPersonalTwo(request: AddPersonalTwoRequest, isRepulseCause: Boolean, files: List<File>): Observable<BaseResult>

    /**
     * 个人门店提交第三步
     */
    fun addPersonalThree(request: CommonAddRequest, files: List<File>, isRepulseCause: Boolean): Observable<BaseResult>

    /**
     * 个人门店提交第四步
     */
    fun addPersonalFour(request: AddPersonalFourRequest): Observable<BaseResult>

    /**
     * 获取查询基本信息
     */
    fun getAddStatus(): Observable<QueryAddStatusResult>

    /**
     * 企业提交第一步
     */
    fun addEnterPriseOne(request: AddEnterPriseOneRequest, isRepulseCause: Boolean): Observable<AddEnterPriseOneResult>

    /**
     * 企业提交第二步
     */
    fun addEnterPriseTwo(request: AddEnterPriseTwoRequest, isRepulseCause: Boolean): Observable<BaseResult>

    /**
     * 企业提交第三步
     */
    fun addEnterPriseThree(request: AddEnterPriseThreeRequest): Observable<BaseResult>

    /**
     * 企业提交第四步
     */
    fun addEnterPriseFour(request: AddEnterPriseFourRequest): Observable<BaseResult>

    /**
     * 企业提交第五步
     */
    fun addEnterPriseFive(merNo: String?, type: Int, files: List<File>, isRepulseCause: Boolean): Observable<BaseResult>

    /**
     * 拉取驳回的企业信息
     */
    fun getEnterpriseInfo(request: BusinessInfoRequest): Observable<EnterPriseRepulsePlaintextResult>

    /**
     * 供公用的用来展示差备注的list集合
     */
    fun getBusinessList(request: DirectLineBusinessRequest): Observable<DirectLineBusinessResult>

    /**
     * 上传银行卡识别照片
     */
    fun OCRInterface(file: File): Observable<OCRBean>

    /**
     * 获取费率信息
     */
    fun getRateInfo(): Observable<GetRateInfoResult>
}
