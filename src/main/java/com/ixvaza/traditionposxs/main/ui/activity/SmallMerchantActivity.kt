/*
 * Runs the first step of a small-merchant identity form. It prefills the holder's data from the
 * server, collects the two ID card images by OCR scanning or the gallery, and collects three shop
 * photos by camera or gallery. Tapping an image slot stores the slot number in type and opens a
 * BottomDialog; the dialog's shoot or album callback reads type to pick OCR recognition, a camera
 * capture or a gallery pick. Results arrive through dataCallBack or onActivityResult and are
 * stored as file paths in authIDImg1LocalPath to authIDImg5LocalPath, with an empty string marking
 * a failed save. authBefore validates the form and hands a SmallMicroMerOneBean plus the five
 * files to the AuthPresenter, and onAuthSuccess moves on to SmallMerchantTwoActivity.
 */
package com.ixvaza.traditionposxs.main.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.Constant
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.FileUtils
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.component.util.PhotoUtils
import com.ixvaza.maker.component.util.PictureUtils
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.uikit.widget.BottomDialog
import com.ixvaza.maker.uikit.widget.CityOptionDialog
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.bean.CityBean
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.common.api.CommonApi
import com.ixvaza.traditionposxs.main.view.SmallMerchantIView
import com.ixvaza.traditionposxs.main.view.SmallMicroMerInfoIView
import com.ixvaza.traditionposxs.mine.presenter.AuthPresenter
import com.ixvaza.traditionposxs.mine.repository.bean.request.SmallMicroMerOneBean
import com.ixvaza.traditionposxs.mine.repository.bean.response.SmallMicroMerInfoBean
import com.ixvaza.traditionposxs.mine.repository.bean.response.SmallMicroMerOneResult

import exocr.cardrec.CardInfo
import exocr.cardrec.RecCardManager
import exocr.cardrec.Status
import exocr.engine.DataCallBack
import exocr.engine.EngineManager

import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * The suppression covers the upper-case property names such as CAMERA_CODE and RC_CHOOSE_PHOTO.
 */
@Suppress("PrivatePropertyName", "LocalVariableName")
class SmallMerchantActivity : BaseActivity(), SmallMerchantIView, BottomDialog.BottomDialogDialogListener {

    /**
     * Request code for camera captures of slots 3 to 5; onActivityResult uses it to tell a camera
     * result from a gallery result.
     */
    val CAMERA_CODE = 0x01

    /**
     * Request code for gallery picks of any slot; the current value of type decides which slot
     * receives the picked image.
     */
    val RC_CHOOSE_PHOTO = 0x02

    /**
     * Holds the slot last tapped, "1" to "5", in the order of authIDImg1LocalPath to
     * authIDImg5LocalPath. It must stay unchanged until the dialog action and its result come
     * back, because onClickShoot and onActivityResult both read it.
     */
    var type: String? = null

    var merArea: String? = null // 经营地址

    var merAreaCode: String? = null // 经营地址code

    var mName: String? = null // 姓名

    var mId: String? = null // 身份证号

    var mPhone: String? = null // 手机号

    var startTime: String? = null // 身份证开始时间

    var endTime: String? = null // 身份证结束时间

    /**
     * An empty string here means the last save for this slot failed; authBefore treats that the
     * same as never having picked an image.
     */
    var authIDImg1LocalPath: String? = null // 请上传身份证正面照

    var authIDImg2LocalPath: String? = null // 请上传身份证反面面照

    var authIDImg3LocalPath: String? = null // 请上传门头照

    var authIDImg4LocalPath: String? = null // 请上传收银台照片

    var authIDImg5LocalPath: String? = null // 请上传营业执照照片

    /**
     * Only provinceCode is checked before submit, so cityCode and districtCode may still be null
     * when the bean is built.
     */
    var provinceCode: String? = null

    var cityCode: String? = null

    var districtCode: String? = null

    override fun layoutID(): Int = R.layout.sqf_activity_small_merchant

    var mPresenter: AuthPresenter? = null

