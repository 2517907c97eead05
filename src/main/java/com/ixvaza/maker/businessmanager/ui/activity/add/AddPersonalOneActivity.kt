/*
 * Runs the first step of a personal merchant application: it collects ID card photos, reads the
 * holder's name, ID number and validity dates by on-device recognition or a presenter OCR call,
 * and then validates and submits the form. Tapping a photo slot stores that slot in
 * uploadPhotoData, and the camera, album and recognizer results later write the saved path and
 * bitmap back into the same slot. When isRepulseCause is set, the screen reloads an existing
 * merchant by merNo, locks the filled fields, and on success moves to the next step still listed
 * in repulseStatus. blacklistCity compares ID number prefixes against a stored list and sets
 * isBlacklistCity, which blocks submission.
 */
package com.ixvaza.maker.businessmanager.ui.activity.add

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Parcelable
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.EditText

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.adapter.UploadUserPhotoAdapter
import com.ixvaza.maker.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.maker.businessmanager.repository.bean.BusinessInfo
import com.ixvaza.maker.businessmanager.repository.bean.LifeMccDetailBean
import com.ixvaza.maker.businessmanager.repository.bean.UploadMerchantUserPhoto
import com.ixvaza.maker.businessmanager.repository.bean.UploadUserPhoto
import com.ixvaza.maker.businessmanager.repository.bean.response.OCRBean
import com.ixvaza.maker.businessmanager.ui.activity.AuthBaseActivity
import com.ixvaza.maker.businessmanager.ui.activity.LifeMccTypeActivity
import com.ixvaza.maker.businessmanager.view.AddPersonalOneIView
import com.ixvaza.maker.businessmanager.view.UploadPhotoConfigIView
import com.ixvaza.maker.common.api.CommonApi
import com.ixvaza.maker.common.bean.response.CommonDetailedResult
import com.ixvaza.maker.common.view.CommonDetailedIView
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.Constant
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.FileUtil
import com.ixvaza.maker.component.util.PhotoUtils
import com.ixvaza.maker.component.util.PictureUtils
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.uikit.widget.BottomDialog
import com.ixvaza.maker.uikit.widget.CityOptionDialog
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.bean.CityBean

import exocr.cardrec.CardInfo
import exocr.cardrec.RecCardManager
import exocr.cardrec.Status
import exocr.engine.DataCallBack
import exocr.engine.EngineManager

import kotlinx.android.synthetic.main.activity_add_personal_one.*

import java.io.File
import java.lang.ref.WeakReference

class AddPersonalOneActivity : AuthBaseActivity(), AddPersonalOneIView, OnRecycleItemClickListener<UploadUserPhoto>, UploadPhotoConfigIView, CommonDetailedIView, BottomDialog.BottomDialogDialogListener {

    /**
     * Request codes for the album picker, camera and MCC picker; their values differ, so
     * onActivityResult can tell the three results apart.
     */
    val RC_CHOOSE_PHOTO = 0x02
    val CAMERA_CODE = 0x03
    var GET_MCC_CODE = 0x01
    /**
     * Created in authInitData and registered as a lifecycle observer, so it stays null until
     * authInitData has run; calls go through ?. for that reason.
     */
    var mPresenter: BusinessManagerPresenter? = null
    var merType: String? = null
    var merNo: String? = null
    /**
     * Comma-joined region codes from the city dialog, sent next to merArea on submit.
     */
    var merCode: String ? = null
    var merArea: String? = null
    /**
     * The photo slot last tapped in the grid; every camera, album and recognizer result writes its
     * path and bitmap into this one slot.
     */
    var uploadPhotoData: UploadUserPhoto? = null
    /**
     * Set only from the MCC picker result; its mcc and mccNum go into the submit call.
     */
    var mMccData: LifeMccDetailBean? = null
    var mAdapter: UploadUserPhotoAdapter? = null
    /**
     * Recognized name, ID number and address, filled in by the recognizer callback.
     */
    var name: String? = null
    var idcard: String? = null
    var address: String? = null
    var isRepulseCause: Boolean = false  //驳回标记
    var repulseStatus:String? =null  //驳回状态
    var merPictureStatus:String? =null
    /**
     * Set by blacklistCity; while true, submission is refused and a recognized card image is not
     * shown in its slot.
     */
    var isBlacklistCity:Boolean =false

