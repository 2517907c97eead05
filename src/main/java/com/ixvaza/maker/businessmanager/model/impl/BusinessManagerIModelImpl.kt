/*
 * Serves the merchant onboarding and lookup screens as a ViewModel, and every method returns an
 * RxJava Observable. Most methods forward to one BusinessManagerRepository created with the
 * ViewModel. Many first pack loose arguments into a request object (CommonAddRequest,
 * QueryBusinessRequest, AddEnterPriseOneRequest and others), so callers pass plain fields. The add
 * methods form numbered steps for four onboarding flows: personal, merchant personal, merchant
 * enterprise and enterprise. Their isRepulseCause flags and File lists go through to the
 * repository untouched. getRateEditable alone calls RepositoryUtils.post directly. Nothing here
 * checks that the steps run in order.
 */
package com.ixvaza.maker.businessmanager.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel

import com.ixvaza.maker.businessmanager.model.BusinessManagerIModel
import com.ixvaza.maker.businessmanager.repository.BusinessManagerRepository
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
import com.ixvaza.maker.businessmanager.repository.bean.response.GetRateEditableResult
import com.ixvaza.maker.businessmanager.repository.bean.response.GetRateInfoResult
import com.ixvaza.maker.businessmanager.repository.bean.response.OCRBean
import com.ixvaza.maker.businessmanager.repository.bean.response.QueryAddStatusResult
import com.ixvaza.maker.businessmanager.repository.impl.BusinessManagerRepositoryImpl
import com.ixvaza.maker.common.bean.response.CommonDetailedResult
import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.kernel.network.RepositoryUtils

import java.io.File

import rx.Observable

/**
 * The Application argument goes only to AndroidViewModel; no method here reads it.
 */
class BusinessManagerIModelImpl(application: Application) : AndroidViewModel(application), BusinessManagerIModel {

    /**
     * The one repository instance that every method except getRateEditable uses, kept for as long
     * as the ViewModel lives.
     */
    private val mRepository: BusinessManagerRepository = BusinessManagerRepositoryImpl()
    /**
     * 获取费率接口
     */
    override fun getRateInfo(): Observable<GetRateInfoResult> {
        return mRepository.getRateInfo()
    }

    /**
     * Wraps the merchant number in CommonAddRequest, the same wrapper that addPersonalThree uses.
     */
    override fun cancelAdd(merNo: String?): Observable<BaseResult> {
        return mRepository.cancelAdd(CommonAddRequest(merNo))
    }

    /**
     * 检查用户是否有审核的商户
     */
    override fun getAddStatus(): Observable<QueryAddStatusResult> {
        // Takes no arguments, so any user context has to come from below the repository.
        return mRepository.getAddStatus()
    }

    /**
     * The request object and the file list are passed as given. isRepulseCause travels beside the
     * request, not inside it.
     */
    override fun addPersonalOne(request: AddPersonalOneRequest, isRepulseCause: Boolean, files: List<File>): Observable<AddPersonalOneResult> {
        return mRepository.addPersonalOne(request, isRepulseCause, files)
    }

    /**
     * The five loose fields go positionally into AddPersonalTwoRequest, in the order merNo,
     * bankHeadname, bankName, screenNum, bankNum. If the constructor order changes, these
     * same-typed String values would shift silently.
     */
    override fun addPersonalTwo(merNo: String?, bankHeadname: String?, bankName: String?, screenNum: String?, bankNum: String?, isRepulseCause: Boolean, files: List<File>): Observable<BaseResult> {
        return mRepository.addPersonalTwo(AddPersonalTwoRequest(merNo, bankHeadname, bankName, screenNum, bankNum), isRepulseCause, files)
    }

    /**
     * The argument order differs from addPersonalTwo: files come before isRepulseCause here, both
     * in this signature and in the repository call.
     */
    override fun addPersonalThree(merNo: String?, files: List<File>, isRepulseCause: Boolean): Observable<BaseResult> {
        return mRepository.addPersonalThree(CommonAddRequest(merNo), files, isRepulseCause)
    }

    /**
     * 获取OCR接口返回值
     */
    override fun OCRInterface(file: File): Observable<OCRBean> {
        // Sends a single image file and returns an OCRBean.
        return mRepository.OCRInterface(file)
    }

