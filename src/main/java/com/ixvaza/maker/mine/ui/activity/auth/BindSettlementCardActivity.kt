/*
 * Collects a merchant's settlement bank card details and an optional card photo, checks them, and
 * sends them through AuthPresenter. authInitView reads merNo from the intent and sets up the
 * shared BankManager recognizer. authInitData then creates the presenter, so a tap on the bind
 * button before that point sends nothing. Tapping the card image opens a BottomDialog whose
 * choices come back through onClickShoot and onClickPhotoAlbum. An album pick is compressed into
 * cardLocalPath, and bindBefore attaches that file to the request. The presenter answers with
 * onCardBin, which fills in the bank name, and with onAuthSuccess, which moves on to
 * RateInfoActivity.
 */
package com.ixvaza.maker.mine.ui.activity.auth

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.ui.activity.AuthNewBaseActivity
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.Constant
import com.ixvaza.maker.component.util.FileUtil
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.component.util.PhotoUtils
import com.ixvaza.maker.component.util.PictureUtils
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.mine.presenter.AuthPresenter
import com.ixvaza.maker.mine.repository.bean.CardBin
import com.ixvaza.maker.mine.repository.bean.request.BindSettlementaCardRequest
import com.ixvaza.maker.mine.view.AuthIView
import com.ixvaza.maker.mine.view.CardBinIView
import com.ixvaza.maker.uikit.widget.BottomDialog
import com.ixvaza.maker.uikit.widget.ToastUtils

import exocr.bankcard.BankManager

import kotlinx.android.synthetic.main.activity_auth_bind_settlement_card.*

import java.io.File
import java.lang.ref.WeakReference

class BindSettlementCardActivity : AuthNewBaseActivity(), AuthIView, CardBinIView, BottomDialog.BottomDialogDialogListener {

    /**
     * Stays null until authInitData runs; every call goes through a safe call, so an early call
     * does nothing.
     */
    private var mPresenter: AuthPresenter? = null
    /**
     * Copied into request.seqId and forwarded to RateInfoActivity; getStringExtra replaces the ""
     * default with null when the extra is absent.
     */
    private var merNo: String? = ""
    /**
     * Sent as request.nature; nothing in this class reassigns it, so it stays 2.
     */
    private var type: Int? = 2

    override fun authLayoutID(): Int {
        return R.layout.activity_auth_bind_settlement_card
    }

    override fun authTypeBefore(): Int {
        return 2
    }

    override fun authInitView() {

        setCenterTitle(R.string.text_bind_settlement_info)
        setLeftImageView(R.drawable.icon_nav_back)

        merNo = intent.getStringExtra("merNo")

        // These settings go on the BankManager singleton instance before any scan starts: no
        // custom view, no logo, no photo, auto flash and portrait only.
        val mManager = BankManager.getInstance()
        mManager.setView(null)
        mManager.showLogo(false)
        mManager.showPhoto = false
        mManager.autoFlash = true// open flash automatic
        mManager.setRecoSupportOrientation(BankManager.supportOrientations.onlyPortrait)
    }

    var strNumbers: String? = null
    override fun onClickShoot() {
        // Reacts only when requestAuthPermission returns false, showing a toast about the camera
        // permission; the true path leaves capture to that call.
        if (!requestAuthPermission()) {
            ToastUtils.longToast(AppContext.get(), getString(R.string.text_please_open_camera_power))
        }
    }

    override fun onClickPhotoAlbum() {
        //打开相册
        PhotoUtils.openPic(this@BindSettlementCardActivity, RC_CHOOSE_PHOTO);


    }

