/*
 * Collects a user's real-name details (name, ID number, validity dates) and ID card photos, checks
 * them and passes them to AuthPresenter for submission. Tapping an image tile stores its slot in
 * `type` and opens a BottomDialog, whose shoot and album callbacks return to this activity.
 * Shooting slots 1 or 2 starts the exocr card scanner, and dataCallBack fills the text fields and
 * saves the card image. Slot 3 photos and album picks arrive through onActivityResult, which
 * shrinks each image and saves it under Constant.EXTERNAL_STORAGE_PATH. The saved paths in the
 * authIDImg fields are the state these callbacks share with authBefore.
 */
package com.ixvaza.traditionposxs.mine.ui.activity.auth

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.Constant
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.FileUtils
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.component.util.PhotoUtils
import com.ixvaza.maker.component.util.PictureUtils
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.uikit.widget.BottomDialog
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.mine.presenter.AuthPresenter
import com.ixvaza.traditionposxs.mine.view.AuthIView
import com.ixvaza.traditionposxs.mine.view.OcrIView
import exocr.cardrec.CardInfo
import exocr.cardrec.RecCardManager
import exocr.cardrec.Status
import exocr.engine.DataCallBack
import exocr.engine.EngineManager
import kotlinx.android.synthetic.main.sqf_activity_auth_authentication.*
import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * 实名认证
 */
class RealAuthentication() : BaseActivity(), OcrIView, AuthIView, BottomDialog.BottomDialogDialogListener {

    /**
     * Created in initData and also registered as a lifecycle observer there; while it is null,
     * authBefore runs every check but sends nothing.
     */
    var mPresenter: AuthPresenter? = null

    var auditType: String? = null
    var name: String? = null
    var idcard: String? = null
    /**
     * Each path holds a saved copy of one card image, or an empty string after a failed save or a
     * failed recognition; authBefore requires only the first two.
     */
    var authIDImg1LocalPath: String? = null//身份证正面
    var authIDImg2LocalPath: String? = null //身份证反面
    var authIDImg3LocalPath: String? = null//手持身份证正面
    /**
     * Request code for the camera launched for the hand-held photo; RC_CHOOSE_PHOTO is the request
     * code for album picks, and onActivityResult tells the two flows apart by these values.
     */
    val CAMERA_POSITIVE_CODE = 1
    val RC_CHOOSE_PHOTO = 2
    /**
     * Raw text from the validity-date fields, set in authBefore; each must be an 8-digit number,
     * and the end date may also be the literal "长期".
     */
    var startTime: String? = null
    var endTime: String? = null

    override fun layoutID(): Int = R.layout.sqf_activity_auth_authentication


    /**
     * Reads the "audit" extra into auditType, prepares the scanner and asks for permissions as the
     * screen opens.
     */
    override fun initView() {
        setCenterTitle(R.string.sqf_text_real_auth)
        setLeftImageView(R.drawable.icon_nav_back)
        auditType = this.intent.getStringExtra("audit")
        initOCR()
        requestAuthPermission()
    }

    /**
     * The engine is initialised here, before any tile is tapped, so it is ready when onClickShoot
     * calls recognize.
     */
    private fun initOCR() {
        //初始化sdk
        EngineManager.getInstance().initEngine(this)
        //隐藏Logo
        RecCardManager.getInstance().setShowLogo(false)
        // Turns off the scanner's own photo and logo display and selects the high-quality image
        // scan mode.
        RecCardManager.getInstance().setShowPhoto(false)
        RecCardManager.getInstance()
                .setScanMode(RecCardManager.scanMode.IMAGEMODE_HIGH)
    }

