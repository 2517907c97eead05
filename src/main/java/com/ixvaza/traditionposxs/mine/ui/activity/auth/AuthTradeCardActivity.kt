/*
 * Screen for adding a merchant's trade bank card. It validates the cardholder form, including the
 * ID number's format, and submits it through AuthPresenter.onAuthCard. The card number can also be
 * filled in from a photo: the scan button opens the camera, onActivityResult shrinks the photo and
 * passes it to OCR, and onSuccess copies the recognised number into the card field.
 * authIDImg1LocalPath carries the photo path from the click, through the camera result, to OCR,
 * and is reset to "" on any failure.
 */
package com.ixvaza.traditionposxs.mine.ui.activity.auth

import android.app.Activity
import android.content.Intent

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.Constant
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.PhotoUtils
import com.ixvaza.maker.component.util.PictureUtils
import com.ixvaza.maker.component.util.RxBus
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.mine.presenter.AuthPresenter
import com.ixvaza.traditionposxs.mine.view.AuthIView
import com.ixvaza.traditionposxs.mine.view.OcrIView
import kotlinx.android.synthetic.main.activity_auth_trade_card.*

import java.io.File
import java.lang.ref.WeakReference

/**
 * 添加银行卡 of the merchant: the trade card is checked on the merchant platform
 * (AuthPresenter.onAuthCard); on success the card lists refresh through "operator_card_success"
 * and the screen closes.
 */
class AuthTradeCardActivity : BaseActivity(), AuthIView, OcrIView {

    /**
     * Request code for the camera capture. It is matched in onActivityResult before OCR starts.
     */
    val CAMERA_OCR_CODE = 0x01

    /**
     * Path of the photo in progress. It is set when the scan is tapped and reset to "" when the
     * capture or recognition fails.
     */
    var authIDImg1LocalPath: String? = null

    var mPresenter: AuthPresenter? = null

    override fun layoutID(): Int = R.layout.activity_auth_trade_card

    override fun initView() {
        setCenterTitle(R.string.text_add_bank_card)
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initListener() {
        id_activity_auth_trade_card_scan_code?.setOnClickListener {
            // Each scan gets its own file, named "yz_" followed by the current milliseconds.
            val photoFileName = String.format("yz_%d.jpg", System.currentTimeMillis())
            authIDImg1LocalPath = File(Constant.EXTERNAL_STORAGE_PATH, photoFileName).path
            // Without camera permission, the user gets a toast and no capture starts. The path set
            // just above stays until the next attempt.
            if (requestAuthPermission()) {
                PhotoUtils.openCamera(this, Constant.EXTERNAL_STORAGE_PATH, photoFileName, CAMERA_OCR_CODE)
            } else {
                ToastUtils.longToast(AppContext.get(), getString(R.string.sqf_text_please_open_camera_power))
            }
        }
        id_activity_auth_trade_card_button?.setOnClickListener { authBefore() }
    }

    override fun initData() {
        // The presenter holds this screen weakly, both as the card-check view and as the OCR view.
        mPresenter = AuthPresenter(this, WeakReference<AuthIView?>(this), WeakReference<OcrIView?>(this))
        // As a lifecycle observer, the presenter follows this activity's lifecycle.
        lifecycle.addObserver(mPresenter!!)
    }

    private fun authBefore() {
        val name = id_activity_auth_trade_card_name?.text.toString()
        val idCard = id_activity_auth_trade_card_idcard?.text.toString()
        val bankCard = id_activity_auth_trade_card_credit_card?.text.toString()
        val mobile = id_activity_auth_trade_card_reserved_phone?.text.toString()

        // The first failing check shows its toast and ends the submit, so the user sees one
        // problem at a time.
        if (VerifyUtils.isNullOrEmpty(name)) {
            ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_input_real_name)
            return
        }
        if (VerifyUtils.isNullOrEmpty(idCard)) {
            ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_input_id_card)
            return
        }
        // Any non-zero result of verifyIDCard is rejected. For example, a 16-character number
        // gives 2, and a bad final check character gives 5. Only a well-formed 18-character ID
        // returns 0.
        if (VerifyUtils.verifyIDCard(idCard) != 0) {
            ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_input_correct_idcard)
            return
        }
        // For the card and phone fields, only emptiness is checked, not their format.
        if (VerifyUtils.isNullOrEmpty(bankCard)) {
            ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_please_input_credit_card))
            return
        }
        if (VerifyUtils.isNullOrEmpty(mobile)) {
            ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_please_input_reserved_phone))
            return
        }
        // A result comes back as onAuthSuccess or onFailure.
        mPresenter?.onAuthCard(name, idCard, bankCard, mobile)
    }

    override fun onAuthSuccess() {
        // The success toast is tied to this activity and is shown before the card lists are told
        // to refresh and the screen closes.
        ToastUtils.longToast(this, R.string.sqf_text_add_success)
        RxBus.get().post("operator_card_success", 1)
        finish()
    }

    /**
     * On failure the screen stays open with the form as typed, so the user can resubmit.
     */
    override fun onFailure() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The photo is downscaled and saved in place before OCR; any other result clears the path.
        if (requestCode == CAMERA_OCR_CODE && resultCode == Activity.RESULT_OK
                && PictureUtils.saveBitmap(PictureUtils.getSmallBitmap(authIDImg1LocalPath, 640, 960), authIDImg1LocalPath)) {
            // The recognised number reaches the form through onSuccess. A failure goes to
            // onDiscernFail.
            mPresenter?.onBankCardOcr(File(authIDImg1LocalPath))
        } else {
            authIDImg1LocalPath = ""
        }
    }

    override fun onSuccess(ocr: MutableMap<Any?, Any?>?) {
        // The "CardNum" value replaces whatever was typed. A missing value clears the field.
        id_activity_auth_trade_card_credit_card?.setText(ocr?.get("CardNum")?.toString())
    }

    override fun onDiscernFail() {
        // The form is left as it is. Only the stored photo path is dropped.
        authIDImg1LocalPath = ""
    }
}