    /**
     * The caller builds the whole request object; no wrapping happens here.
     */
    override fun addPersonalFour(bean: AddPersonalFourRequest): Observable<BaseResult> {
        return mRepository.addPersonalFour(bean)
    }

    /**
     * Step one of the merchant personal flow returns a plain BaseResult.
     */
    override fun addMerchantPersonalOne(request: AddMerchantPersonalOneRequest, files: List<File>): Observable<BaseResult> {
        return mRepository.addMerchantPersonalOne(request, files)
    }

    /**
     * Step two returns AddMerchantPersonalOneResult, not BaseResult, despite the "One" in the type
     * name.
     */
    override fun addMerchantPersonalTwo(request: AddMerchantPersonalTwoRequest, files: List<File>): Observable<AddMerchantPersonalOneResult> {
        return mRepository.addMerchantPersonalTwo(request, files)
    }

    override fun addMerchantPersonalThree(request: AddMerchantPersonalThreeRequest): Observable<BaseResult> {
        return mRepository.addMerchantPersonalThree(request)
    }

    /**
     * The enterprise flow returns the same AddMerchantPersonalOneResult type, so both flows can
     * read step results with one parser.
     */
    override fun addMerchantEnterpriseOne(request: AddMerchantEnterPriseOneRequest, files: List<File>): Observable<AddMerchantPersonalOneResult> {
        return mRepository.addMerchantEnterpriseOne(request, files)
    }

    override fun addMerchantEnterpriseTwo(request: AddMerchantEnterPriseTwoRequest, files: List<File>): Observable<BaseResult> {
        return mRepository.addMerchantEnterpriseTwo(request, files)
    }

    /**
     * Unlike the personal third step, this one also uploads files.
     */
    override fun addMerchantEnterpriseThree(request: AddMerchantEnterPriseThreeRequest, files: List<File>): Observable<BaseResult> {
        return mRepository.addMerchantEnterpriseThree(request, files)
    }

    /**
     * A single step four serves both merchant flows, and isPerson tells the repository which one
     * is calling.
     */
    override fun addMerchantFour(request: AddMerchantFourRequest, isPerson: Boolean): Observable<BaseResult> {
        return mRepository.addMerchantFour(request, isPerson)
    }

    /**
     * 查询商户信息
     */
    override fun getBusinessList(startDate: String?, endDate: String?, pageNo: Int?, type: Int?, merName: String?, merStatus: String?): Observable<BusinessListResult> {
        // The six filters go positionally into QueryBusinessRequest. All are nullable, including
        // pageNo and type.
        return mRepository.getBusinessList(QueryBusinessRequest(startDate, endDate, pageNo, type, merName, merStatus))
    }


    /**
     * This overload is chosen by its non-null Int first parameter. Note that
     * DirectLineBusinessRequest takes merno first and pageNo second, the reverse of this
     * signature.
     */
    override fun getBusinessList(pageNo: Int, merno: String?): Observable<DirectLineBusinessResult> {
        return mRepository.getBusinessList(DirectLineBusinessRequest(merno, pageNo))
    }

    /**
     * The merchant number is passed raw, while getEnterpriseInfo wraps it in BusinessInfoRequest.
     */
    override fun getBusinessInfo(merno: String): Observable<CommonDetailedResult> {
        return mRepository.getBusinessInfo(merno)
    }


    /**
     * 进件驳回拉取信息
     */
    override fun getEnterpriseInfo(merno: String): Observable<EnterPriseRepulsePlaintextResult> {
        // Fetches the data of a rejected application. The merno parameter is non-null, unlike the
        // nullable merchant numbers elsewhere in this file.
        return mRepository.getEnterpriseInfo(BusinessInfoRequest(merno))
    }

    /**
     * 查询行业menu
     */
    override fun getBusinessClrles(clrlesCode: String?): Observable<BusinessClrlesResult> {
        return mRepository.getBusinessClrles(BusinessClrlesRequest(clrlesCode))
    }

