/*
 * Maps each business-manager operation to a single RepositoryUtils.post call by choosing a server
 * path and a result class, then returns the Observable that call gives back. The class holds no
 * state; each method only builds its arguments and delegates. Several personal and enterprise
 * steps take an isRepulseCause flag that switches between a path under /examine/ and the
 * first-time add path. Some steps also pass a list of files with the request. Nothing here
 * enforces the order of the numbered steps.
 */
package com.ixvaza.maker.businessmanager.repository.impl

import com.ixvaza.maker.businessmanager.repository.BusinessManagerRepository
import com.ixvaza.maker.businessmanager.repository.bean.request.AddEnterPriseFiveRequest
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
import com.ixvaza.maker.kernel.network.RepositoryUtils

import java.io.File

import rx.Observable

class BusinessManagerRepositoryImpl : BusinessManagerRepository {
    /**
     * Posts no request body, only the path and the result class, so the status query depends on no
     * caller input.
     */
    override fun getAddStatus(): Observable<QueryAddStatusResult> {
        return RepositoryUtils.post("/merchantInfo/getRzInfos.do", QueryAddStatusResult::class.java)
    }

    /**
     * Like getAddStatus, this sends no request object, only the path and GetRateInfoResult as the
     * class to parse into.
     */
    override fun getRateInfo(): Observable<GetRateInfoResult> {
        return RepositoryUtils.post("/merchantInfo/getAgentFl.do", GetRateInfoResult::class.java)
    }

    override fun cancelAdd(request: CommonAddRequest): Observable<BaseResult> {
        return RepositoryUtils.post("/merchantInfo/deleteRz.do", request, BaseResult::class.java)
    }

    /**
     * The flag picks the path, for example true sends the request and files to
     * /examine/updatePersonalMer.do and false to /merchantInfo/addMerchant.do, while the request,
     * files and result type stay the same.
     */
    override fun addPersonalOne(request: AddPersonalOneRequest, isRepulseCause: Boolean, files: List<File>): Observable<AddPersonalOneResult> {

        return RepositoryUtils.post(if(isRepulseCause) "/examine/updatePersonalMer.do" else  "/merchantInfo/addMerchant.do",request,files,AddPersonalOneResult::class.java)
    }

    override fun addPersonalTwo(request: AddPersonalTwoRequest, isRepulseCause: Boolean, files: List<File>): Observable<BaseResult> {
        return RepositoryUtils.post(if (isRepulseCause) "/examine/updatePersonalAcc.do" else "/merchantInfo/addAccounts.do",request,files,BaseResult::class.java)
    }

    /**
     * The files come before the flag here, unlike addPersonalOne and addPersonalTwo, so callers
     * must pass the arguments in this order.
     */
    override fun addPersonalThree(request: CommonAddRequest, files: List<File>, isRepulseCause: Boolean): Observable<BaseResult> {
        return RepositoryUtils.post(if (isRepulseCause) "/examine/updatePersonalImg.do" else "/merchantInfo/addPersonalImg.do",request,files,BaseResult::class.java)
    }

    /**
     * Sends only the image file, with no request object, and parses the reply as OCRBean.
     */
    override fun OCRInterface(file: File):Observable<OCRBean>{
        return RepositoryUtils.post("/ocr/ocrPictrue.do",file,OCRBean::class.java)
    }

    /**
     * Uses the same path as addMerchantFour when isPerson is true, but takes an
     * AddPersonalFourRequest instead.
     */
    override fun addPersonalFour(request: AddPersonalFourRequest): Observable<BaseResult> {
        return RepositoryUtils.post("/tenant/tenantFourth.do", request, BaseResult::class.java)
    }

    override fun getBusinessList(request: QueryBusinessRequest): Observable<BusinessListResult> {
        return RepositoryUtils.post("/tenant/queryTenantList.do", request, BusinessListResult::class.java)
    }

    /**
     * This overload is chosen at compile time by the argument type, so a DirectLineBusinessRequest
     * goes to /merchantInfo/getMyMerList.do and a QueryBusinessRequest goes to
     * /tenant/queryTenantList.do.
     */
    override fun getBusinessList(request: DirectLineBusinessRequest): Observable<DirectLineBusinessResult> {
        return RepositoryUtils.post("/merchantInfo/getMyMerList.do", request, DirectLineBusinessResult::class.java)
    }

    /**
     * Wraps the raw merno in a BusinessInfoRequest here, while getEnterpriseInfo expects the
     * caller to build that request.
     */
    override fun getBusinessInfo(merno: String): Observable<CommonDetailedResult> {
        return RepositoryUtils.post("/tenant/queryTenantInfoDetail.do", BusinessInfoRequest(merno), CommonDetailedResult::class.java)
    }

    override fun getEnterpriseInfo(request: BusinessInfoRequest): Observable<EnterPriseRepulsePlaintextResult> {
        return RepositoryUtils.post("/tenant/queryFirmInfo.do", request, EnterPriseRepulsePlaintextResult::class.java)
    }