    override fun authLayoutID(): Int {
        return R.layout.activity_add_personal_one
    }

    override fun authTypeBefore(): Int {
        return 1
    }

    override fun authInitView() {
        // Rejection flow: the caller passes the flag, the remaining steps in repulseStatus and the
        // merchant number to reload.
        isRepulseCause = intent.getBooleanExtra("isRepulseCause", false)
        repulseStatus=intent.getStringExtra("repulseStatus")
        merPictureStatus=intent.getStringExtra("merPictureStatus")
        merType = intent.getStringExtra("merType")
        merNo = intent.getStringExtra("merNo")
        mAdapter = UploadUserPhotoAdapter(this)

        if ("1" == UserPreference.DQType) {
            id_activity_add_personal_one_hint?.text = "请拍摄身份证正反面/手持身份证,信息仅用于示例支付电签POS实名认证"
        } else {
            id_activity_add_personal_one_hint?.text = "请拍摄身份证正反面/手持身份证,信息仅用于示例应用实名认证"
        }
        // Two-column grid of upload slots; authBefore reads the adapter's list to check that each
        // slot has a photo.
        id_activity_add_personal_one_recycler_view?.layoutManager = GridLayoutManager(this, 2)
        id_activity_add_personal_one_recycler_view?.adapter = mAdapter

    }

    override fun authInitData() {
        initOCR()
        // The presenter holds this screen through weak references for three view roles, so it does
        // not keep the activity alive.
        mPresenter = BusinessManagerPresenter(this, WeakReference<AddPersonalOneIView>(this),WeakReference<UploadPhotoConfigIView>(this), WeakReference<CommonDetailedIView>(this))
        lifecycle.addObserver(mPresenter!!)
        mPresenter?.getAddPersonalThree()
        // Only a rejected application has existing data to reload, and only when a merchant number
        // was passed in.
        if (isRepulseCause) {
            merNo?.let {
                mPresenter?.getBusinessInfo(it)
            }
        }
    }

