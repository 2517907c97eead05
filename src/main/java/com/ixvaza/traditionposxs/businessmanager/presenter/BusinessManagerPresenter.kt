/*
 * Connects several merchant-onboarding screens to one shared model. Each constructor binds the
 * presenter to one screen, takes the model instance scoped to that screen's lifecycle owner, and
 * keeps only the view callbacks that screen supplies. The submit methods wrap form values in a
 * request, show a loading dialog, subscribe to the model's result, and send success to a view
 * callback and failure to a view callback or a toast. The remaining methods build fixed lists of
 * photo-slot descriptions and hand them to the photo-config view. Every view callback goes through
 * a safe call, so a method used on a presenter whose constructor did not set that view finishes
 * without notifying anything.
 */
package com.ixvaza.traditionposxs.businessmanager.presenter

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.widget.Toast

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.presenter.BasePresenter
import com.ixvaza.maker.kernel.network.ResponseException
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.dialog.LoadDialog
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.businessmanager.model.BusinessManagerIModel
import com.ixvaza.traditionposxs.businessmanager.model.impl.BusinessManagerIModelImpl
import com.ixvaza.traditionposxs.businessmanager.repository.bean.UploadMerchantUserPhoto
import com.ixvaza.traditionposxs.businessmanager.repository.bean.request.AddMerchantPersonalOneRequest
import com.ixvaza.traditionposxs.businessmanager.repository.bean.request.AddMerchantPersonalThreeRequest
import com.ixvaza.traditionposxs.businessmanager.repository.bean.request.AddMerchantPersonalTwoRequest
import com.ixvaza.traditionposxs.businessmanager.repository.bean.request.MerchantPersonalFaceBean
import com.ixvaza.traditionposxs.businessmanager.ui.fragment.AddMerchantPersonalOneFragment
import com.ixvaza.traditionposxs.businessmanager.ui.fragment.AddMerchantPersonalThreeFragment
import com.ixvaza.traditionposxs.businessmanager.ui.fragment.AddMerchantPersonalTwoFragment
import com.ixvaza.traditionposxs.businessmanager.ui.fragment.SupplementInfoFragment
import com.ixvaza.traditionposxs.businessmanager.view.AddMerchantPersonalOneIView
import com.ixvaza.traditionposxs.businessmanager.view.LivingBodyIView
import com.ixvaza.traditionposxs.businessmanager.view.MerchantBaseIView
import com.ixvaza.traditionposxs.businessmanager.view.UploadPhotoConfigIView
import com.ixvaza.traditionposxs.mine.ui.activity.auth.LivingBodyActivity

import java.io.File
import java.lang.ref.WeakReference

/**
 * There is no primary constructor, so one of the five secondary constructors must be used. The
 * chosen one decides which of the nullable view fields are non-null for the presenter's lifetime.
 */
class BusinessManagerPresenter : BasePresenter<Any> {

    /**
     * Obtained through ViewModelProviders for the fragment or activity passed in, so presenters
     * created for the same owner share one model instance.
     */
    private var mIModel: BusinessManagerIModel? = null

    /**
     * Set only by the first-step fragment constructor; it receives the merchant number after a
     * successful first submission.
     */
    private var addMerchantPersonalOneIView: AddMerchantPersonalOneIView? = null

    /**
     * Set by the step-two and step-three fragment constructors; it receives onBaseSuccess, and for
     * step two also onFailure.
     */
    private var merchantBaseIView: MerchantBaseIView? = null

    /**
     * Set only by the LivingBodyActivity constructor and used only by addMerchantPersonalFace.
     */
    private var livingBodyIView: LivingBodyIView? = null

    //商户照片
    private var mUploadPhotoConfigIView: UploadPhotoConfigIView? = null

    /**
     * Used to show and dismiss the loading dialog and to look up the generic failure string. A
     * fragment's activity can be null, and then getString is skipped and null is passed as the
     * toast text.
     */
    private var mActivity: Activity? = null