    /**
     *查询商圈
     */
    override fun getBusinessCircle(creditCode: String?): Observable<BusinessCircleResult> {
        // Reuses BusinessClrlesRequest, putting creditCode in its single constructor argument, the
        // same slot that getBusinessClrles fills with clrlesCode.
        return mRepository.getBusinessCircle(BusinessClrlesRequest(creditCode))
    }

    /**
     * 增加商户第一步
     */
    override fun addEnterPriseOne(merType: String?, merNo: String?, merBusinessType: Int?, socialReditCode: String?, islongtime: Int?, srcStartDate: String?, srcEndDate: String?, merName: String?, legalName: String?, legalCer: Int?, legalCerno: String?, startTime: String?, endTime: String?, mainBusiness: String?, shopAddress: String?, registeredCapital: String?, businessStarttime: String?, businessEndtime: String?, establishDate: String?, merShortname: String?, merCategory: Int?, settleCycle: Int?, merArea: String?, merCode: String?, merAddress: String?, indCategory: String?, indMcc: String?, mccNum: String?, agreementNo: String?, linkMan: String?, linkEmail: String?, linkPhone: String?, isRepulseCause: Boolean): Observable<AddEnterPriseOneResult> {
        // All 32 fields go into AddEnterPriseOneRequest purely by position, and many are String?
        // or Int?. Reordering either list without the other would silently put, for example,
        // srcEndDate into another date field. isRepulseCause stays outside the request.
        return mRepository.addEnterPriseOne(AddEnterPriseOneRequest(merType, merNo, merBusinessType, socialReditCode, islongtime, srcStartDate, srcEndDate, merName, legalName, legalCer, legalCerno, startTime, endTime, mainBusiness, shopAddress, registeredCapital, businessStarttime, businessEndtime, establishDate, merShortname, merCategory, settleCycle, merArea, merCode, merAddress, indCategory, indMcc, mccNum, agreementNo, linkMan, linkEmail, linkPhone), isRepulseCause)
    }

    /**
     * 增加商户第二步
     */
    override fun addEnterPriseTwo(seqId: String?, merBusinessType: Int?, screenName: String?, screenIdnum: String?, screenNum: String?, bankHeadname: String?, bankAddress: String?, bankAddressCode: String?, bankName: String?, bankNum: String?, resphone: String?, isRepulseCause: Boolean): Observable<BaseResult> {
        // The request starts with seqId, not merNo. Its eleven fields must keep the constructor's
        // positional order.
        return mRepository.addEnterPriseTwo(AddEnterPriseTwoRequest(seqId, merBusinessType, screenName, screenIdnum, screenNum, bankHeadname, bankAddress, bankAddressCode, bankName, bankNum, resphone), isRepulseCause)
    }

    /**
     *增加商户第三步
     */
    override fun addEnterPriseThree(merNo: String?, merBusinessType: Int?, name: String?, idcard: String?, creditCradNo: String?, resphone: String?): Observable<BaseResult> {
        // Has no isRepulseCause flag and no files, unlike steps one, two and five.
        return mRepository.addEnterPriseThree(AddEnterPriseThreeRequest(merNo, merBusinessType, name, idcard, creditCradNo, resphone))
    }

    /**
     *增加商户第四步
     */
    override fun addEnterPriseFour(merNo: String?, surchargeId: String?, rateId: String?, merType: String?): Observable<BaseResult> {
        // Passes the chosen surcharge and rate ids, presumably taken from getRateInfo results,
        // together with merType.
        return mRepository.addEnterPriseFour(AddEnterPriseFourRequest(merNo, surchargeId, rateId, merType))
    }

    /**
     *增加商户第五步
     */
    override fun addEnterPriseFive(merNo: String?, type: Int, files: List<File>, isRepulseCause: Boolean): Observable<BaseResult> {
        // No request object is built: merNo, type, files and the flag reach the repository as
        // separate arguments.
        return mRepository.addEnterPriseFive(merNo, type, files, isRepulseCause)
    }

    /**
     * 可编辑的费率类型
     */
    override fun getRateEditable(): Observable<GetRateEditableResult> {
       // Skips mRepository and posts to the path with no body, reading the reply into
       // GetRateEditableResult. getRateInfo above goes through the repository instead.
       return  RepositoryUtils.post("/rating/getRateInfo.do", GetRateEditableResult::class.java)
    }


}
