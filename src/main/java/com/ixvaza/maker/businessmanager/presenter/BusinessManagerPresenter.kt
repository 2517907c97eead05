/*
 * Connects the merchant onboarding screens and fragments to a BusinessManagerIModel. Most request
 * methods show LoadDialog, subscribe to one model Observable, dismiss the dialog in both outcomes
 * and then pass the result to whichever view interface the chosen constructor wired. There is one
 * secondary constructor per screen or fragment. Each stores the host Activity, gets the model from
 * ViewModelProviders scoped to that host, and unwraps only the views that screen supplies, so
 * every other view field stays null. Failures become long toasts, and the get… photo methods build
 * fixed upload-slot lists locally without any network call.
 */
package com.ixvaza.maker.businessmanager.presenter

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.widget.Toast

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.model.BusinessManagerIModel
import com.ixvaza.maker.businessmanager.model.impl.BusinessManagerIModelImpl
import com.ixvaza.maker.businessmanager.repository.bean.AddInfoStatus
import com.ixvaza.maker.businessmanager.repository.bean.UploadMerchantUserPhoto
import com.ixvaza.maker.businessmanager.repository.bean.UploadUserPhoto
import com.ixvaza.maker.businessmanager.repository.bean.request.AddMerchantEnterPriseOneRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.AddMerchantEnterPriseThreeRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.AddMerchantEnterPriseTwoRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.AddMerchantFourRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.AddMerchantPersonalOneRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.AddMerchantPersonalThreeRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.AddMerchantPersonalTwoRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.AddPersonalFourRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.AddPersonalOneRequest
import com.ixvaza.maker.businessmanager.ui.activity.BusinessInfoActivity
import com.ixvaza.maker.businessmanager.ui.activity.BusinessNextListActivity
import com.ixvaza.maker.businessmanager.ui.activity.add.AddEnterPriseFiveActivity
import com.ixvaza.maker.businessmanager.ui.activity.add.AddEnterPriseFourActivity
import com.ixvaza.maker.businessmanager.ui.activity.add.AddEnterPriseOneActivity
import com.ixvaza.maker.businessmanager.ui.activity.add.AddEnterPriseThreeActivity
import com.ixvaza.maker.businessmanager.ui.activity.add.AddEnterPriseTwoActivity
import com.ixvaza.maker.businessmanager.ui.activity.add.AddPersonalFourActivity
import com.ixvaza.maker.businessmanager.ui.activity.add.AddPersonalOneActivity
import com.ixvaza.maker.businessmanager.ui.activity.add.AddPersonalThreeActivity
import com.ixvaza.maker.businessmanager.ui.activity.add.AddPersonalTwoActivity
import com.ixvaza.maker.businessmanager.ui.activity.add.ChoiceBusinessTypeActivity
import com.ixvaza.maker.businessmanager.ui.fragment.AddMerchantEnterpriseOneFragment
import com.ixvaza.maker.businessmanager.ui.fragment.AddMerchantEnterpriseThreeFragment
import com.ixvaza.maker.businessmanager.ui.fragment.AddMerchantEnterpriseTwoFragment
import com.ixvaza.maker.businessmanager.ui.fragment.AddMerchantPersonalFourFragment
import com.ixvaza.maker.businessmanager.ui.fragment.AddMerchantPersonalOneFragment
import com.ixvaza.maker.businessmanager.ui.fragment.AddMerchantPersonalThreeFragment
import com.ixvaza.maker.businessmanager.ui.fragment.AddMerchantPersonalTwoFragment
import com.ixvaza.maker.businessmanager.ui.fragment.BusinessManagerChildFragment
import com.ixvaza.maker.businessmanager.view.AddEnterPriseFiveIView
import com.ixvaza.maker.businessmanager.view.AddEnterPriseOneIView
import com.ixvaza.maker.businessmanager.view.AddMerchantPersonalOneIView
import com.ixvaza.maker.businessmanager.view.AddPersonalFourIView
import com.ixvaza.maker.businessmanager.view.AddPersonalOneIView
import com.ixvaza.maker.businessmanager.view.BusinessListIView
import com.ixvaza.maker.businessmanager.view.BusinessNextListIView
import com.ixvaza.maker.businessmanager.view.CancelAuthIView
import com.ixvaza.maker.businessmanager.view.ContinueAuthIView
import com.ixvaza.maker.businessmanager.view.MerchantBaseIView
import com.ixvaza.maker.businessmanager.view.OperationIView
import com.ixvaza.maker.businessmanager.view.RateEditableIView
import com.ixvaza.maker.businessmanager.view.UploadPhotoConfigIView
import com.ixvaza.maker.common.view.CommonDetailedIView
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.component.common.base.presenter.BasePresenter
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.network.ResponseException
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.dialog.LoadDialog

import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * The class has no primary constructor. Every secondary constructor below fills mActivity and
 * mIModel plus the view fields its screen needs. Each view field is nullable and every callback
 * goes through ?., so calling a method whose view the chosen constructor did not set still runs
 * the request and the dialog, but the result is dropped. For example, getBusinessClrles only
 * reaches mAddEnterPriseOneIView, and only the AddEnterPriseOneActivity constructor assigns that
 * field.
 */
class BusinessManagerPresenter : BasePresenter<Any> {
    /**
     * This is the source of every network Observable used below. Each constructor assigns it from
     * the ViewModel store of the host activity or fragment, so presenters built for the same host
     * share one BusinessManagerIModelImpl instance.
     */
    private var mIModel: BusinessManagerIModel? = null
    private var mCommonDetailedIView: CommonDetailedIView? = null
    private var mBusinessNetListIView: BusinessNextListIView? = null
    private var mAddEnterPriseFiveIView: AddEnterPriseFiveIView? = null
    /**
     * This step callback is shared by the AddPersonalTwo, AddPersonalThree and
     * AddEnterPriseTwo/Three/Four screens. In every use, onSuccess receives the merchant number
     * the caller passed in, not a value read from the response.
     */
    private var mView: OperationIView? = null
    private var mAddEnterPriseOneIView: AddEnterPriseOneIView? = null
    private var addPersonalFourIView: AddPersonalFourIView? = null
    private var addPersonalOneIView: AddPersonalOneIView? = null
    /**
     * Receives the upload-slot lists from the getAdd… config methods through onPhotoConifg. It is
     * set by the AddPersonalOne and AddPersonalThree activity constructors and by the merchant
     * personal one and two and enterprise one, two and three fragment constructors.
     */
    private var mUploadPhotoConfigIView: UploadPhotoConfigIView? = null
    private var continueAuthView: ContinueAuthIView? = null
    private var cancelAuthIView: CancelAuthIView? = null
    /**
     * Despite its name, this field is stored by both the AddMerchantEnterpriseOneFragment and
     * AddMerchantPersonalTwoFragment constructors. It receives onAddSuccess, onGetEnterpriseInfo
     * and onBusinessCircleInfo.
     */
    private var addMerchantPersonalOneIView: AddMerchantPersonalOneIView? = null
    /**
     * Holds the common completion callback onBaseSuccess for the merchant personal one, three and
     * four fragments and the enterprise two and three fragments. It also receives
     * getThreeEnterpriseInfo results.
     */
    private var merchantBaseIView: MerchantBaseIView? = null
    private var rateEditableIView: RateEditableIView? = null
    private var businessIView: BusinessListIView? = null
    /**
     * This host is used to show and dismiss LoadDialog and, in the earlier methods, to resolve the
     * generic failure string. In fragment constructors it is fragment.activity at construction
     * time, which is null if the fragment is not attached then.
     */
    private var mActivity: Activity? = null

    /**
     * Wires the type-choice screen's two auth callbacks, which getAddStatus and cancelAuth use.
     * The WeakReferences are unwrapped once here, so the presenter keeps whatever get() returned,
     * possibly null, for its whole life rather than checking the references again later.
     */
    constructor(activity: ChoiceBusinessTypeActivity, weakReference: WeakReference<ContinueAuthIView>, weakReference1: WeakReference<CancelAuthIView>) {
        this.mActivity = activity
        // ViewModelProviders.of(owner).get returns the instance already stored for that owner when
        // one exists. Recreating the presenter on the same activity therefore reuses the model
        // instead of building a new one.
        this.mIModel = ViewModelProviders.of(activity).get(BusinessManagerIModelImpl::class.java)
        this.continueAuthView = weakReference.get()
        this.cancelAuthIView = weakReference1.get()
    }

