/*
 * Hosts the fragment-based merchant onboarding screen and handles its photos and card recognition.
 * Subclasses set up views, listeners and data through three abstract hooks; onCreate shows the
 * first fragment and applies the full-screen window style. Fragments register their input fields,
 * the photo adapter and the current photo item through the override methods. A photo then reaches
 * that item in one of three ways: the card recognition engines for ID and bank cards, the system
 * camera, or the album. Album images for some aliases are also sent to a server OCR call. Results
 * go into the registered fields and the item's path and bitmap, and the whole adapter is then
 * refreshed.
 */
package com.ixvaza.traditionposxs.businessmanager.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.Constant
import com.ixvaza.maker.component.util.FileUtils
import com.ixvaza.maker.component.util.PhotoUtils
import com.ixvaza.maker.component.util.PictureUtils
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.uikit.widget.BottomDialog
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.businessmanager.adapter.UploadMerchantUserPhotoAdapter
import com.ixvaza.traditionposxs.businessmanager.repository.bean.UploadMerchantUserPhoto
import com.ixvaza.traditionposxs.businessmanager.repository.bean.request.TypeRequest
import com.ixvaza.traditionposxs.businessmanager.repository.bean.response.IDCardOCRResult
import com.ixvaza.traditionposxs.businessmanager.view.MerchantBaseInteractiveFragment
import com.ixvaza.traditionposxs.common.api.CommonApi
import com.ixvaza.traditionposxs.mine.repository.bean.BankInfoBean

import exocr.bankcard.BankManager
import exocr.bankcard.EXBankCardInfo
import exocr.cardrec.CardInfo
import exocr.cardrec.RecCardManager
import exocr.cardrec.RecoItem
import exocr.cardrec.Status
import exocr.engine.DataCallBack
import exocr.engine.EngineManager

import java.io.File
import java.util.ArrayList

abstract class MerchantAuthBaseActivityNew : RxAppCompatActivity(), BottomDialog.BottomDialogDialogListener, MerchantBaseInteractiveFragment {

    /** 重写该方法固定字体大小 **/
    override fun getResources(): Resources {
        // Changing fontScale on the shared configuration keeps the system font-size setting from
        // resizing this screen's text. The update runs only when the scale is not already 1, so
        // later calls just return the resources.
        val res = super.getResources()
        if (res != null) {
            if (res.configuration.fontScale != 1f) {
                val newConfig = res.configuration
                newConfig.fontScale = 1f
                res.updateConfiguration(newConfig, res.displayMetrics)
            }
        }

        return res
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sqf_activity_auth_merchant_base)

