/*
 * Collects settlement-card details and submits them, together with one card photo, through
 * AuthPresenter.bindSettlementCard. The shop fields come from intent extras set by the previous
 * step, and the card fields come from the form. The photo comes either from the camera recognizer
 * (BankManager.recognize with bankCardCallBack) or from an album pick handled in onActivityResult.
 * Both paths save a timestamped JPEG and keep its path in authIDImg1LocalPath, which bindBefore
 * requires to be non-empty. A card number that is typed and then left, or one that is recognized,
 * triggers getBankBin, and onCardBin writes the bank name into the opening-bank field. On
 * onAuthSuccess the stored user is updated, the shop-info screen is closed and BindPosActivity is
 * opened.
 */
package com.ixvaza.traditionposxs.mine.ui.activity.auth

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.ImageView

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.Constant
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.ActivityManager
import com.ixvaza.maker.component.util.FileUtils
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.component.util.PhotoUtils
import com.ixvaza.maker.component.util.PictureUtils
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.kernel.data.storage.bean.User
import com.ixvaza.maker.kernel.util.LoginManager
import com.ixvaza.maker.uikit.widget.BottomDialog
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.main.ui.activity.BindPosActivity
import com.ixvaza.traditionposxs.mine.presenter.AuthPresenter
import com.ixvaza.traditionposxs.mine.repository.bean.CardBin
import com.ixvaza.traditionposxs.mine.repository.bean.request.BindSettlementaCardRequest
import com.ixvaza.traditionposxs.mine.view.BindSettlementIView
import com.ixvaza.traditionposxs.mine.view.CardBinIView
import com.ixvaza.traditionposxs.mine.view.OcrIView

import exocr.bankcard.BankManager
import exocr.bankcard.DataCallBack
import exocr.bankcard.EXBankCardInfo
import kotlinx.android.synthetic.main.sqf_activity_auth_bind_settlement_card.*

import java.io.File
import java.lang.ref.WeakReference

