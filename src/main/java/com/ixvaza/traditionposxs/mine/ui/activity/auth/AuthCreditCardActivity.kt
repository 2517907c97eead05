/*
 * Screen for checking a merchant's credit card. It reads the cardholder form, checks that each
 * field is filled in, and hands the four values to AuthPresenter. The card number can also be
 * filled in by photo: the scan button opens the camera, onActivityResult shrinks the photo and
 * sends it to OCR, and onSuccess writes the recognised number into the card field.
 * authIDImg1LocalPath is shared by these steps. It is set before the camera opens and reset to ""
 * when the capture or the recognition fails.
 */
package com.ixvaza.traditionposxs.mine.ui.activity.auth

import android.app.Activity
import android.content.Intent
import android.view.View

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
import com.ixvaza.traditionposxs.mine.view.AuthCreditCardIView
import com.ixvaza.traditionposxs.mine.view.OcrIView
import kotlinx.android.synthetic.main.activity_auth_credit_card.*

import java.io.File
import java.lang.ref.WeakReference

/**
 * 信用卡认证 of the merchant: the card is checked on the merchant platform
 * (AuthPresenter.onCreditAuthCard); on success the card lists refresh through
 * "operator_card_success" and the screen closes. The merchant check takes no SMS code, so the
 * code row stays hidden.
 */
class AuthCreditCardActivity : BaseActivity(), AuthCreditCardIView, OcrIView {

    /**
     * Request code for the camera capture. onActivityResult only starts OCR for a result that
     * carries this code.
     */
    val CAMERA_OCR_CODE = 0x01

    /**
     * Full path of the photo being taken. The click listener sets it before the camera opens,
     * onActivityResult reads it back to shrink and save the photo, and it becomes "" when the
     * capture or OCR fails.
     */
    var authIDImg1LocalPath: String? = null

    /**
     * Created in initData. A null presenter makes the form submit and the OCR call do nothing.
     */
    var mPresenter: AuthPresenter? = null

    override fun layoutID(): Int = R.layout.activity_auth_credit_card

    override fun initView() {
        setCenterTitle(R.string.sqf_text_auth_credit_card)
        setLeftImageView(R.drawable.icon_nav_back)
        id_activity_auth_send_code_layout?.visibility = View.GONE
    }

    override fun initListener() {
        id_activity_auth_scan_code?.setOnClickListener {
            // A new file name is made for each scan, as "yz_" followed by the current time in
            // milliseconds, so a second scan does not write over the first photo.
            val photoFileName = String.format("yz_%d.jpg", System.currentTimeMillis())
            // The path is stored before the permission check. If the camera never opens, the stale
            // path stays until the next scan or result.
            authIDImg1LocalPath = File(Constant.EXTERNAL_STORAGE_PATH, photoFileName).path
            // The camera opens only when the permission check returns true. Otherwise the user
            // gets a toast asking to grant camera access.
            if (requestAuthPermission()) {
                PhotoUtils.openCamera(this, Constant.EXTERNAL_STORAGE_PATH, photoFileName, CAMERA_OCR_CODE)
            } else {
                ToastUtils.longToast(AppContext.get(), getString(R.string.sqf_text_please_open_camera_power))
            }
        }
        id_activity_auth_credit_card_button?.setOnClickListener { authBefore() }
    }

    override fun initData() {
        // The presenter gets this screen twice, as the card-check view and as the OCR view. Both
        // go through weak references, so the presenter does not keep a finished activity alive.
        mPresenter = AuthPresenter(this, WeakReference<AuthCreditCardIView?>(this), WeakReference<OcrIView?>(this))
        // Registering the presenter as a lifecycle observer lets it follow this activity's
        // lifecycle.
        lifecycle.addObserver(mPresenter!!)
    }

    private fun authBefore() {
        val name = id_activity_auth_cardholder_name?.text.toString()
        val idCard = id_activity_auth_cardholder_idcard?.text.toString()
        val bankCard = id_activity_auth_credit_card?.text.toString()
        val mobile = id_activity_auth_reserved_phone?.text.toString()

        // Fields are checked in form order, and the first empty one shows its toast and stops the
        // submit. Only emptiness is tested: per VerifyRulesTest, a single space is not empty, so
        // it passes.
        if (VerifyUtils.isNullOrEmpty(name)) {
            ToastUtils.longToast(AppContext.get(), resources.getString(R.string.sqf_text_please_input_real_name))
            return
        }
        if (VerifyUtils.isNullOrEmpty(idCard)) {
            ToastUtils.longToast(AppContext.get(), resources.getString(R.string.sqf_text_please_input_id_card))
            return
        }
        if (VerifyUtils.isNullOrEmpty(bankCard)) {
            ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_please_input_credit_card))
            return
        }
        if (VerifyUtils.isNullOrEmpty(mobile)) {
            ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_please_input_reserved_phone))
            return
        }
        // Success comes back through onAuthSuccess.
        mPresenter?.onCreditAuthCard(name, idCard, bankCard, mobile)
    }

    /**
     * The returned card id is not used. This overload ends the same way as the one without
     * arguments.
     */
    override fun onAuthSuccess(cardId: String?) {
        onAuthSuccess()
    }

    override fun onAuthSuccess() {
        // The event is posted before finish(), so listening screens refresh their card lists while
        // this screen closes.
        RxBus.get().post("operator_card_success", 1)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The photo is downscaled and saved in place before OCR; any other result clears the path.
        if (requestCode == CAMERA_OCR_CODE && resultCode == Activity.RESULT_OK
                && PictureUtils.saveBitmap(PictureUtils.getSmallBitmap(authIDImg1LocalPath, 640, 960), authIDImg1LocalPath)) {
            // The presenter answers through onSuccess with the recognised fields, or through
            // onDiscernFail.
            mPresenter?.onBankCardOcr(File(authIDImg1LocalPath))
        } else {
            authIDImg1LocalPath = ""
        }
    }

    override fun onSuccess(ocr: MutableMap<Any?, Any?>?) {
        // Only the "CardNum" entry is used. If the entry or the map is missing, null is set, which
        // clears the field.
        id_activity_auth_credit_card?.setText(ocr?.get("CardNum")?.toString())
    }

    override fun onDiscernFail() {
        // Recognition failure leaves the form as it is and only forgets the photo path.
        authIDImg1LocalPath = ""
    }

    override fun onSendSMSTick(millisUntilFinished: Long) {
    }

    override fun onSendSmsFinish() {
    }
}