    /**
     * The personal step-one screen supplies three views: addPersonalOneIView for the submit
     * result, mUploadPhotoConfigIView for upload slots, and mCommonDetailedIView. getBusinessInfo
     * also feeds mCommonDetailedIView, so this screen can receive existing merchant details.
     */
    constructor(activity: AddPersonalOneActivity, weakReference: WeakReference<AddPersonalOneIView>, uploadPhotoConfigIView: WeakReference<UploadPhotoConfigIView>, commonDetailedIView: WeakReference<CommonDetailedIView>) {
        this.mActivity = activity
        this.mIModel = ViewModelProviders.of(activity).get(BusinessManagerIModelImpl::class.java)
        this.mCommonDetailedIView = commonDetailedIView.get()
        this.addPersonalOneIView = weakReference.get()
        this.mUploadPhotoConfigIView = uploadPhotoConfigIView.get()
    }

    /**
     * Fragment constructors scope the model to the fragment rather than its activity. Each
     * fragment therefore gets its own model instance, even when several fragments share one host
     * activity.
     */
    constructor(fragment: AddMerchantPersonalOneFragment, merchantBaseReference: WeakReference<MerchantBaseIView>, uploadPhotoConfigIView: WeakReference<UploadPhotoConfigIView>) {
        this.mActivity = fragment.activity
        this.mIModel = ViewModelProviders.of(fragment).get(BusinessManagerIModelImpl::class.java)
        this.merchantBaseIView = merchantBaseReference.get()
        this.mUploadPhotoConfigIView = uploadPhotoConfigIView.get()
    }


    /**
     * The parameter is named merchantBaseReference but is typed AddMerchantPersonalOneIView and
     * stored in addMerchantPersonalOneIView. This fragment therefore receives onAddSuccess and the
     * enterprise and circle lookups, not onBaseSuccess.
     */
    constructor(fragment: AddMerchantEnterpriseOneFragment, merchantBaseReference: WeakReference<AddMerchantPersonalOneIView>, uploadPhotoConfigIView: WeakReference<UploadPhotoConfigIView>) {
        this.mActivity = fragment.activity
        this.mIModel = ViewModelProviders.of(fragment).get(BusinessManagerIModelImpl::class.java)
        this.addMerchantPersonalOneIView = merchantBaseReference.get()
        this.mUploadPhotoConfigIView = uploadPhotoConfigIView.get()
    }


    /**
     * Only merchantBaseIView is wired here, so of the methods in this class only those reporting
     * to merchantBaseIView reach this fragment, for example addMerchantPersonalThree.
     */
    constructor(fragment: AddMerchantPersonalThreeFragment, merchantBaseReference: WeakReference<MerchantBaseIView>) {
        this.mActivity = fragment.activity
        this.mIModel = ViewModelProviders.of(fragment).get(BusinessManagerIModelImpl::class.java)
        this.merchantBaseIView = merchantBaseReference.get()
    }

    /**
     * This is the only constructor that sets rateEditableIView, so getRateEditable reports its
     * result only to this fragment. merchantBaseIView is also set, for addMerchantFourNew's
     * onBaseSuccess.
     */
    constructor(fragment: AddMerchantPersonalFourFragment, weakReference: WeakReference<MerchantBaseIView>, weakReferenceRate: WeakReference<RateEditableIView>) {
        this.mActivity = fragment.activity
        this.mIModel = ViewModelProviders.of(fragment).get(BusinessManagerIModelImpl::class.java)
        this.merchantBaseIView = weakReference.get()
        this.rateEditableIView = weakReferenceRate.get()
    }

    /**
     * Wiring is the same as for the enterprise-one fragment: addMerchantPersonalTwo reports to
     * this fragment through addMerchantPersonalOneIView, including the code-100 path.
     */
    constructor(fragment: AddMerchantPersonalTwoFragment, weakReference: WeakReference<AddMerchantPersonalOneIView>, uploadPhotoConfigIView: WeakReference<UploadPhotoConfigIView>) {
        this.mActivity = fragment.activity
        this.mIModel = ViewModelProviders.of(fragment).get(BusinessManagerIModelImpl::class.java)
        this.addMerchantPersonalOneIView = weakReference.get()
        this.mUploadPhotoConfigIView = uploadPhotoConfigIView.get()
    }

    /**
     * Here and in the next constructor, the upload-config reference comes before the merchant-base
     * reference, which is the reverse of the other fragment constructors. The two types differ, so
     * a swapped call does not compile.
     */
    constructor(fragment: AddMerchantEnterpriseTwoFragment, uploadPhotoConfigIView: WeakReference<UploadPhotoConfigIView>, merchantBaseReference: WeakReference<MerchantBaseIView>) {
        this.mActivity = fragment.activity
        this.mIModel = ViewModelProviders.of(fragment).get(BusinessManagerIModelImpl::class.java)
        this.merchantBaseIView = merchantBaseReference.get()
        this.mUploadPhotoConfigIView = uploadPhotoConfigIView.get()
    }

    constructor(fragment: AddMerchantEnterpriseThreeFragment, uploadPhotoConfigIView: WeakReference<UploadPhotoConfigIView>, merchantBaseReference: WeakReference<MerchantBaseIView>) {
        this.mActivity = fragment.activity
        this.mIModel = ViewModelProviders.of(fragment).get(BusinessManagerIModelImpl::class.java)
        this.merchantBaseIView = merchantBaseReference.get()
        this.mUploadPhotoConfigIView = uploadPhotoConfigIView.get()
    }

    /**
     * Only mView is set here, so addPersonalTwo's onSuccess is one of the callbacks this screen
     * can receive.
     */
    constructor(activity: AddPersonalTwoActivity, weakReference: WeakReference<OperationIView>) {
        this.mActivity = activity
        this.mIModel = ViewModelProviders.of(activity).get(BusinessManagerIModelImpl::class.java)
        this.mView = weakReference.get()
    }

    /**
     * mView receives addPersonalThree's completion, and mUploadPhotoConfigIView lets this screen
     * receive upload-slot lists pushed by the config methods.
     */
    constructor(activity: AddPersonalThreeActivity, weakReference: WeakReference<OperationIView>, weakReference1: WeakReference<UploadPhotoConfigIView>) {
        this.mActivity = activity
        this.mIModel = ViewModelProviders.of(activity).get(BusinessManagerIModelImpl::class.java)
        this.mView = weakReference.get()
        this.mUploadPhotoConfigIView = weakReference1.get()
    }

    /**
     * This is the only constructor that sets addPersonalFourIView. That view receives both
     * getRateInfo's fprice value and addPersonalFour's completion.
     */
    constructor(activity: AddPersonalFourActivity, weakReference: WeakReference<AddPersonalFourIView>) {
        this.mActivity = activity
        this.mIModel = ViewModelProviders.of(activity).get(BusinessManagerIModelImpl::class.java)
        this.addPersonalFourIView = weakReference.get()
    }

    /**
     * mAddEnterPriseOneIView receives both getBusinessClrles results and addEnterPriseOne's
     * completion.
     */
    constructor(activity: AddEnterPriseOneActivity, weakReference: WeakReference<AddEnterPriseOneIView>) {
        this.mActivity = activity
        this.mIModel = ViewModelProviders.of(activity).get(BusinessManagerIModelImpl::class.java)
        this.mAddEnterPriseOneIView = weakReference.get()
    }

    /**
     * The enterprise two, three and four activity constructors all store mView, so each of those
     * screens gets its step's onSuccess(merNo).
     */
    constructor(activity: AddEnterPriseTwoActivity, weakReference: WeakReference<OperationIView>) {
        this.mActivity = activity
        this.mIModel = ViewModelProviders.of(activity).get(BusinessManagerIModelImpl::class.java)
        this.mView = weakReference.get()
    }