class BindSettlementCardActivity : BaseActivity(), BindSettlementIView, OcrIView, CardBinIView,
        BottomDialog.BottomDialogDialogListener{
    /**
     * Created in initData, and every call goes through ?., so presenter requests made before then
     * do nothing.
     */
    private var mPresenter: AuthPresenter? = null
    val CAMERA_OCR_CODE = 1                         // 调用银行卡识别

    /**
     * Path of the saved card image. It is reset to "" when a save or recognition fails, which
     * makes bindBefore refuse to submit.
     */
    var authIDImg1LocalPath: String? = null

    /**
     * Request code passed to PhotoUtils.openPic and matched again in onActivityResult.
     */
    val RC_CHOOSE_PHOTO = 2

    private var shopName: String? = ""

    private var merArea: String? = ""
    private var merAreaCode: String? = ""
    private var address: String? = ""
    private var indMcc: String? = ""
    private var indCategory: String? = ""

    override fun layoutID(): Int {
        return R.layout.sqf_activity_auth_bind_settlement_card

    }

    override fun initView() {
        setCenterTitle(R.string.sqf_text_bind_settlement_info)
        setLeftImageView(R.drawable.icon_nav_back)

        /** *
         * 上一步接收参数
         *
         */
        shopName = intent.getStringExtra("shopName")
        // These extras go unchanged into the BindSettlementaCardRequest constructor. An absent
        // extra yields null, which overwrites the "" default.
        indCategory = intent.getStringExtra("indCategory")
        indMcc = intent.getStringExtra("indMcc")

        address = intent.getStringExtra("address")
        merArea = intent.getStringExtra("merArea")
        merAreaCode = intent.getStringExtra("merAreaCode")


        // Name and ID number come from the stored user and are disabled below. bindBefore only
        // checks them for emptiness and does not put them in the request.
        id_activity_auth_cardholder_name?.setText(UserPreference.user?.fullName)

        id_activity_auth_cardholder_idcard?.setText(UserPreference.user?.idnumber)


        /** *********************************** 银行卡识别工具 start *******************************/
        id_activity_auth_cardholder_name?.isEnabled = false
        id_activity_auth_cardholder_idcard?.isEnabled = false

        // These settings are applied to the instance that onClickShoot later uses for recognition:
        // no custom view, no logo, no photo display, auto flash and portrait only.
        BankManager.getInstance().setView(null)
        BankManager.getInstance().showLogo(false)
        BankManager.getInstance().setShowPhoto(false)
        BankManager.getInstance().setAutoFlash(true)
        BankManager.getInstance().setRecoSupportOrientation(BankManager.supportOrientations.onlyPortrait)
    }

    override fun initListener() {
        id_activity_auth_bind_settlement_card_button?.setOnClickListener {
            bindBefore()
        }

        // The BIN lookup runs when the card field loses focus, and only if it holds text.
        id_activity_auth_settlement_card_num?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val cardNumber = id_activity_auth_settlement_card_num?.text?.toString()
                if (!VerifyUtils.isNullOrEmpty(cardNumber)) {
                    mPresenter?.getBankBin(cardNumber!!)
                }
            }
        }


        // NoDoubleClickListener ignores rapid repeat taps. The dialog reports the user's choice
        // back through onClickShoot or onClickPhotoAlbum on this activity.
        id_activity_auth_bank_positive?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val bottomDialog = BottomDialog()
                bottomDialog.setBottomDialogListener(this@BindSettlementCardActivity)
                bottomDialog.show(supportFragmentManager, "DF")
            }
        })
    }

    internal var bankCardCallBack: DataCallBack = object : DataCallBack {

        override fun onRecSuccess(type: Int, card: EXBankCardInfo?) {
            strNumbers = card?.strNumbers
            val bitmap = card?.fullImage
            if (bitmap != null) {
                // The name is built from the current millisecond count, so a value of 123456 gives
                // yz_123456.jpg under EXTERNAL_STORAGE_PATH.
                authIDImg1LocalPath = Constant.EXTERNAL_STORAGE_PATH + String.format("yz_%d.jpg", System.currentTimeMillis())
                // On a failed save, the path is cleared and the placeholder is restored, so the
                // user must supply a photo again.
                if (!PictureUtils.saveBitmap(bitmap, authIDImg1LocalPath)) {
                    authIDImg1LocalPath = ""
                    id_activity_auth_bank_positive?.setImageResource(R.drawable.icon_auth_bank_positive)
                } else {
                    id_activity_auth_bank_positive?.setImageBitmap(bitmap)
                    id_activity_auth_bank_positive?.scaleType = ImageView.ScaleType.FIT_XY
                }
            }

            // setText does not fire the focus listener, so the BIN lookup is started directly here
            // for a recognized number.
            if (!VerifyUtils.isNullOrEmpty(strNumbers)) {
                id_activity_auth_settlement_card_num?.setText(strNumbers)
                strNumbers?.let { mPresenter?.getBankBin(it) }
            }
        }

        // Failure, cancel and camera denial leave the current image and path as they were.
        override fun onRecFailed(type: Int, card: Bitmap) {

        }

        override fun onRecCanceled(type: Int) {

        }

        override fun onCameraDenied() {

        }
    }

    var strNumbers: String? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only a successful album pick is handled; every other request or result is ignored.
            RC_CHOOSE_PHOTO -> if (resultCode == Activity.RESULT_OK) {
                val uri: Uri? = data?.data
                authIDImg1LocalPath = Constant.EXTERNAL_STORAGE_PATH + String.format("yz_%d.jpg", System.currentTimeMillis())
                // The picked file is downscaled to the 640x960 bound before it is saved, keeping
                // the upload small.
                val bitmap = PictureUtils.getSmallBitmap(FileUtils.getFilePathByUri(this, uri), 640, 960)
                if (!PictureUtils.saveBitmap(bitmap, authIDImg1LocalPath)) {
                    authIDImg1LocalPath = ""
                    id_activity_auth_bank_positive?.setBackgroundResource(R.drawable.icon_auth_bank_positive)
                } else {
                    // The preview is decoded from the saved file, so it shows exactly what will be
                    // uploaded.
                    val convertBitmap = PictureUtils.convertBitmap(File(authIDImg1LocalPath))
                    id_activity_auth_bank_positive?.setImageBitmap(convertBitmap)
                    id_activity_auth_bank_positive?.scaleType = ImageView.ScaleType.FIT_XY
                }
            }
            else -> {
            }
        }
    }
    override fun onClickShoot() {
        // Recognition starts only when the permission check passes; otherwise the user gets a
        // toast asking them to enable the camera.
        if (requestAuthPermission())
            BankManager.getInstance().recognize(bankCardCallBack, this)
        else
            ToastUtils.longToast(AppContext.get(), getString(R.string.sqf_text_please_open_camera_power))
    }

    override fun onClickPhotoAlbum() {
        PhotoUtils.openPic(this, RC_CHOOSE_PHOTO)
    }

    /**
     * 绑定结算卡前判断
     */
    fun bindBefore() {
        // If a view is null, the ?. chain yields null and toString() turns it into the text
        // "null".
        val realName = id_activity_auth_cardholder_name?.text.toString()
        val idCard = id_activity_auth_cardholder_idcard?.text.toString()
        val settlementCard = id_activity_auth_settlement_card_num?.text.toString()
        val openingBank = id_activity_auth_opening_bank?.text.toString()

        val phone = id_activity_auth_res_phone?.text.toString()

        // Checks run in order: name, ID, card present, card format via checkBankCard, bank, phone,
        // then image. The first failure shows a toast and stops.
        if (VerifyUtils.isNullOrEmpty(realName)) {
            ToastUtils.longToast(this, R.string.sqf_text_please_input_real_name)
            return
        }
        if (VerifyUtils.isNullOrEmpty(idCard)) {
            ToastUtils.longToast(this, R.string.sqf_text_please_input_id_card)
            return
        }
        if (VerifyUtils.isNullOrEmpty(settlementCard)) {
            ToastUtils.longToast(this, R.string.sqf_text_please_input_settlement_card)
            return
        }
        if (!VerifyUtils.checkBankCard(settlementCard)) {
            ToastUtils.longToast(this, R.string.sqf_text_please_input_correct_card_num)
            return
        }
        if (VerifyUtils.isNullOrEmpty(openingBank)) {
            ToastUtils.longToast(this, R.string.sqf_text_please_input_opening_bank)
            return
        }


        // The phone number must be exactly 11 characters, so a 10-digit entry stops here with the
        // input-hint toast.
        if (VerifyUtils.isNullOrEmpty(phone) || phone.length != 11) {

            ToastUtils.longToast(AppContext.get(), resources.getString(R.string.sqf_text_please_input_phone_hint))
            return
        } else if (phone.length != 11) {
            ToastUtils.longToast(this, R.string.sqf_text_please_input_correct_reserved_phone)
            return
        }
        if (VerifyUtils.isNullOrEmpty(authIDImg1LocalPath)) {
            ToastUtils.longToast(this, R.string.sqf_text_please_upload_positive_card)
            return
        }

        /**
         * 绑定结算卡的一些参数
         */
        val request = BindSettlementaCardRequest(
                shopName,
                indMcc,
                indCategory,
                merAreaCode,
                merArea,
                address,
                "")
        // The card number goes in screenNum and the typed bank in bankHeadname, while bankName and
        // bankNum are sent empty.
        request.screenNum = settlementCard
        request.bankHeadname = openingBank
        request.bankName = ""
        request.bankNum = ""
        request.resphone = phone

        val files = java.util.ArrayList<File>()
        // The single uploaded file is the saved card photo. The earlier emptiness check is what
        // the !! relies on.
        files.add(File(authIDImg1LocalPath!!))

        // A successful result comes back through onAuthSuccess.
        mPresenter?.bindSettlementCard(request, files)

    }

    /**
     * If no user is stored, the ?. assignments are skipped and null is passed to putUserInfo.
     */
    override fun onAuthSuccess(merNo: String?) {
        val user: User? = UserPreference.user
        user?.userNum = "1"
        user?.merNo = merNo
        user?.rzCard = 2

        LoginManager.getInstance().putUserInfo(user)

        // Closing the shop-info screen as well as this one means back from BindPosActivity does
        // not land on the finished form.
        ActivityManager.getInstance().finishActivity(AuthShopInfoActivity::class.java)

        val intent = Intent(this@BindSettlementCardActivity, BindPosActivity::class.java)
        intent.putExtra("merno", merNo)
        intent.putExtra("from", "openBusiness")
        intent.putExtra("type", 1)
        startActivity(intent)
        finish()
    }

    override fun initData() {
        // The presenter gets this activity as its context and as three weak references, one for
        // each view role this class implements. Registering it as a lifecycle observer lets it
        // follow this activity's lifecycle.
        mPresenter = AuthPresenter(this, WeakReference(this), WeakReference(this), WeakReference(this))
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onSuccess(data: MutableMap<Any?, Any?>?) {
        // A missing "CardNum" or "BankName" key, or null data, puts the text "null" into the
        // field.
        id_activity_auth_settlement_card_num?.setText(data?.get("CardNum").toString())

        id_activity_auth_opening_bank?.setText(data?.get("BankName").toString())

    }

    /**
     * Clearing the path forces a new photo before bindBefore will submit.
     */
    override fun onDiscernFail() {
        authIDImg1LocalPath = ""
        id_activity_auth_bank_positive?.setImageResource(R.drawable.icon_auth_bank_positive)
    }

    /**
     * The bank name from the BIN lookup overwrites whatever the user typed in the opening-bank
     * field.
     */
    override fun onCardBin(data: CardBin?) {
        id_activity_auth_opening_bank?.setText(data?.bankname)
    }
}