    /**
     * Takes the same request type as getBusinessCircle, but it posts to a different path and
     * parses a different result class.
     */
    override fun getBusinessClrles(request: BusinessClrlesRequest): Observable<BusinessClrlesResult> {
        return RepositoryUtils.post("/ocr/getBusinessNum.do", request, BusinessClrlesResult::class.java)
    }

    override fun getBusinessCircle(request: BusinessClrlesRequest): Observable<BusinessCircleResult> {
        return RepositoryUtils.post("/base/queryCommerceInfo.do", request, BusinessCircleResult::class.java)
    }

    /**
     * If isRepulseCause is true the request goes to the /examine/ update path, otherwise to the
     * add-or-update path, and both parse into AddEnterPriseOneResult.
     */
    override fun addEnterPriseOne(request: AddEnterPriseOneRequest, isRepulseCause: Boolean): Observable<AddEnterPriseOneResult> {
        return RepositoryUtils.post(if (isRepulseCause) "/examine/updateBusinessMerchant.do" else "/BusinessMerchant/addOrUpdateBusinessMerchant.do", request,AddEnterPriseOneResult::class.java)
    }

    override fun addEnterPriseTwo(request: AddEnterPriseTwoRequest, isRepulseCause: Boolean): Observable<BaseResult> {
        return RepositoryUtils.post(if (isRepulseCause) "/examine/updateMerchantAcconts.do" else "/BusinessMerchant/addMerchantAcconts.do", request, BaseResult::class.java)
    }

    /**
     * Has no isRepulseCause variant, so the same path is used on first entry and on resubmission.
     */
    override fun addEnterPriseThree(request: AddEnterPriseThreeRequest): Observable<BaseResult> {
        return RepositoryUtils.post("/BusinessMerchant/checkCreditcard.do", request, BaseResult::class.java)
    }

    override fun addEnterPriseFour(request: AddEnterPriseFourRequest): Observable<BaseResult> {
        return RepositoryUtils.post("/BusinessMerchant/addRateInfo.do", request, BaseResult::class.java)
    }

    // type 0 posts the pictures for checking, any other type adds them
    override fun addEnterPriseFive(merNo: String?, type: Int, files: List<File>, isRepulseCause: Boolean): Observable<BaseResult> {
        // When isRepulseCause is true, type is ignored and the pictures always go to
        // /examine/updatePictrue.do. Only when it is false does type choose between the check path
        // and the add path.
        return if (isRepulseCause) {
            RepositoryUtils.post(if (isRepulseCause) "/examine/updatePictrue.do" else "/BusinessMerchant/addRateInfo.do", AddEnterPriseFiveRequest(merNo), files, BaseResult::class.java)
        } else {
            // Example: type 0 posts to checkPictrue.do, and any other value, such as 1 or -1,
            // posts to addPictrue.do.
            RepositoryUtils.post(if (type == 0) "/BusinessMerchant/checkPictrue.do" else "/BusinessMerchant/addPictrue.do", AddEnterPriseFiveRequest(merNo), files, BaseResult::class.java)
        }
    }

    /**
     * The merchant steps that follow take no isRepulseCause flag, so each of them always posts to
     * one fixed path under /tenant/.
     */
    override fun addMerchantPersonalOne(request: AddMerchantPersonalOneRequest, files: List<File>): Observable<BaseResult> {
        return RepositoryUtils.post("/tenant/tenantTwin.do", request, files, BaseResult::class.java)
    }

    /**
     * Returns AddMerchantPersonalOneResult instead of BaseResult, as addMerchantEnterpriseOne
     * does.
     */
    override fun addMerchantPersonalTwo(request: AddMerchantPersonalTwoRequest, files: List<File>): Observable<AddMerchantPersonalOneResult> {
        return RepositoryUtils.post("/tenant/tenantNew.do", request, files, AddMerchantPersonalOneResult::class.java)
    }

    override fun addMerchantPersonalThree(request: AddMerchantPersonalThreeRequest): Observable<BaseResult> {
        return RepositoryUtils.post("/tenant/tenantThird.do", request, BaseResult::class.java)
    }

    override fun addMerchantEnterpriseOne(request: AddMerchantEnterPriseOneRequest, files: List<File>): Observable<AddMerchantPersonalOneResult> {
        return RepositoryUtils.post("/tenant/epFirst.do", request, files, AddMerchantPersonalOneResult::class.java)
    }

    override fun addMerchantEnterpriseTwo(request: AddMerchantEnterPriseTwoRequest, files: List<File>): Observable<BaseResult> {
        return RepositoryUtils.post("/tenant/epTwin.do", request, files, BaseResult::class.java)
    }

    override fun addMerchantEnterpriseThree(request: AddMerchantEnterPriseThreeRequest, files: List<File>): Observable<BaseResult> {
        return RepositoryUtils.post("/tenant/epThird.do", request, files, BaseResult::class.java)
    }

    /**
     * isPerson picks the path: true posts to tenantFourth.do and false posts to epFourth.do, with
     * the same request and result type in both cases.
     */
    override fun addMerchantFour(request: AddMerchantFourRequest, isPerson: Boolean): Observable<BaseResult> {
        return RepositoryUtils.post(if (isPerson) "/tenant/tenantFourth.do" else "/tenant/epFourth.do", request, BaseResult::class.java)
    }
}
