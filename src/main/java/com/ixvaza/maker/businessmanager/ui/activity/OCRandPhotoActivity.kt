/*
 * Base activity for merchant forms that fill one photo slot at a time (uploadPhotoData, shown
 * through mAdapter) from the camera, the gallery or an on-device card scanner, and copy recognised
 * ID-card and bank-card fields into EditTexts and TextViews handed in through the setter
 * overrides. Gallery images go through loadPhotoBitmapTryByOCR, which saves them under the slot
 * alias and sends the ID and "jskz" aliases to server OCR. Camera shots go through
 * loadPhotoBitmapTryNoPath, and scanner results go through loadPhotoBitmap. scanType records which
 * launch is pending, so the permission result for request code 103 can resume it. A field whose
 * tag is "-" skips one recognised value, and its tag is then reset to "".
 */
package com.ixvaza.maker.businessmanager.ui.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Parcelable
import android.util.Log
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.adapter.UploadMerchantUserPhotoAdapter
import com.ixvaza.maker.businessmanager.repository.bean.UploadMerchantUserPhoto
import com.ixvaza.traditionposxs.businessmanager.repository.bean.request.TypeRequest
import com.ixvaza.maker.businessmanager.view.MerchantBaseInteractiveFragment
import com.ixvaza.maker.common.api.CommonApi
import com.ixvaza.maker.common.bean.response.BankCardOCRResult
import com.ixvaza.traditionposxs.businessmanager.repository.bean.response.IDCardOCRResult
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.Constant
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.FileUtil
import com.ixvaza.maker.component.util.PhotoUtils
import com.ixvaza.maker.component.util.PictureUtils
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.uikit.widget.BottomDialog
import com.ixvaza.maker.uikit.widget.ToastUtils

import exocr.bankcard.BankManager
import exocr.bankcard.EXBankCardInfo
import exocr.bankcard.DataCallBack as BankCallBack
import exocr.cardrec.CardInfo
import exocr.cardrec.RecCardManager
import exocr.cardrec.Status
import exocr.engine.DataCallBack
import exocr.engine.EngineManager

import java.io.File
import java.util.ArrayList