    /**
     * Slot chosen by the last tile tap: "1" front, "2" back, "3" hand-held. onClickShoot and
     * onActivityResult read it later, so each dialog result lands in the slot that was tapped
     * before the dialog opened.
     */
    var type: String? = null
    /**
     * The three tiles share one listener; each branch records its slot, then shows a fresh
     * BottomDialog under the tag "DF".
     */
    private val noDoubleClickListener = object : NoDoubleClickListener() {

        override fun onNoDoubleClick(v: View?) {
            when (v?.id) {
                R.id.id_activity_auth_idcard_positive -> {  //身份证正面
                    type = "1"
                    val df = BottomDialog()
                    // The activity itself is the listener, so the dialog's choice calls back into
                    // onClickShoot or onClickPhotoAlbum.
                    df.setBottomDialogListener(this@RealAuthentication)
                    df.show(supportFragmentManager, "DF")
                }
                R.id.id_activity_auth_idcard_back -> {//身份证反面
                    type = "2"
                    val df = BottomDialog()
                    df.setBottomDialogListener(this@RealAuthentication)
                    df.show(supportFragmentManager, "DF")
                }
                R.id.id_activity_auth_upload_card_hold -> {//手持身份证
                    type = "3"
                    val df = BottomDialog()
                    df.setBottomDialogListener(this@RealAuthentication)
                    df.show(supportFragmentManager, "DF")
                }
            }
        }
    }

    /**
     * 点击拍照
     */
    override fun onClickShoot() {
        // requestAuthPermission is called again on every shot; a false result only shows a toast
        // asking for camera access.
        if (type == "1") {
            if (requestAuthPermission()) {
                // Slots 1 and 2 both start the same ID-card scan, so the page the scanner reports
                // (pageType), not `type`, decides whether the front or the back tile is filled.
                RecCardManager.getInstance().recognize(dataCallBack, this, RecCardManager.cardType.EXOCRCardTypeIDCARD)
            } else
                ToastUtils.longToast(AppContext.get(), getString(R.string.sqf_text_please_open_camera_power))
        } else if (type == "2") {
            if (requestAuthPermission())
                RecCardManager.getInstance().recognize(dataCallBack,
                        this,
                        RecCardManager.cardType.EXOCRCardTypeIDCARD)
            else
                ToastUtils.longToast(AppContext.get(), getString(R.string.sqf_text_please_open_camera_power))
        } else if (type == "3") {
            // The target path is stored before the camera opens, because the camera result in
            // onActivityResult carries no path and reads authIDImg3LocalPath to find the picture.
            if (requestAuthPermission()) {
                val fileName = String.format("sc_%d.jpg", System.currentTimeMillis())
                authIDImg3LocalPath = File(Constant.EXTERNAL_STORAGE_PATH, fileName).path
                PhotoUtils.openCamera(this, Constant.EXTERNAL_STORAGE_PATH, fileName, CAMERA_POSITIVE_CODE)
            } else
                ToastUtils.longToast(AppContext.get(), getString(R.string.sqf_text_please_open_camera_power))

        }
    }

    /**
     * 点击选择图片
     */
    override fun onClickPhotoAlbum() {
        // Album picks for any slot come back as RC_CHOOSE_PHOTO, and onActivityResult uses `type`
        // to route them.
        PhotoUtils.openPic(this, RC_CHOOSE_PHOTO)
    }