    constructor(activity: AddEnterPriseThreeActivity, weakReference: WeakReference<OperationIView>) {
        this.mActivity = activity
        this.mIModel = ViewModelProviders.of(activity).get(BusinessManagerIModelImpl::class.java)
        this.mView = weakReference.get()
    }

    constructor(activity: AddEnterPriseFourActivity, weakReference: WeakReference<OperationIView>) {
        this.mActivity = activity
        this.mIModel = ViewModelProviders.of(activity).get(BusinessManagerIModelImpl::class.java)
        this.mView = weakReference.get()
    }

    /**
     * Sets mAddEnterPriseFiveIView, the target of getAddEnterPriseFive and of both
     * addEnterPriseFive overloads.
     */
    constructor(activity: AddEnterPriseFiveActivity, weakReference: WeakReference<AddEnterPriseFiveIView>) {
        this.mActivity = activity
        this.mIModel = ViewModelProviders.of(activity).get(BusinessManagerIModelImpl::class.java)
        this.mAddEnterPriseFiveIView = weakReference.get()
    }

    /**
     * The list fragment sets only businessIView. That view is used by the filtered getBusinessList
     * overload, which shows no LoadDialog.
     */
    constructor(fragment: BusinessManagerChildFragment, weakReference: WeakReference<BusinessListIView>) {
        this.mActivity = fragment.activity
        this.mIModel = ViewModelProviders.of(fragment).get(BusinessManagerIModelImpl::class.java)
        this.businessIView = weakReference.get()
    }

    /**
     * On the details screen, getBusinessInfo results go to mCommonDetailedIView.
     */
    constructor(activity: BusinessInfoActivity, weakView: WeakReference<CommonDetailedIView>) {
        this.mActivity = activity
        this.mIModel = ViewModelProviders.of(activity).get(BusinessManagerIModelImpl::class.java)
        this.mCommonDetailedIView = weakView.get()
    }

    /**
     * On the sub-list screen, the paged getBusinessList(pageNo, merNo, isRefresh) overload reports
     * to mBusinessNetListIView.
     */
    constructor(activity: BusinessNextListActivity, weakView: WeakReference<BusinessNextListIView>) {
        this.mActivity = activity
        this.mIModel = ViewModelProviders.of(activity).get(BusinessManagerIModelImpl::class.java)
        this.mBusinessNetListIView = weakView.get()
    }

