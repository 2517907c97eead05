/*
 * Runs a multi-step merchant sign-up screen: it hosts step fragments in one frame container and
 * gives them a shared photo pipeline for camera, gallery and on-device card scanning. Fragments
 * hand in their form fields and the photo item being edited through the setter overrides. Every
 * photo result is saved under the item's alias in Constant.EXTERNAL_STORAGE_PATH, read back as a
 * bitmap and shown through the adapter. Gallery picks for the ID-card and bank-card aliases also
 * go to the server OCR calls in CommonApi, while scanner results arrive through the exocr
 * callbacks; both routes fill the name, ID number, validity and card number fields. Subclasses
 * supply their fragments and listeners from the init hooks that initView calls.
 */
package com.ixvaza.traditionposxs.businessmanager.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.Constant
import com.ixvaza.maker.component.common.base.BaseActivity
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
import com.ixvaza.traditionposxs.businessmanager.repository.bean.response.BankCardOCRResult
import com.ixvaza.traditionposxs.businessmanager.repository.bean.response.IDCardOCRResult
import com.ixvaza.traditionposxs.businessmanager.view.MerchantBaseIView
import com.ixvaza.traditionposxs.businessmanager.view.MerchantBaseInteractiveFragment
import com.ixvaza.traditionposxs.common.api.CommonApi
import com.ixvaza.traditionposxs.mine.repository.bean.BankInfoBean

import exocr.bankcard.BankManager
import exocr.bankcard.EXBankCardInfo
import exocr.bankcard.DataCallBack as BankCardDataCallBack
import exocr.cardrec.CardInfo
import exocr.cardrec.RecCardManager
import exocr.cardrec.RecoItem
import exocr.cardrec.Status
import exocr.engine.DataCallBack
import exocr.engine.EngineManager

import java.io.File
import java.util.ArrayList

abstract class MerchantAuthBaseActivity : BaseActivity(), BottomDialog.BottomDialogDialogListener, MerchantBaseInteractiveFragment {

    /**
     * Paired by index with mFragments. Both are lateinit and must be set through setFragment no
     * later than authInitView, because initView reads them right after that hook when authStep is
     * above zero.
     */
    private lateinit var FRAGMENT_TAGS: Array<String>
    /**
     * Slots may be null; addMainTabFragment then fills a slot from the fragment manager by its
     * tag.
     */
    private lateinit var mFragments: Array<Fragment?>
    private var mFragmentManager: FragmentManager? = null

    /**
     * Only compared with zero in initView: any positive value shows the fragment at index 0, while
     * zero or below shows no fragment at all.
     */
    private var authStep = 1//商户入驻填写资料步骤，默认1

    //图片信息
    var mAdapter: UploadMerchantUserPhotoAdapter? = null
    /**
     * The photo item currently being edited. Its alias names the saved file and picks the OCR
     * route, and the loaders below write its path and bitmap.
     */
    var uploadPhotoData: UploadMerchantUserPhoto? = null
    /**
     * Request codes passed to the camera and gallery launches and matched again in
     * onActivityResult.
     */
    val CAMERA_CODE = 1
    val RC_CHOOSE_PHOTO = 2
    val REQUEST_SELECT_DATA_CODE = 3

    //图片OCR识别信息
    var IDCardDataCallBack: DataCallBack? = null
    var bankCardCallBack: BankCardDataCallBack? = null
    /**
     * Set to "1" by goIDCardOCR and "2" by goBankCardOCR, so onRequestPermissionsResult knows
     * which scanner to restart after a grant under code 103.
     */
    var type: String = ""

    //身份证ocr相关
    private var etLegalName: EditText? = null
    private var etLegalCerno: EditText? = null
    private var idStart: TextView? = null
    private var idEnd: TextView? = null
    private var etBankNum: EditText? = null

    override fun layoutID(): Int {
        return R.layout.sqf_activity_auth_merchant_base
    }

    override fun initData() {

    }

    /** 设置Fragments */
    fun setFragment(tags: Array<String>, fragments: Array<Fragment?>) {
        FRAGMENT_TAGS = tags
        mFragments = fragments
    }

    /**
     * Must be called before initView runs to have any effect on whether the first fragment is
     * shown.
     */
    fun setAuthStep(authStep: Int) {
        this.authStep = authStep
    }

    abstract fun authInitView()
    abstract fun authInitData()
    abstract fun authInitListener()

