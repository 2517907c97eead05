/*
 * Collects a personal merchant's bank-card details for the second step of an add or resubmit flow:
 * the card number, the bank region, the head bank, the sub-branch and a photo of the card. The
 * selections form a chain. Choosing a region clears the later choices and calls getBankHead, and
 * the head-bank picker or sub-branch screen only opens once the earlier choice exists. Card
 * recognition through BankManager fills the number and saves a card image. Each number entry also
 * triggers a card-BIN lookup, whose result lands in onCardBin. authBefore validates the form and
 * hands it to BusinessManagerPresenter, and onSuccess then decides where the flow continues.
 */
package com.ixvaza.maker.businessmanager.ui.activity.add

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.maker.businessmanager.repository.bean.BusinessInfo
import com.ixvaza.maker.businessmanager.ui.activity.AuthBaseActivity
import com.ixvaza.maker.businessmanager.view.OperationIView
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.Constant
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.component.util.PictureUtils
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.mine.presenter.AuthPresenter
import com.ixvaza.maker.mine.repository.bean.BankInfoBean
import com.ixvaza.maker.mine.repository.bean.CardBin
import com.ixvaza.maker.mine.repository.bean.response.BankInfoListResult
import com.ixvaza.maker.mine.view.CardBinIView
import com.ixvaza.maker.uikit.widget.OptionPickerDialog
import com.ixvaza.maker.uikit.widget.ToastUtils

import exocr.bankcard.BankManager
import exocr.bankcard.DataCallBack
import exocr.bankcard.EXBankCardInfo

import java.io.File
import java.lang.ref.WeakReference

/**
 * Implements OperationIView and CardBinIView so the presenters can report back through onSuccess
 * and onCardBin; the base class drives setup through the authInit hooks and reads the layout and
 * auth type from the overrides at the end.
 */
class AddPersonalTwoActivity : AuthBaseActivity(), OperationIView, CardBinIView {


    var idNumber: String? = null
    /**
     * The two flags gate the chain: alreadyGetArea enables the head-bank picker and alreadyGetHead
     * enables the sub-branch screen; choosing a new area sets the first and clears the second.
     */
    var alreadyGetArea: Boolean = false
    var alreadyGetHead: Boolean = false
    var mPresenter: BusinessManagerPresenter? = null
    var mAuthPresenter: AuthPresenter? = null
    var name: String? = null
    var merNo: String? = null
    var merType: String? = null
    var optionPickerDialog: OptionPickerDialog? = null
    var bankHeadPickerDialog: OptionPickerDialog? = null
    var bankInfoPickerDialog: OptionPickerDialog? = null
    var province: String? = null
    var city: String? = null
    var mBankHeadname: String? = null
    var subBankInfoList: BankInfoListResult? = null
    /**
     * Sub-branch id sent with the submission; it is reset to "" whenever the area or head bank
     * changes, so an id from an earlier bank is not carried over.
     */
    var subBankNum: String? = null
    /**
     * True when the screen is reopened to correct a rejected application; it is passed to
     * addPersonalTwo and selects the routing in onSuccess.
     */
    var isRepulseCause: Boolean = false
    var repulseStatus: String? = null
    var merPictureStatus: String? = null

    override fun authInitView() {
        // All these extras come from the previous step and are only forwarded onward, apart from
        // the ones used in onSuccess.
        isRepulseCause = intent.getBooleanExtra("isRepulseCause", false)
        repulseStatus = intent.getStringExtra("repulseStatus")
        merPictureStatus = intent.getStringExtra("merPictureStatus")
        merNo = intent.getStringExtra("merNo")
        merType = intent.getStringExtra("merType")
        name = intent.getStringExtra("name")
        idNumber = intent.getStringExtra("idNumber")
        if (!VerifyUtils.isNullOrEmpty(name)) {

        }
        // The dialogs are built here because authInitListener attaches listeners through safe
        // calls, which would silently skip any dialog that is still null.
        optionPickerDialog = OptionPickerDialog(this, "选择省市区")
        bankHeadPickerDialog = OptionPickerDialog(this, "选择总行")
        bankInfoPickerDialog = OptionPickerDialog(this, "选择支行")
    }