    /**
     * Requests the rate-editable result and hands it unchanged to rateEditableIView. The dialog is
     * dismissed first in both branches, so the view callback runs after the loading overlay has
     * closed.
     */
    fun getRateEditable() {
        LoadDialog.show(mActivity)
        mIModel?.getRateEditable()
                ?.subscribe({ result ->
                    LoadDialog.dismiss(mActivity)
                    rateEditableIView?.onGetRateEditable(result)
                }, { throwable ->
                    LoadDialog.dismiss(mActivity)
                    // Failure handling is the same here and in every request below. A
                    // ResponseException carries the server's baseResult, whose msg is shown as is.
                    // Any other throwable falls back to text_please_request_failure. In this and
                    // the next several methods, that string is resolved through
                    // mActivity?.getString, so a null mActivity passes null as the toast text.
                    if (throwable is ResponseException) {
                        ToastUtils.makeText(AppContext.get(), throwable.baseResult.msg, Toast.LENGTH_LONG).show()
                    } else {
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                })
    }

    /**
     * @param type 商户类型  1,个人  其他,企业
     *  是否可以继续审核
     */
    fun getAddStatus(type: Int, merType: String) {
        // Reads both personal and enterprise status from one response and reports only the one
        // selected by type and merType. The same AddInfoStatus is passed to isAuthSuccess and to
        // the view, so the view gets both the boolean verdict and the raw status.
        LoadDialog.show(mActivity)
        this.mIModel?.getAddStatus()
                ?.subscribe({ result ->
                    LoadDialog.dismiss(mActivity)
                    // merType selects which pair of fields to read: "0" reads personal or
                    // enterprise, and "5" reads personalD or enterpriseD. Within a pair, type 1
                    // picks the personal field and any other type picks the enterprise one. For
                    // example, type 2 with merType "5" passes enterpriseD, with type 2, to
                    // isAuthSuccess and to the view. Any other merType dismisses the dialog
                    // without calling the view.
                    if (merType == "0") {
                        continueAuthView?.isContinueAuth(isAuthSuccess(if (type == 1) result.personal else result.enterprise, type), type, if (type == 1) result.personal else result.enterprise)
                    } else if (merType == "5") {
                        continueAuthView?.isContinueAuth(isAuthSuccess(if (type == 1) result.personalD else result.enterpriseD, type), type, if (type == 1) result.personalD else result.enterpriseD)
                    }
                }, { throwable ->
                    LoadDialog.dismiss(mActivity)
                    if (throwable is ResponseException) {
                        ToastUtils.makeText(AppContext.get(), throwable.baseResult.msg, Toast.LENGTH_LONG).show()
                    } else {
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                })
    }


    /**
     * Fetches rate data for the personal step-four screen and forwards only the fprice field to
     * onRateData.
     */
    fun getRateInfo() {
        LoadDialog.show(mActivity)
        this.mIModel?.getRateInfo()
                ?.subscribe({ commonDetailedResult ->
                    LoadDialog.dismiss(mActivity)
                    addPersonalFourIView?.onRateData(commonDetailedResult?.fprice)
                }, { throwable ->
                    LoadDialog.dismiss(mActivity)
                    if (throwable is ResponseException) {
                        ToastUtils.makeText(AppContext.get(), throwable.baseResult.msg, Toast.LENGTH_LONG).show()
                    } else {
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                })
    }


    fun OCRInterface(file: File) {
        LoadDialog.show(mActivity)
        this.mIModel?.OCRInterface(file)
                ?.subscribe({ t ->
                    LoadDialog.dismiss(mActivity)
                }, { throwable ->
                    LoadDialog.dismiss(mActivity)
                    if (throwable is ResponseException) {
                        ToastUtils.makeText(AppContext.get(), throwable.baseResult.msg, Toast.LENGTH_LONG).show()
                    } else {
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                })
    }

    /**
     * Any successful response tells the view true, with the caller's type echoed back unchanged;
     * the response body is not read. A failure only shows a toast, so onCancelStatus is never
     * called with false from here.
     */
    fun cancelAuth(merNo: String?, type: Int) {
        LoadDialog.show(mActivity)
        this.mIModel?.cancelAdd(merNo)
                ?.subscribe({ t ->
                    LoadDialog.dismiss(mActivity)
                    cancelAuthIView?.onCancelStatus(true, type)
                }, { throwable ->
                    LoadDialog.dismiss(mActivity)
                    if (throwable is ResponseException) {
                        ToastUtils.makeText(AppContext.get(), throwable.baseResult.msg, Toast.LENGTH_LONG).show()
                    } else {
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                })
    }

    /**
     * Packs the eight text fields into AddMerchantPersonalOneRequest in parameter order and sends
     * the photo files as a separate model argument. Success only signals onBaseSuccess; the result
     * body is not forwarded.
     */
    fun addMerchantPersonalOne(merNo: String?,
                               merName: String?,
                               indMcc: String?,
                               indCategory: String?,
                               merArea: String?,
                               merCode: String?,
                               merAddress: String?,
                               mccNum: String?, files: List<File>) {
        LoadDialog.show(mActivity)
        this.mIModel?.addMerchantPersonalOne(AddMerchantPersonalOneRequest(merNo, merName, indMcc, indCategory, merArea, merCode, merAddress, mccNum), files)
                ?.subscribe({ result ->
                    LoadDialog.dismiss(mActivity)
                    merchantBaseIView?.onBaseSuccess()
                }, { throwable ->
                    LoadDialog.dismiss(mActivity)
                    if (throwable is ResponseException) {
                        ToastUtils.makeText(AppContext.get(), throwable.baseResult.msg, Toast.LENGTH_LONG).show()
                    } else {
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                })
    }

    /**
     * 提交审核信息
     */
    fun addMerchantPersonalTwo(examine: String?, idCardLabelUp: String?, idCardLabelLow: String?,
                               s: String?, legalCerno: String?, resphone: String?, endDate: String?,
                               linkPhone: String?,
                               bankName: String?, screenNum: String?, merArea: String?, merCode: String?,
                               merAddress: String?, files: List<File>) {
        // Thirteen values go into AddMerchantPersonalTwoRequest positionally, so this argument
        // order must match that class's constructor. s is passed through untouched as the fourth
        // value. On success, the server-assigned merno goes to onAddSuccess.
        LoadDialog.show(mActivity)
        this.mIModel?.addMerchantPersonalTwo(AddMerchantPersonalTwoRequest(examine, idCardLabelUp, idCardLabelLow, s, legalCerno, resphone, endDate, linkPhone, bankName, screenNum,
                merArea, merCode, merAddress), files)
                ?.subscribe({ result ->
                    LoadDialog.dismiss(mActivity)
                    addMerchantPersonalOneIView?.onAddSuccess(result.merno)
                }, { throwable ->
                    LoadDialog.dismiss(mActivity)
                    if (throwable is ResponseException) {
                        // A ResponseException with code 100 is not reported to the view as an
                        // error. Its resultData is prefixed with "-" and delivered through the
                        // same onAddSuccess as a real success; for example, resultData "A12"
                        // arrives as "-A12". That leading dash is the only marker separating it
                        // from a normal success in what the view receives. Every other code shows
                        // the server message.
                        if (throwable.baseResult.code == 100) {
                            addMerchantPersonalOneIView?.onAddSuccess("-" + throwable.baseResult.resultData)
                        } else {
                            ToastUtils.makeText(AppContext.get(), throwable.baseResult.msg, Toast.LENGTH_LONG).show()
                        }
                    } else {
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                })
    }

    /**
     * isSkip is forwarded as a string inside the request and not interpreted here, so both values
     * end in the same onBaseSuccess call.
     */
    fun addMerchantPersonalThree(merno: String?,
                                 screenName: String?,
                                 idnumber: String?,
                                 screenNum: String?,
                                 resphone: String?,
                                 isSkip: String?) {
        LoadDialog.show(mActivity)
        this.mIModel?.addMerchantPersonalThree(AddMerchantPersonalThreeRequest(merno, screenName, idnumber, screenNum, resphone, isSkip))
                ?.subscribe({ result ->
                    LoadDialog.dismiss(mActivity)
                    merchantBaseIView?.onBaseSuccess()
                }, { throwable ->
                    LoadDialog.dismiss(mActivity)
                    if (throwable is ResponseException) {
                        ToastUtils.makeText(AppContext.get(), throwable.baseResult.msg, Toast.LENGTH_LONG).show()
                    } else {
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                })
    }

    /**
     * isRepulseCause is not part of AddPersonalOneRequest; it goes to the model as a separate
     * argument next to the files. In the request, start_time and end_time directly follow
     * linkPhone, so the request's positional order differs from this method's signature.
     */
    fun addPersonalOne(merType: String?,
                       merNo: String?,
                       merName: String?,
                       mcc: String?,
                       legalName: String?,
                       legalCerno: String?,
                       merArea: String?,
                       merCode: String?,
                       merAddress: String?,
                       linkPhone: String?,
                       isRepulseCause: Boolean,
                       start_time: String?,
                       end_time: String?,
                       mccNum: String?, files: List<File>) {
        LoadDialog.show(mActivity)
        this.mIModel?.addPersonalOne(AddPersonalOneRequest(merType, merNo, merName, mcc, legalName, legalCerno, merArea, merCode, merAddress, linkPhone, start_time, end_time, mccNum), isRepulseCause, files)
                ?.subscribe({ commonDetailedResult ->
                    LoadDialog.dismiss(mActivity)
                    // The merchant number comes from the response, while legalName and legalCerno
                    // are the caller's own inputs echoed back. The view therefore gets all three
                    // without another request.
                    addPersonalOneIView?.onSuccess(commonDetailedResult.merNo, legalName, legalCerno)
                }, { throwable ->
                    LoadDialog.dismiss(mActivity)
                    if (throwable is ResponseException) {
                        ToastUtils.makeText(AppContext.get(), throwable.baseResult.msg, Toast.LENGTH_LONG).show()
                    } else {
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                })
    }

    /**
     * Unlike step one, the model takes these values as separate arguments rather than a request
     * object. Success reports the caller's merNo; the response value is not read.
     */
    fun addPersonalTwo(merNo: String?, bankHeadname: String?, bankName: String?, screenNum: String?, bankNum: String?, isRepulseCause: Boolean, files: List<File>) {
        LoadDialog.show(mActivity)
        this.mIModel?.addPersonalTwo(merNo, bankHeadname, bankName, screenNum, bankNum, isRepulseCause, files)
                ?.subscribe({ commonDetailedResult ->
                    LoadDialog.dismiss(mActivity)
                    mView?.onSuccess(merNo)
                }, { throwable ->
                    LoadDialog.dismiss(mActivity)
                    if (throwable is ResponseException) {
                        ToastUtils.makeText(AppContext.get(), throwable.baseResult.msg, Toast.LENGTH_LONG).show()
                    } else {
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                })
    }

    /**
     * The model receives merNo, files, isRepulseCause in that order. In addPersonalTwo, by
     * contrast, the flag comes before the files.
     */
    fun addPersonalThree(merNo: String?, files: List<File>, isRepulseCause: Boolean) {
        LoadDialog.show(mActivity)
        this.mIModel?.addPersonalThree(merNo, files, isRepulseCause)
                ?.subscribe({ commonDetailedResult ->
                    LoadDialog.dismiss(mActivity)
                    mView?.onSuccess(merNo)
                }, { throwable ->
                    LoadDialog.dismiss(mActivity)
                    if (throwable is ResponseException) {
                        ToastUtils.makeText(AppContext.get(), throwable.baseResult.msg, Toast.LENGTH_LONG).show()
                    } else {
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                })
    }

    /**
     * Completes the personal flow by wrapping six values in AddPersonalFourRequest. Success calls
     * the no-argument onSuccess on addPersonalFourIView, the same view that getRateInfo feeds.
     */
    fun addPersonalFour(merNo: String?, surchargeId: String?, rateId: String?, screenNum: String?, resphone: String?, merType: String?) {
        LoadDialog.show(mActivity)
        this.mIModel?.addPersonalFour(AddPersonalFourRequest(merNo, surchargeId, rateId, screenNum, resphone, merType))
                ?.subscribe({ commonDetailedResult ->
                    LoadDialog.dismiss(mActivity)
                    addPersonalFourIView?.onSuccess()
                }, { throwable ->
                    LoadDialog.dismiss(mActivity)
                    if (throwable is ResponseException) {
                        ToastUtils.makeText(AppContext.get(), throwable.baseResult.msg, Toast.LENGTH_LONG).show()
                    } else {
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                })
    }

    /**
     * isPerson goes to the model outside the request. The five strings go into
     * AddMerchantFourRequest in the order type, merno, arMark, fjArMark, dzArMark.
     */
    fun addMerchantFourNew(type: String?,merno: String?,arMark: String?,fjArMark: String?,dzArMark: String?,isPerson:Boolean) {
        LoadDialog.show(mActivity)
        this.mIModel?.addMerchantFour(AddMerchantFourRequest(type,merno,arMark, fjArMark, dzArMark),isPerson)
                ?.subscribe({ result ->
                    LoadDialog.dismiss(mActivity)
                    merchantBaseIView?.onBaseSuccess()
                    // The response msg is stored under "password_notice" only after onBaseSuccess
                    // has returned. Any code that reads that key synchronously inside
                    // onBaseSuccess therefore sees the previously stored value.
                    SettingPreference.put("password_notice",result.msg)
                }, { throwable ->
                    LoadDialog.dismiss(mActivity)
                    if (throwable is ResponseException) {
                        ToastUtils.makeText(AppContext.get(), throwable.baseResult.msg, Toast.LENGTH_LONG).show()
                    } else {
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                })
    }


    /**
     * Fetches the filtered, paged list without LoadDialog. On failure the view is still called,
     * with null data and the same isRefresh flag, so its refresh or load-more handling runs on
     * both outcomes. The toast is shown after that call.
     */
    fun getBusinessList(startDate: String?, endDate: String?, pageNo: Int?, type: Int?, merName: String?, merStatus: String?, isRefresh: Boolean) {
        this.mIModel?.getBusinessList(startDate, endDate, pageNo, type, merName, merStatus)
                ?.subscribe({ result ->
                    businessIView?.onBusinessList(result, isRefresh)
                }, { throwable ->
                    businessIView?.onBusinessList(null, isRefresh)
                    if (throwable is ResponseException) {
                        ToastUtils.makeText(AppContext.get(), throwable.baseResult.msg, Toast.LENGTH_LONG).show()
                    } else {
                        // This branch and all later ones pass the string resource id straight to
                        // ToastUtils.makeText with AppContext. They do not need mActivity to build
                        // the fallback text.
                        ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
                    }
                })
    }

    /**
     * Fetches one page of the sub-list for a merchant number. The third view argument is
     * VerifyUtils.isNullOrEmpty(getDataList); for example, an empty page on refresh arrives as
     * (empty list, true, true).
     */
    fun getBusinessList(pageNo: Int, merNo: String?, isRefresh: Boolean) {
        LoadDialog.show(mActivity)
        this.mIModel?.getBusinessList(pageNo, merNo)
                ?.subscribe({ result ->
                    LoadDialog.dismiss(mActivity)
                    mBusinessNetListIView?.onBusinessList(result.getDataList, isRefresh, VerifyUtils.isNullOrEmpty(result.getDataList))
                }, { throwable ->
                    mBusinessNetListIView?.onBusinessList(java.util.ArrayList(), isRefresh, true)
                    LoadDialog.dismiss(mActivity)
                    if (throwable is ResponseException) {
                        ToastUtils.makeText(AppContext.get(), throwable.baseResult.msg, Toast.LENGTH_LONG).show()
                    } else {
                        ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
                    }
                })
    }

    /**
     * Loads one merchant's details for mCommonDetailedIView. Only the BusinessInfoActivity and
     * AddPersonalOneActivity constructors set that view.
     */
    fun getBusinessInfo(merNo: String) {
        LoadDialog.show(mActivity)
        this.mIModel?.getBusinessInfo(merNo)
                ?.subscribe({ result ->
                    LoadDialog.dismiss(mActivity)
                    mCommonDetailedIView?.onCommonDetailed(result)
                }, { throwable ->
                    LoadDialog.dismiss(mActivity)
                    if (throwable is ResponseException) {
                        ToastUtils.makeText(AppContext.get(), throwable.baseResult.msg, Toast.LENGTH_LONG).show()
                    } else {
                        ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
                    }
                })
    }

    /**
     * Makes the same model call as getThreeEnterpriseInfo. The two differ only in the receiving
     * view: this one reports to addMerchantPersonalOneIView.
     */
    fun getEnterpriseInfo(merNo: String) {
        LoadDialog.show(mActivity)
        this.mIModel?.getEnterpriseInfo(merNo)
                ?.subscribe({ result ->
                    LoadDialog.dismiss(mActivity)
                    addMerchantPersonalOneIView?.onGetEnterpriseInfo(result)
                }, { throwable ->
                    LoadDialog.dismiss(mActivity)
                    if (throwable is ResponseException) {
                        ToastUtils.makeText(AppContext.get(), throwable.baseResult.msg, Toast.LENGTH_LONG).show()
                    } else {
                        ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
                    }
                })
    }

    /**
     * Makes the same getEnterpriseInfo request, but the result goes to
     * merchantBaseIView.onGetEnterpriseInfo. Use it from screens built with a MerchantBaseIView.
     */
    fun getThreeEnterpriseInfo(merNo: String) {
        LoadDialog.show(mActivity)
        this.mIModel?.getEnterpriseInfo(merNo)
                ?.subscribe({ result ->
                    LoadDialog.dismiss(mActivity)
                    merchantBaseIView?.onGetEnterpriseInfo(result)
                }, { throwable ->
                    LoadDialog.dismiss(mActivity)
                    if (throwable is ResponseException) {
                        ToastUtils.makeText(AppContext.get(), throwable.baseResult.msg, Toast.LENGTH_LONG).show()
                    } else {
                        ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
                    }
                })
    }

    /**
     * Looks up by clrlesCode and passes the result unchanged to
     * mAddEnterPriseOneIView.onBusinessClrlesInfo.
     */
    fun getBusinessClrles(clrlesCode: String?) {
        LoadDialog.show(mActivity)
        this.mIModel?.getBusinessClrles(clrlesCode)
                ?.subscribe({ result ->
                    LoadDialog.dismiss(mActivity)
                    mAddEnterPriseOneIView?.onBusinessClrlesInfo(result)
                }, { throwable ->
                    LoadDialog.dismiss(mActivity)
                    if (throwable is ResponseException) {
                        ToastUtils.makeText(AppContext.get(), throwable.baseResult.msg, Toast.LENGTH_LONG).show()
                    } else {
                        ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
                    }
                })
    }

    /**
     * Looks up by creditCode and sends the result to
     * addMerchantPersonalOneIView.onBusinessCircleInfo. That view is set by the enterprise-one and
     * personal-two merchant fragment constructors.
     */
    fun getBusinessCircle(creditCode: String?) {
        LoadDialog.show(mActivity)
        this.mIModel?.getBusinessCircle(creditCode)
                ?.subscribe({ result ->
                    LoadDialog.dismiss(mActivity)
                    addMerchantPersonalOneIView?.onBusinessCircleInfo(result)
                }, { throwable ->
                    LoadDialog.dismiss(mActivity)
                    if (throwable is ResponseException) {
                        ToastUtils.makeText(AppContext.get(), throwable.baseResult.msg, Toast.LENGTH_LONG).show()
                    } else {
                        ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
                    }
                })
    }


    fun addEnterPriseOne(merType: String?, merNo: String?,
                         merBusinessType: Int?, socialReditCode: String?,
                         islongtime: Int?, srcStartDate: String?,
                         srcEndDate: String?, merName: String?,
                         legalName: String?, legalCer: Int?,
                         legalCerno: String?, startTime: String?,
                         endTime: String?, mainBusiness: String?,
                         shopAddress: String?, registeredCapital: String?,
                         businessStarttime: String?, businessEndtime: String?,
                         establishDate: String?, merShortname: String?,
                         merCategory: Int?, settleCycle: Int?,
                         merArea: String?, merCode: String?,
                         merAddress: String?, indCategory: String?,
                         indMcc: String?, mccNum: String?, agreementNo: String?,
                         linkMan: String?, linkEmail: String?, linkPhone: String?, isRepulseCause: Boolean) {
        LoadDialog.show(mActivity)
        // Thirty-two values plus isRepulseCause are passed positionally to the model in exactly
        // this parameter order. Many neighbouring parameters share the type String?, so swapping
        // two of them still compiles.
        this.mIModel?.addEnterPriseOne(merType, merNo, merBusinessType, socialReditCode, islongtime, srcStartDate, srcEndDate, merName, legalName, legalCer, legalCerno, startTime, endTime, mainBusiness, shopAddress, registeredCapital, businessStarttime, businessEndtime, establishDate, merShortname, merCategory, settleCycle, merArea, merCode, merAddress, indCategory, indMcc, mccNum, agreementNo, linkMan, linkEmail, linkPhone, isRepulseCause)
                ?.subscribe({ result ->
                    LoadDialog.dismiss(mActivity)
                    // merBusinessType is echoed to the view with the new merNo and the caller's
                    // legalName and legalCerno, the same echo pattern as addPersonalOne.
                    // getAddEnterPriseFive branches on the same type value.
                    mAddEnterPriseOneIView?.onAddOneSuccess(merBusinessType, result.merNo, legalName, legalCerno)
                }, { throwable ->
                    LoadDialog.dismiss(mActivity)
                    if (throwable is ResponseException) {
                        ToastUtils.makeText(AppContext.get(), throwable.baseResult.msg, Toast.LENGTH_LONG).show()
                    } else {
                        ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
                    }
                })
    }

    /**
     * 企业商户提交信息1
     */
    fun addMerchantEnterpriseOne(
            merNature: String?,
            idCardLabelUp: String?,
            idCardLabelLow: String?,
            merNo: String?,
            type: String?,
            socialReditCode: String?,
            islongtime: String?,
            srcStartDate: String?,
            srcEndDate: String?, merName: String?, legalName: String?,
            legalCerno: String?, startTime: String?,
            endTime: String?, shopAddress: String?,
            registeredCapital: String?, merArea: String?, merCode: String?,
            merAddress: String?, indCategory: String?,
            indMcc: String?, mccNum: String?, agreementNo: String?,
            linkMan: String?, linkPhone: String?, files: List<File>) {

        LoadDialog.show(mActivity)
        // Twenty-five strings are wrapped in AddMerchantEnterPriseOneRequest in parameter order.
        // Unlike addMerchantPersonalTwo, a code-100 ResponseException here is shown as a toast and
        // never turned into onAddSuccess.
        this.mIModel?.addMerchantEnterpriseOne(AddMerchantEnterPriseOneRequest(merNature, idCardLabelUp, idCardLabelLow, merNo, type, socialReditCode, islongtime, srcStartDate, srcEndDate, merName, legalName, legalCerno, startTime, endTime, shopAddress, registeredCapital, merArea, merCode, merAddress, indCategory, indMcc, mccNum, agreementNo, linkMan, linkPhone), files)
                ?.subscribe({ result ->
                    LoadDialog.dismiss(mActivity)
                    addMerchantPersonalOneIView?.onAddSuccess(result.merno)
                }, { throwable ->
                    LoadDialog.dismiss(mActivity)
                    if (throwable is ResponseException) {
                        ToastUtils.makeText(AppContext.get(), throwable.baseResult.msg, Toast.LENGTH_LONG).show()
                    } else {
                        ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
                    }
                })

    }

    /**
     * 企业商户提交信息2
     */
    fun addMerchantEnterpriseTwo(request: AddMerchantEnterPriseTwoRequest, files: List<File>) {
        // The caller builds the request itself; this method only adds the files and signals
        // onBaseSuccess when the request succeeds.
        LoadDialog.show(mActivity)
        this.mIModel?.addMerchantEnterpriseTwo(request, files)
                ?.subscribe({ result ->
                    LoadDialog.dismiss(mActivity)
                    merchantBaseIView?.onBaseSuccess()
                }, { throwable ->
                    LoadDialog.dismiss(mActivity)
                    if (throwable is ResponseException) {
                        ToastUtils.makeText(AppContext.get(), throwable.baseResult.msg, Toast.LENGTH_LONG).show()
                    } else {
                        ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
                    }
                })
    }

    /**
     * 企业商户提交信息3
     */
    fun addMerchantEnterpriseThree(merno: String?, type: String?, files: List<File>) {
        LoadDialog.show(mActivity)
        // Only merno and type go into the request; everything else this step sends is in the file
        // list.
        this.mIModel?.addMerchantEnterpriseThree(AddMerchantEnterPriseThreeRequest(merno, type), files)
                ?.subscribe({ result ->
                    LoadDialog.dismiss(mActivity)
                    merchantBaseIView?.onBaseSuccess()
                }, { throwable ->
                    LoadDialog.dismiss(mActivity)
                    if (throwable is ResponseException) {
                        ToastUtils.makeText(AppContext.get(), throwable.baseResult.msg, Toast.LENGTH_LONG).show()
                    } else {
                        ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
                    }
                })
    }

    fun addEnterPriseTwo(
            merNo: String?,
            merBusinessType: Int?,
            screenName: String?,
            screenIdnum: String?,
            screenNum: String?,
            bankHeadname: String?,
            bankAddress: String?,
            bankAddressCode: String?,
            bankName: String?,
            bankNum: String?,
            resphone: String?, isRepulseCause: Boolean) {
        LoadDialog.show(mActivity)
        // Eleven values plus isRepulseCause go positionally to the model. Success reports the
        // caller's merNo through mView; the response value is not read.
        this.mIModel?.addEnterPriseTwo(merNo, merBusinessType, screenName, screenIdnum, screenNum, bankHeadname, bankAddress, bankAddressCode, bankName, bankNum, resphone, isRepulseCause)
                ?.subscribe({ result ->
                    LoadDialog.dismiss(mActivity)
                    mView?.onSuccess(merNo)
                }, { throwable ->
                    LoadDialog.dismiss(mActivity)
                    if (throwable is ResponseException) {
                        ToastUtils.makeText(AppContext.get(), throwable.baseResult.msg, Toast.LENGTH_LONG).show()
                    } else {
                        ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
                    }
                })
    }

    fun addEnterPriseThree(merNo: String?,
                           merBusinessType: Int?,
                           name: String?,
                           idcard: String?,
                           creditCradNo: String?,
                           resphone: String?) {
        LoadDialog.show(mActivity)
        // Six values are passed with no isRepulseCause flag, unlike steps one and two. Success
        // echoes the caller's merNo.
        this.mIModel?.addEnterPriseThree(merNo, merBusinessType, name, idcard, creditCradNo, resphone)
                ?.subscribe({ result ->
                    LoadDialog.dismiss(mActivity)
                    mView?.onSuccess(merNo)
                }, { throwable ->
                    LoadDialog.dismiss(mActivity)
                    if (throwable is ResponseException) {
                        ToastUtils.makeText(AppContext.get(), throwable.baseResult.msg, Toast.LENGTH_LONG).show()
                    } else {
                        ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
                    }
                })
    }

    fun addEnterPriseFour(merNo: String?, surchargeId: String?, rateId: String?, merType: String?) {
        LoadDialog.show(mActivity)
        // surchargeId, rateId and merType are forwarded unchanged. Success echoes merNo through
        // mView like the other enterprise steps.
        this.mIModel?.addEnterPriseFour(merNo, surchargeId, rateId, merType)
                ?.subscribe({ t ->
                    LoadDialog.dismiss(mActivity)
                    mView?.onSuccess(merNo)
                }, { throwable ->
                    LoadDialog.dismiss(mActivity)
                    if (throwable is ResponseException) {
                        ToastUtils.makeText(AppContext.get(), throwable.baseResult.msg, Toast.LENGTH_LONG).show()
                    } else {
                        ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
                    }
                })
    }

    fun getAddPersonalThree() {
        val list = ArrayList<UploadUserPhoto>()
        list.add(UploadUserPhoto("sfz", R.drawable.icon_auth_idcard_positive, "上传身份证正面"))
        list.add(UploadUserPhoto("sff", R.drawable.icon_auth_idcard_back, "上传身份证反面"))
        list.add(UploadUserPhoto("sc", R.drawable.icon_auth_idcard_hold, "上传手持身份证"))

    }

    /**
     * Builds five upload slots, each with a key, icon, group title, hint and the flag set to true,
     * then pushes them to mUploadPhotoConfigIView. The shdjshb and shxy1 entries use the same
     * icon. mtz, dnz and syt reuse the keys of getAddMerchantPersonalOne, but with true instead of
     * false.
     */
    fun getAddMerchantEnterpriseThree() {
        val list = ArrayList<UploadMerchantUserPhoto>()
        list.add(UploadMerchantUserPhoto("mtz", R.drawable.icon_auth_shop_door, "商户信息", "请上传门头照片", true, 3, 5))
        list.add(UploadMerchantUserPhoto("dnz", R.drawable.icon_auth_shop_photo, "商户信息", "请上传店内照片", true, 3, 5))
        list.add(UploadMerchantUserPhoto("syt", R.drawable.icon_auth_shop_cashier, "商户信息", "请上传收银台照片", true, 3, 6))
        list.add(UploadMerchantUserPhoto("shdjshb", R.drawable.icon_auth_shop_leasing_agree, "商户信息", "请上传商户登记审核表照片", true, 3, 10))
        list.add(UploadMerchantUserPhoto("shxy1", R.drawable.icon_auth_shop_leasing_agree, "协议信息", "请上传签约协议照片", true, 3, 7))
        mUploadPhotoConfigIView?.onPhotoConifg(list)

    }


    /**
     * Pushes a single khxkz slot to the view. getFilingAlow returns an identical entry but also
     * sets its index.
     */
    fun getAddMerchantEnterpriseTwoOne() {
        val list = ArrayList<UploadMerchantUserPhoto>()
        list.add(UploadMerchantUserPhoto("khxkz", R.drawable.icon_auth_shop_prove, "上传照片", "请上传开户许可证照片", true, 3, 8))
        mUploadPhotoConfigIView?.onPhotoConifg(list)
    }

    /**
     * 备案银行卡
     */
    fun getFilingBankCard(): List<UploadMerchantUserPhoto> {
        // Returns the list instead of pushing it to a view, so the caller owns it. The slot uses
        // the bank-card icon and texts found under key jskz elsewhere, but with key "qt".
        val list = ArrayList<UploadMerchantUserPhoto>()
        val photo = UploadMerchantUserPhoto("qt", R.drawable.icon_auth_bank_card_positive, "银行卡信息", "请上传银行卡正面照片", true, 3, 8)
        // index is set to 1 after construction. The seven-argument constructor call above does not
        // take it, unlike the eight-argument form in getAddMerchantPersonaLFirst.
        photo.index = 1
        list.add(photo)
        return list
    }

    /**
     * Returns a one-element list holding the same khxkz slot that getAddMerchantEnterpriseTwoOne
     * pushes, with index set to 1.
     */
    fun getFilingAlow(): List<UploadMerchantUserPhoto> {
        val list = ArrayList<UploadMerchantUserPhoto>()
        val photo = UploadMerchantUserPhoto("khxkz", R.drawable.icon_auth_shop_prove, "上传照片", "请上传开户许可证照片", true, 3, 8)
        photo.index = 1
        list.add(photo)
        return list
    }

    /**
     * Pushes a single jskz slot; the same key and texts appear in the personal two and enterprise
     * two-three lists.
     */
    fun getAddMerchantEnterpriseTwoTwo() {
        val list = ArrayList<UploadMerchantUserPhoto>()
        list.add(UploadMerchantUserPhoto("jskz", R.drawable.icon_auth_bank_card_positive, "银行卡信息", "请上传银行卡正面照片", true, 3, 8))
        mUploadPhotoConfigIView?.onPhotoConifg(list)
    }

    /**
     * Pushes four slots. The last, ffjsrzm, ends in 9 where the other three end in 8.
     */
    fun getAddMerchantEnterpriseTwoThree() {
        val list = ArrayList<UploadMerchantUserPhoto>()
        list.add(UploadMerchantUserPhoto("jsrsfz", R.drawable.icon_auth_idcard_positive, "身份证信息", "请上传身份证正面照片", true, 3, 8))
        list.add(UploadMerchantUserPhoto("jsrsff", R.drawable.icon_auth_idcard_back, "身份证信息", "请上传身份证反面照片", true, 3, 8))
        list.add(UploadMerchantUserPhoto("jskz", R.drawable.icon_auth_bank_card_positive, "银行卡信息", "请上传银行卡正面照片", true, 3, 8))
        list.add(UploadMerchantUserPhoto("ffjsrzm", R.drawable.icon_auth_authorization, "银行卡信息", "请上传委托入款授权照片", true, 3, 9))
        mUploadPhotoConfigIView?.onPhotoConifg(list)
    }

    /**
     * 营业执照信息
     */
    fun getAddMerchantEnterpriseOne() {
        // Pushes five slots across two group titles. The three entries grouped under the first
        // title end in 7, and the two grouped under the second end in 8.
        val list = ArrayList<UploadMerchantUserPhoto>()
        list.add(UploadMerchantUserPhoto("yyzz", R.drawable.icon_auth_shop_num, "商户信息", "请上传营业执照照片", true, 3, 7))
        // Only this entry and the next carry false in the flag position; the other three slots in
        // this list carry true.
        list.add(UploadMerchantUserPhoto("swdjz", R.drawable.icon_auth_taxation_register, "商户信息", "请上传税务登记照片", false, 3, 7))
        list.add(UploadMerchantUserPhoto("zzjgdmz", R.drawable.icon_auth_organization, "商户信息", "请上传组织机构照片", false, 3, 7))
        list.add(UploadMerchantUserPhoto("sfz", R.drawable.icon_auth_idcard_positive, "身份证信息", "请上传身份证正面照片", true, 3, 8))
        list.add(UploadMerchantUserPhoto("sff", R.drawable.icon_auth_idcard_back, "身份证信息", "请上传身份证反面照片", true, 3, 8))
        mUploadPhotoConfigIView?.onPhotoConifg(list)
    }



    /**
     * 银行卡信息
     */
    fun getAddMerchantPersonalTwo() {
        // Pushes three slots. The keys sfz and sff are the same strings as in
        // getAddMerchantEnterpriseOne, and jskz matches getAddMerchantEnterpriseTwoTwo.
        val list = ArrayList<UploadMerchantUserPhoto>()
        list.add(UploadMerchantUserPhoto("sfz", R.drawable.icon_auth_idcard_positive, "身份证信息", "请上传身份证正面照片", true, 3, 8))
        list.add(UploadMerchantUserPhoto("sff", R.drawable.icon_auth_idcard_back, "身份证信息", "请上传身份证反面照片", true, 3, 8))
        list.add(UploadMerchantUserPhoto("jskz", R.drawable.icon_auth_bank_card_positive, "银行卡信息", "请上传银行卡正面照片", true, 3, 8))
        mUploadPhotoConfigIView?.onPhotoConifg(list)
    }


    /**
     * 个体首页
     */
    fun getAddMerchantPersonaLFirst() {

        val list = ArrayList<UploadMerchantUserPhoto>()
        // Uses the same three keys and hints as getAddMerchantPersonalTwo, but with per-slot group
        // titles and a trailing eighth argument of 1 on every entry.
        list.add(UploadMerchantUserPhoto("sfz", R.drawable.icon_auth_idcard_positive, "拍摄身份证正面", "请上传身份证正面照片", true, 3, 8,1))
        list.add(UploadMerchantUserPhoto("sff", R.drawable.icon_auth_idcard_back, "拍摄身份证反面", "请上传身份证反面照片", true, 3, 8,1))
        list.add(UploadMerchantUserPhoto("jskz", R.drawable.icon_auth_bank_card_positive, "拍摄银行卡正面", "请上传银行卡正面照片", true, 3, 8,1))
        mUploadPhotoConfigIView?.onPhotoConifg(list)
    }

    /**
     * 商铺信息
     */
    fun getAddMerchantPersonalOne() {
        // Pushes three slots that all carry false, in contrast to the same keys in
        // getAddMerchantEnterpriseThree, which carry true.
        val list = ArrayList<UploadMerchantUserPhoto>()
        list.add(UploadMerchantUserPhoto("mtz", R.drawable.icon_auth_shop_door, "商铺信息", "请上传门头照片", false, 3, 5))
        list.add(UploadMerchantUserPhoto("dnz", R.drawable.icon_auth_shop_photo, "商铺信息", "请上传店内照片", false, 3, 5))
        list.add(UploadMerchantUserPhoto("syt", R.drawable.icon_auth_shop_cashier, "商铺信息", "请上传收银台照片", false, 3, 6))
        mUploadPhotoConfigIView?.onPhotoConifg(list)
    }


    /**
     * Builds two lists for the enterprise step-five screen and delivers both in one call.
     */
    fun getAddEnterPriseFive(merBusinessType: Int?) {
        val list = ArrayList<UploadUserPhoto>()
        // merBusinessType 0 gives eight slots, 1 gives nine, and any other value, including null,
        // gives twelve. For example, type 1 adds the two bank entries that type 0 lacks and omits
        // khzm.
        when (merBusinessType) {
            0 -> {
                list.add(UploadUserPhoto("yyzz", R.drawable.icon_auth_shop_num, "上传营业执照"))
                list.add(UploadUserPhoto("khzm", R.drawable.icon_auth_shop_prove, "上传开户证明"))
                list.add(UploadUserPhoto("sfz", R.drawable.icon_auth_idcard_positive, "上传法人身份证正面"))
                list.add(UploadUserPhoto("sff", R.drawable.icon_auth_idcard_back, "上传法人身份证反面"))
                list.add(UploadUserPhoto("frsc", R.drawable.icon_auth_idcard_hold, "上传手持身份证"))
                list.add(UploadUserPhoto("hyzz", R.drawable.icon_auth_shop_leasing_agree, "上传行业资质照片"))
                list.add(UploadUserPhoto("xieyi", R.drawable.icon_auth_shop_leasing_agree, "上传协议照片"))
                // All three branches end with the "add" entry, so it is the last slot in every
                // list this method builds.
                list.add(UploadUserPhoto("add", R.drawable.icon_auth_shop_add_leasing_agree, "增加协议照片"))
            }
            1 -> {
                list.add(UploadUserPhoto("yyzz", R.drawable.icon_auth_shop_num, "上传营业执照"))
                list.add(UploadUserPhoto("sfz", R.drawable.icon_auth_idcard_positive, "上传法人身份证正面"))
                list.add(UploadUserPhoto("sff", R.drawable.icon_auth_idcard_back, "上传法人身份证反面"))
                list.add(UploadUserPhoto("frsc", R.drawable.icon_auth_idcard_hold, "上传手持身份证"))
                list.add(UploadUserPhoto("bankz", R.drawable.icon_auth_bank_positive, "上传法人银行卡正面"))
                list.add(UploadUserPhoto("bankf", R.drawable.icon_auth_bank_back, "上传法人银行卡反面"))
                list.add(UploadUserPhoto("hyzz", R.drawable.icon_auth_shop_leasing_agree, "上传行业资质照片"))
                list.add(UploadUserPhoto("xieyi", R.drawable.icon_auth_shop_leasing_agree, "上传协议照片"))
                list.add(UploadUserPhoto("add", R.drawable.icon_auth_shop_add_leasing_agree, "增加协议照片"))
            }
            else -> {
                list.add(UploadUserPhoto("yyzz", R.drawable.icon_auth_shop_num, "上传营业执照"))
                list.add(UploadUserPhoto("frsfz", R.drawable.icon_auth_idcard_positive, "上传法人身份证正面"))
                list.add(UploadUserPhoto("frsff", R.drawable.icon_auth_idcard_back, "上传法人身份证反面"))
                list.add(UploadUserPhoto("jssfz", R.drawable.icon_auth_idcard_positive, "上传法人结算人身份证正面"))
                list.add(UploadUserPhoto("jssff", R.drawable.icon_auth_idcard_back, "上传法人结算人身份证反面"))
                list.add(UploadUserPhoto("jsrsc", R.drawable.icon_auth_idcard_hold, "上传法人结算人手持身份证"))
                list.add(UploadUserPhoto("bankz", R.drawable.icon_auth_bank_positive, "上传法人银行卡正面"))
                list.add(UploadUserPhoto("bankf", R.drawable.icon_auth_idcard_positive, "上传法人银行卡反面"))
                list.add(UploadUserPhoto("noLpProve", R.drawable.icon_auth_idcard_positive, "上传非法人结算证明文件"))
                list.add(UploadUserPhoto("hyzz", R.drawable.icon_auth_shop_leasing_agree, "上传行业资质照片"))
                list.add(UploadUserPhoto("xieyi", R.drawable.icon_auth_shop_leasing_agree, "上传协议照片"))
                list.add(UploadUserPhoto("add", R.drawable.icon_auth_shop_add_leasing_agree, "增加协议照片"))
            }
        }
        // This second list does not depend on merBusinessType: the same three entries are built on
        // every call.
        val closeList = ArrayList<UploadUserPhoto>()
        closeList.add(UploadUserPhoto("mt", R.drawable.icon_auth_shop_door, "上传门头照片"))
        closeList.add(UploadUserPhoto("dianpu", R.drawable.icon_auth_shop_cashier, "上传店铺收银台照片"))
        closeList.add(UploadUserPhoto("dianjing", R.drawable.icon_auth_shop_photo, "上传经营内景照片"))
        // Both lists reach the view in one onFivePhotoConifg call, with the type-dependent list
        // first and the fixed list second.
        mAddEnterPriseFiveIView?.onFivePhotoConifg(list, closeList)

    }

    /**
     * This single-file overload wraps the file in a one-element mutable list and passes 0 and
     * false to the model. Success reports onSuccess(0). Failure calls onVerifyFail before the
     * toast, which the list overload never does.
     */
    fun addEnterPriseFive(merNo: String?, files: File) {
        LoadDialog.show(mActivity)
        this.mIModel?.addEnterPriseFive(merNo, 0, mutableListOf(files),false)
                ?.subscribe({ result ->
                    LoadDialog.dismiss(mActivity)
                    mAddEnterPriseFiveIView?.onSuccess(0)
                }, { throwable ->
                    LoadDialog.dismiss(mActivity)
                    mAddEnterPriseFiveIView?.onVerifyFail()
                    if (throwable is ResponseException) {
                        ToastUtils.makeText(AppContext.get(), throwable.baseResult.msg, Toast.LENGTH_LONG).show()
                    } else {
                        ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
                    }
                })
    }

    /**
     * This list overload passes 1 and the caller's isRepulseCause to the model. Success reports
     * onSuccess(1), and failure only shows a toast.
     */
    fun addEnterPriseFive(merNo: String?, files: List<File>, isRepulseCause: Boolean) {
        LoadDialog.show(mActivity)
        this.mIModel?.addEnterPriseFive(merNo, 1, files, isRepulseCause)
                ?.subscribe({ result ->
                    LoadDialog.dismiss(mActivity)
                    mAddEnterPriseFiveIView?.onSuccess(1)
                }, { throwable ->
                    LoadDialog.dismiss(mActivity)
                    if (throwable is ResponseException) {
                        ToastUtils.makeText(AppContext.get(), throwable.baseResult.msg, Toast.LENGTH_LONG).show()
                    } else {
                        ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
                    }
                })
    }


    /**
     * 判断是否审核成功
     * false：没有审核成功，重新审核。true:已经审核成功
     */
    fun isAuthSuccess(authStatus: AddInfoStatus?, type: Int): Boolean {
        // Returns false for the statuses checked below and true otherwise. type 1 treats merStatus
        // 1, 2 and 3 as not yet successful, and any other type also adds 5 and 6.
        if (type == 1) {
            // Each comparison is guarded by authStatus?.merStatus != null. A null authStatus or a
            // null merStatus therefore falls through every branch and returns true.
            if (authStatus?.merStatus != null && authStatus?.merStatus == 1) {
                return false
            } else if (authStatus?.merStatus != null && authStatus?.merStatus == 2) {
                return false
            } else if (authStatus?.merStatus != null && authStatus?.merStatus == 3) {
                return false
            } else {
                return true
            }
        } else {
            // Tracing the values: merStatus 5 returns true when type is 1 but false for type 2.
            // merStatus 4 returns true for both types, and 2 returns false for both.
            if (authStatus?.merStatus != null && authStatus?.merStatus == 1) {
                return false
            } else if (authStatus?.merStatus != null && authStatus?.merStatus == 2) {
                return false
            } else if (authStatus?.merStatus != null && authStatus?.merStatus == 3) {
                return false
            } else if (authStatus?.merStatus != null && authStatus?.merStatus == 6) {
                return false
            } else if (authStatus?.merStatus != null && authStatus?.merStatus == 5) {
                return false
            } else {
                return true
            }

        }
    }
}