    constructor(fragment: AddMerchantPersonalOneFragment, weakReference: WeakReference<AddMerchantPersonalOneIView>,uploadPhotoConfigIView:WeakReference<UploadPhotoConfigIView>) {
        mActivity = fragment.activity
        mIModel = ViewModelProviders.of(fragment).get(BusinessManagerIModelImpl::class.java)
        // Each weak reference is read once here. If its referent is already gone, the field stays
        // null and later callbacks to that view are skipped.
        this.addMerchantPersonalOneIView = weakReference.get()
        this.mUploadPhotoConfigIView = uploadPhotoConfigIView.get()
    }

    constructor(fragment: AddMerchantPersonalThreeFragment, merchantBaseReference: WeakReference<MerchantBaseIView>){
        mActivity = fragment.activity
        mIModel = ViewModelProviders.of(fragment).get(BusinessManagerIModelImpl::class.java)
        merchantBaseIView = merchantBaseReference.get()
    }

    constructor(activity: LivingBodyActivity, livingBodyIView: WeakReference<LivingBodyIView>){
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(BusinessManagerIModelImpl::class.java)
        this.livingBodyIView = livingBodyIView.get()
    }

    constructor(fragment: AddMerchantPersonalTwoFragment, uploadPhotoConfigIView: WeakReference<UploadPhotoConfigIView>,merchantBaseReference: WeakReference<MerchantBaseIView>){
        mActivity = fragment.activity
        mIModel = ViewModelProviders.of(fragment).get(BusinessManagerIModelImpl::class.java)
        this.merchantBaseIView = merchantBaseReference.get()
        this.mUploadPhotoConfigIView = uploadPhotoConfigIView.get()
    }

    /**
     * Only the photo-config view is set, so among this class's callbacks only onPhotoConifg can
     * reach a view from this presenter.
     */
    constructor(fragment: SupplementInfoFragment, uploadPhotoConfigIView: WeakReference<UploadPhotoConfigIView>){
        mActivity = fragment.activity
        mIModel = ViewModelProviders.of(fragment).get(BusinessManagerIModelImpl::class.java)
        this.mUploadPhotoConfigIView = uploadPhotoConfigIView.get()
    }

    /**
     * Submits the first step: the seven text values go into one request and the files are passed
     * beside it. Both outcome handlers dismiss the dialog first, so it closes whether the call
     * succeeds or fails.
     */
    fun addMerchantPersonalOne(merName: String?, indMcc: String?, indCategory: String?, merArea: String?, merCode: String?, merAddress: String?, mccNum: String?, files: List<File>) {
        LoadDialog.show(mActivity)
        mIModel?.addMerchantPersonalOne(AddMerchantPersonalOneRequest(merName, indMcc, indCategory, merArea, merCode, merAddress, mccNum), files)
                ?.subscribe({ result ->
                    LoadDialog.dismiss(mActivity)
                    addMerchantPersonalOneIView?.onAddSuccess(result.merno)
                }, { e ->
                    LoadDialog.dismiss(mActivity)
                    // A ResponseException carries the server's message in baseResult, which is
                    // shown as it is. Any other throwable falls back to a fixed string resource.
                    if (e is ResponseException) {
                        val msg: String? = e.baseResult.msg
                        ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                    } else
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
                })
    }