    override fun authInitListener() {

        // The no-double-click listener keeps rapid taps from stacking dialogs; the activity itself
        // receives the dialog's shoot and album callbacks.
        id_activity_auth_bank_positive?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                val fragment = BottomDialog()
                fragment.setBottomDialogListener(this@BindSettlementCardActivity)
                fragment.show(supportFragmentManager, "DF")
            }
        })

        id_activity_auth_bind_settlement_card_button?.setOnClickListener {
            bindBefore()
        }

        // Settlement card type selection currently does nothing
        activity_auth_bind_settlement_card_select_type?.setOnClickListener {
        }

    }


    /**
     * Null until a photo is picked and reset to "" when saving fails; bindBefore attaches the file
     * only when this is non-empty.
     */
    var cardLocalPath: String? = null

    override fun authInitData() {

        id_activity_auth_cardholder_name?.isFocusable = true
        id_activity_auth_cardholder_name?.isFocusableInTouchMode = true
        id_activity_auth_cardholder_name?.requestFocus()

        // The presenter holds both view interfaces through weak references and follows the
        // activity lifecycle as an observer.
        mPresenter = AuthPresenter(this, WeakReference<AuthIView>(this), WeakReference<CardBinIView>(this))
        lifecycle.addObserver(mPresenter!!)
    }

    /**
     * Checks run in a fixed order and stop at the first failure with its own toast: name, card
     * number present, card number valid, bank, phone present, then phone length.
     */
    fun bindBefore() {
        val accountName = id_activity_auth_cardholder_name?.text.toString()
        val accountNumber = id_activity_auth_settlement_card_num?.text.toString()
        val bank = id_activity_auth_opening_bank?.text.toString()
        val tel = id_activity_auth_res_phone?.text.toString()

        if (VerifyUtils.isNullOrEmpty(accountName)) {
            ToastUtils.longToast(this, R.string.text_please_input_real_name)
            return
        }

        if (VerifyUtils.isNullOrEmpty(accountNumber)) {
            ToastUtils.longToast(this@BindSettlementCardActivity, R.string.text_please_input_settlement_card)
            return
        }

        if (!VerifyUtils.checkBankCard(accountNumber)) {
            ToastUtils.longToast(this@BindSettlementCardActivity, R.string.text_please_input_correct_card_num)
            return
        }

        if (VerifyUtils.isNullOrEmpty(bank)) {
            ToastUtils.longToast(this@BindSettlementCardActivity, R.string.text_please_input_opening_bank)
            return
        }

        if (VerifyUtils.isNullOrEmpty(tel)) {
            ToastUtils.longToast(this@BindSettlementCardActivity, R.string.text_please_input_reserved_phone)
            return
        }

        // Only the length is checked: "13800138000" has 11 characters and passes, while a
        // 10-character entry is rejected.
        if (tel.length != 11) {
            ToastUtils.longToast(this@BindSettlementCardActivity, R.string.text_please_input_correct_reserved_phone)
            return
        }

        val request = BindSettlementaCardRequest()
        request.nature = type
        request.screenName = accountName
        request.screenNum = accountNumber
        request.bankName = bank
        request.resphone = tel


        request.seqId = merNo

        // With no photo the list stays empty and the request is still sent.
        val fileList = mutableListOf<File>()

        if (!VerifyUtils.isNullOrEmpty(cardLocalPath)) {
            fileList.add(File(cardLocalPath))
        }

        mPresenter?.bindSettlementCard(request, fileList)
        
    }

    /**
     * Finishing after startActivity means Back from RateInfoActivity does not return to this form.
     */
    override fun onAuthSuccess() {
        val intent = Intent(this, RateInfoActivity::class.java)
        intent.putExtra("merNo", merNo)
        startActivity(intent)
        finish()
    }

    override fun onCardBin(cardBin: CardBin?) {
        // A null cardBin sets the text to null.
        id_activity_auth_opening_bank?.setText(cardBin?.bankname)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick leaves cardLocalPath and the preview as they were.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                RC_CHOOSE_PHOTO -> {
                    //相册
                    val mUri = data?.data
                    val filePath = FileUtil.getFilePathByUri(this, mUri)
                    // The millisecond timestamp gives each pick its own name of the form
                    // yz_<millis>.jpg under EXTERNAL_STORAGE_PATH.
                    cardLocalPath = Constant.EXTERNAL_STORAGE_PATH + String.format("yz_%d.jpg", System.currentTimeMillis())
                    // The picked file is reloaded through getSmallBitmap with 640 and 960 as size
                    // arguments before it is written to cardLocalPath.
                    val bitmapCompress = PictureUtils.getSmallBitmap(filePath, 640, 960)
                    val res = PictureUtils.saveBitmap(bitmapCompress, cardLocalPath)
                    // On failure the placeholder background is restored and the path cleared; on
                    // success the saved file is previewed and stretched with FIT_XY.
                    if (!res) {
                        cardLocalPath = ""
                        id_activity_auth_bank_positive?.setBackgroundResource(R.drawable.icon_auth_agreement_add)
                    } else {
                        val bitmap = PictureUtils.convertBitmap(File(cardLocalPath))
                        id_activity_auth_bank_positive?.setImageBitmap(bitmap)
                        id_activity_auth_bank_positive?.scaleType = ImageView.ScaleType.FIT_XY
                    }
                }
            }
        }
    }


}