    /**
     * Besides setting the title bar, this starts the server prefill and OCR engine setup through
     * initOCR.
     */
    override fun initView() {
        this.setCenterTitle("身份认证")
        this.setLeftImageView(R.drawable.icon_nav_back)
        initOCR()
    }

    /**
     * OCR配置
     */
    private fun initOCR() {
        // Prefills phone, name and ID number from existing merchant info. The two date fields are
        // filled only when the server returns them, so anything already typed is kept. If the
        // request fails the whole screen closes.
        CommonApi.getSmallMicroMerInfo(this, object : SmallMicroMerInfoIView{
            override fun onSuccess(bean: SmallMicroMerInfoBean) {
                findViewById<TextView>(R.id.id_activity_small_merchant_cardholder_phone)?.text = bean.signMobileNo
                findViewById<TextView>(R.id.id_activity_small_merchant_cardholder_name)?.text = bean.signName
                findViewById<TextView>(R.id.id_activity_small_merchant_cardholder_idcard)?.text = bean.signCertNo
                if (bean.settleIdEffective != null) {
                    findViewById<EditText>(R.id.id_activity_small_merchant_cardholder_start)?.setText(bean.settleIdEffective)
                }
                if (bean.certNoExpired != null) {
                    findViewById<EditText>(R.id.id_activity_small_merchant_cardholder_idcard_end)?.setText(bean.certNoExpired)
                }
            }

            override fun onFailure() {
                this@SmallMerchantActivity.finish()
            }

        })

        // The engine is initialised before any recognize call in onClickShoot. Logo and photo
        // display are turned off and high-accuracy image mode is chosen for ID card scans.
        EngineManager.getInstance().initEngine(this)
        RecCardManager.getInstance().setShowLogo(false)
        RecCardManager.getInstance().setShowPhoto(false)
        RecCardManager.getInstance().setScanMode(RecCardManager.scanMode.IMAGEMODE_HIGH)
    }

    /**
     * Shared by all five image slots. Each branch only records the slot number in type and shows a
     * fresh BottomDialog with this activity as its listener, so the real action happens later in
     * onClickShoot or onClickPhotoAlbum.
     */
    private val noDoubleClickListener = object : NoDoubleClickListener() {
        override fun onNoDoubleClick(v: View?) {
            when (v?.id) {
                R.id.id_activity_small_merchant_idcard_positive -> {
                    type = "1"
                    BottomDialog().apply {
                        this.setBottomDialogListener(this@SmallMerchantActivity)
                    }.show(this@SmallMerchantActivity.supportFragmentManager, "DF")
                }
                R.id.id_activity_small_merchant_idcard_back -> {
                    type = "2"
                    BottomDialog().apply {
                        this.setBottomDialogListener(this@SmallMerchantActivity)
                    }.show(this@SmallMerchantActivity.supportFragmentManager, "DF")
                }
                R.id.id_activity_small_merchant_shop_door -> {
                    type = "3"
                    BottomDialog().apply {
                        this.setBottomDialogListener(this@SmallMerchantActivity)
                    }.show(this@SmallMerchantActivity.supportFragmentManager, "DF")
                }
                R.id.id_activity_small_merchant_shop_cashier -> {
                    type = "4"
                    BottomDialog().apply {
                        this.setBottomDialogListener(this@SmallMerchantActivity)
                    }.show(this@SmallMerchantActivity.supportFragmentManager, "DF")
                }
                R.id.id_activity_small_merchant_shop_photo -> {
                    type = "5"
                    BottomDialog().apply {
                        this.setBottomDialogListener(this@SmallMerchantActivity)
                    }.show(this@SmallMerchantActivity.supportFragmentManager, "DF")
                }
            }
        }
    }