    /**
     * Follows the same flow as step one, but a ResponseException is split by its code. Code 100
     * goes to the view's onFailure with the flag "1" instead of a toast. Any other code, for
     * example 200, still shows msg as a toast.
     */
    fun addMerchantPersonalTwo(idCardLabelUp: String?, idCardLabelLow: String?,
                               cardNo: String?, legalCerno: String?,
                               resphone: String?, endDate: String?,
                               bankName: String?, screenNum: String?,
                               merArea: String?, merCode: String?,
                               merAddress: String?, examine: String?,
                               files: List<File>){
        LoadDialog.show(mActivity)
        mIModel?.addMerchantPersonalTwo(AddMerchantPersonalTwoRequest(idCardLabelUp, idCardLabelLow, cardNo, legalCerno, resphone, endDate, bankName, screenNum, merArea, merCode, merAddress, examine),files)?.subscribe({result ->
            LoadDialog.dismiss(mActivity)
            // The result value is not read; success is reported without data.
            merchantBaseIView?.onBaseSuccess()
        },{e ->
            LoadDialog.dismiss(mActivity)
            if (e is ResponseException) {
                if(e.baseResult.code == 100){
                    merchantBaseIView?.onFailure(e.baseResult.msg,"1")
                }else{
                    val msg: String? = e.baseResult.msg
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
            } else
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
        })
    }

    /**
     * Step three sends no files, and isSkip is forwarded unchanged inside the request.
     */
    fun addMerchantPersonalThree(screenName: String?, idnumber: String?, screenNum: String?, resphone: String?, isSkip: String?) {
        LoadDialog.show(mActivity)
        mIModel?.addMerchantPersonalThree(AddMerchantPersonalThreeRequest(screenName, idnumber, screenNum, resphone,isSkip))?.subscribe({result ->
            LoadDialog.dismiss(mActivity)
            merchantBaseIView?.onBaseSuccess()
        },{e ->
            LoadDialog.dismiss(mActivity)
                if (e is ResponseException) {
                val msg: String? = e.baseResult.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
        })
    }

    /**
     * Unlike the other submit methods, this one shows no loading dialog. On failure the view's
     * onError runs before the toast, so the view is told about every failure, whatever the message
     * source.
     */
    fun addMerchantPersonalFace(bean: MerchantPersonalFaceBean) {
        mIModel?.addMerchantPersonalFace(bean)?.subscribe({result ->
            livingBodyIView?.onBaseSuccess(result)
        },{e ->
            livingBodyIView?.onError()
            if (e is ResponseException) {
                val msg: String? = e.baseResult.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
        })
    }

    /**
     * Builds three slots keyed sfz, sff and jskz. Each has a trailing argument 1 that the
     * no-argument getAddMerchantPersonalTwo omits; that method reuses the same keys and drawables
     * with shorter titles.
     */
    fun getAddMerchantPersonalFirst(){
        var dataUpLoadList: MutableList<UploadMerchantUserPhoto> = mutableListOf()
        dataUpLoadList.add(UploadMerchantUserPhoto("sfz", R.drawable.icon_auth_idcard_positive,
                "拍摄身份证正面",
                "请上传身份证正面照片", true, 3, 8,1))
        dataUpLoadList.add(UploadMerchantUserPhoto("sff", R.drawable.icon_auth_idcard_back,
                "拍摄身份证反面",
                "请上传身份证反面照片", true, 3, 8,1))
        dataUpLoadList.add(UploadMerchantUserPhoto("jskz", R.drawable.icon_auth_bank_card_positive,
                "拍摄银行卡正面", "请上传银行卡正面照片", true, 3, 8,1))
        // The list is handed over once, in the order it was built.
        mUploadPhotoConfigIView?.onPhotoConifg(dataUpLoadList)
    }

    fun getAddMerchantPersonalTwo(){
        var dataUpLoadList: MutableList<UploadMerchantUserPhoto> = mutableListOf()
        dataUpLoadList.add(UploadMerchantUserPhoto("sfz", R.drawable.icon_auth_idcard_positive,
                "身份证信息",
                "请上传身份证正面照片", true, 3, 8))
        dataUpLoadList.add(UploadMerchantUserPhoto("sff", R.drawable.icon_auth_idcard_back,
                "身份证信息",
                "请上传身份证反面照片", true, 3, 8))
        dataUpLoadList.add(UploadMerchantUserPhoto("jskz", R.drawable.icon_auth_bank_card_positive,
                "银行卡信息", "请上传银行卡正面照片", true, 3, 8))
        mUploadPhotoConfigIView?.onPhotoConifg(dataUpLoadList)
    }

    /**
     * Builds one slot keyed mtz with empty texts, a false flag, zeros and 13 as the last argument.
     * getAddDefaultData differs only in its key, fzcl.
     */
    fun getAddDefaultDoor(){
        var dataUpLoadList: MutableList<UploadMerchantUserPhoto> = mutableListOf()
        dataUpLoadList.add(UploadMerchantUserPhoto("mtz", R.drawable.image_com_upload_n,
                "",
                "", false , 0 , 0,13))
        mUploadPhotoConfigIView?.onPhotoConifg(dataUpLoadList)
    }

    fun getAddDefaultData(){
        var dataUpLoadList: MutableList<UploadMerchantUserPhoto> = mutableListOf()
        dataUpLoadList.add(UploadMerchantUserPhoto("fzcl", R.drawable.image_com_upload_n,
                "",
                "", false , 0 , 0,13))
        mUploadPhotoConfigIView?.onPhotoConifg(dataUpLoadList)
    }

    /**
     * Produces the same three entries as getAddMerchantPersonalFirst. The two names differ only in
     * letter case, so a caller gets whichever spelling it uses.
     */
    fun getAddMerchantPersonaLFirst(){
        var dataUpLoadList: MutableList<UploadMerchantUserPhoto> = mutableListOf()
        dataUpLoadList.add(UploadMerchantUserPhoto("sfz", R.drawable.icon_auth_idcard_positive,
                "拍摄身份证正面",
                "请上传身份证正面照片", true, 3, 8,1))
        dataUpLoadList.add(UploadMerchantUserPhoto("sff", R.drawable.icon_auth_idcard_back,
                "拍摄身份证反面",
                "请上传身份证反面照片", true, 3, 8,1))
        dataUpLoadList.add(UploadMerchantUserPhoto("jskz", R.drawable.icon_auth_bank_card_positive,
                "拍摄银行卡正面", "请上传银行卡正面照片", true, 3, 8,1))
        mUploadPhotoConfigIView?.onPhotoConifg(dataUpLoadList)
    }

    /**
     * Chooses slots by type. "1" gives the two ID slots, "2" gives the bank-card slot, and "3"
     * gives all three, matching the no-argument overload. The three values exclude each other, so
     * at most one block runs. Any other value, including null, reaches the view as an empty list.
     */
    fun getAddMerchantPersonalTwo(type:String?){
        var dataUpLoadList: MutableList<UploadMerchantUserPhoto> = mutableListOf()
        if(type == "1"){
            dataUpLoadList.add(UploadMerchantUserPhoto("sfz", R.drawable.icon_auth_idcard_positive,
                    "身份证信息",
                    "请上传身份证正面照片", true, 3, 8))
            dataUpLoadList.add(UploadMerchantUserPhoto("sff", R.drawable.icon_auth_idcard_back,
                    "身份证信息",
                    "请上传身份证反面照片", true, 3, 8))
        }
        if(type == "2"){
            dataUpLoadList.add(UploadMerchantUserPhoto("jskz", R.drawable.icon_auth_bank_card_positive,
                    "银行卡信息", "请上传银行卡正面照片", true, 3, 8))
        }
        if(type == "3"){
            dataUpLoadList.add(UploadMerchantUserPhoto("sfz", R.drawable.icon_auth_idcard_positive,
                    "身份证信息",
                    "请上传身份证正面照片", true, 3, 8))
            dataUpLoadList.add(UploadMerchantUserPhoto("sff", R.drawable.icon_auth_idcard_back,
                    "身份证信息",
                    "请上传身份证反面照片", true, 3, 8))
            dataUpLoadList.add(UploadMerchantUserPhoto("jskz", R.drawable.icon_auth_bank_card_positive,
                    "银行卡信息", "请上传银行卡正面照片", true, 3, 8))
        }

        mUploadPhotoConfigIView?.onPhotoConifg(dataUpLoadList)
    }

    /**
     * Builds three shop-photo slots, all with the false flag and the same drawable. The first two
     * pass 5 and the third passes 6 as the last argument. The key mtz is also used by
     * getAddDefaultDoor.
     */
    fun getAddMerchantPersonalOne(){
        val dataUpLoadList: MutableList<UploadMerchantUserPhoto> = mutableListOf()
        dataUpLoadList.add(UploadMerchantUserPhoto(
                "mtz",
                R.drawable.icon_auth_shop_door,
                "商户信息",
                "请上传门头照片",
                false
                , 3
                , 5))
        dataUpLoadList.add(UploadMerchantUserPhoto(
                "dnz",
                R.drawable.icon_auth_shop_door,
                "商铺信息",
                "请上传店内照片",
                false
                , 3, 5))
        dataUpLoadList.add(UploadMerchantUserPhoto(
                "syt",
                R.drawable.icon_auth_shop_door,
                "商铺信息", "请上传收银台照片",
                false,
                3,
                6))
        mUploadPhotoConfigIView?.onPhotoConifg(dataUpLoadList)
    }
}