    override fun authInitData() {
        // Configures the shared BankManager instance before any recognize call; the settings apply
        // to every later scan started from this screen.
        BankManager.getInstance().setView(null)
        // 是否显示logo
        BankManager.getInstance().showLogo(false)
        BankManager.getInstance().setShowPhoto(true)
        // 是否开启闪光
        BankManager.getInstance().setAutoFlash(true)
        // 是否开启相册读取
        BankManager.getInstance().openPhoto()
        // 仅支持竖屏识别
        BankManager.getInstance().setRecoSupportOrientation(BankManager.supportOrientations.onlyPortrait)


        // Each presenter gets a WeakReference to this activity as its view, and getBankAddress is
        // requested at once so the region data is loading before the user taps.
        mPresenter = BusinessManagerPresenter(this, WeakReference(this))
        mAuthPresenter = AuthPresenter(this, WeakReference(this))
        mAuthPresenter?.getBankAddress()
        // The non-null assertions hold because both presenters were assigned just above;
        // registering them as lifecycle observers lets them follow this activity's lifecycle.
        lifecycle.addObserver(mPresenter!!)
        lifecycle.addObserver(mAuthPresenter!!)
    }

    override fun authInitListener() {

        val button: Button? = this.findViewById(R.id.id_activity_add_personal_two_button) as Button?
        button?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                authBefore()
            }
        })

        // The BIN lookup runs when the card field loses focus rather than on every keystroke; its
        // result arrives in onCardBin.
        val editBankCard: EditText? = this.findViewById(R.id.id_activity_add_personal_bank_card) as EditText?
        editBankCard?.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!hasFocus) {
                    val editText: EditText? = findViewById(R.id.id_activity_add_personal_bank_card) as EditText?
                    val str = editText?.text?.toString()
                    if (!VerifyUtils.isNullOrEmpty(str)) {
                        if (mAuthPresenter != null) {
                            val textView: EditText? = findViewById(R.id.id_activity_add_personal_bank_card) as EditText?
                            mAuthPresenter?.getBankBin(textView?.text?.toString() ?: "")
                        }
                    }
                }
            }
        }


        val textAddBankAddress: TextView? = this.findViewById(R.id.id_activity_add_personal_bank_address) as TextView?
        textAddBankAddress?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                optionPickerDialog?.show()
            }
        })

        val textAddBankHead: TextView? = this.findViewById(R.id.id_activity_add_personal_bank_head) as TextView?
        textAddBankHead?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Taps are ignored until a region has been picked, so the head-bank choice always
                // follows the area it depends on.
                if (alreadyGetArea) {
                    bankHeadPickerDialog?.show()
                }
            }
        })

        val textAddBankSubBranch: TextView? = this.findViewById(R.id.id_activity_add_personal_bank_sub_branch) as TextView?
        textAddBankSubBranch?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The sub-branch list is chosen on a separate screen that receives the province,
                // city and head bank; its pick returns through onActivityResult under
                // REQUEST_SELECT_DATA_CODE.
                if (alreadyGetHead) {
                    val intent = Intent(this@AddPersonalTwoActivity, SelectDataActivity::class.java)
                    intent.putExtra("province", province)
                    intent.putExtra("city", city)
                    intent.putExtra("bankName", mBankHeadname)
                    startActivityForResult(intent, REQUEST_SELECT_DATA_CODE)
                }
            }
        })

        val imagePositive: ImageView? = this.findViewById(R.id.id_activity_add_personal_bank_positive) as ImageView?
        imagePositive?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // requestAuthPermission comes from the base class; when it returns false, no scan
                // starts and the user is asked to grant camera access.
                if (requestAuthPermission()) {
                    BankManager.getInstance().recognize(bankCardCallBack, this@AddPersonalTwoActivity)
                } else {
                    ToastUtils.longToast(AppContext.get(), getString(R.string.text_please_open_camera_power))
                }
            }
        })

        optionPickerDialog?.setOnSelectListener(object : OptionPickerDialog.OnSelectListener {
            // options1 and options2 are the province and city, and options3 is unused; for "A" and
            // "B" the label reads "A,B", and the head-bank and sub-branch fields are cleared
            // before new head banks are requested.
            override fun onTimeSelect(options1: String?, options2: String?, options3: String?) {
                province = options1
                city = options2
                alreadyGetArea = true
                alreadyGetHead= false
                val str = province + "," + city
                val textAddBankAddress: TextView? = findViewById(R.id.id_activity_add_personal_bank_address) as TextView?
                textAddBankAddress?.setText(str)

                val textAddBankHead: TextView? = findViewById(R.id.id_activity_add_personal_bank_head) as TextView?
                textAddBankHead?.setText("")

                val textAddBankSubBranch: TextView? = findViewById(R.id.id_activity_add_personal_bank_sub_branch) as TextView?
                textAddBankSubBranch?.setText("")

                subBankNum = ""

                mAuthPresenter?.getBankHead(options1, options2)
            }

        })

        bankHeadPickerDialog?.setOnSelectListener(object : OptionPickerDialog.OnSelectListener {
            // Choosing a head bank invalidates any earlier sub-branch, so the label and subBankNum
            // are cleared and the name is kept for the sub-branch screen.
            override fun onTimeSelect(options1: String?, options2: String?, options3: String?) {
                alreadyGetHead = true
                val textAddBankHead: TextView? = findViewById(R.id.id_activity_add_personal_bank_head) as TextView?
                textAddBankHead?.setText(options1)

                val textAddBankSubBranch: TextView? = findViewById(R.id.id_activity_add_personal_bank_sub_branch) as TextView?
                textAddBankSubBranch?.setText("")

                subBankNum = ""
                mBankHeadname = options1
            }

        })

        bankInfoPickerDialog?.setOnSelectListener(object : OptionPickerDialog.OnSelectListener {
            // Maps the chosen sub-branch name back to its id by scanning the loaded list; if names
            // repeat the last match wins, and with no match subBankNum keeps its previous value.
            override fun onTimeSelect(options1: String?, options2: String?, options3: String?) {
                subBankInfoList?.let {
                    it.getDataList?.let {
                        it.forEach {
                            if (options1 == it.subbranchName) {
                                subBankNum = it.subbranchId
                            }
                        }
                    }
                }
                val textAddBankSubBranch: TextView? = findViewById(R.id.id_activity_add_personal_bank_sub_branch) as TextView?
                textAddBankSubBranch?.setText(options1)
            }

        })
    }

    /**
     * Receives the results of BankManager.recognize started from the card-image click.
     */
    internal var bankCardCallBack: DataCallBack = object : DataCallBack {
        /**
         * 识别回调
         */
        override fun onRecSuccess(type: Int, exBankCardInfo: EXBankCardInfo?) {
            strNumbers = exBankCardInfo?.strNumbers
            val bitmap: Bitmap? = exBankCardInfo?.fullImage
            if (bitmap != null) {
                // The file name carries the current millisecond time, for example 123 gives
                // "bankz_123.jpg" under EXTERNAL_STORAGE_PATH, so repeated scans do not overwrite
                // each other.
                cardLocalPath = Constant.EXTERNAL_STORAGE_PATH + String.format("bankz_%d.jpg", System.currentTimeMillis())
                // A failed save clears cardLocalPath, which makes authBefore refuse submission,
                // and restores the placeholder image.
                if (!PictureUtils.saveBitmap(bitmap, cardLocalPath)) {
                    cardLocalPath = ""
                    val image: ImageView? = findViewById(R.id.id_activity_add_personal_bank_positive) as ImageView?
                    image?.setImageResource(R.drawable.icon_auth_bank_positive)
                } else {
                    val image: ImageView? = findViewById(R.id.id_activity_add_personal_bank_positive) as ImageView?
                    image?.setImageBitmap(bitmap)
                    val image1: ImageView? = findViewById(R.id.id_activity_add_personal_bank_positive) as ImageView?
                    image1?.scaleType = ImageView.ScaleType.FIT_XY
                }
            }
            // The recognised number is written into the field and looked up at once, without
            // waiting for the field to lose focus.
            if (!VerifyUtils.isNullOrEmpty(strNumbers)) {

                val editNumber: EditText? = findViewById(R.id.id_activity_add_personal_bank_card) as EditText?
                editNumber?.setText(strNumbers)

                strNumbers?.let { number ->
                    mAuthPresenter?.let {
                        it.getBankBin(number)
                    }
                }
            }
        }

        // Failure, cancellation and denied camera access all leave the form unchanged.
        override fun onRecFailed(type: Int, bitmap: Bitmap?) {

        }

        override fun onRecCanceled(canceled: Int) {

        }

        override fun onCameraDenied() {

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only confirmed results are handled; the selection screen returns a BankInfoBean under
        // "data", whose id and name replace the current sub-branch.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_SELECT_DATA_CODE -> {
                    val bankBean: BankInfoBean = data?.getSerializableExtra("data") as BankInfoBean
                    subBankNum = bankBean.subbranchId
                    var textAddBankSubBranch: TextView? = findViewById(R.id.id_activity_add_personal_bank_sub_branch) as TextView?
                    textAddBankSubBranch?.setText(bankBean.subbranchName)
                }
            }
        }
    }

    var strNumbers: String? = null
    /**
     * Set only when a scanned card image was saved successfully; authBefore requires it to be
     * non-empty.
     */
    var cardLocalPath: String? = null
    /**
     * Request code shared by startActivityForResult and onActivityResult for the sub-branch
     * screen.
     */
    val REQUEST_SELECT_DATA_CODE = 3

    /**
     * Checks run in a fixed order: number present, number valid, head bank chosen, sub-branch
     * chosen, card image saved; the first failure shows a toast and stops without submitting.
     */
    fun authBefore() {
        val cardNumber = (findViewById(R.id.id_activity_add_personal_bank_card) as EditText?)?.text.toString()
        val bankHead = (findViewById(R.id.id_activity_add_personal_bank_head) as TextView?)?.text.toString()
        val bankSubBranch = (findViewById(R.id.id_activity_add_personal_bank_sub_branch) as TextView?)?.text.toString()
        if (VerifyUtils.isNullOrEmpty(cardNumber)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_bank_card)
            return
        }
        if (!VerifyUtils.checkBankCard(cardNumber)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_correct_card_num)
            return
        }
        if (VerifyUtils.isNullOrEmpty(bankHead)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_select_head)
            return
        }
        if (VerifyUtils.isNullOrEmpty(bankSubBranch)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_select_subbranch)
            return
        }
        // The card photo is mandatory, so the upload list always holds exactly one file when the
        // request is sent.
        val files: MutableList<File> = mutableListOf()
        if (!VerifyUtils.isNullOrEmpty(cardLocalPath)) {
            files.add(File(cardLocalPath))
        } else {
            ToastUtils.longToast(this, R.string.text_please_upload_positive_card)
            return
        }
        // The result comes back through onSuccess; failures are handled elsewhere.
        mPresenter?.addPersonalTwo(merNo, bankHead, bankSubBranch, cardNumber, subBankNum, isRepulseCause, files)
    }

    override fun onSuccess(merNo: String?) {
        // The merNo parameter shadows the field, so the number returned by the presenter is
        // forwarded. For a resubmission, the step list is built from repulseStatus and "2" is
        // removed. For example, ["2","3"] becomes ["3"] and opens AddPersonalFourActivity, an
        // empty list finishes with a success toast, and any other first step just finishes.
        if (isRepulseCause) {
            val stup = BusinessInfo().getRepulseCauseStup(repulseStatus)
            stup?.remove("2")
            if (stup?.size == 0) {
                ToastUtils.longToast(this, R.string.text_commit_success)
                finish()
            } else {
                when (stup?.get(0)) {
                    "3" -> {
                        val intent = Intent(this@AddPersonalTwoActivity, AddPersonalFourActivity::class.java)
                        intent.putExtra("merNo", merNo)
                        intent.putExtra("name", name)
                        intent.putExtra("merType", merType)
                        intent.putExtra("idNumber", idNumber)
                        intent.putExtra("repulseStatus", repulseStatus)
                        intent.putExtra("merPictureStatus", merPictureStatus)
                        intent.putExtra("isRepulseCause", isRepulseCause)
                        startActivity(intent)
                        finish()
                    }
                    else -> finish()
                }
            }
        } else {
            // A new application always continues to AddPersonalFourActivity, without the repulse
            // extras.
            val intent = Intent(this@AddPersonalTwoActivity, AddPersonalFourActivity::class.java)
            intent.putExtra("isRepulseCause", isRepulseCause)
            intent.putExtra("merNo", merNo)
            intent.putExtra("name", name)
            intent.putExtra("merType", merType)
            intent.putExtra("idNumber", idNumber)
            startActivity(intent)
            finish()
        }
    }

    override fun onCardBin(cardBin: CardBin?) {
        // Shows the issuing bank name from the BIN lookup; a null result sets null text, which
        // shows an empty field.
        val item: EditText? = this.findViewById(R.id.id_activity_add_personal_subordinate_banks) as EditText?
        item?.setText(cardBin?.bankname)
    }

    /**
     * The layout id and auth type 2 are read by the base class.
     */
    override fun authLayoutID(): Int = R.layout.activity_add_personal_two
    override fun authTypeBefore(): Int = 2
}