        // authInitView runs before the authStep check. A subclass must call setFragment there, and
        // setAuthStep if needed, because addMainTabFragment reads both lateinit arrays.
        authInitView()
        // With the default authStep of 1, fragment 0 is shown. A subclass that sets authStep to 0
        // or less gets no fragment, and then it need not call setFragment.
        if (authStep > 0) {
            mFragmentManager = supportFragmentManager
            addMainTabFragment(0)
        }
        fullScreen(this@MerchantAuthBaseActivityNew)
        authInitListener()
        authInitData()
    }

    /**
     * The fragment array and FRAGMENT_TAGS are read with the same index, so both arrays must have
     * the same length and order.
     */
    private lateinit var mFragments: Array<Fragment?> //fragment数组
    private lateinit var FRAGMENT_TAGS: Array<String> // fragment的tag数组
    private var mFragmentManager: FragmentManager? = null//fragment管理器对象
    /**
     * -1 means no fragment has been shown yet, so there is nothing to hide on the first call.
     */
    private var mLastIndex = -1
    private var authStep = 1//进件的第几步
    val CAMERA_CODE = 1//点击拍照调用摄像头的请求码
    val RC_CHOOSE_PHOTO = 2 //从相册选择照片的请求码
    val REQUEST_SELECT_DATA_CODE = 3
    /**
     * Set to "1" by goIDCardOCR and to "2" by goBankCardOCR. onRequestPermissionsResult reads it
     * to restart the right engine once camera access is granted; while it is still empty, a grant
     * starts nothing.
     */
    var type = ""//标记拿的是哪个证件（身份证、银行卡）
    private var idStart: TextView? = null//身份证有效期开始
    private var idEnd: TextView? = null//身份证有个有效期结束
    private var etLegalName: EditText? = null//负责人姓名
    private var etLegalCerno: EditText? = null//负责人身份证号码
    private var etBankNum: EditText? = null//银行卡号码
    val PERMISSION_READ_EXTERNAL_STORAGE = 101 //读取存储权限
    val PERMISSION_WRITE_EXTERNAL_STORAGE = 102 //写入存储权限
    val PERMISSION_CAMERA = 103 //摄像头权限
    var mAdapter: UploadMerchantUserPhotoAdapter? = null
    /**
     * This is the photo item that every capture, album pick and OCR result writes into. It must be
     * set through setPhotoDataAdapter before a photo is taken, or the results are dropped by the
     * safe calls.
     */
    var uploadPhotoData: UploadMerchantUserPhoto? = null//更新上传列表的图片时使用

    private fun fullScreen(activity: Activity) {
        // On API 21 and up, the content is laid out behind a transparent status bar. On API 19 and
        // 20, the translucent-status flag gives a similar look. Below 19 the window is left as it
        // is.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                val decorView = activity.window.decorView
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                val option = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                decorView.systemUiVisibility = option
                activity.window.statusBarColor = Color.TRANSPARENT
            } else {
                val window = activity.window
                val attributes = window.attributes
                val flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                attributes.flags = attributes.flags or flagTranslucentStatus
                window.attributes = attributes
            }
        }
    }

    /** Activity中初始化界面 **/
    /** 子类必须继承 **/
    abstract fun authInitView()

    /** Activity中初始化点击监听 **/
    /** 子类必须继承 **/
    abstract fun authInitListener()

    /** Activity中初始化数据 **/
    /** 子类必须继承 **/
    abstract fun authInitData()


    //======================================传递数据========================================start
    fun setFragment(tags: Array<String>, fragments: Array<Fragment?>) {
        this.FRAGMENT_TAGS = tags
        this.mFragments = fragments
    }

    fun setAuthStep(authStep: Int) {
        this.authStep = authStep
    }

    /** 用户类型相关隐藏 **/
    fun setHidden(){
        findViewById<LinearLayout>(R.id.id_merchant_type_ll)?.visibility = View.GONE
        findViewById<RelativeLayout>(R.id.id_merchant_type_rl)?.visibility = View.GONE
    }

    private fun addMainTabFragment(index: Int) {
        // After the activity is recreated, the array slot may be null while the fragment manager
        // still holds the fragment. Looking it up by tag reuses that fragment instead of adding a
        // second copy.
        if (mFragments[index] == null) {
            mFragments[index] = mFragmentManager?.findFragmentByTag(FRAGMENT_TAGS[index])
        }
        val beginTransaction = mFragmentManager?.beginTransaction()
        // The slot must hold a fragment by this point, either from setFragment or from the tag
        // lookup.
        val isAdded = mFragments[index]!!.isAdded
        if (!isAdded) {
            // The add is skipped when a fragment with this tag is already in the manager, so the
            // same tag is never added twice.
            if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAGS[index]) == null && beginTransaction != null) {
                beginTransaction?.add(R.id.id_activity_auth_base_frame, mFragments[index]!!, FRAGMENT_TAGS[index])
            }
        }
        // Example: a first call with index 0 skips the hide because mLastIndex is -1. A later call
        // with index 1 hides fragment 0 and shows fragment 1.
        if (index != mLastIndex && mLastIndex != -1 && beginTransaction != null) {
            beginTransaction!!.hide(mFragments[mLastIndex]!!)
        }
        beginTransaction?.show(mFragments[index]!!)
        // commitAllowingStateLoss lets the commit go through even after state is saved.
        // executePendingTransactions then runs it at once, so the fragment is attached before
        // onCreate goes on to the listener and data hooks.
        beginTransaction?.commitAllowingStateLoss()
        supportFragmentManager.executePendingTransactions()
        mFragments[index]?.userVisibleHint = true
        mLastIndex = index
    }

    private fun loadPhotoBitmap(photo: Bitmap) {
        // Any exception while saving or decoding is turned into loadPhotoBitmapError, which clears
        // the item's path and bitmap.
        try {
            loadPhotoBitmapTry(photo)
        } catch (e: Exception) {
            loadPhotoBitmapError()
        }

    }

    private fun loadPhotoBitmapTry(photo: Bitmap) {
        // The file name is the item's alias plus ".jpg", joined straight onto the storage path
        // with no separator added. For example, alias "sfz" gives the path followed by "sfz.jpg".
        uploadPhotoData?.path = Constant.EXTERNAL_STORAGE_PATH + uploadPhotoData?.alias + ".jpg"
        loadPhotoBitmapTryNoPath(photo)
    }

    private fun loadPhotoBitmapTryNoPath(photo: Bitmap) {
        // If saving fails, only the path is cleared; the item's existing bitmap and the adapter
        // are left untouched. If it succeeds, the bitmap shown is decoded back from the saved file
        // rather than taken from the one passed in.
        if (!PictureUtils.saveBitmap(photo, uploadPhotoData?.path)) {
            uploadPhotoData?.path = ""
        } else {
            val localBitmap = PictureUtils.convertBitmap(File(uploadPhotoData?.path))
            uploadPhotoData?.bitmap = localBitmap
            mAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Used only for album picks. The image is saved under the alias name first, because the OCR
     * request uploads the file rather than the bitmap.
     */
    private fun loadPhotoBitmapTryByOCR(photo: Bitmap) {
        uploadPhotoData?.path = Constant.EXTERNAL_STORAGE_PATH + uploadPhotoData?.alias + ".jpg"
        if (!PictureUtils.saveBitmap(photo, uploadPhotoData?.path)) {
            loadPhotoBitmapError()
        } else {
            var file = File(uploadPhotoData?.path)
            // Only these five aliases go to the server OCR. Any other alias shows the saved image
            // straight away without a request.
            when (uploadPhotoData?.alias) {
                "sfz", "sff", "jskz", "jsrsfz", "jsrsff" -> {
                    val bodyList = ArrayList<File>()
                    bodyList.add(file)
                    val request = TypeRequest()
                    // The type sent follows the alias: "sfz" and "jsrsfz" send "1", "sff" and
                    // "jsrsff" send "2", and "jskz" sends "3".
                    request.setType(
                        when (uploadPhotoData?.alias) {
                            "sfz" -> "1"
                            "sff" -> "2"
                            "jskz" -> "3"
                            "jsrsfz" -> "1"
                            "jsrsff" -> "2"
                            else -> null
                        }
                    )
                    CommonApi.idCardOCR(this@MerchantAuthBaseActivityNew, request, bodyList, object : LoadListener {
                        override fun onLoadFinish(o: Any?) {
                            //成功
                            val result = o as IDCardOCRResult
                            // Only code "0" counts as success. On any other code the server
                            // message is shown and the bitmap is cleared, but the path to the
                            // saved file is kept.
                            if (result?.getCode() == "0") {
                                fun bitmap() {
                                    val localBitmap = PictureUtils.convertBitmap(file)
                                    uploadPhotoData?.bitmap = localBitmap
                                    mAdapter?.notifyDataSetChanged()
                                } //加载图

                                fun load() {
                                    // The alias is read again when the response arrives. "jsrsfz"
                                    // and "jsrsff" have no branch here, so for them only the image
                                    // is shown and no fields are filled.
                                    when (uploadPhotoData?.alias) {
                                        "sfz" -> {
                                            // A tag of "-" on a field means "do not overwrite this
                                            // once". The OCR value is skipped and the tag is reset
                                            // to "", so the next result fills the field again. The
                                            // same rule is used for every field that OCR writes.
                                            if (etLegalName?.tag != "-") {
                                                etLegalName?.setText(result?.getName());
                                                etLegalName?.tag = result?.getName()
                                            }else{
                                                etLegalName?.tag = ""
                                            }
                                            if(etLegalCerno?.tag != "-"){
                                                etLegalCerno?.setText(result?.getShowIdNum())
                                                etLegalCerno?.tag = result?.getShowIdNum()
                                            }else{
                                                etLegalCerno?.tag = ""
                                            }
                                        }//负责人姓名
                                        "jskz" -> {
                                            if(etBankNum?.tag != "-"){
                                                etBankNum?.setText(result?.getShowCardNum())
                                                etBankNum?.tag = result?.getShowCardNum()
                                            }else{
                                                etBankNum?.tag = ""
                                            }
                                            
                                        } //银行卡号
                                        "sff" -> {
                                            try {
                                                // The expiry text is split on "-" into a start and
                                                // an end. For example, "A-B" gives start "A" and end
                                                // "B". If there is no "-", get(1) throws; the empty
                                                // catch then stops the update, leaving the start
                                                // already set and the end unchanged.
                                                var list = result?.getExpirydate()?.split("-")
                                                idStart?.setText(list?.get(0))
                                                idStart?.tag = list?.get(0)
                                                idEnd?.setText(list?.get(1))
                                                idEnd?.tag = list?.get(1)
                                            } catch (e: Exception) {
                                            }
                                        }//有效期
                                    }
                                }

                                bitmap()
                                load()
                            } else {
                                ToastUtils.longToast(this@MerchantAuthBaseActivityNew, result?.getMsg())
                                uploadPhotoData?.bitmap = null
                                mAdapter?.notifyDataSetChanged()
                            }
                        }
                    })
                }
                else -> {
                    val localBitmap = PictureUtils.convertBitmap(file)
                    uploadPhotoData?.bitmap = localBitmap
                    mAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    private fun loadPhotoBitmapError() {
        // Resets the current item to having no photo and redraws the list, so a failed attempt
        // never leaves a path pointing to a file that was not written.
        uploadPhotoData?.path = ""
        uploadPhotoData?.bitmap = null
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * 定义接口，实现MerchantAuthBaseActivityNew向各Fragment传递值
     */
    interface BranchSelectListener {
        /**
         * Fragments register through setBranchSelectListener. Only the most recent listener is
         * kept in mListener.
         */
        fun setData(data: BankInfoBean)

    }
    var mListener: BranchSelectListener? = null

    fun setBranchSelectListener(listener: BranchSelectListener) {
        this.mListener = listener
    }
    //======================================传递数据========================================end


    //======================================调取系统相册或相机========================================start
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, so the current item keeps its previous photo
        // and path.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RC_CHOOSE_PHOTO) {
                val uri = data?.data
                // The album result is a Uri, turned into a file path so the image can be decoded
                // at a reduced size of 640 by 960 before compression. The result then goes through
                // the server OCR path.
                val filePathByUri = FileUtils.getFilePathByUri(this@MerchantAuthBaseActivityNew, uri)
                try {
                    val compressImage = PhotoUtils.compressImage(PictureUtils.getSmallBitmap(filePathByUri, 640, 960))
                    loadPhotoBitmapTryByOCR(compressImage)
                } catch (e: Exception) {
                    loadPhotoBitmapError()
                }

            } else if (requestCode == CAMERA_CODE) {
                try {
                    // The camera wrote to the path that onClickShoot stored on the item. The file
                    // is decoded small, compressed and saved back over the same path, with no OCR
                    // step.
                    val compressImage = PhotoUtils.compressImage(PictureUtils.getSmallBitmap(uploadPhotoData?.path, 640, 960))
                    loadPhotoBitmapTryNoPath(compressImage)
                } catch (e: Exception) {
                    loadPhotoBitmapError()
                }

            }
        }
    }

    //======================================调取系统相册或相机========================================end


    //======================================OCR调取========================================start
    /** 初始化身份证识别引擎 **/
    protected fun initIDCardOCR() {
        // These settings are kept on the engine singletons, so they apply to every later recognize
        // call from this screen.
        EngineManager.getInstance().initEngine(this@MerchantAuthBaseActivityNew)
        RecCardManager.getInstance().setShowLogo(false)
        RecCardManager.getInstance().setShowPhoto(false)
        RecCardManager.getInstance().setScanMode(RecCardManager.scanMode.IMAGEMODE_HIGH)
    }

    /** 初始化银行卡识别引擎 **/
    protected fun initBankCardOCR() {
        BankManager.getInstance().setView(null)
        BankManager.getInstance().showLogo(false)
        BankManager.getInstance().setShowPhoto(false)
        BankManager.getInstance().setAutoFlash(true)
        BankManager.getInstance().setRecoSupportOrientation(BankManager.supportOrientations.onlyPortrait)
    }

    var IDCardDataCallBack: DataCallBack? = null
    /** 初始化身份证识别结果回调 **/
    override fun initIDCardOCRCallBack() {
        // The callback is created only once and reused. goIDCardOCR and the permission result pass
        // whatever this field holds, so this method is meant to run before recognition starts.
        if (IDCardDataCallBack == null) {
            IDCardDataCallBack = object : exocr.engine.DataCallBack {
                override fun onRecFailed(status: Status, bitmap: Bitmap?) {

                }

                override fun onCameraDenied() {
                }

                override fun onRecSuccess(status: Status, cardInfo: CardInfo?) {
                    if (status == Status.SCAN_SUCCESS) {
                        // pageType 1 is the side that carries the name and ID number. pageType 2
                        // carries the validity date. Each side is matched by the keyword labels
                        // the engine returns for its items.
                        if (cardInfo != null && cardInfo.pageType == 1) {
                            for (item: RecoItem? in cardInfo.itemArray) {
                                if (item?.KeyWord == "姓名") {
                                    with(etLegalName) {
                                        if (this?.tag != "-") {
                                            this?.setText(item?.OCRText)
                                            this?.tag = item?.OCRText
                                        }else{
                                            this?.tag = ""
                                        }
                                    }
                                } else if (item?.KeyWord == "公民身份号码") {
                                    with(etLegalCerno) {
                                        if (this?.tag != "-") {
                                            this?.setText(item?.OCRText)
                                            this?.tag = item?.OCRText
                                        }else{
                                            this?.tag = ""
                                        }
                                    }

                                }
                            }
                            if (cardInfo.cardImg != null) {
                                // The card image is saved under the current item's alias through
                                // loadPhotoBitmap. Unlike an album pick, no server OCR call is
                                // made.
                                loadPhotoBitmap(cardInfo.cardImg)
                            } else {
                                ToastUtils.longToast(AppContext.get(), "图片生成失败")
                            }
                        } else if (cardInfo != null && cardInfo.pageType == 2) {
                            if (cardInfo.cardImg != null) {
                                loadPhotoBitmap(cardInfo.cardImg)
                            } else {
                                ToastUtils.longToast(AppContext.get(), "图片生成失败")
                            }
                            for (item: RecoItem? in cardInfo.itemArray) {
                                if (item?.KeyWord == "有效日期") {
                                    var parts = item?.OCRText?.split("-")
                                    if (parts != null) {
                                        idStart?.text = parts?.get(0)
                                        idStart?.tag = parts?.get(0)
                                    }
                                    // This is skipped when parts is null; split
                                    // always returns at least one element, so reaching index 1
                                    // needs the size check.
                                    if (parts != null && parts.size > 1) {
                                        idEnd?.text = parts?.get(1)
                                        idEnd?.tag = parts?.get(1)
                                    }
                                    // Only the first item with the validity keyword is used.
                                    break
                                }
                            }
                        }
                    } else {
                        // Any status other than SCAN_SUCCESS shows the image-failure toast, and no
                        // fields are changed.
                        ToastUtils.longToast(AppContext.get(), "图片生成失败")
                    }
                }

                override fun onRecParticularSuccess(status: Status, parcelable: Parcelable) {

                }

                override fun onRecCanceled(status: Status) {

                }
            }
        }
    }
    var bankCardCallBack: exocr.bankcard.DataCallBack? = null
    /** 初始化银行卡识别结果回调 **/
    override fun initBankCardOCRCallBack() {
        // The bank callback follows the same pattern: it is created once and reused by
        // goBankCardOCR and by the camera-permission result.
        if (bankCardCallBack == null) {
            bankCardCallBack = object : exocr.bankcard.DataCallBack {
                override fun onRecFailed(status: Int, bitmap: Bitmap?) {

                }

                override fun onCameraDenied() {

                }

                override fun onRecSuccess(status: Int, bankCardInfo: EXBankCardInfo?) {
                    with(etBankNum) {
                        if (this?.tag != "-") {
                            // The recognized card number follows the same "-" tag rule as the ID
                            // fields. The full image is stored only when the engine returns one.
                            this?.setText(bankCardInfo?.strNumbers)
                            this?.tag = bankCardInfo?.strNumbers
                        }else{
                            this?.tag = ""
                        }
                    }
                    if (null != bankCardInfo?.fullImage) {
                        loadPhotoBitmap(bankCardInfo.fullImage)
                    }
                }

                override fun onRecCanceled(status: Int) {

                }
            }
        }
    }


    /** 调取身份证识别引擎 **/
    override fun goIDCardOCR() {
        // The type is set before the permission check. If a permission dialog appears instead,
        // onRequestPermissionsResult can still tell which engine to start.
        type = "1"
        if (requestAuthPermission()) {
            RecCardManager.getInstance().recognize(IDCardDataCallBack, this@MerchantAuthBaseActivityNew, RecCardManager.cardType.EXOCRCardTypeIDCARD)
        } else {
            ToastUtils.longToast(AppContext.get(), getString(R.string.sqf_text_please_open_camera_power))
        }
    }

    /** 调取银行卡识别引擎 **/
    override fun goBankCardOCR() {
        type = "2"
        if (requestAuthPermission()) {
            BankManager.getInstance().recognize(bankCardCallBack, this@MerchantAuthBaseActivityNew)
        } else {
            ToastUtils.longToast(AppContext.get(), getString(R.string.sqf_text_please_open_camera_power))
        }
    }

    /**
     * The camera path is chosen by alias: the four ID aliases use the ID engine, "jskz" uses the
     * bank engine, and every other alias uses the system camera.
     */
    override fun onClickShoot() {
        if (requestAuthPermission()) {
            when (uploadPhotoData?.alias) {
                "sfz", "sff", "jsrsfz", "jsrsff" -> {
                    //身份证
                    goIDCardOCR()
                }
                "jskz" -> {
                    //银行卡
                    goBankCardOCR()
                }
                else -> {
                    //其他
                    var fileName = uploadPhotoData?.alias + ".jpg"
                    var file = File(Constant.EXTERNAL_STORAGE_PATH, fileName)
                    // The path is stored on the item before the camera opens, because the
                    // CAMERA_CODE result reads the image back from this path.
                    uploadPhotoData?.path = file.getPath()
                    PhotoUtils.openCamera(this@MerchantAuthBaseActivityNew, Constant.EXTERNAL_STORAGE_PATH, fileName, CAMERA_CODE)
                }
            }
        } else {
            ToastUtils.longToast(AppContext.get(), getString(R.string.sqf_text_please_open_camera_power))
        }
    }

    override fun onClickPhotoAlbum() {
        // There is no permission check here. onPhotoItemClick has already checked storage access
        // before showing the dialog that leads here.
        PhotoUtils.openPic(this@MerchantAuthBaseActivityNew, RC_CHOOSE_PHOTO)
    }

    override fun setBankcardEt(etBank: EditText?) {
        this.etBankNum = etBank
    }

    /**
     * The registered fields are the only targets for OCR text. Any field left null is simply
     * skipped by the safe calls.
     */
    override fun setIDcardEt(name: EditText?, etLegalCerno: EditText?) {
        this.etLegalName = name
        this.etLegalCerno = etLegalCerno
    }

    override fun setIDValidityEt(start: TextView?, end: TextView?) {
        this.idStart = start
        this.idEnd = end
    }
    //======================================OCR调取========================================end


    //======================================照片上传========================================start
    override fun setPhotoDataAdapter(adapter: UploadMerchantUserPhotoAdapter?, data: UploadMerchantUserPhoto?) {
        // This must be called for each tapped item before the dialog opens, so that the result
        // lands in that item and the adapter is refreshed.
        this.mAdapter = adapter
        this.uploadPhotoData = data
    }

    override fun onPhotoItemClick() {
        if (requestPermission()) {
            val bottomDialog = BottomDialog()
            bottomDialog.setBottomDialogListener(this@MerchantAuthBaseActivityNew)
            // This activity is set as the dialog's listener, so the dialog's choices come back to
            // the listener methods implemented here.
            bottomDialog.show(supportFragmentManager, "DF")
        } else {
            ToastUtils.longToast(AppContext.get(), getString(R.string.sqf_text_please_open_camera_power))
        }
    }


    /** 检查存储读写权限 **/
    private fun requestPermission(): Boolean {
        //1.检查是否有读写存储的权限 WRITE_EXTERNAL_STORAGE  READ_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(this@MerchantAuthBaseActivityNew, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_DENIED) {
            // This method only checks and never asks. When access is missing, the caller shows a
            // toast and the user has to grant it another way or through requestAuthPermission.
            return false
        }
        if (ContextCompat.checkSelfPermission(this@MerchantAuthBaseActivityNew, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_DENIED) {
            return false
        }
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only a camera grant resumes recognition automatically, using type. A storage grant does
        // nothing further, so the user must tap again to go on.
        if (requestCode == PERMISSION_CAMERA) {
            // An empty grantResults array, which can happen when the request is interrupted, is
            // treated as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (type.equals("1", false)) {
                    RecCardManager.getInstance().recognize(IDCardDataCallBack, this@MerchantAuthBaseActivityNew, RecCardManager.cardType.EXOCRCardTypeIDCARD)
                } else if (type.equals("2", false)) {
                    BankManager.getInstance().recognize(bankCardCallBack, this@MerchantAuthBaseActivityNew)
                }
            } else {
                Toast.makeText(this@MerchantAuthBaseActivityNew, "没有摄像头权限我什么都做不了哦!", Toast.LENGTH_LONG).show()
            }
        } else if (requestCode == PERMISSION_READ_EXTERNAL_STORAGE) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                Toast.makeText(this@MerchantAuthBaseActivityNew, "请打开存储读写权限，确保APP正常运行", Toast.LENGTH_LONG).show()
            }
        } else if (requestCode == PERMISSION_WRITE_EXTERNAL_STORAGE) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            } else {
                Toast.makeText(this@MerchantAuthBaseActivityNew, "请打开存储读写权限，确保APP正常运行", Toast.LENGTH_LONG).show()
            }
        }
    }

    /** 申请摄像头，存储权限 **/
    open fun requestAuthPermission(): Boolean {
        //1.检查是否有读写存储的权限 WRITE_EXTERNAL_STORAGE  READ_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(this@MerchantAuthBaseActivityNew, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_DENIED) {
            // Permissions are requested one at a time: write storage, then read storage, then
            // camera. Each missing one returns false, so up to three grants with repeated taps may
            // be needed before true is returned.
            ActivityCompat.requestPermissions(this@MerchantAuthBaseActivityNew, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), PERMISSION_WRITE_EXTERNAL_STORAGE)
            return false

        } else if (ContextCompat.checkSelfPermission(this@MerchantAuthBaseActivityNew, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this@MerchantAuthBaseActivityNew, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), PERMISSION_READ_EXTERNAL_STORAGE)
            return false
        } else if (ContextCompat.checkSelfPermission(this@MerchantAuthBaseActivityNew, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_DENIED) {
            // The callers show their toast every time this returns false, even while the system
            // dialog is open.
            ActivityCompat.requestPermissions(this@MerchantAuthBaseActivityNew, arrayOf(Manifest.permission.CAMERA), PERMISSION_CAMERA)//申请结果回调自动寻找onRequestPermissionsResult()
            return false
        }
        return true
    }

    //======================================照片上传========================================end
}
