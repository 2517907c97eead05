/*
 * Runs a form for adding a settlement bank card: card number, reserved phone, branch name, a front
 * photo of the card and an optional second image. The region picker feeds the head-bank request,
 * and the branch picker maps a chosen name back to a branch id. The front photo comes either from
 * the BankManager scanner or from the gallery; a gallery photo is sent to CommonApi.bankCardOCR,
 * and both paths can fill in the card number. The isSc flag records which image slot the bottom
 * dialog serves. Submission checks the fields, uploads only the front photo through UserPresenter,
 * posts an RxBus event and closes the screen.
 */
package com.ixvaza.traditionposxs.mine.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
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
import com.ixvaza.maker.component.util.RxBus
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.uikit.widget.BottomDialog
import com.ixvaza.maker.uikit.widget.OptionPickerDialog
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.bean.ClassA
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.businessmanager.repository.bean.response.BankCardOCRResult
import com.ixvaza.traditionposxs.businessmanager.view.CardBanksInfoIView
import com.ixvaza.traditionposxs.common.api.CommonApi
import com.ixvaza.traditionposxs.mine.presenter.AuthPresenter
import com.ixvaza.traditionposxs.mine.presenter.UserPresenter
import com.ixvaza.traditionposxs.mine.repository.bean.BankInfoBean
import com.ixvaza.traditionposxs.mine.repository.bean.CardBin
import com.ixvaza.traditionposxs.mine.repository.bean.response.BankAreaListResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.BankHeadListResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.BankInfoListResult
import com.ixvaza.traditionposxs.mine.view.CardBinIView

import exocr.bankcard.BankManager
import exocr.bankcard.DataCallBack
import exocr.bankcard.EXBankCardInfo

import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * Implements the presenter view interfaces and the bottom dialog listener so that presenters and
 * the dialog call back into this activity. Those callbacks write into the shared fields declared
 * below.
 */