    /**
     * The order matters: the subclass view hook runs first so it can call setFragment and
     * setAuthStep before the first fragment is attached, and the listener and data hooks run only
     * after that.
     */
    override fun initView() {
        setLeftImageView(R.drawable.icon_nav_back)
        setCenterTitle(R.string.sqf_text_merchant_info)
        authInitView()
        showStep()
        if (authStep > 0) {
            mFragmentManager = supportFragmentManager
            addMainTabFragment(0)
        }
        authInitListener()
        authInitData()
    }

    fun showStep(){

    }

    /**
     * Index of the fragment currently shown; -1 means none yet, so the first switch has nothing to
     * hide.
     */
    private var mLastIndex = -1
    /**
     * 更新部分Fragment 、每次切换会add并hide,拒绝replace .复用已存在的Fg、类型提交事务
     */
    private fun addMainTabFragment(index: Int) {
        // After recreation the array slot can be null while the manager still holds the fragment,
        // so it is looked up by tag. If neither finds one, the explicit NullPointerException below
        // is thrown.
        if (mFragments[index] == null) {
            mFragments[index] = mFragmentManager?.findFragmentByTag(FRAGMENT_TAGS[index])
        }

        val transaction = mFragmentManager?.beginTransaction()
        val isAdded = mFragments[index]?.isAdded ?: throw NullPointerException()
        if (!isAdded) {
            // Skips add when the manager already holds a fragment with this tag, so the frame
            // never gets a second instance.
            if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAGS[index]) == null) {
                transaction?.add(R.id.id_activity_auth_base_frame, mFragments[index]!!, FRAGMENT_TAGS[index])
            }
        }
        //因为add前未必是显示当前Fragment或者显示上一Fragment.所以此处依然先hide掉上一Fragment
        if (index != mLastIndex && mLastIndex != -1) {
            transaction?.hide(mFragments[mLastIndex]  ?: throw NullPointerException())
        }
        //显示当前Fragment
        transaction?.show(mFragments[index]  ?: throw NullPointerException())

        transaction?.commitAllowingStateLoss()
        // Runs the commit at once so the fragment is attached before its user-visible hint is set
        // below.
        supportFragmentManager.executePendingTransactions()

        mFragments[index]?.setUserVisibleHint(true)
        mLastIndex = index
    }

    //============================================================================================================
    /**
     * 设置第三步文本
     */
    private fun setThirdStepName(stepName: String) {
        findViewById<TextView>(R.id.id_auth_merchant_base_step_three)?.setText(stepName)
    }

    /** 设置右标题文本内容 */
    fun setRightText(text: String?) {
        setRightTextView(text)
    }

    /**
     * Wraps a MerchantBaseIView as the title bar's right-button click, so every tap calls its
     * onBaseSuccess.
     */
    fun setBtnRightListenerAuthBase(listener: MerchantBaseIView) {
        setBtnRightListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                listener.onBaseSuccess()
            }
        })
    }

    //============================================================================================================

    //============================================================================================================
    /**
     * 加载图片并显示
     */
    private fun loadPhotoBitmap(photo: Bitmap) {
        // Any exception from saving or decoding ends in the cleared state from
        // loadPhotoBitmapError instead of escaping into the scanner callback.
        try {
            loadPhotoBitmapTry(photo)
        } catch (e: Exception) {
            loadPhotoBitmapError()
        }
    }

    /**
     * Used for scanner images: the path is built from the alias before saving, so alias "sff"
     * becomes EXTERNAL_STORAGE_PATH + "sff.jpg".
     */
    private fun loadPhotoBitmapTry(photo: Bitmap) {
        if (uploadPhotoData != null) {
            //照片保存路径，以alias命名
            uploadPhotoData?.path = Constant.EXTERNAL_STORAGE_PATH + uploadPhotoData?.alias + ".jpg"
        }
        loadPhotoBitmapTryNoPath(photo)
    }

    /**
     * 加载图片并显示
     */
    private fun loadPhotoBitmapTryByOCR(photo: Bitmap) {
        //保存图片
        if (uploadPhotoData != null) {
            //照片保存路径，以alias命名
            uploadPhotoData?.path = Constant.EXTERNAL_STORAGE_PATH + uploadPhotoData?.alias + ".jpg"
        }
        // The bitmap is written to disk first. A failed save clears the item through
        // loadPhotoBitmapError, and no OCR request is sent.
        if (!PictureUtils.saveBitmap(photo, uploadPhotoData?.path)) {
            loadPhotoBitmapError()
        } else {
            val file = File(uploadPhotoData?.path)
            // Only the aliases "sfz" and "sff" reach the server ID-card OCR, with request type "1"
            // for "sfz" and "2" for "sff".
            if (uploadPhotoData?.alias == "sfz" || uploadPhotoData?.alias == "sff") {
                val arrayList = ArrayList<File>()
                arrayList.add(file)
                val idCardOCRRequest = TypeRequest()
                idCardOCRRequest.type = when (uploadPhotoData?.alias) {
                    "sfz" -> "1"
                    "sff" -> "2"
                    "jsrsfz" -> "1"
                    "jsrsff" -> "2"
                    else -> null
                }
                CommonApi.idCardOCR(this, idCardOCRRequest, arrayList, object : LoadListener {
                    override fun onLoadFinish(o: Any?) {
                        val data = o as IDCardOCRResult
                        // A code of "0" counts as success: the saved file becomes the item's
                        // bitmap and the fields are filled. Any other code shows the server
                        // message and clears the bitmap, so the slot goes back to empty.
                        if (data?.code == "0") {
                            var bitmap = PictureUtils.convertBitmap(file)
                            //替换数据
                            uploadPhotoData?.bitmap = bitmap
                            mAdapter?.notifyDataSetChanged()
                            when (uploadPhotoData?.alias) {
                                "sfz", "jsrsfz" -> {
                                    // "sfz" results fill the name and shown ID number under the
                                    // tag "-" rule, and "sff" results fill the validity fields.
                                    if (etLegalName?.tag != "-") {
                                        etLegalName?.setText(data.name)
                                        etLegalName?.tag = data.name
                                    } else {
                                        etLegalName?.tag=""
                                    }

                                    if (etLegalCerno?.tag != "-") {
                                        etLegalCerno?.setText(data.showIdNum)
                                        etLegalCerno?.tag = data.showIdNum
                                    } else {
                                        etLegalCerno?.tag=""
                                    }
                                }
                                "sff", "jsrsff" -> {
                                    try {
                                        // expirydate is split on "-". For "A-B", start gets "A"
                                        // and end gets "B". A value without "-" sets start, then
                                        // get(1) throws, and the catch leaves the end field as it
                                        // was.
                                        val str = data.expirydate
                                        val split = str?.split("-")
                                        idStart?.setText(split?.get(0))
                                        idStart?.tag = split?.get(0)
                                        idEnd?.setText(split?.get(1))
                                        idEnd?.tag = split?.get(1)
                                    } catch (e: Exception) {

                                    }
                                }
                            }
                        } else {
                            ToastUtils.longToast(this@MerchantAuthBaseActivity, data?.msg)
                            uploadPhotoData?.bitmap = null
                            mAdapter?.notifyDataSetChanged()
                        }
                    }
                })
            } else if (uploadPhotoData?.alias == "jskz") {
                //银行卡
                val arrayList = ArrayList<File>()
                arrayList.add(file)
                CommonApi.bankCardOCR(this, arrayList, object : LoadListener {
                    override fun onLoadFinish(o: Any?) {
                        val data = o as BankCardOCRResult
                        if (data?.code == "0") {
                            var bitmap = PictureUtils.convertBitmap(file)
                            //替换数据
                            uploadPhotoData?.bitmap = bitmap
                            mAdapter?.notifyDataSetChanged()

                            when (uploadPhotoData?.alias) {
                                "jskz" -> {
                                    if (etBankNum?.tag != "-") {
                                        etBankNum?.requestFocus()
                                        etBankNum?.setText(data.showCardNum)
                                        etBankNum?.clearFocus()
                                        etBankNum?.tag=data?.showCardNum
                                    } else {
                                        etBankNum?.tag=""
                                    }
                                }
                            }
                        } else {
                            ToastUtils.longToast(this@MerchantAuthBaseActivity, data?.msg)
                            uploadPhotoData?.bitmap = null
                            mAdapter?.notifyDataSetChanged()
                        }
                    }
                })
            } else {
                // Any other alias skips OCR and simply shows the saved picture.
                var bitmap = PictureUtils.convertBitmap(file)
                //替换数据
                uploadPhotoData?.bitmap = bitmap

                //添加一个显示图片信息
                if (mAdapter?.list?.get((mAdapter?.list?.size ?: 0) - 1)?.viewType == 13) {
                    if ((mAdapter?.list?.size ?: 0) < 3) {
                        var bitmap: Bitmap? = mAdapter?.list?.get((mAdapter?.list?.size ?: 0) - 1)?.bitmap
                        if (bitmap != null) {
                            val s = if (uploadPhotoData?.alias?.contains("mtz") == true) "mtz" + mAdapter?.list?.size else {
                                if (uploadPhotoData?.alias?.contains("fzcl") == true) {
                                    "fzcl" + mAdapter?.list?.size
                                } else ""
                            }
                            mAdapter?.list?.add(UploadMerchantUserPhoto(s, R.drawable.image_com_upload_n, "",
                                    "", false, 0, 0, viewType = 13))
                        }
                    }
                }
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * 加载图片失败处理
     */
    private fun loadPhotoBitmapError() {
        //失败
        uploadPhotoData?.path = ""
        //显示
        uploadPhotoData?.bitmap = null
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Receives a chosen bank entry; the listener is registered through setBranchSelectListener and
     * kept in mListener.
     */
    interface BranchSelectListener {
        fun setData(data: BankInfoBean)
    }

    var mListener: BranchSelectListener? = null
    fun setBranchSelectListener(listener: BranchSelectListener) {
        this.mListener = listener
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, and the item keeps its previous path and
        // bitmap.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RC_CHOOSE_PHOTO) {
                //相册
                val uri = data?.getData()
                val picPath: String? = FileUtils.getFilePathByUri(this, uri)
                try {
                    val smallBitmap = PictureUtils.getSmallBitmap(picPath, 640, 960)
                    val smallBitmap1 = PhotoUtils.compressImage(smallBitmap)
                    loadPhotoBitmapTryByOCR(smallBitmap1)
                } catch (e: Exception) {
                    loadPhotoBitmapError()
                }

            } else if (requestCode == CAMERA_CODE) {
                try {
                    //获取缩略图
                    val smallBitmap = PictureUtils.getSmallBitmap(uploadPhotoData?.path, 640, 960)
                    val smallBitmap1 = PhotoUtils.compressImage(smallBitmap)
                    loadPhotoBitmapTryNoPath(smallBitmap1)
                } catch (e: Exception) {
                    loadPhotoBitmapError()
                }
            }
        }
    }

    /**
     * Saves to the item's existing path. Unlike loadPhotoBitmapTryByOCR, a failed save here only
     * clears the path and leaves the old bitmap on screen.
     */
    private fun loadPhotoBitmapTryNoPath(photo: Bitmap) {
        //保存图片
        if (!PictureUtils.saveBitmap(photo, uploadPhotoData?.path)) {
            uploadPhotoData?.path = ""
        } else {
            //获取旋转后的bitmap
            var bitmap = PictureUtils.convertBitmap(File(uploadPhotoData?.path))
            //替换数据
            uploadPhotoData?.bitmap = bitmap

            //添加一个显示图片信息
            if (mAdapter?.list?.get((mAdapter?.list?.size ?: 0) - 1)?.viewType == 13) {
                if ((mAdapter?.list?.size ?: 0) < 3) {
                    var bitmap: Bitmap? = mAdapter?.list?.get((mAdapter?.list?.size ?: 0) - 1)?.bitmap
                    if (bitmap != null) {
                        val s = if (uploadPhotoData?.alias?.contains("mtz") == true) "mtz" + mAdapter?.list?.size else {
                            if (uploadPhotoData?.alias?.contains("fzcl") == true) {
                                "fzcl" + mAdapter?.list?.size
                            } else ""
                        }
                        mAdapter?.list?.add(UploadMerchantUserPhoto(s, R.drawable.image_com_upload_n, "",
                                "", false, 0, 0, viewType = 13))
                    }
                }
            }
            mAdapter?.notifyDataSetChanged()
        }
    }

    //============================================================================================================
    //身份证ocr

    protected fun initIDCardOCR() {
        //总引擎初始化
        val engineManager = EngineManager.getInstance()
        // The engine is initialized before the ID-card manager is configured for high-quality
        // image mode with no logo and no photo preview.
        engineManager.initEngine(this)
        //初始化身份证
        val manager = RecCardManager.getInstance()
        manager.setShowLogo(false)
        manager.setShowPhoto(false)
        manager.setScanMode(RecCardManager.scanMode.IMAGEMODE_HIGH)
    }

    protected fun initBankCardOCR() {
        //银行卡
        var manager = BankManager.getInstance()
        // Configures the bank-card scanner for portrait only, with auto flash and no logo or photo
        // preview.
        manager.setView(null)
        manager.showLogo(false)
        manager.setShowPhoto(false)
        manager.setAutoFlash(true)//自动闪光灯
        manager.setRecoSupportOrientation(BankManager.supportOrientations.onlyPortrait)//识别方向
    }

    override fun initIDCardOCRCallBack() {
        // The callback is built once and reused. goIDCardOCR and the code 103 path pass
        // IDCardDataCallBack as it stands, so this method must run first or null is handed to the
        // scanner.
        if (IDCardDataCallBack == null) {
            IDCardDataCallBack = object : DataCallBack {
                override fun onRecFailed(status: Status, bitmap: Bitmap?) {

                }

                override fun onRecParticularSuccess(status: Status, parcelable: Parcelable) {

                }

                override fun onCameraDenied() {

                }

                override fun onRecCanceled(status: Status) {

                }

                override fun onRecSuccess(status: Status, cardInfo: CardInfo?) {
                    // Only SCAN_SUCCESS is handled; any other status shows the image-failure
                    // toast.
                    if (status == Status.SCAN_SUCCESS) {
                        // pageType 1 fills the name and ID number from the keyword items, and
                        // pageType 2 fills the validity dates; other page types do nothing.
                        if (cardInfo != null && cardInfo.pageType == 1) {
                            for (item in cardInfo.itemArray) {
                                //设置姓名
                                if (item?.KeyWord == "姓名") {
                                    if (etLegalName?.tag != "-") {
                                        etLegalName?.setText(item.OCRText)
                                        etLegalName?.tag=item.OCRText
                                    } else {
                                        etLegalName?.tag=""
                                    }
                                } else if (item?.KeyWord == "公民身份号码") {
                                    if (etLegalCerno?.tag != "-") {
                                        etLegalCerno?.setText(item.OCRText)
                                        etLegalCerno?.tag=item.OCRText
                                    } else {
                                        etLegalCerno?.tag=""
                                    }
                                }
                            }
                            // The scanned card image becomes the current item's photo. Without
                            // one, a toast is shown and the return ends the callback.
                            if (cardInfo.cardImg != null) {
                                loadPhotoBitmap(cardInfo.cardImg)
                            } else {
                                ToastUtils.longToast(AppContext.get(), "图片生成失败")
                                return
                            }
                        } else if (cardInfo != null && cardInfo.pageType == 2) {
                            if (cardInfo.cardImg != null) {
                                loadPhotoBitmap(cardInfo.cardImg)
                            } else {
                                ToastUtils.longToast(AppContext.get(), "图片生成失败")
                            }
                            for (item in cardInfo.itemArray) {
                                //设置有效期限
                                if (item?.KeyWord == "有效日期") {
                                    val expiredTime = item.OCRText
                                    // Example: "A-B" sets start to "A" and end to "B". A value
                                    // without "-" sets only start. The break stops at the first
                                    // validity item.
                                    val split = expiredTime.split("-")
                                    idStart?.setText(split.get(0))
                                    idStart?.tag=split.get(0)
                                    if (split.size>1){
                                        idEnd?.setText(split.get(1))
                                        idEnd?.tag=split.get(1)
                                    }
                                    break
                                }
                            }
                        }
                    } else {
                        ToastUtils.longToast(AppContext.get(), "图片生成失败")
                    }
                }
            }
        }
    }

    override fun initBankCardOCRCallBack() {
        // Built once, like the ID-card callback; goBankCardOCR and the code 103 path rely on it
        // having already run.
        if (bankCardCallBack == null) {
            bankCardCallBack = object : BankCardDataCallBack {
                override fun onRecFailed(status: Int, bitmap: Bitmap?) {

                }

                override fun onRecSuccess(status: Int, exBankCardInfo: EXBankCardInfo?) {
                    // Only success is handled: the card number follows the tag "-" rule, and the
                    // full card image, when present, becomes the item's photo.
                    if (etBankNum?.tag != "-") {
                        etBankNum?.setText(exBankCardInfo?.strNumbers)
                        etBankNum?.tag=exBankCardInfo?.strNumbers
                    } else {
                        etBankNum?.tag=""
                    }
                    val bitmap = exBankCardInfo?.fullImage
                    if (bitmap != null)
                        loadPhotoBitmap(bitmap)
                }

                override fun onCameraDenied() {
                }

                override fun onRecCanceled(status: Int) {

                }
            }
        }
    }

    /**
     * type is recorded before the permission check, so onRequestPermissionsResult with code 103
     * can start the same scanner later.
     */
    override fun goIDCardOCR() {
        type = "1"
        if (!requestAuthPermission()) ToastUtils.longToast(AppContext.get(), getString(R.string.sqf_text_please_open_camera_power))
        else {
            val manager = RecCardManager.getInstance()
            manager.recognize(IDCardDataCallBack, this, RecCardManager.cardType.EXOCRCardTypeIDCARD)
        }
    }

    override fun goBankCardOCR() {
        type = "2"
        if (!requestAuthPermission()) ToastUtils.longToast(AppContext.get(), getString(R.string.sqf_text_please_open_camera_power))
        else {
            val manager = BankManager.getInstance()
            manager.recognize(bankCardCallBack, this)
        }
    }


    //============================================================================================================
    override fun onClickShoot() {
        //SFZ SFF与JSKZ分开调用
        //拍摄
        if (!requestAuthPermission()) ToastUtils.longToast(AppContext.get(), getString(R.string.sqf_text_please_open_camera_power))
        else {
            // "sfz" and "sff" open the ID scanner and "jskz" the bank scanner; their bitmaps come
            // back through the callbacks, not through onActivityResult.
            if ("sfz" == uploadPhotoData?.alias || "sff" == uploadPhotoData?.alias) {
                goIDCardOCR()
            } else if ("jskz" == uploadPhotoData?.alias) {
                goBankCardOCR()
            } else {
                // Other aliases use the camera: the target path, alias plus ".jpg", is stored
                // before launch so the CAMERA_CODE result can read the file back.
                val fileName: String = uploadPhotoData?.alias + ".jpg"
                val f = File(Constant.EXTERNAL_STORAGE_PATH, fileName)
                //照片保存路径，以alias命名
                uploadPhotoData?.path = f.path
                PhotoUtils.openCamera(this, Constant.EXTERNAL_STORAGE_PATH, fileName, CAMERA_CODE)
            }
        }
    }

    override fun onClickPhotoAlbum() {
        //相册
        PhotoUtils.openPic(this, RC_CHOOSE_PHOTO)
    }

    //============================================================================================================
    override fun setBankcardEt(etBank: EditText?) {
        this.etBankNum = etBank
    }

    override fun setIDcardEt(name: EditText?, etLegalCerno: EditText?) {
        this.etLegalName = name
        this.etLegalCerno = etLegalCerno
    }

    override fun setIDValidityEt(start: TextView?, end: TextView?) {
        this.idStart = start
        this.idEnd = end
    }

    /**
     * Must be set before any photo action, since every loader writes into this item and refreshes
     * this adapter.
     */
    override fun setPhotoDataAdapter(adapter: UploadMerchantUserPhotoAdapter?, data: UploadMerchantUserPhoto?) {
        mAdapter = adapter
        uploadPhotoData = data
    }

    /**
     * Requires storage read and write, not camera, before showing the chooser; this activity is
     * registered as the dialog's listener.
     */
    override fun onPhotoItemClick() {
        if (!requestPermission())
            ToastUtils.longToast(AppContext.get(), getString(R.string.sqf_text_please_open_camera_power))
        else {
            //选择拍照或相册
            val bottomDialog = BottomDialog()
            bottomDialog?.setBottomDialogListener(this)
            bottomDialog?.show(supportFragmentManager, "DF")
        }
    }


    //============================================================================================================
    //存储权限检查
    private fun requestPermission(): Boolean {
        // Only checks and never requests: returns false if either write or read storage is denied.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_DENIED) {
            return false
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_DENIED) {
                return false
            }
            return true
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // Codes 101 and 102 only warn on denial. Code 103 restarts the scanner chosen by type
            // once the first permission is granted; for example, after goBankCardOCR set type "2",
            // a grant reopens BankManager recognition with bankCardCallBack.
            101 -> {
                if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(this, "请打开存储读写权限，确保APP正常运行", Toast.LENGTH_LONG).show()
                }
            }
            102 -> {
                if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(this, "请打开存储读写权限，确保APP正常运行", Toast.LENGTH_LONG).show()
                }
            }
            103 -> {
                if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (type == "1") {
                        val manager = RecCardManager.getInstance()//识别身份证
                        manager.recognize(IDCardDataCallBack, this, RecCardManager.cardType.EXOCRCardTypeIDCARD)
                    } else if (type == "2") {
                        val manager = BankManager.getInstance()//识别银行卡
                        manager.recognize(bankCardCallBack, this)
                    }
                } else {
                    Toast.makeText(this, "没有摄像头权限我什么都做不了哦!", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

}