    /**
     * Only the submit button uses a plain click listener; the tiles go through the double-tap
     * guard.
     */
    override fun initListener() {
        id_activity_auth_idcard_positive?.setOnClickListener(noDoubleClickListener) //身份证正面
        id_activity_auth_idcard_back?.setOnClickListener(noDoubleClickListener) //身份证反面
        id_activity_auth_upload_card_hold?.setOnClickListener(noDoubleClickListener) //手持身份证


        //下一步
        id_activity_auth_authentication_button?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                authBefore()
            }
        })
    }


    /**
     * 点击进行实名认证
     */
    fun authBefore() {
        // The fields are read fresh on every attempt, so text typed by hand overrides values that
        // OCR filled in earlier.
        name = id_activity_auth_cardholder_name?.text.toString()
        idcard = id_activity_auth_cardholder_idcard?.text.toString()
        startTime = id_activity_auth_cardholder_start_time?.text.toString()
        endTime = id_activity_auth_cardholder_end_time?.text.toString()


        if (TextUtils.isEmpty(name)) {
            ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_input_real_name)
            return
        }

        if (TextUtils.isEmpty(idcard)) {
            ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_input_id_card)
            return
        }

        // Only a result of 0 from verifyIDCard passes; any other value stops the submission with a
        // toast.
        if (VerifyUtils.verifyIDCard(idcard) != 0) {
            ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_input_correct_idcard)
            return
        }

        if (TextUtils.isEmpty(startTime)) {
            ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_input_time_start)
            return
        } else {
            try {
                // The date must parse as an Int whose decimal form has exactly 8 digits:
                // "20200315" passes, while "2020.03.15" throws and is caught, and "0315" is too
                // short.
                if (Integer.parseInt(startTime).toString().length != 8) {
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
            try {
                if (Integer.parseInt(endTime).toString().length != 8) {
                    ToastUtils.longToast(AppContext.get(), "时间格式不正确")
                    return
                }
            } catch (e: Exception) {
                // When parsing fails, the end date is still accepted if it is exactly "长期"; any
                // other text is rejected.
                if ("长期" != endTime) {
                    ToastUtils.longToast(AppContext.get(), "时间格式不正确")
                    return
                }
            }
        }

        // The checks run in order and stop at the first failure, so the user sees one toast at a
        // time, ending with the two card images.
        if (VerifyUtils.isNullOrEmpty(authIDImg1LocalPath)) {
            ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_upload_positive_idcard)
            return
        }

        if (VerifyUtils.isNullOrEmpty(authIDImg2LocalPath)) {
            ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_upload_opposite_idcard)
            return
        }

        // Only the front and back images are uploaded; the hand-held photo path is not added to
        // the list.
        val list = ArrayList<File>()
        list.add(File(authIDImg1LocalPath))
        list.add(File(authIDImg2LocalPath))

        // The presenter receives the raw strings and the file list; success comes back through
        // onAuthSuccess, which closes the screen.
        mPresenter?.onAuthReal(name, idcard, startTime, endTime, list)
    }

    /**
     * Called by the presenter after a successful submission; it shows a toast and finishes the
     * activity.
     */
    override fun onAuthSuccess() {
        ToastUtils.longToast(AppContext.get(), R.string.sqf_text_auth_success)
        finish()
    }

    /**
     * The views are passed to the presenter as WeakReferences, so the presenter holds no strong
     * reference to this activity.
     */
    override fun initData() {
        //定义MVP Presenter层
        mPresenter = AuthPresenter(this, WeakReference<AuthIView?>(this), WeakReference<OcrIView?>(this))
        // The presenter is added as an observer of the activity lifecycle, so it receives this
        // activity's lifecycle events.
        lifecycle.addObserver(mPresenter!!) //设置观察者到Activity生命周期
    }

    override fun onFailure() {

    }

    /**
     * When OCR reports failure, the front image path is cleared and the tile goes back to its
     * placeholder, so authBefore will ask for the front image again.
     */
    override fun onDiscernFail() {
        authIDImg1LocalPath = ""
        id_activity_auth_idcard_positive?.setImageResource(R.drawable.icon_auth_idcard_positive)
    }

    /**
     * The presenter passes a map read under the keys "Name" and "IDNum"; a missing key becomes the
     * text "null" through toString.
     */
    override fun onSuccess(map: Map<Any?, Any?>?) {
        id_activity_auth_cardholder_name?.setText(map?.get("Name").toString())
        id_activity_auth_cardholder_idcard?.setText(map?.get("IDNum").toString())
    }

    /**
     * 监听select return Uri,保存图片,设置图片
     * 1 身份证正面
     * 2 身份证反面
     * 3 手持身份证
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results other than RESULT_OK, such as a cancelled camera or album, leave every path and
        // tile unchanged.
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == RC_CHOOSE_PHOTO) { //选择图片回调
                var uri: Uri? = null

                // The three album branches differ only in file prefix (sz, sf, sc), target path
                // and tile; the name is built from the current time in milliseconds, so each pick
                // makes a new file.
                if (type == "1") {  //身份证正面
                    uri = data?.data //原始图片Uri
                    val fileName = String.format("sz_%d.jpg", System.currentTimeMillis())
                    // Unlike the camera flow, this path is built by string concatenation, so it
                    // depends on EXTERNAL_STORAGE_PATH ending in a separator.
                    authIDImg1LocalPath = Constant.EXTERNAL_STORAGE_PATH + fileName
                    // The picked image is decoded at a reduced size, with 640 and 960 passed to
                    // getSmallBitmap, and written to the new path; the tile is updated only when
                    // saveBitmap reports success.
                    val b = PictureUtils.saveBitmap(PictureUtils.getSmallBitmap(FileUtils.getFilePathByUri(this, uri), 640, 960), authIDImg1LocalPath)
                    if (b) {
                        val convertBitmap = PictureUtils.convertBitmap(File(authIDImg1LocalPath))
                        id_activity_auth_idcard_positive?.setImageBitmap(convertBitmap)
                        id_activity_auth_idcard_positive?.scaleType = ImageView.ScaleType.FIT_XY
                    } else {
                        // On a failed save the path is emptied, so authBefore's check for the
                        // front image stops submission.
                        authIDImg1LocalPath = ""
                    }
                } else if (type == "2") {  //身份证反面
                    uri = data?.data //原始图片Uri
                    val fileName = String.format("sf_%d.jpg", System.currentTimeMillis())
                    authIDImg2LocalPath = Constant.EXTERNAL_STORAGE_PATH + fileName
                    val b = PictureUtils.saveBitmap(PictureUtils.getSmallBitmap(FileUtils.getFilePathByUri(this, uri), 640, 960), authIDImg2LocalPath)
                    if (b) {
                        val convertBitmap = PictureUtils.convertBitmap(File(authIDImg2LocalPath))
                        id_activity_auth_idcard_back?.setImageBitmap(convertBitmap)
                        id_activity_auth_idcard_back?.scaleType = ImageView.ScaleType.FIT_XY
                    } else {
                        authIDImg2LocalPath = ""
                    }
                } else if (type == "3") {  //手持身份证
                    uri = data?.data //原始图片Uri
                    val fileName = String.format("sc_%d.jpg", System.currentTimeMillis())
                    authIDImg3LocalPath = Constant.EXTERNAL_STORAGE_PATH + fileName
                    val b = PictureUtils.saveBitmap(PictureUtils.getSmallBitmap(FileUtils.getFilePathByUri(this, uri), 640, 960), authIDImg3LocalPath)
                    if (b) {
                        val convertBitmap = PictureUtils.convertBitmap(File(authIDImg3LocalPath))
                        id_activity_auth_upload_card_hold?.setImageBitmap(convertBitmap)
                        id_activity_auth_upload_card_hold?.scaleType = ImageView.ScaleType.FIT_XY
                    } else {
                        authIDImg3LocalPath = ""
                    }
                }
            } else if (requestCode == CAMERA_POSITIVE_CODE) {
                // The camera flow rewrites the captured file in place: downsized, compressed, then
                // saved back to the same path.
                try {
                    // This reads the file that the camera wrote at the path stored in
                    // onClickShoot.
                    val bitmap = PictureUtils.getSmallBitmap(authIDImg3LocalPath, 640, 960)
                    val saveBitmap = PhotoUtils.compressImage(bitmap) // 压缩图片
                    val b = PictureUtils.saveBitmap(saveBitmap, authIDImg3LocalPath)
                    if (b) {
                        val convertBitmap = PictureUtils.convertBitmap(File(authIDImg3LocalPath))
                        id_activity_auth_upload_card_hold?.setImageBitmap(convertBitmap)
                        id_activity_auth_upload_card_hold?.scaleType = ImageView.ScaleType.FIT_XY
                    } else {
                        authIDImg3LocalPath = ""
                    }
                } catch (e: Exception) {
                    // Any failure while reading, compressing or saving empties the path, so no
                    // hand-held image is kept.
                    authIDImg3LocalPath = ""
                }

            }
        }

    }

    /**
     * ocr 识别后的回调监听
     */
    internal var dataCallBack: DataCallBack = object : DataCallBack {
        override fun onCameraDenied() {

        }

        // Only Status.SCAN_SUCCESS is handled; other statuses, and the failed, cancelled and
        // denied callbacks, leave the screen as it is.
        override fun onRecSuccess(status: Status, cardInfo: CardInfo?) {
            if (status == Status.SCAN_SUCCESS) {
                // pageType 1 is handled as the front: the name and ID number come from items whose
                // KeyWord matches their labels, and a value with no matching item keeps its
                // earlier value.
                if (cardInfo != null && cardInfo.pageType == 1) {
                    val recoItems = cardInfo.itemArray
                    for (item in recoItems) {
                        if (item?.KeyWord == "姓名") {
                            name = item.OCRText
                        } else if (item?.KeyWord == "公民身份号码") {
                            idcard = item.OCRText
                        }
                    }
                    id_activity_auth_cardholder_name?.setText(name)
                    id_activity_auth_cardholder_idcard?.setText(idcard)

                    // The card image is saved only when the scanner returns one; on a failed save
                    // the front path is emptied and the tile is not updated.
                    if (cardInfo.cardImg != null) {
                        val fileName = String.format("sz_%d.jpg", System.currentTimeMillis())
                        authIDImg1LocalPath = Constant.EXTERNAL_STORAGE_PATH + fileName
                        val b = PictureUtils.saveBitmap(cardInfo.cardImg, authIDImg1LocalPath)
                        if (b) {
                            id_activity_auth_idcard_positive?.setImageBitmap(cardInfo.cardImg)
                        } else {
                            authIDImg1LocalPath = ""
                        }
                    }
                } else if (cardInfo != null && cardInfo.pageType == 2) {
                    // pageType 2 is handled as the back: its image goes to the back slot, and the
                    // validity dates come from the item labelled "有效日期".
                    if (cardInfo.cardImg != null) {
                        val fileName = String.format("sf_%d.jpg", System.currentTimeMillis())
                        authIDImg2LocalPath = Constant.EXTERNAL_STORAGE_PATH + fileName
                        val b = PictureUtils.saveBitmap(cardInfo.cardImg, authIDImg2LocalPath)
                        if (b) {
                            id_activity_auth_idcard_back?.setImageBitmap(cardInfo.cardImg)
                        } else {
                            authIDImg2LocalPath = ""
                        }
                    }
                    val recoItems = cardInfo.itemArray
                    for (item in recoItems) {
                        if (item?.KeyWord == "有效日期") {
                            val date = item.OCRText
                            // A text such as "20200315-20400315" splits into start "20200315" and
                            // end "20400315"; with no dash only the start field is filled.
                            val timeArray = date.split("-")
                            if (timeArray != null)
                                id_activity_auth_cardholder_start_time?.setText(timeArray[0])
                            if (timeArray.size > 1)
                                id_activity_auth_cardholder_end_time?.setText(timeArray[1])
                            // The loop stops at the first date item, so any later date items are
                            // ignored.
                            break
                        }
                    }
                }
            }
        }

        // These callbacks are empty, so a failed, cancelled or partial scan changes no field, path
        // or tile.
        override fun onRecFailed(status: Status, bitmap: Bitmap?) {

        }

        override fun onRecCanceled(status: Status) {

        }

        override fun onRecParticularSuccess(status: Status, parcelable: Parcelable) {

        }
    }
}