class AddSettlementCardActivity : BaseActivity(), CardBinIView, BottomDialog.BottomDialogDialogListener,
    CardBanksInfoIView {

    /**
     * Created in initData and registered as a lifecycle observer; it stays null until then, so any
     * earlier call through it is skipped by the safe call.
     */
    var mPresenter: UserPresenter? = null
    /**
     * Request codes that onActivityResult uses to tell results apart: 1 for a gallery pick, 2 for
     * a camera shot of the second image, 3 for a returned branch selection.
     */
    val RC_CHOOSE_PHOTO = 1
    val CAMERA_POSITIVE_CODE = 2
    /**
     * The three pickers are built in initView, and initListener attaches their listeners through
     * safe calls. The listeners are attached only if the dialogs already exist at that point.
     */
    var optionPickerDialog : OptionPickerDialog? = null  // 地区选择器
    var bankHeadPickerDialog : OptionPickerDialog? = null  // 银行名称选择器
    var bankInfoPickerDialog : OptionPickerDialog? = null // 银行分行选择器
    var province : String? = null   // 省份
    var city : String? = null // 城市
    /**
     * Cleared to "" whenever the region or head bank changes. It is set either by the branch
     * picker or by a REQUEST_SELECT_DATA_CODE result, and is passed unchanged to
     * addSettlementaCard.
     */
    var subBankNum : String? = null //  支行联行号

    /**
     * Gates opening the head-bank picker. It starts true and is set true again on each region
     * selection.
     */
    var alreadyGetArea = true // 已经获取地区
    /**
     * Set false when a new region is chosen and true once a head bank is picked.
     */
    var alreadyGetHead = true // 已经获取银行

    /**
     * Path of the saved front photo. It is reset to "" whenever saving or OCR fails, which makes
     * requestBefore refuse to submit until a new photo arrives.
     */
    var authIDImg1LocalPath: String? = null
    /**
     * Path of the second image, always saved under the fixed name scjsk.jpg. Later picks or shots
     * overwrite the same file.
     */
    var authIDImg3LocalPath: String? = null
    /**
     * True after the second-image view is tapped and false after the card-front view is tapped.
     * onClickShoot and onActivityResult read it to choose the target slot.
     */
    var isSc : Boolean? = false
    val REQUEST_SELECT_DATA_CODE = 3
    /**
     * Kept from onBankInfoSuccess because the branch picker returns only a name, and the id has to
     * be looked up here.
     */
    var subBankInfoList: BankInfoListResult? = null
    var mAuthPresenter: AuthPresenter? = null
    var mBankHeadname: String? = null

    override fun layoutID(): Int {
        return R.layout.sqf_activity_add_settlement_card
    }

    override fun initView() {
        setCenterTitle(R.string.sqf_text_add_settlement_card)
        setLeftImageView(R.drawable.icon_nav_back)
        // Configures the shared scanner each time this screen is built: no custom view, no logo,
        // no photo, auto flash, portrait-only recognition.
        BankManager.getInstance().setView(null)
        BankManager.getInstance().showLogo(false) // 徽章
        BankManager.getInstance().setShowPhoto(false) // 银行图片
        BankManager.getInstance().setAutoFlash(true) // 自动打开闪光灯
        BankManager.getInstance().setRecoSupportOrientation(BankManager.supportOrientations.onlyPortrait)
        // 设置部分的文字信息
        val text = "请上传银行卡正面照片"
        val message = SpannableString(text)
        val mString = SpannableStringBuilder()
        mString.append(message)
        // The colour span runs from index 3 up to, but not including, index 8, so it covers five
        // characters of the ten-character prompt.
        mString.setSpan(ForegroundColorSpan(resources?.getColor(R.color.color_3e6cff)!!), 3, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.id_activity_replace_yhkz)?.setText(mString)

        // Each picker gets its own title and is filled later by a presenter callback.
        optionPickerDialog = OptionPickerDialog(this@AddSettlementCardActivity, "选择省市区")
        bankHeadPickerDialog = OptionPickerDialog(this@AddSettlementCardActivity, "选择总行")
        bankInfoPickerDialog = OptionPickerDialog(this@AddSettlementCardActivity, "选择支行")
    }

    override fun initListener() {

        // 提交
        findViewById<Button>(R.id.id_activity_add_settlement_card_button)?.setOnClickListener(object : NoDoubleClickListener (){
            override fun onNoDoubleClick(v: View?) {
                // Validation and upload live in requestBefore; this listener only triggers it.
                requestBefore()
            }

        })

        findViewById<ImageView>(R.id.id_activity_add_settlement_sc)?.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                // Set before the dialog opens so the chosen shoot or album action is routed to the
                // second-image slot.
                isSc = true
                val dialog = BottomDialog()
                dialog.setBottomDialogListener(this@AddSettlementCardActivity)
                dialog.show(supportFragmentManager,"DF")
            }

        })

        // 银行卡正面
        findViewById<ImageView>(R.id.id_activity_add_settlement_card_bank)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Routes the dialog's result to the card-front slot, so the album result goes
                // through OCR and shooting starts the scanner.
                isSc = false
                val dialog = BottomDialog()
                dialog.setBottomDialogListener(this@AddSettlementCardActivity)
                dialog.show(supportFragmentManager,"DF")
            }
        })
        // 开户地区
        findViewById<TextView>(R.id.id_activity_add_settlement_account_opening)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The keyboard is dismissed from whichever view holds focus before the area picker
                // appears.
                val imm = getSystemService( Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
                optionPickerDialog?.show()
            }
        })

        // 开户银行
        findViewById<TextView>(R.id.id_activity_add_settlement_opening_bank)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // When alreadyGetArea is false the tap does nothing; otherwise the picker shows
                // whatever head-bank list was last loaded, which may be empty.
                if(alreadyGetArea){
                    bankHeadPickerDialog?.show()
                }
            }

        })

        // 获取焦点时调用
        findViewById<EditText>(R.id.id_activity_add_settlement_opening_subbranch)?.onFocusChangeListener = SubbranchFocusChangeListener(this)
        // 获取焦点时调用
        findViewById<EditText>(R.id.id_activity_add_settlement_card_num)?.onFocusChangeListener = CardNumFocusChangeListener(this)

        findViewById<EditText>(R.id.id_activity_add_settlement_card_num)?.addTextChangedListener(CardNumTextWatcher(this))

        // 选择地区
        optionPickerDialog?.setOnSelectListener(object : OptionPickerDialog.OnSelectListener{
            // options1 is the province and options2 the city; options3 is ignored. Because the
            // head-bank list depends on the region, the bank text and the branch id are cleared
            // first. The new list then arrives in onBankHeadSuccess. For example, choosing
            // province P and city C shows "P,C".
            override fun onTimeSelect(options1: String?, options2: String?, options3: String?) {
                province = options1
                city = options2
                alreadyGetArea = true
                alreadyGetHead = false
                findViewById<TextView>(R.id.id_activity_add_settlement_account_opening)?.text = "${province},${city}"
                findViewById<TextView>(R.id.id_activity_add_settlement_opening_bank)?.text = ""
                subBankNum = ""
                // 获取开户银行
                mAuthPresenter?.getBankHead(options1, options2)
            }
        })

        // 选择开户银行
        bankHeadPickerDialog?.setOnSelectListener(object : OptionPickerDialog.OnSelectListener{
            // Only the name is stored; picking a head bank also clears any previously chosen
            // branch id.
            override fun onTimeSelect(options1: String?, options2: String?, options3: String?) {
                alreadyGetHead = true
                findViewById<TextView>(R.id.id_activity_add_settlement_opening_bank)?.text = options1
                mBankHeadname = options1
                subBankNum = ""
            }
        })

        // 选择支行
        bankInfoPickerDialog?.setOnSelectListener(object : OptionPickerDialog.OnSelectListener{
            override fun onTimeSelect(options1: String?, options2: String?, options3: String?) {
                // Matches by name across the whole list, so with duplicate names the last match
                // wins. If nothing matches, subBankNum keeps its previous value.
                subBankInfoList?.getDataList?.forEach {
                    if(options1 == it.subbranchName){
                        subBankNum = it.subbranchId
                    }
                }
            }
        })
        // 扫码
        findViewById<ImageView>(R.id.id_activity_replace_scan_code)?.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                // When permission is granted the scanner opens, and its result arrives in
                // bankCardCallBack rather than onActivityResult.
                if(requestAuthPermission()){
                    // 弹出扫描银行卡的窗口
                    BankManager.getInstance().recognize(bankCardCallBack, this@AddSettlementCardActivity)
                }else{
                    ToastUtils.longToast(AppContext.get(), getString(R.string.sqf_text_please_open_camera_power))
                }
            }

        })

    }

    /**
     * Runs the checks in a fixed order and stops at the first failure with a toast: empty card
     * number, a number rejected by checkBankCard, empty phone, empty branch name, missing front
     * photo. For example, a valid number with an empty phone shows only the phone message.
     */
    private fun requestBefore() {
        val cardNum = findViewById<EditText>(R.id.id_activity_add_settlement_card_num)?.text.toString()
        val phoneNum = findViewById<EditText>(R.id.id_activity_add_settlement_phone)?.text.toString()
        val openingBankName = findViewById<EditText>(R.id.id_activity_add_settlement_opening_subbranch)?.text.toString()

        if(VerifyUtils.isNullOrEmpty(cardNum)){
            ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_input_settlement_card)
            return
        }
        if(!VerifyUtils.checkBankCard(cardNum)){
            ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_input_correct_card_num)
            return
        }
        if(VerifyUtils.isNullOrEmpty(phoneNum)){
            ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_input_card_reserve_phone)
            return
        }
        if(VerifyUtils.isNullOrEmpty(openingBankName)){
            ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_input_opening_bank)
            return
        }
        if(VerifyUtils.isNullOrEmpty(authIDImg1LocalPath)){
            ToastUtils.longToast(this, R.string.sqf_text_please_upload_positive_card)
            return
        }

        // Only the front photo is uploaded; the second image path is not included.
        val files = ArrayList<File>()
        files.add(File(authIDImg1LocalPath))

        // The two "" arguments are sent as given; the branch id may also be "" if no branch was
        // picked.
        mPresenter?.addSettlementaCard(cardNum, "", openingBankName, phoneNum, "", subBankNum, files, object : LoadListener{
            override fun onLoadFinish(obj: Any?) {
                // Posts the success event before finish() so subscribers get it while this screen
                // is closing. The screen closes only from this callback.
                RxBus.get().post("operator_card_success", 1)

                ToastUtils.longToast(AppContext.get(), R.string.sqf_text_add_success)

                finish()
            }

        })
    }

    override fun initData() {
        // Both presenters observe this activity's lifecycle, and each is registered only after it
        // is created.
        mPresenter = UserPresenter(this)
        lifecycle.addObserver(mPresenter!!)

        // Receives this activity both as the owner and, through weak references, as the two
        // callback views.
        mAuthPresenter = AuthPresenter(this, WeakReference(this), WeakReference(this))
        // The area list arrives in onGetBankAddress and fills the area picker.
        mAuthPresenter?.getBankAddress()
        lifecycle.addObserver(mAuthPresenter!!)
    }

    override fun onCardBin(cardBin: CardBin?) {
        // Shows the bank name from the card BIN lookup; a null result yields null text.
        findViewById<TextView>(R.id.id_activity_add_settlement_opening_bank)?.text = cardBin?.bankname
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, so cancelled picks and shots leave every field as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RC_CHOOSE_PHOTO) {
                // Second-image gallery path: uri to file path, downscale to 640x960 bounds,
                // compress, then save over scjsk.jpg. The preview is shown only if the save
                // succeeds.
                if(isSc!!){
                    val uri = data?.data
                    authIDImg3LocalPath = Constant.EXTERNAL_STORAGE_PATH + "scjsk.jpg"
                    val bitmap = PhotoUtils.compressImage(
                        PictureUtils.getSmallBitmap(
                        FileUtils.getFilePathByUri(
                            this@AddSettlementCardActivity,
                            uri
                        ),
                        640, 960))
                    val isSave = PictureUtils.saveBitmap(
                        bitmap,
                        authIDImg3LocalPath)
                    if (!isSave) {
                        authIDImg3LocalPath = ""
                        findViewById<ImageView>(R.id.id_activity_add_settlement_card_bank)?.setBackgroundResource(R.drawable.icon_auth_bank_positive)
                    } else {
                        //保存成功的情况
                        val myBitmap = PictureUtils.convertBitmap(File(authIDImg3LocalPath))
                        findViewById<ImageView>(R.id.id_activity_add_settlement_sc)?.setImageBitmap(myBitmap)
                        findViewById<ImageView>(R.id.id_activity_add_settlement_sc)?.scaleType = ImageView.ScaleType.FIT_XY
                    }
                }else{
                    // Front gallery path: the photo is saved as jskz.jpg and sent for OCR. The
                    // preview and card number are shown only when the OCR result code is "0"; any
                    // other code clears the path so the photo cannot be submitted.
                    val uri = data?.data
                    authIDImg1LocalPath = Constant.EXTERNAL_STORAGE_PATH + "jskz.jpg"
                    val isSave = PictureUtils.saveBitmap(
                        PhotoUtils.compressImage(PictureUtils.getSmallBitmap(
                            FileUtils.getFilePathByUri(
                                this@AddSettlementCardActivity,
                                uri
                            ), 640, 960)),
                        authIDImg1LocalPath)
                    if (!isSave) {
                        authIDImg1LocalPath = ""
                        findViewById<ImageView>(R.id.id_activity_add_settlement_card_bank)?.setBackgroundResource(R.drawable.icon_auth_bank_positive)
                    } else {
                        //保存成功的情况
                        val localBitmap = File(authIDImg1LocalPath)

                        // Decoded before the OCR request so the preview can be shown as soon as
                        // the result arrives.
                        val myBitmap = PictureUtils.convertBitmap(localBitmap)

                        val files = ArrayList<File>()
                        files.add(localBitmap)
                        CommonApi.bankCardOCR(this, files, object : LoadListener{
                            override fun onLoadFinish(obj: Any?) {
                                // Assumes the listener always receives a BankCardOCRResult; any
                                // other type throws here.
                                val result = obj as BankCardOCRResult

                                if(result.code == "0"){
                                    findViewById<EditText>(R.id.id_activity_add_settlement_card_num)?.setText(result.showCardNum)
                                    findViewById<ImageView>(R.id.id_activity_add_settlement_card_bank)?.setImageBitmap(myBitmap)
                                    findViewById<ImageView>(R.id.id_activity_add_settlement_card_bank)?.scaleType = ImageView.ScaleType.FIT_XY

                                }else{
                                    authIDImg1LocalPath = ""
                                    findViewById<ImageView>(R.id.id_activity_add_settlement_card_bank)?.setBackgroundResource(R.drawable.icon_auth_bank_positive)
                                }

                            }

                        })

                    }
                }
            } else if (requestCode == CAMERA_POSITIVE_CODE) {

                // The camera wrote to the path set in onClickShoot. The file is read back,
                // downscaled, compressed and written to the same path. Any exception along the way
                // clears the path.
                try {

                    val isSave = PictureUtils.saveBitmap(
                        PhotoUtils.compressImage(PictureUtils.getSmallBitmap(authIDImg3LocalPath,640, 960)),
                        authIDImg3LocalPath)
                    if (!isSave) {
                        authIDImg3LocalPath = ""
                    } else {
                        //保存成功的情况
                        val myBitmap = PictureUtils.convertBitmap(File(authIDImg3LocalPath))
                        findViewById<ImageView>(R.id.id_activity_add_settlement_sc)?.setImageBitmap(myBitmap)
                        findViewById<ImageView>(R.id.id_activity_add_settlement_sc)?.scaleType = ImageView.ScaleType.FIT_XY
                    }

                } catch (e: Exception) {

                    authIDImg3LocalPath = ""

                }

            }else if(requestCode == REQUEST_SELECT_DATA_CODE){
                // Expects a BankInfoBean under the "data" extra and takes only its branch id.
                val serializable= data?.getSerializableExtra("data")
                val bean : BankInfoBean = serializable as BankInfoBean
                subBankNum = bean?.subbranchId

            }
        }
    }

    /**
     * 底部弹窗-拍照
     */
    override fun onClickShoot() {
        // The second image uses the system camera, and its path is set before launch so
        // onActivityResult can find the file. The card front uses the scanner instead, so its
        // camera result comes through bankCardCallBack.
        if(requestAuthPermission()){
            if(isSc!!){
                authIDImg3LocalPath = File(Constant.EXTERNAL_STORAGE_PATH, "scjsk.jpg").path
                PhotoUtils.openCamera(this, Constant.EXTERNAL_STORAGE_PATH, "scjsk.jpg", CAMERA_POSITIVE_CODE)
            }else{
                // 识别银行卡
                BankManager.getInstance().recognize(bankCardCallBack, this)
            }

        }else{
            ToastUtils.longToast(AppContext.get(), getString(R.string.sqf_text_please_open_camera_power))
        }
    }

    /**
     * Failure, cancellation and camera denial are ignored silently. On success the image and the
     * number are handled independently: a number without an image fills the field but leaves
     * authIDImg1LocalPath unchanged.
     */
    internal var bankCardCallBack: DataCallBack = object : DataCallBack {
        override fun onRecFailed(i: Int, exBankCardImageAddress: Bitmap?) {}
        override fun onRecCanceled(i: Int) {}
        override fun onCameraDenied() {}
        override fun onRecSuccess(i: Int, exBankCardInfo: EXBankCardInfo) {
            val bankNumber = exBankCardInfo.strNumbers
            val bitmap = exBankCardInfo.fullImage
            if (bitmap != null) {
                authIDImg1LocalPath = Constant.EXTERNAL_STORAGE_PATH + "jskz.jpg"
                // Saves over the same jskz.jpg used by the gallery path, so the latest source
                // replaces the earlier photo.
                val isSave = PictureUtils.saveBitmap(PhotoUtils.compressImage(bitmap), authIDImg1LocalPath)
                if (!isSave) {
                    authIDImg1LocalPath = ""
                    findViewById<ImageView>(R.id.id_activity_add_settlement_card_bank)?.setImageResource(R.drawable.icon_auth_bank_positive)
                } else {
                    findViewById<ImageView>(R.id.id_activity_add_settlement_card_bank)?.setImageBitmap(bitmap)
                    findViewById<ImageView>(R.id.id_activity_add_settlement_card_bank)?.scaleType = ImageView.ScaleType.FIT_XY
                }
            }
            // An empty recognised number leaves any number already typed untouched.
            if (!VerifyUtils.isNullOrEmpty(bankNumber)) {
                    findViewById<EditText>(R.id.id_activity_add_settlement_card_num)?.setText(bankNumber)

            }
        }

    }

    /**
     * 底部弹窗-相册
     */
    override fun onClickPhotoAlbum() {

        if(requestAuthPermission()){
            // Results return to onActivityResult under RC_CHOOSE_PHOTO; isSc decides which slot
            // they fill.
            PhotoUtils.openPic(this, RC_CHOOSE_PHOTO)
        }else{
            ToastUtils.longToast(AppContext.get(), getString(R.string.sqf_text_please_read_sdk_power))
        }
    }

    /**
     * 获取开户行信息回调
     */
    override fun onBankInfoSuccess(dataResult: BankInfoListResult?) {
        // Keeps the result for the name-to-id lookup and fills the branch picker with the names in
        // list order. Null entries still add an item with a null name.
        if(!VerifyUtils.isNullOrEmpty(dataResult)){
            subBankInfoList = dataResult

            val options1Items = ArrayList<ClassA>()

            dataResult?.getDataList?.forEach {
                val name = ClassA()
                name.name = it?.subbranchName
                options1Items.add(name)
            }

            bankInfoPickerDialog?.setPicker(options1Items)
        }

    }

    override fun onBankHeadSuccess(dataResult: BankHeadListResult?) {
        // An empty result leaves the previous head-bank list in the picker.
        if(!VerifyUtils.isNullOrEmpty(dataResult)){
            val options1Items = ArrayList<ClassA>()

            dataResult?.getDataList?.forEach {
                val name = ClassA()
                name.name = it?.bankName
                options1Items.add(name)
            }

            bankHeadPickerDialog?.setPicker(options1Items)
        }
    }

    /**
     * Builds a two-level picker in which options2Items[i] holds the cities of options1Items[i].
     * For example, the second province's cities end up at index 1. Null city names are skipped,
     * but every province, even a null one, adds an item and a possibly empty city list, so the two
     * lists stay aligned.
     */
    override fun onGetBankAddress(bankAreaListResult: BankAreaListResult?) {
        if(!VerifyUtils.isNullOrEmpty(bankAreaListResult)){
            val options1Items = ArrayList<ClassA>()
            val options2Items = ArrayList<MutableList<String>>()

            bankAreaListResult?.getDataList?.forEach {

                val name = ClassA()
                name.name = it?.name
                options1Items.add(name)

                val cities = ArrayList<String>()

                it?.list?.forEach {
                    it.name?.let { cityName -> cities.add(cityName) }
                }
                options2Items.add(cities)
            }

            optionPickerDialog?.setPicker(options1Items, options2Items)
        }

    }
}
