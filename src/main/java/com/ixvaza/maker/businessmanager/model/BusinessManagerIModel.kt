/*
 * Declares the data operations behind merchant management. These cover merchant list queries,
 * detail lookups and several multi-step flows that add enterprise or personal merchants. They also
 * cover OCR on an image file, list filter options, rate checks and cancelling an addition. Every
 * method returns an rx.Observable, so results arrive by subscribing to it. Steps that submit
 * documents take a List<File> alongside their form fields, and several steps of the addEnterPrise
 * and addPersonal flows also take an isRepulseCause flag.
 */
package com.ixvaza.maker.businessmanager.model

import com.ixvaza.maker.businessmanager.repository.bean.request.AddMerchantEnterPriseOneRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.AddMerchantEnterPriseThreeRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.AddMerchantEnterPriseTwoRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.AddMerchantFourRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.AddMerchantPersonalOneRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.AddMerchantPersonalThreeRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.AddMerchantPersonalTwoRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.AddPersonalFourRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.AddPersonalOneRequest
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
import com.ixvaza.maker.common.bean.response.CommonDetailedResult
import com.ixvaza.maker.kernel.data.romte.BaseResult

import java.io.File

import rx.Observable

/**
 * The two getBusinessList overloads differ in both parameters and result. The six-argument one
 * filters by date range, page, type, name and status, and yields BusinessListResult. The
 * two-argument one pages by a non-null pageNo with an optional merno, and yields
 * DirectLineBusinessResult. The numbered add methods form separate flows: addEnterPriseOne to
 * Five, addPersonalOne to Four, and the addMerchant family ending in addMerchantFour, which takes
 * an isPerson flag instead of having separate personal and enterprise versions. The interface
 * itself does not enforce any order between steps. addEnterPriseTwo identifies the merchant by
 * seqId, while the later enterprise steps take merNo. Among the add methods, only
 * addEnterPriseOne, addPersonalOne, addMerchantEnterpriseOne and addMerchantPersonalTwo yield
 * specific results. The last two share AddMerchantPersonalOneResult, while addMerchantPersonalOne
 * yields only a BaseResult.
 */
interface BusinessManagerIModel {

    //直投商户列表查询
    fun getBusinessList(startDate: String?, endDate: String?, pageNo: Int?, type: Int?, merName: String?,merStatus : String?): Observable<BusinessListResult>

    //校验商户是(企业商户还是非企业商户)
    fun getBusinessInfo(merno: String): Observable<CommonDetailedResult>

    //查询企业商户详情
    fun getEnterpriseInfo(merno: String): Observable<EnterPriseRepulsePlaintextResult>

    //查询通道商户列表
    fun getBusinessList(pageNo: Int, merno: String?): Observable<DirectLineBusinessResult>

    //添加企业一
    fun addEnterPriseOne(merType: String?,
                         merNo: String?,
                         merBusinessType: Int?,
                         socialReditCode: String?,
                         islongtime: Int?,
                         srcStartDate: String?,
                         srcEndDate: String?,
                         merName: String?,
                         legalName: String?,
                         legalCer: Int?,
                         legalCerno: String?,
                         startTime: String?,
                         endTime: String?,
                         mainBusiness: String?,
                         shopAddress: String?,
                         registeredCapital: String?,
                         businessStarttime: String?,
                         businessEndtime: String?,
                         establishDate: String?,
                         merShortname: String?,
                         merCategory: Int?,
                         settleCycle: Int?,
                         merArea: String?,
                         merCode: String?,
                         merAddress: String?,
                         indCategory: String?,
                         indMcc: String?,
                         mccNum: String?,
                         agreementNo: String?,
                         linkMan: String?,
                         linkEmail: String?,
                         linkPhone: String?,
                         isRepulseCause : Boolean): Observable<AddEnterPriseOneResult>