    /**
     * Receives ID card OCR results for slots 1 and 2. The card's pageType, not the tapped slot,
     * decides which side is filled: 1 fills the front and 2 fills the back.
     */
    internal var dataCallBack = object : DataCallBack {
        // 识别成功
        override fun onRecSuccess(status: Status, cardInfo: CardInfo?) {
            // Any status other than SCAN_SUCCESS leaves every field and image unchanged.
            if (status == Status.SCAN_SUCCESS) {
                // 正面
                if (cardInfo != null && cardInfo.pageType == 1) {
                    // Scans all recognised items and keeps the last text found for each keyword;
                    // if a keyword is missing, the field keeps its earlier value, which may be
                    // null.
                    for (item in cardInfo.itemArray) {
                        if (item?.KeyWord == "姓名") {// 姓名
                            mName = item.OCRText
                        } else if (item?.KeyWord == "公民身份号码") {// 身份证号
                            mId = item.OCRText
                        }
                    }
                    findViewById<TextView>(R.id.id_activity_small_merchant_cardholder_name)?.text = mName
                    findViewById<TextView>(R.id.id_activity_small_merchant_cardholder_idcard)?.text = mId
                    if (cardInfo.cardImg != null) {
                        // A timestamped name gives each scan its own file. If saving the cropped
                        // card image fails, the slot is cleared so authBefore will ask for it
                        // again, and the preview is not updated.
                        authIDImg1LocalPath = Constant.EXTERNAL_STORAGE_PATH + String.format("sz_%d.jpg", System.currentTimeMillis())
                        if (!PictureUtils.saveBitmap(cardInfo.cardImg, authIDImg1LocalPath)) {
                            authIDImg1LocalPath = ""
                        } else {
                            findViewById<ImageView>(R.id.id_activity_small_merchant_idcard_positive)?.setImageBitmap(cardInfo.cardImg)
                        }
                    }
                } else if (cardInfo != null && cardInfo.pageType == 2) { // 反面
                    if (cardInfo.cardImg != null) {
                        authIDImg2LocalPath = Constant.EXTERNAL_STORAGE_PATH + String.format("sf_%d.jpg", System.currentTimeMillis())
                        if (!PictureUtils.saveBitmap(cardInfo.cardImg, authIDImg2LocalPath)) {
                            authIDImg2LocalPath = ""
                        } else {
                            findViewById<ImageView>(R.id.id_activity_small_merchant_idcard_back)?.setImageBitmap(cardInfo.cardImg)
                        }
                    }
                    // The back side carries the validity range as one string split on "-". For
                    // example "20200101-20400101" fills the start field with "20200101" and the
                    // end field with "20400101". With no dash, only the start field is set.
                    for (item in cardInfo.itemArray) {
                        if (item?.KeyWord == "有效日期") { // 有效日期
                            val value = item.OCRText
                            val ss = value.split("-")
                            if (ss != null) {
                                findViewById<EditText>(R.id.id_activity_small_merchant_cardholder_start)?.setText(ss[0])
                            }
                            if (ss.size > 1) {
                                findViewById<EditText>(R.id.id_activity_small_merchant_cardholder_idcard_end)?.setText(ss[1])
                            }
                            // Only the first validity item found is used.
                            break
                        }
                    }
                }
            }
        }

        // The remaining callbacks do nothing, so a failed, cancelled or camera-denied scan leaves
        // the earlier values in place.
        override fun onRecParticularSuccess(status: Status, parcelable: Parcelable) {
        }

        override fun onRecFailed(status: Status, bitmap: Bitmap?) {
        }

        override fun onRecCanceled(status: Status) {
        }

        override fun onCameraDenied() {
        }

    }