    override fun authInitListener() {
        id_activity_add_personal_button?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // All validation and submission run in authBefore.
                authBefore()

            }
        })
        id_activity_add_personal_business_addrsss_switch?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // In the rejection flow, region and MCC cannot be changed, so these pickers do
                // nothing.
                if (!isRepulseCause) {
                    openChoiceCity()
                }
            }
        })
        id_activity_add_personal_industry_cc?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!isRepulseCause) {
                    openActivity(LifeMccTypeActivity::class.java, GET_MCC_CODE)
                }
            }
        })
    }

    /**
     * Sets up the card recognition engine once, before any scan can start from onClickShoot.
     */
    private fun initOCR() {
        //注册EngineManagerApp SDK
        EngineManager.getInstance().initEngine(this)
        //隐藏LOGO
        RecCardManager.getInstance().setShowLogo(false)
        //显示证件图像
        RecCardManager.getInstance().setShowPhoto(true)
        RecCardManager.getInstance().setScanMode(RecCardManager.scanMode.IMAGEMODE_HIGH);
    }

    override fun onItemClick(view: View?, position: Int, data: UploadUserPhoto?) {
        // Shows the choice between shooting and the album, and remembers the tapped slot so the
        // chosen result can be stored in it.
        var bottomDialog = BottomDialog();
        bottomDialog.setBottomDialogListener(this);
        bottomDialog.show(supportFragmentManager, "DF")
        uploadPhotoData = data
    }

    override fun onClickShoot() {
        // A slot with alias "sc" takes a plain photo. Every other slot starts the ID card
        // recognizer, whose result arrives in dataCallBack.
        if ("sc" == uploadPhotoData?.alias) {
            if (requestAuthPermission()) {
                // Example: alias "sc" at time 1700000000000 gives "sc_1700000000000.jpg".
                val fileName = String.format(uploadPhotoData?.alias + "_%d.jpg", System.currentTimeMillis())
                val file = File(Constant.EXTERNAL_STORAGE_PATH, fileName)
                // The path is stored before the camera opens because the CAMERA_CODE result reads
                // the image back from this path.
                uploadPhotoData?.let { it.path = file.getPath() }
                PhotoUtils.openCamera(this, Constant.EXTERNAL_STORAGE_PATH, fileName, CAMERA_CODE)
            } else {
                ToastUtils.longToast(AppContext.get(), getString(R.string.text_please_open_camera_power))
            }
        } else {
            if (requestAuthPermission()) {
                RecCardManager.getInstance().recognize(dataCallBack, this, RecCardManager.cardType.EXOCRCardTypeIDCARD);
            } else {
                ToastUtils.longToast(AppContext.get(), getString(R.string.text_please_open_camera_power))
            }
        }
    }

    override fun onClickPhotoAlbum() {
        // The picked image returns to onActivityResult under RC_CHOOSE_PHOTO.
        PhotoUtils.openPic(this, RC_CHOOSE_PHOTO)
    }

    /**
     * 打开地址选择对话框
     */
    private fun openChoiceCity() {
        // If no city list is cached, it is fetched first, and this method is called again once
        // loading finishes.
        if (VerifyUtils.isNullOrEmpty(SettingPreference.getCityList())) {
            CommonApi.getCityDatas(this, object : LoadListener{
                override fun onLoadFinish(data: Any?) {
                    openChoiceCity()
                }
            })
            return
        }

        val dialogAddress = CityOptionDialog(this, resources.getString(R.string.text_choice_region)).setOnSelectListener(object : CityOptionDialog.OnSelectListener {
            override fun onTimeSelect(options1: CityBean?, options2: CityBean?, options3: CityBean?) {
                // Names and codes are stored comma-joined, while the label shows the names with no
                // separator; names A, B, C give merArea "A,B,C" and the label "ABC".
                this@AddPersonalOneActivity.merArea = options1?.getName() + "," + options2?.getName() + "," + options3?.getName()
                this@AddPersonalOneActivity.merCode = options1?.getCode() + "," + options2?.getCode() + "," + options3?.getCode()
                id_activity_add_personal_business_addrsss_switch?.text = options1?.getName() + options2?.getName() + options3?.getName()
            }
        })
        dialogAddress.setPicker(SettingPreference.getCityList()).show()
    }

    /**
     * 基本校验
     */
    fun authBefore() {
        // The dates are read without ?., so those two views are assumed to exist in the layout.
        val payeeName: String = id_activity_add_personal_payee_name?.text.toString()
        val payeeIdNum: String = id_activity_add_personal_payee_id_num?.text.toString()
        val merStartTime: String = id_activity_add_personal_start_time.text.toString()
        val merEndTime: String = id_activity_add_personal_end_time.text.toString()
        val businessName: String = id_activity_add_personal_business_name?.text.toString()
        val businessSwitch = id_activity_add_personal_business_addrsss_switch?.text.toString()
        val businessAddress = id_activity_add_personal_business_address?.text.toString()
        val businessPhone = id_activity_add_personal_contact_phone?.text.toString()

        // Each slot needs both a bitmap and a path, and the first slot that lacks either stops
        // submission with that slot's own tip.
        val infoData: MutableList<UploadUserPhoto> = this.mAdapter?.getList() as MutableList<UploadUserPhoto>
        var i = 0
        while (i < infoData.size) {
            val item = infoData[i]
            if (item.bitmap == null || VerifyUtils.isNullOrEmpty(item.path)) {
                ToastUtils.longToast(AppContext.get(), "请" + item.tips)
                return
            }
            i++
        }

        val uploadList: MutableList<UploadUserPhoto> = mutableListOf<UploadUserPhoto>()
        uploadList.addAll(infoData)
        val mPhotoList = ArrayList<File>()
        // Each slot's saved path becomes a file for upload, in grid order.
        for (uploadUserPhoto in uploadList) {
            mPhotoList.add(File(uploadUserPhoto.path))
        }

        // The rejection flow skips all field checks and submits the reloaded values directly,
        // blocked only by the blacklist flag.
        if (isRepulseCause) {
            if (isBlacklistCity){
                ToastUtils.longToast(AppContext.get(), R.string.error_message)
            }else {
                mPresenter?.addPersonalOne(merType, merNo, businessName, mMccData?.mcc, payeeName, payeeIdNum, merArea, merCode, businessAddress, businessPhone, isRepulseCause, merStartTime, merEndTime, mMccData?.mccNum, mPhotoList)
            }
            return
        }

        if (VerifyUtils.isNullOrEmpty(payeeName)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_real_name)
            return
        }

        if (VerifyUtils.isNullOrEmpty(payeeIdNum)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_id_card)
            return
        }

        // verifyIDCard returns 0 for a valid number; any other result is rejected.
        if (VerifyUtils.verifyIDCard(payeeIdNum) != 0) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_correct_idcard)
            return
        }

        if (TextUtils.isEmpty(merStartTime)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_time_start)
            return
        }
        // The start date must parse as an integer whose decimal form has exactly 8 digits, such as
        // 20200101. Text that is not numeric throws and is rejected in the catch.
        try {
            val startTime:Int = merStartTime.toInt().toString().length
            if (startTime == 8) {
            } else {
                ToastUtils.longToast(AppContext.get(),"时间格式不正确")
                return
            }
        }catch (e:Exception){
            ToastUtils.longToast(AppContext.get(),"时间格式不正确")
            return
        }


        if (TextUtils.isEmpty(merEndTime)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_time_end)
            return
        }
        try {
            val endTime = merEndTime.toInt().toString().length
            if (endTime == 8) {
            } else {
                ToastUtils.longToast(AppContext.get(),"时间格式不正确")
                return
            }
        }catch (e:Exception){
            // The end date may also be the literal word 长期 in place of an 8-digit date; it fails
            // the integer parse and is accepted here.
            if("长期".equals(merEndTime)){
            }else{
                ToastUtils.longToast(AppContext.get(),"时间格式不正确")
                return
            }
        }

        // Checks the typed ID number against the blacklist and updates isBlacklistCity, which is
        // tested again just before submitting.
        blacklistCity(payeeIdNum)

        if (VerifyUtils.isNullOrEmpty(businessName)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_business_name)
            return
        }

        if (VerifyUtils.isNullOrEmpty(businessSwitch)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_switch_business_address)
            return
        }

        if (VerifyUtils.isNullOrEmpty(mMccData?.mcc)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_switch_mcc)
            return
        }

        if (VerifyUtils.isNullOrEmpty(businessAddress)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_business_address)
            return
        }

        // The detailed address needs at least 4 characters.
        if (businessAddress.length < 4) {
            ToastUtils.longToast(this, "详细地址长度过短")
            return
        }

        if (VerifyUtils.isNullOrEmpty(businessPhone)) {
            ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_please_input_reserved_phone))
            return
        }

        if (!VerifyUtils.validatePhone(businessPhone)) {
            ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_please_input_correct_phone))
            return
        }

        // Every check has passed, so only the blacklist result can stop submission now.
        if (isBlacklistCity){
            ToastUtils.longToast(AppContext.get(),R.string.error_message)
        }else {
            mPresenter?.addPersonalOne(merType, merNo, businessName, mMccData?.mcc, payeeName, payeeIdNum, merArea, merCode, businessAddress, businessPhone, isRepulseCause, merStartTime, merEndTime, mMccData?.mccNum, mPhotoList)
        }
    }

    override fun onSuccess(merNo: String?, name: String?, idNumber: String?) {
        var nextActivity: Class<*>
        if (isRepulseCause) {
            // Lists the steps still to redo for the rejected application; step 1 is removed
            // because this screen just completed it.
            var currentStatus = BusinessInfo().getRepulseCauseStup(repulseStatus)
            currentStatus?.remove("1")  //不重复处理第1步
            // 当前页面上传成功更改状态
            if (currentStatus?.size == 0) {
                ToastUtils.longToast(this, R.string.text_commit_success)
                finish()
            } else {
                // 跳转到下一个
                nextActivity = when (currentStatus?.get(0)) {
                    "2" -> AddPersonalTwoActivity::class.java

                    "3" -> AddPersonalFourActivity::class.java

                    else -> {
                        finish()
                        return
                    }
                }
                var i = Intent(this, nextActivity)
                var stub = StringBuffer()
                if (currentStatus != null) {
                    for (vaule in currentStatus) {
                        stub.append("," + vaule)
                    }
                }
                // Rebuilds the status as a comma-joined string without a leading comma; remaining
                // steps [2, 3] give ",2,3" and then "2,3" for the next screen.
                repulseStatus = stub.toString().replaceFirst(",", "")
                i.putExtra("merNo", merNo)
                i.putExtra("name", name)
                i.putExtra("idNumber", idNumber)
                i.putExtra("merType", merType)
                i.putExtra("repulseStatus", repulseStatus)
                i.putExtra("merPictureStatus", merPictureStatus)
                i.putExtra("isRepulseCause", isRepulseCause)
                startActivity(i)
                finish()

            }
        } else {
            // A new application always continues to step two with the returned merchant number and
            // identity.
            startActivity(Intent(this, AddPersonalTwoActivity::class.java).
                    putExtra("merNo", merNo)
                    .putExtra("name", name)
                    .putExtra("merType", merType)
                    .putExtra("idNumber", idNumber))
            finish()
        }
    }


    internal var dataCallBack: DataCallBack = object: DataCallBack {
        override fun onCameraDenied() {

        }

        // Only SCAN_SUCCESS is handled. pageType 1 carries the name, ID number and address, and
        // pageType 2 carries the validity dates.
        override fun onRecSuccess(status: Status, cardInfo: CardInfo?) {
            if (status == Status.SCAN_SUCCESS) {
                if (cardInfo != null && cardInfo.pageType == 1) {
                    for (recoItem in cardInfo.itemArray) {
                        // Fields are matched by the recognizer's keyword labels: name, citizen ID
                        // number and address.
                        if (recoItem?.KeyWord == "姓名") {
                            name = recoItem.OCRText;
                        } else if (recoItem?.KeyWord == "公民身份号码") {
                            idcard = recoItem.OCRText;
                        } else if (recoItem?.KeyWord == "住址") {
                            address = recoItem.OCRText;
                        }
                    }
                    // The blacklist is checked before the image is saved, so a blocked ID never
                    // gets its thumbnail.
                    blacklistCity(idcard)
                    // In the rejection flow the reloaded identity fields are kept, not overwritten
                    // by the scan.
                    if (!isRepulseCause) {
                        id_activity_add_personal_payee_name?.setText(name)
                        id_activity_add_personal_payee_id_num?.setText(idcard)
                    }
                    try {
                        uploadPhotoData?.path = Constant.EXTERNAL_STORAGE_PATH + String.format(uploadPhotoData?.alias + "_%d.jpg", System.currentTimeMillis())
                        // A failed save clears the path, which leaves the slot incomplete for
                        // authBefore.
                        if (!PictureUtils.saveBitmap(cardInfo.cardImg, uploadPhotoData?.path)) {
                            uploadPhotoData?.path = ""
                        } else {
                            // With a blacklisted ID the path stays set but the bitmap is not, so
                            // authBefore still treats the slot as missing.
                            if(!isBlacklistCity) {
                                var mOCR = File(uploadPhotoData?.path)
                                uploadPhotoData?.bitmap = PictureUtils.convertBitmap(mOCR)
                                mAdapter?.notifyDataSetChanged()
                            }
                        }
                    } catch (e: Exception) {
                        uploadPhotoData?.path = ""
                        uploadPhotoData?.bitmap = null
                        mAdapter?.notifyDataSetChanged()
                    }
                } else if (cardInfo != null && cardInfo.pageType == 2) {
                    if (cardInfo.cardImg != null) {
                        uploadPhotoData?.path = Constant.EXTERNAL_STORAGE_PATH + String.format(uploadPhotoData?.alias + "_%d.jpg", System.currentTimeMillis())
                        if (!PictureUtils.saveBitmap(cardInfo.cardImg, uploadPhotoData?.path)) {
                            uploadPhotoData?.path = ""
                        } else {
                            uploadPhotoData?.bitmap = PictureUtils.convertBitmap(File(uploadPhotoData?.path))
                            mAdapter?.notifyDataSetChanged()
                        }
                    }
                    for (recoItem in cardInfo.itemArray) {
                        // The validity text is split on "-"; the first part fills the start date
                        // and a second part, if there is one, fills the end date.
                        if (recoItem?.KeyWord == "有效日期") {
                            var strings = recoItem.OCRText?.split("-") ?: continue
                            if (strings != null) {
                                id_activity_add_personal_start_time?.setText(strings[0])
                            }
                            if (strings.size > 1) {
                                id_activity_add_personal_end_time?.setText(strings[1])
                            }
                            break
                        }
                    }
                }
            }
        }

        // Cancel and failure are ignored, so the slot keeps whatever it held before.
        override fun onRecCanceled(status: Status) {
        }

        override fun onRecFailed(status: Status, bitmap: Bitmap?) {
        }

        override fun onRecParticularSuccess(status: Status, parcelable: Parcelable) {
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GET_MCC_CODE && resultCode == Activity.RESULT_OK) {
            // The picker returns a serialized MCC bean under "mccData", and only its name is
            // shown.
            mMccData = data?.getSerializableExtra("mccData") as LifeMccDetailBean?
            id_activity_add_personal_industry_cc?.let {
                it.setText(mMccData?.mccName)
            }
        } else if (requestCode == RC_CHOOSE_PHOTO && resultCode == Activity.RESULT_OK) {
            val uri = data?.data
            // The album image is resized and written to a new path in app storage, so the upload
            // uses the app's own copy.
            val filePath = FileUtil.getFilePathByUri(this, uri)
            uploadPhotoData?.let {
                it.path = Constant.EXTERNAL_STORAGE_PATH + String.format(uploadPhotoData?.alias + "_%d.jpg", System.currentTimeMillis())
            }
            try {
                // The "sc" slot is shrunk to 400×600 and compressed. ID slots are kept at 640×960
                // and also sent to the presenter's OCR call.
                if ("sc" == uploadPhotoData?.alias) {
                    val bitmap = PhotoUtils.compressImage(PictureUtils.getSmallBitmap(filePath, 400, 600))
                    if (!PictureUtils.saveBitmap(bitmap, uploadPhotoData?.path)) {
                        uploadPhotoData?.path = ""
                    } else {
                        uploadPhotoData?.bitmap = PictureUtils.convertBitmap(File(uploadPhotoData?.path))
                        mAdapter?.notifyDataSetChanged()
                    }
                } else {
                    val bitmap = PictureUtils.getSmallBitmap(filePath, 640, 960)
                    if (!PictureUtils.saveBitmap(bitmap, uploadPhotoData?.path)) {
                        uploadPhotoData?.path = ""
                    } else {
                        val mFile = File(uploadPhotoData?.path)
                        mPresenter?.OCRInterface(mFile)
                        uploadPhotoData?.bitmap = PictureUtils.convertBitmap(mFile)
                        mAdapter?.notifyDataSetChanged()
                    }
                }
            } catch (e: Exception) {
                uploadPhotoData?.path = ""
                uploadPhotoData?.bitmap = null
                mAdapter?.notifyDataSetChanged()
            }
        } else if (requestCode == CAMERA_CODE && resultCode == Activity.RESULT_OK) {
            try {
                // Reloads the camera image from the path set in onClickShoot, shrinks it, and
                // overwrites that same file.
                val bitmap = PhotoUtils.compressImage(PictureUtils.getSmallBitmap(uploadPhotoData?.path, 400, 600))
                if (!PictureUtils.saveBitmap(bitmap, uploadPhotoData?.path)) {
                    uploadPhotoData?.path = ""
                } else {
                    uploadPhotoData?.bitmap = PictureUtils.convertBitmap(File(uploadPhotoData?.path))
                    mAdapter?.notifyDataSetChanged()
                }
            } catch (e: Exception) {
                uploadPhotoData?.path = ""
                uploadPhotoData?.bitmap = null
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onPhotoConifg(list: MutableList<UploadMerchantUserPhoto>) {
    }

    /**
     * Fills the identity fields from the OCR result unless this is a rejection reload, and always
     * re-checks the blacklist with the returned ID number.
     */
    override fun ocrSuccess(bean: OCRBean) {
        if (!isRepulseCause) {
            id_activity_add_personal_payee_name?.setText(bean.legalName)
            id_activity_add_personal_payee_id_num?.setText(bean.legalCerno)
        }
        blacklistCity(bean.legalCerno)
    }

    /**
     * Empty or null input and an empty stored list leave isBlacklistCity unchanged.
     */
    fun blacklistCity(string: String?) {
        if (string != null) {
           if (string != ""){
               var spString= UserPreference.getBlacklistCity()
               if (spString!= ""){
                   // Each stored entry is compared with an ID prefix of the same length; with list
                   // "3201,4403" and ID "440301…", the first entry resets the flag and "4403" sets
                   // it and stops.
                   var list = spString?.split(",")
                   for (i in list!!.indices){
                       var backlItem:String? = null
                       if (string != null){
                           backlItem = string?.take(list[i].length)
                       }

                       if (backlItem.equals(list[i])){
                           isBlacklistCity=true
                           ToastUtils.longToast(AppContext.get(),R.string.error_message)
                           break
                       }else{
                           isBlacklistCity=false
                       }
                   }
               }
           }
        }
    }

    override fun onCommonDetailed(result: CommonDetailedResult?) {
        // Only the first data group of the result is read, and each item's key picks the field it
        // fills.
        var data = result?.getDataList?.get(0)?.list
        for (i in 0..(result?.getDataList?.get(0)?.list?.size!!) - 1) {
            var ss = data?.get(i)?.key
            if ("legalName" == ss) {
                id_activity_add_personal_payee_name?.setText(data?.get(i)?.value)
            } else if ("showLegalcerno" == ss) {
                id_activity_add_personal_payee_id_num?.setText(data?.get(i)?.value)
            } else if ("merName" == ss) {
                id_activity_add_personal_business_name?.setText(data?.get(i)?.value)
            } else if ("mccName" == ss) {
                // Only the visible text of the MCC and region fields is filled here; mMccData,
                // merArea and merCode are not set from this data.
                id_activity_add_personal_industry_cc?.setText(data?.get(i)?.value)
            } else if ("merArea" == ss) {
                id_activity_add_personal_business_addrsss_switch?.setText(data?.get(i)?.value)
            } else if ("merAddress" == ss) {
                id_activity_add_personal_business_address?.setText(data?.get(i)?.value)
            } else if ("showLinkphone" == ss) {
                id_activity_add_personal_contact_phone?.setText(data?.get(i)?.value)
            } else if ("startDate" == ss) {
                id_activity_add_personal_start_time?.setText(data?.get(i)?.value)
            } else if ("endDate" == ss) {
                id_activity_add_personal_end_time?.setText(data?.get(i)?.value)
            }
        }
        // Locks the reloaded fields so a rejected application is resubmitted with the same values.
        setNoFocusable(id_activity_add_personal_payee_name)
        setNoFocusable(id_activity_add_personal_payee_id_num)
        setNoFocusable(id_activity_add_personal_business_name)
        setNoFocusable(id_activity_add_personal_business_address)
        setNoFocusable(id_activity_add_personal_contact_phone)
        setNoFocusable(id_activity_add_personal_start_time)
        setNoFocusable(id_activity_add_personal_end_time)
    }

    /**
     * Turning off both kinds of focus stops the field from taking keyboard input.
     */
    fun setNoFocusable(et: EditText) {
        et.setFocusable(false)
        et.setFocusableInTouchMode(false)
    }
}