    //添加企业商户二
    fun addEnterPriseTwo(seqId: String?,
                         merBusinessType: Int?,
                         screenName: String?,
                         screenIdnum: String?,
                         screenNum: String?,
                         bankHeadname: String?,
                         bankAddress: String?,
                         bankAddressCode: String?,
                         bankName: String?,
                         bankNum: String?,
                         resphone: String?, isRepulseCause : Boolean): Observable<BaseResult>

    //添加企业商户三(结算人信息)
    fun addEnterPriseThree(merNo: String?, merBusinessType: Int?, name: String?, idcard: String?, creditCradNo: String?, resphone: String?): Observable<BaseResult>

    //添加企业商户四(修改商户费率)
    fun addEnterPriseFour(merNo: String?, surchargeId: String?, rateId: String?,merType : String?): Observable<BaseResult>


    //添加企业商户五(提交商户件)

    fun addEnterPriseFive(merNo: String?, type: Int, files: List<File>, isRepulseCause : Boolean): Observable<BaseResult>

    //添加个人一
    fun addPersonalOne(request: AddPersonalOneRequest,isRepulseCause : Boolean,files: List<File>): Observable<AddPersonalOneResult>

    //添加个人商户三(提交商户件)
    fun addPersonalThree(merNo: String?,files: List<File>, isRepulseCause : Boolean): Observable<BaseResult>

    /**
     * The personal step that sits between addPersonalOne and addPersonalThree, taking its bank
     * fields as separate arguments rather than a request object, and yielding only a BaseResult.
     * Its isRepulseCause comes before files, as in addPersonalOne, whereas addPersonalThree and
     * addEnterPriseFive put files first. Because the two parameters have different types, a
     * swapped call fails to compile instead of passing wrong values.
     */
    fun addPersonalTwo(merNo:String?,bankHeadname :String?,bankName: String?, screenNum: String?,bankNum : String?,isRepulseCause : Boolean, files: List<File>): Observable<BaseResult>
    //添加个人四(修改商户费率)
    fun addPersonalFour(bean: AddPersonalFourRequest): Observable<BaseResult>

    //图片识别数据
    fun OCRInterface(file: File): Observable<OCRBean>

    //查询图片上传审核的状态
    fun getAddStatus(): Observable<QueryAddStatusResult>

    //商户列表数据筛选条件W
    fun getBusinessClrles(clrlesCode: String?): Observable<BusinessClrlesResult>

    //商户列表数据筛选条件W
    fun getBusinessCircle(creditCode: String?): Observable<BusinessCircleResult>

    //获取费率设置情况(可编辑与不可编辑)
    fun getRateEditable(): Observable<GetRateEditableResult>


    //取消商户新增
    fun cancelAdd(merNo: String?) : Observable<BaseResult>

    //查询基准费率与商户最低费率的一致性
    fun getRateInfo(): Observable<GetRateInfoResult>

    //商户交易软件  添加个人商户一
    fun addMerchantPersonalOne(request: AddMerchantPersonalOneRequest, files: List<File>): Observable<BaseResult>

    //商户交易软件  添加企业商户一
    fun addMerchantEnterpriseOne(request: AddMerchantEnterPriseOneRequest, files: List<File>): Observable<AddMerchantPersonalOneResult>

    //商户交易软件添加商户二
    fun addMerchantPersonalTwo(request: AddMerchantPersonalTwoRequest,files: List<File>) : Observable<AddMerchantPersonalOneResult>

    //商户交易软件添加企业商户二
    fun addMerchantEnterpriseTwo(request: AddMerchantEnterPriseTwoRequest,files: List<File>) : Observable<BaseResult>

    //商户交易软件  添加个人商户三
    fun addMerchantPersonalThree(request: AddMerchantPersonalThreeRequest) : Observable<BaseResult>

    //商户交易软件  添加企业商户三
    fun addMerchantEnterpriseThree(request: AddMerchantEnterPriseThreeRequest, files: List<File>) : Observable<BaseResult>

    //商户交易软件  商户件提交
    fun addMerchantFour(request: AddMerchantFourRequest, isPerson: Boolean): Observable<BaseResult>
}