    /**
     * Slots 1 and 2 both start the same ID card recognizer, and the scanned side decides where the
     * result lands. Slots 3 to 5 record a fixed target file before opening the camera, so
     * onActivityResult can find the photo by reading that path back. Without camera permission
     * only a toast is shown.
     */
    override fun onClickShoot() {
        if (type == "1") {
            if (requestAuthPermission()) {
                RecCardManager.getInstance().recognize(dataCallBack, this, RecCardManager.cardType.EXOCRCardTypeIDCARD)
            } else {
                ToastUtils.longToast(AppContext.get(), getString(R.string.sqf_text_please_open_camera_power))
            }
        } else if (type == "2") {
            if (requestAuthPermission()) {
                RecCardManager.getInstance().recognize(dataCallBack, this, RecCardManager.cardType.EXOCRCardTypeIDCARD)
            } else {
                ToastUtils.longToast(AppContext.get(), getString(R.string.sqf_text_please_open_camera_power))
            }
        } else if (type == "3") {
            if (requestAuthPermission()) {
                val file = File(Constant.EXTERNAL_STORAGE_PATH, "3.jpg")
                authIDImg3LocalPath = file.path
                PhotoUtils.openCamera(this, Constant.EXTERNAL_STORAGE_PATH, "3.jpg", CAMERA_CODE)
            } else {
                ToastUtils.longToast(AppContext.get(), getString(R.string.sqf_text_please_open_camera_power))
            }
        } else if (type == "4") {
            if (requestAuthPermission()) {
                // Slot 4 writes to "6.jpg". setImage uses the same name, so camera and gallery
                // both fill the same file for this slot.
                authIDImg4LocalPath = File(Constant.EXTERNAL_STORAGE_PATH, "6.jpg").path
                PhotoUtils.openCamera(this, Constant.EXTERNAL_STORAGE_PATH, "6.jpg", CAMERA_CODE)
            } else {
                ToastUtils.longToast(AppContext.get(), getString(R.string.sqf_text_please_open_camera_power))
            }
        } else if (type == "5") {
            if (requestAuthPermission()) {
                authIDImg5LocalPath = File(Constant.EXTERNAL_STORAGE_PATH, "5.jpg").path
                PhotoUtils.openCamera(this, Constant.EXTERNAL_STORAGE_PATH, "5.jpg", CAMERA_CODE)
            } else {
                ToastUtils.longToast(AppContext.get(), getString(R.string.sqf_text_please_open_camera_power))
            }
        }
    }

    /**
     * The gallery pick itself is slot-neutral; type, set when the slot was tapped, routes the
     * result in onActivityResult.
     */
    override fun onClickPhotoAlbum() {
        PhotoUtils.openPic(this, RC_CHOOSE_PHOTO)
    }