abstract class OCRandPhotoActivity : BaseActivity(), BottomDialog.BottomDialogDialogListener,
        MerchantBaseInteractiveFragment {
    /**
     * Request code for the camera launch; onActivityResult matches it to reload the file at
     * uploadPhotoData.path.
     */
    val CAMERA_CODE = 11
    val RC_CHOOSE_PHOTO = 12
    private var etBankNum: EditText? = null
    private var etLegalName: EditText? = null
    private var etLegalCerno: EditText? = null
    private var idStart: TextView? = null
    private var idEnd: TextView? = null
    private var IDCardDataCallBack: DataCallBack? = null
    private var bankCardCallBack: BankCallBack? = null
    /**
     * Pending launch kind: the slot alias, or "sfz"/"jskz" once a scanner starts; it is read and
     * then cleared by the code-103 permission branch.
     */
    var scanType = ""
    /**
     * Adapter that draws the slots; every change to uploadPhotoData is followed by
     * notifyDataSetChanged on it.
     */
    var mAdapter: UploadMerchantUserPhotoAdapter? = null
    /**
     * The slot being filled; its alias picks the OCR route and the file name, and its path and
     * bitmap receive the result.
     */
    var uploadPhotoData: UploadMerchantUserPhoto? = null

    /**
     * 加载图片
     */
    private fun loadPhotoBitmap(photo: Bitmap) {
        // Any exception while saving or decoding the scanner image empties the slot instead of
        // propagating out of the SDK callback.
        try {
            loadPhotoBitmapTry(photo)
        } catch (e: Exception) {
            loadPhotoBitmapError()
        }
    }

    /**
     * Clears both path and bitmap, so the slot shows as empty after a failure.
     */
    private fun loadPhotoBitmapError() {
        uploadPhotoData?.path = ""
        uploadPhotoData?.bitmap = null
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Only RESULT_OK is handled; a cancelled camera or picker leaves the slot as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == RC_CHOOSE_PHOTO) { //相册
                try {
                    // A missing Intent gives a null uri here; whatever that causes in the helpers
                    // lands in the catch below and empties the slot.
                    val uri = data?.data
                    val path = FileUtil.getFilePathByUri(this, uri)
                    val photo = PictureUtils.getSmallBitmap(path, 640, 960)
                    val compressImage = PhotoUtils.compressImage(photo)
                    loadPhotoBitmapTryByOCR(compressImage)
                } catch (e: Exception) {
                    loadPhotoBitmapError()
                    Log.e("loadPhotoBitmapError", "拍照返回图片加载异常")
                }
            } else if (requestCode == CAMERA_CODE) { //拍照
                try {
                    // Reads the path set before the camera was opened (in onClickShoot or the
                    // code-103 branch), because the camera wrote the picture there.
                    val photo = PictureUtils.getSmallBitmap(uploadPhotoData?.path, 640, 960)
                    val compressImage = PhotoUtils.compressImage(photo)
                    loadPhotoBitmapTryNoPath(compressImage)
                } catch (e: Exception) {
                    loadPhotoBitmapError()
                    Log.e("loadPhotoBitmapError", "拍照返回图片加载异常")
                }
            }
        }
    }

    /**
     * 加载图片
     */
    private fun loadPhotoBitmapTry(photo: Bitmap) {
        // The path depends only on the alias, e.g. alias "sff" gives EXTERNAL_STORAGE_PATH +
        // "sff.jpg", so a new picture for a slot overwrites its previous file.
        uploadPhotoData?.path = Constant.EXTERNAL_STORAGE_PATH + uploadPhotoData?.alias + ".jpg"
        loadPhotoBitmapTryNoPath(photo)
    }

    /**
     * Saves over the slot's current path and then reloads the saved file, so the slot shows the
     * file as written; a failed save empties the slot.
     */
    private fun loadPhotoBitmapTryNoPath(photo: Bitmap) {
        if (PictureUtils.saveBitmap(photo, uploadPhotoData?.path)) {
            //获取缩放后的压缩图片并将其显示在ImageView上
            val bitmap = PictureUtils.convertBitmap(File(uploadPhotoData?.path))
            // Only the bitmap is set here; the path was already fixed by the caller.
            uploadPhotoData?.bitmap = bitmap
            mAdapter?.notifyDataSetChanged()
        } else {
            loadPhotoBitmapError()
        }
    }


    /**
     * 加载图片，进行ocr
     */
    private fun loadPhotoBitmapTryByOCR(photo: Bitmap) {
        // Unlike the camera route, a gallery image is first copied under the slot's own file name,
        // so a later upload reads from a known location.
        uploadPhotoData?.path = Constant.EXTERNAL_STORAGE_PATH + uploadPhotoData?.alias + ".jpg"
        if (PictureUtils.saveBitmap(photo, uploadPhotoData?.path)) {
            val file = File(uploadPhotoData?.path)

            // The four ID aliases go to server ID OCR, "jskz" to server bank-card OCR, and any
            // other alias is only displayed.
            if (uploadPhotoData?.alias == "sfz" || uploadPhotoData?.alias == "sff"
                    || uploadPhotoData?.alias == "jsrsfz" || uploadPhotoData?.alias == "jsrsff") {
                val files = ArrayList<File>()
                files.add(file)
                val params = TypeRequest()
                var typeVar = ""
                // Front and back of both ID sets share the server type, e.g. "jsrsff" and "sff"
                // both send "2".
                typeVar = when (uploadPhotoData?.alias) {
                    "sfz" -> "1"//1  表示正面
                    "sff" -> "2"//2  表示反面
                    "jsrsfz" -> "1"//1  表示正面
                    "jsrsff" -> "2"//2  表示反面
                    else -> ""
                }
                params.type = typeVar
                // The result arrives later in the listener; the slot stays without a new bitmap
                // until then, and a code other than "0" leaves it without one while the saved file
                // and path stay.
                CommonApi.idCardOCR(this, params, files, object : LoadListener {
                    override fun onLoadFinish(result: Any?) {
                        val idCardResult = result as IDCardOCRResult
                        // Only code "0" counts as success, and only then is the picture shown and
                        // the form filled.
                        if (idCardResult.code == "0") {
                            val bitmap = PictureUtils.convertBitmap(file)
                            uploadPhotoData?.bitmap = bitmap
                            mAdapter?.notifyDataSetChanged()
                            when (uploadPhotoData?.alias) {
                                "sfz", "jsrsfz" -> {
                                    // A tag of "-" blocks one overwrite of a value already
                                    // entered; the tag is reset to "", so the next recognition
                                    // does fill the field.
                                    if (etLegalName?.tag != "-") {
                                        etLegalName?.setText(idCardResult?.name)
                                        etLegalName?.tag = idCardResult?.name
                                    } else {
                                        etLegalName?.tag = ""
                                    }
                                    if (etLegalCerno?.tag != "-") {
                                        etLegalCerno?.setText(idCardResult?.showIdNum)
                                        etLegalCerno?.tag = idCardResult?.showIdNum
                                    } else {
                                        etLegalCerno?.tag = ""
                                    }
                                }
                                "sff", "jsrsff" -> if (idCardResult != null) {
                                    try {
                                        // Text like "A-B" gives start "A" and end "B"; text
                                        // without a dash sets idStart and then throws on get(1),
                                        // which the empty catch swallows, leaving idEnd unchanged.
                                        val split = idCardResult.expirydate?.split("-")
                                        idStart?.text = split?.get(0)
                                        idStart?.tag = split?.get(0)
                                        idEnd?.text = split?.get(1)
                                        idEnd?.tag = split?.get(1)
                                    } catch (e: Exception) {
                                    }

                                }
                            }
                        } else {
                            // On failure the server message is shown and the preview is cleared.
                            ToastUtils.longToast(this@OCRandPhotoActivity, idCardResult.msg)
                            uploadPhotoData?.bitmap = null
                            mAdapter?.notifyDataSetChanged()
                        }
                    }
                })
            } else if (uploadPhotoData?.alias == "jskz") {
                val files = ArrayList<File>()
                files.add(file)
                // Same success and failure handling as the ID branch, with the card number as the
                // only filled field.
                CommonApi.bankCardOCR(this, files, object : LoadListener {
                    override fun onLoadFinish(result: Any?) {
                        val cardResult = result as BankCardOCRResult
                        if (cardResult.code == "0") {
                            val bitmap = PictureUtils.convertBitmap(file)

                            uploadPhotoData?.bitmap = bitmap
                            mAdapter?.notifyDataSetChanged()
                            // This when can only take the "jskz" branch, because the enclosing
                            // check already required that alias.
                            when (uploadPhotoData?.alias) {
                                "jskz" -> {
                                    if (etBankNum?.tag != "-") {
                                        // The number is set while the field holds focus and focus
                                        // is then dropped, so focus listeners on the field see a
                                        // gain and a loss around the new text.
                                        etBankNum?.requestFocus()
                                        etBankNum?.setText(cardResult?.showCardNum)
                                        etBankNum?.clearFocus()
                                        etBankNum?.tag = cardResult?.showCardNum
                                    } else
                                        etBankNum?.tag = ""
                                }
                            }
                        } else {
                            ToastUtils.longToast(this@OCRandPhotoActivity, cardResult.msg)
                            uploadPhotoData?.bitmap = null
                            mAdapter?.notifyDataSetChanged()
                        }
                    }
                })
            } else {
                // Aliases with no OCR route are shown as soon as the file is saved.
                val bitmap = PictureUtils.convertBitmap(file)
                uploadPhotoData?.bitmap = bitmap
                mAdapter?.notifyDataSetChanged()
            }
        } else {
            // Saving failed, so nothing is shown and path and bitmap are cleared.
            loadPhotoBitmapError()
        }

    }


    /**
     * Configures the shared ID-card scanner singletons; these settings then apply to every later
     * recognize call on them.
     */
    protected fun initIDCardOCR() {
        EngineManager.getInstance().initEngine(this)
        //设置身份证识别结果界面是否显示logo
        RecCardManager.getInstance().setShowLogo(false)
        //设置扫描结果界面是否显示扫描时拍摄的照片
        RecCardManager.getInstance().setShowPhoto(false)

        // Sets the scanner's image mode to IMAGEMODE_HIGH.
        RecCardManager.getInstance().setScanMode(RecCardManager.scanMode.IMAGEMODE_HIGH)
    }

    /**
     * Bank-card scanner counterpart of initIDCardOCR; the settings also live on the shared
     * BankManager instance.
     */
    protected fun initBankCardOCR() {
        BankManager.getInstance().setView(null)
        BankManager.getInstance().showLogo(false)
        BankManager.getInstance().setShowPhoto(false)
        //设置是否开启自动闪光
        BankManager.getInstance().setAutoFlash(true)
        //设置支持摄像头横竖屏
        BankManager.getInstance().setRecoSupportOrientation(BankManager.supportOrientations.onlyPortrait)
    }

    /**
     * Creates the ID scanner callback only once; goIDCardOCR and the code-103 branch pass this
     * field as it is, so this has to run before they do.
     */
    override fun initIDCardOCRCallBack() {
        if (IDCardDataCallBack == null)
            IDCardDataCallBack = object : DataCallBack {
                override fun onRecSuccess(status: Status, cardInfo: CardInfo?) {
                    if (status == Status.SCAN_SUCCESS) {
                        // Only SCAN_SUCCESS with a non-null cardInfo is handled; other statuses
                        // and the remaining callbacks do nothing.
                        if (cardInfo != null && cardInfo.pageType == 1) {//1：正面 2：反面
                            for (view in cardInfo.itemArray) {
                                // Items are matched by keyword text: one fills etLegalName and the
                                // other etLegalCerno, both under the same "-" tag rule as the
                                // server route.
                                if (view?.KeyWord == "姓名") {
                                    if (etLegalName?.tag != "-") {
                                        etLegalName?.setText(view.OCRText)
                                        etLegalName?.tag = view.OCRText
                                    } else {
                                        etLegalName?.tag = ""
                                    }
                                } else if (view?.KeyWord == "公民身份号码") {
                                    if (etLegalCerno?.tag != "-") {
                                        etLegalCerno?.setText(view.OCRText)
                                        etLegalCerno?.tag = view.OCRText
                                    } else {
                                        etLegalCerno?.tag = ""
                                    }
                                }
                            }
                            // The scanned card image replaces the slot picture under the current
                            // alias's file name.
                            loadPhotoBitmap(cardInfo.cardImg)
                        } else if (cardInfo != null && cardInfo.pageType == 2) {
                            // The back page checks the image for null first, and it then fills the
                            // validity dates.
                            if (cardInfo.cardImg != null)
                                loadPhotoBitmap(cardInfo.cardImg)
                            for (view in cardInfo.itemArray) {
                                if (view?.KeyWord == "有效日期") {
                                    // An item with null text is skipped with continue; with text
                                    // "A-B", idStart gets "A" and idEnd gets "B".
                                    val split = view.OCRText?.split("-") ?: continue
                                    if (split != null) {
                                        idStart?.text = split[0]
                                        idStart?.tag = split[0]
                                    }
                                    // A value without a dash sets only the start date and leaves
                                    // idEnd untouched.
                                    if (split.size > 1) {
                                        idEnd?.text = split[1]
                                        idEnd?.tag = split[1]
                                    }
                                    // Only the first matching validity item is used.
                                    break
                                }
                            }
                        }
                    }
                }

                override fun onRecParticularSuccess(status: Status, parcelable: Parcelable) {
                }

                override fun onRecFailed(status: Status, bitmap: Bitmap?) {
                }

                override fun onRecCanceled(status: Status) {
                }

                override fun onCameraDenied() {
                }
            }
    }

    /**
     * Created lazily like the ID callback; goBankCardOCR passes this field, so it must be set up
     * first.
     */
    override fun initBankCardOCRCallBack() {
        if (bankCardCallBack == null)
            bankCardCallBack = object : BankCallBack {
                override fun onRecCanceled(status: Int) {
                }

                // The number is written under the "-" tag rule, and the full card image, when
                // present, becomes the slot picture.
                override fun onRecSuccess(status: Int, exBankCardInfo: EXBankCardInfo?) {
                    if (etBankNum?.tag != "-") {
                        etBankNum?.requestFocus()
                        etBankNum?.setText(exBankCardInfo?.strNumbers)
                        etBankNum?.clearFocus()
                        etBankNum?.tag = exBankCardInfo?.strNumbers
                    } else {
                        etBankNum?.tag = ""
                    }
                    // With no image, only the number field changes and the slot keeps its previous
                    // picture.
                    val bitmap = exBankCardInfo?.fullImage
                    if (bitmap != null)
                        loadPhotoBitmap(bitmap)
                }

                override fun onRecFailed(status: Int, bitmap: Bitmap?) {
                }

                override fun onCameraDenied() {

                }

            }
    }

    /**
     * scanType is set to "sfz" for either side of either ID, since the code-103 branch sends all
     * four aliases to the same scanner.
     */
    override fun goIDCardOCR() {
        scanType = "sfz"
        if (requestAuthPermission())
            RecCardManager.getInstance().recognize(IDCardDataCallBack, this, RecCardManager.cardType.EXOCRCardTypeIDCARD)
        else
            ToastUtils.longToast(AppContext.get(), getString(R.string.text_please_open_camera_power))
    }

    /**
     * On success the result arrives through bankCardCallBack, which fills etBankNum and the slot
     * image.
     */
    override fun goBankCardOCR() {
        scanType = "jskz"
        if (requestAuthPermission())
            BankManager.getInstance().recognize(bankCardCallBack, this)
        else
            ToastUtils.longToast(AppContext.get(), getString(R.string.text_please_open_camera_power))
    }

    /**
     * Only grantResults[0] is checked, so a request with several permissions is judged by its
     * first one.
     */
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        when (requestCode) {
            // Request codes 101 and 102 act only on denial, with a toast; a grant needs no
            // follow-up here.
            101 -> {
                if (grantResults.size > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //OK

                } else {
                    Toast.makeText(this, "请打开存储读写权限，确保APP正常运行", Toast.LENGTH_LONG).show()
                }
            }

            102 -> {
                if (grantResults.size > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //OK

                } else {
                    Toast.makeText(this, "请打开存储读写权限，确保APP正常运行", Toast.LENGTH_LONG).show()
                }
            }

            // On grant, the launch that was pending when permission was asked is carried out, with
            // scanType choosing it.
            103 -> {
                if (grantResults.size > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // The default branch covers plain photo slots, whose scanType is their alias
                    // from onClickShoot. It repeats that method's camera launch. Aliases
                    // "jsrsfz"/"jsrsff" go to the ID-card scanner.
                    when (scanType) {
                        "sfz", "sff", "jsrsfz", "jsrsff" -> {
                            RecCardManager.getInstance().recognize(IDCardDataCallBack, this, RecCardManager.cardType.EXOCRCardTypeIDCARD)
                        }
                        "jskz" -> {
                            BankManager.getInstance().recognize(bankCardCallBack, this)
                        }
                        else -> {
                            val filename = uploadPhotoData?.alias + ".jpg"
                            val dize = File(Constant.EXTERNAL_STORAGE_PATH, filename)
                            uploadPhotoData?.path = dize.path
                            PhotoUtils.openCamera(this, Constant.EXTERNAL_STORAGE_PATH, filename, CAMERA_CODE)
                        }
                    }
                    // Cleared after dispatch so a later code-103 grant does not repeat this
                    // launch.
                    scanType = ""
                } else {
                    Toast.makeText(this, "没有摄像头权限我什么都做不了哦!", Toast.LENGTH_LONG).show()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Sends the current slot to the ID scanner, the bank-card scanner, or the plain camera,
     * depending on its alias.
     */
    override fun onClickShoot() {
        // Stored before the permission check so that the code-103 branch can resume the same
        // launch if permission comes later.
        scanType = uploadPhotoData?.alias ?: ""
        if (requestAuthPermission()) {
            if ("sfz" == uploadPhotoData?.alias || "sff" == uploadPhotoData?.alias
                    || "jsrsfz" == uploadPhotoData?.alias || "jsrsff" == uploadPhotoData?.alias) {
                goIDCardOCR()
            } else if ("jskz" == uploadPhotoData?.alias) {
                //银行卡
                goBankCardOCR()
            } else {
                // The path is fixed before the camera starts, because onActivityResult for
                // CAMERA_CODE reads it back.
                val filename = uploadPhotoData?.alias + ".jpg"
                val dize = File(Constant.EXTERNAL_STORAGE_PATH, filename)
                uploadPhotoData?.path = dize.path
                PhotoUtils.openCamera(this, Constant.EXTERNAL_STORAGE_PATH, filename, CAMERA_CODE)
            }
        } else
            ToastUtils.longToast(AppContext.get(), getString(R.string.text_please_open_camera_power))

    }

    /**
     * The picked image returns with RC_CHOOSE_PHOTO and goes through the gallery OCR route.
     */
    override fun onClickPhotoAlbum() {
        PhotoUtils.openPic(this, RC_CHOOSE_PHOTO)
    }

    /**
     * The setters below hold the views and slot used by every result route; until they are set,
     * the null-safe calls leave the form unchanged.
     */
    override fun setBankcardEt(etBank: EditText?) {
        etBankNum = etBank
    }

    override fun setIDcardEt(name: EditText?, id: EditText?) {
        etLegalName = name
        etLegalCerno = id
    }

    override fun setIDValidityEt(start: TextView?, end: TextView?) {
        idStart = start
        idEnd = end
    }

    /**
     * Sets the slot that the next shot, pick or scan fills, together with the adapter that is
     * refreshed afterwards.
     */
    override fun setPhotoDataAdapter(adapter: UploadMerchantUserPhotoAdapter?, data: UploadMerchantUserPhoto?) {
        mAdapter = adapter
        uploadPhotoData = data
    }

    /**
     * Shows the bottom dialog with this activity registered as its listener.
     */
    override fun onPhotoItemClick() {
        val dialog = BottomDialog()
        dialog.setBottomDialogListener(this)
        dialog.show(supportFragmentManager, "DF")
    }
}