    /**
     * The five image slots share noDoubleClickListener, which guards against repeated taps. The
     * submit button and the address field use plain listeners.
     */
    override fun initListener() {

        findViewById<ImageView>(R.id.id_activity_small_merchant_idcard_positive)?.setOnClickListener(noDoubleClickListener)

        findViewById<ImageView>(R.id.id_activity_small_merchant_idcard_back)?.setOnClickListener(noDoubleClickListener)

        findViewById<Button>(R.id.id_activity_small_merchant_entication_button)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                authBefore()
            }
        })

        findViewById<TextView>(R.id.id_activity_small_merchant_business_address)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openChoiceCity()
            }
        })

        findViewById<ImageView>(R.id.id_activity_small_merchant_shop_door)?.setOnClickListener(noDoubleClickListener)

        findViewById<ImageView>(R.id.id_activity_small_merchant_shop_cashier)?.setOnClickListener(noDoubleClickListener)

        findViewById<ImageView>(R.id.id_activity_small_merchant_shop_photo)?.setOnClickListener(noDoubleClickListener)
    }

    /**
     * Reads the current form values and checks them in a fixed order, stopping at the first
     * problem with a toast. The order is phone, name, ID number, ID validity, start date, end
     * date, region, then the five images.
     */
    fun authBefore() {
        mName = findViewById<TextView>(R.id.id_activity_small_merchant_cardholder_name)?.text.toString()
        mId = findViewById<TextView>(R.id.id_activity_small_merchant_cardholder_idcard)?.text.toString()
        startTime = findViewById<EditText>(R.id.id_activity_small_merchant_cardholder_start)?.text.toString()
        endTime = findViewById<EditText>(R.id.id_activity_small_merchant_cardholder_idcard_end)?.text.toString()
        mPhone = findViewById<TextView>(R.id.id_activity_small_merchant_cardholder_phone)?.text.toString()
        if (TextUtils.isEmpty(mPhone)) {
            ToastUtils.longToast(AppContext.get(), R.string.sqf_reg_phone_num_hint)
            return
        }
        if (TextUtils.isEmpty(mName)) {
            ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_input_real_name)
            return
        }
        if (TextUtils.isEmpty(mId)) {
            ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_input_id_card)
            return
        }
        // Any nonzero result from verifyIDCard counts as an invalid ID number.
        if (VerifyUtils.verifyIDCard(mId) != 0) {
            ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_input_correct_idcard)
            return
        }
        if (TextUtils.isEmpty(startTime)) {
            ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_input_time_start)
            return
        } else {
            // A start date passes only if it parses as an integer whose decimal form has exactly 8
            // digits. "20200101" passes. "2020-01-01" throws and is rejected. "01234567" parses to
            // 1234567, which has 7 digits, and is rejected.
            try {
                val time = Integer.parseInt(startTime)
                if (time.toString().length != 8) {
                    ToastUtils.longToast(AppContext.get(), "时间格式不正确")
                    return
                }
            } catch (e: Exception) {
                ToastUtils.longToast(AppContext.get(), "时间格式不正确")
                return
            }
        }
        if (TextUtils.isEmpty(endTime)) {
            ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_input_time_end)
            return
        } else {
            // The end date follows the same 8-digit rule, except that non-numeric text is accepted
            // when it is exactly "长期", the long-term validity value.
            try {
                val time = Integer.parseInt(endTime)
                if (time.toString().length != 8) {
                    ToastUtils.longToast(AppContext.get(), "时间格式不正确")
                    return
                }
            } catch (e: Exception) {
                if ("长期" != endTime) {
                    ToastUtils.longToast(AppContext.get(), "时间格式不正确")
                    return
                }
            }
        }
        // Only the province code proves a region was chosen; openChoiceCity sets it together with
        // the city and district codes.
        if (TextUtils.isEmpty(provinceCode)) {
            ToastUtils.longToast(AppContext.get(), "请选择地址")
            return
        }

        // imgList carries the five photos gathered on this screen, in slot order; each one must be present.
        val imgList = ArrayList<File>()
        val imgPaths = listOf(authIDImg1LocalPath to "请上传身份证正面照", authIDImg2LocalPath to "请上传身份证反面照",
            authIDImg3LocalPath to "请上传门头照", authIDImg4LocalPath to "请上传收银台照片", authIDImg5LocalPath to "请上传营业执照照片")
        // Paths are checked in slot order, so only the first missing image is reported. For
        // example, if the back side and the door photo are both missing, only the back-side hint
        // is shown.
        for ((path, hint) in imgPaths) {
            if (TextUtils.isEmpty(path)) {
                ToastUtils.longToast(AppContext.get(), hint)
                return
            }
            imgList.add(File(path))
        }

        // Argument order is name, phone, ID, start, end, province, city, district; merArea and
        // merAreaCode are not sent. If mPresenter is still null, nothing is submitted.
        val bean = SmallMicroMerOneBean(mName, mPhone, mId, startTime, endTime,
            provinceCode, cityCode, districtCode)
        mPresenter?.addSmallMicroMerOne(bean, imgList)
    }

    /**
     * Passes the holder's name, phone, ID and the returned reportNo to the next step, then
     * finishes so this step is not left on the back stack.
     */
    override fun onAuthSuccess(bean: SmallMicroMerOneResult) {
        val bundle = Bundle()
        bundle.putString("signName", mName)
        bundle.putString("signMobileNo", mPhone)
        bundle.putString("signCertNo", mId)
        bundle.putString("reportNo", bean.reportNo)
        openActivity(SmallMerchantTwoActivity::class.java, bundle)
        finish()
    }

    override fun initData() {

        // The presenter gets a WeakReference to this view and is registered as a lifecycle
        // observer, so it can follow this activity's lifecycle.
        mPresenter = AuthPresenter(this, WeakReference(this))
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, so the slot keeps whatever path it had before.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RC_CHOOSE_PHOTO) {
                // Gallery picks for the ID card sides skip OCR. The picked file is decoded through
                // getSmallBitmap with 640 and 960, saved under a new timestamped name and shown
                // stretched with FIT_XY. A failed save clears the slot.
                if (type == "1") {
                    val uri = data?.data
                    authIDImg1LocalPath = Constant.EXTERNAL_STORAGE_PATH + String.format("sz_%d.jpg", System.currentTimeMillis())
                    if (!PictureUtils.saveBitmap(PictureUtils.getSmallBitmap(FileUtils.getFilePathByUri(this, uri), 640, 960), authIDImg1LocalPath)) {
                        authIDImg1LocalPath = ""
                    } else {
                        findViewById<ImageView>(R.id.id_activity_small_merchant_idcard_positive)?.setImageBitmap(PictureUtils.convertBitmap(File(authIDImg1LocalPath)))
                        findViewById<ImageView>(R.id.id_activity_small_merchant_idcard_positive)?.scaleType = ImageView.ScaleType.FIT_XY
                    }
                } else if (type == "2") {
                    val uri = data?.data
                    authIDImg2LocalPath = Constant.EXTERNAL_STORAGE_PATH + String.format("sf_%d.jpg", System.currentTimeMillis())
                    if (!PictureUtils.saveBitmap(PictureUtils.getSmallBitmap(FileUtils.getFilePathByUri(this, uri), 640, 960), authIDImg2LocalPath)) {
                        authIDImg2LocalPath = ""
                    } else {
                        findViewById<ImageView>(R.id.id_activity_small_merchant_idcard_back)?.setImageBitmap(PictureUtils.convertBitmap(File(authIDImg2LocalPath)))
                        findViewById<ImageView>(R.id.id_activity_small_merchant_idcard_back)?.scaleType = ImageView.ScaleType.FIT_XY
                    }
                } else if (type == "3") {
                    // Slots 3 to 5 delegate to setImage, which uses the same fixed file names as
                    // the camera path.
                    val uri = data?.data
                    setImage("3",FileUtils.getFilePathByUri(this, uri))
                } else if (type == "4") {
                    val uri = data?.data
                    setImage("4",FileUtils.getFilePathByUri(this, uri))
                } else if (type == "5") {
                    val uri = data?.data
                    setImage("5",FileUtils.getFilePathByUri(this, uri))
                }
            } else if (requestCode == CAMERA_CODE) {
                // The camera saved straight to the path recorded in onClickShoot, so that path is
                // read back here. Slots 1 and 2 never use CAMERA_CODE and fall to the empty
                // default.
                val camerapath = when (type) {
                    "3" -> authIDImg3LocalPath!!
                    "4" -> authIDImg4LocalPath!!
                    "5" -> authIDImg5LocalPath!!
                    else -> ""
                }

                try {
                    // The captured file is re-encoded through getSmallBitmap with 640 and 960 onto
                    // the same path. A false result or any exception clears the slot, so
                    // authBefore will ask for that photo again.
                    if (!PictureUtils.saveBitmap(PictureUtils.getSmallBitmap(camerapath, 640, 960), camerapath)) {
                        when (type) {
                            "3" -> authIDImg3LocalPath = ""
                            "4" -> authIDImg4LocalPath = ""
                            "5" -> authIDImg5LocalPath = ""
                        }
                    } else {
                        when (type) {
                            "3" -> {
                                findViewById<ImageView>(R.id.id_activity_small_merchant_shop_door)?.setImageBitmap(PictureUtils.convertBitmap(File(authIDImg3LocalPath)))
                            }
                            "4" -> {
                                findViewById<ImageView>(R.id.id_activity_small_merchant_shop_cashier)?.setImageBitmap(PictureUtils.convertBitmap(File(authIDImg4LocalPath)))

                            }
                            "5" -> {
                                findViewById<ImageView>(R.id.id_activity_small_merchant_shop_photo)?.setImageBitmap(PictureUtils.convertBitmap(File(authIDImg5LocalPath)))

                            }
                        }
                    }
                } catch (e: Exception) {
                    when (type) {
                        "3" -> authIDImg3LocalPath = ""
                        "4" -> authIDImg4LocalPath = ""
                        "5" -> authIDImg5LocalPath = ""
                    }
                }
            }
        }
    }

    /**
     * Copies a gallery image into the fixed slot file: "3.jpg" for slot 3, "6.jpg" for slot 4 and
     * "5.jpg" for slot 5. The copy goes through getSmallBitmap with 640 and 960. The stored path
     * is set before the save and cleared again if the save fails or throws. The type parameter
     * shadows the field, so callers pass the slot explicitly.
     */
    fun setImage(type :String?,stringPath :String?) {
        val camerapath = when (type) {
            "3" -> {
                authIDImg3LocalPath = Constant.EXTERNAL_STORAGE_PATH + "3.jpg"
                authIDImg3LocalPath
            }
            "4" -> {
                authIDImg4LocalPath = Constant.EXTERNAL_STORAGE_PATH + "6.jpg"
                authIDImg4LocalPath
            }
            "5" -> {
                authIDImg5LocalPath = Constant.EXTERNAL_STORAGE_PATH + "5.jpg"
                authIDImg5LocalPath
            }
            else -> ""
        }

        // On success, the preview is loaded back from the saved file rather than from the source,
        // so what is shown matches what will be uploaded.
        try {
            if (!PictureUtils.saveBitmap(PictureUtils.getSmallBitmap(stringPath, 640, 960), camerapath)) {
                when (type) {
                    "3" -> authIDImg3LocalPath = ""
                    "4" -> authIDImg4LocalPath = ""
                    "5" -> authIDImg5LocalPath = ""
                }
            } else {
                when (type) {
                    "3" -> {
                        findViewById<ImageView>(R.id.id_activity_small_merchant_shop_door)?.setImageBitmap(PictureUtils.convertBitmap(File(authIDImg3LocalPath)))
                    }
                    "4" -> {
                        findViewById<ImageView>(R.id.id_activity_small_merchant_shop_cashier)?.setImageBitmap(PictureUtils.convertBitmap(File(authIDImg4LocalPath)))

                    }
                    "5" -> {
                        findViewById<ImageView>(R.id.id_activity_small_merchant_shop_photo)?.setImageBitmap(PictureUtils.convertBitmap(File(authIDImg5LocalPath)))

                    }
                }
            }
        } catch (e: Exception) {
            when (type) {
                "3" -> authIDImg3LocalPath = ""
                "4" -> authIDImg4LocalPath = ""
                "5" -> authIDImg5LocalPath = ""
            }
        }
    }

    /** 显示省市选项器 */
    private fun openChoiceCity() {
        // The region picker opens only after the city data load finishes. It is filled from the
        // list held in SettingPreference, not from the load result passed in.
        CommonApi.getZFBCityDatas(this, object : LoadListener {
            override fun onLoadFinish(data: Any?) {
                CityOptionDialog(this@SmallMerchantActivity, getResources().getString(R.string.sqf_text_choice_region)).setOnSelectListener(object : CityOptionDialog.OnSelectListener {
                    override fun onTimeSelect(options1: CityBean?, options2: CityBean?, options3: CityBean?) {
                        // Stores names and codes joined by commas, for example "A,B,C", while the
                        // address field shows the three names run together without separators. The
                        // three codes are also kept separately for the submit bean.
                        merArea = "${options1?.name},${options2?.name},${options3?.name}"
                        merAreaCode = "${options1?.code},${options2?.code},${options3?.code}"
                        provinceCode = options1?.code
                        cityCode = options2?.code
                        districtCode = options3?.code
                        findViewById<TextView>(R.id.id_activity_small_merchant_business_address)?.text = "${options1?.name}${options2?.name}${options3?.name}"
                    }
                }).setPicker(SettingPreference.getZFBCityList()).show()
            }
        })
    }
}
