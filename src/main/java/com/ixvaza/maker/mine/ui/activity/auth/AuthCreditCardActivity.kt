/*
 * Collects a credit card holder's name, ID card, card number and reserved phone, plus an SMS code
 * when the intent asks for one. It checks each field for emptiness and hands the values, with
 * merno, to AuthPresenter. A camera button starts the camera on a timestamped file; when the
 * camera returns, the photo is shrunk, resaved and sent for bank card OCR, and onSuccess writes
 * the recognised number into the card field. The presenter holds this activity through weak
 * references and calls back for SMS countdown ticks, countdown end and auth success. mPresenter
 * stays null until initData runs, and every call on it uses ?., so a click before then does
 * nothing.
 */
package com.ixvaza.maker.mine.ui.activity.auth

import android.app.Activity
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.view.View

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.Constant
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.PhotoUtils
import com.ixvaza.maker.component.util.PictureUtils
import com.ixvaza.maker.component.util.RxBus
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.mine.presenter.AuthPresenter
import com.ixvaza.maker.mine.view.AuthCreditCardIView
import com.ixvaza.maker.mine.view.OcrIView
import com.ixvaza.maker.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_auth_credit_card.*

import java.io.File
import java.lang.ref.WeakReference

class AuthCreditCardActivity : BaseActivity(), AuthCreditCardIView, OcrIView {


  /**
   * Request code that is passed to openCamera and compared again in onActivityResult to recognise
   * the camera's return.
   */
  val CAMERA_OCR_CODE = 0x01

  /**
   * Holds the file the camera writes to. It is reset to empty when the result is cancelled, the
   * save fails or an exception is thrown.
   */
  var authIDImg1LocalPath: String? = null

  var mPresenter: AuthPresenter? = null

  override fun layoutID(): Int = R.layout.activity_auth_credit_card

  /**
   * Read from the intent. It decides both whether the SMS layout is shown and whether authBefore
   * requires an SMS code.
   */
  var isSendCode: Boolean = false

  /**
   * Passed unchanged as the last argument of onAuthCard. getStringExtra replaces the "" default
   * with null when the extra is absent.
   */
  var  merno:String? =""

  override fun initView() {
    this.setCenterTitle(R.string.text_auth_credit_card)
    this.setLeftImageView(R.drawable.icon_nav_back)

    this.isSendCode = intent.getBooleanExtra("isSendCode", false)
    this.merno = intent.getStringExtra("merno")

    id_activity_auth_send_code_layout?.visibility = if(isSendCode) View.VISIBLE else View.GONE

  }

  override fun initListener() {
    id_activity_auth_scan_code?.setOnClickListener({
      // The name comes from the current millisecond count, so a count of 123 gives "yz_123.jpg".
      val photoFileName = String.format("yz_%d.jpg", System.currentTimeMillis())
      val imagePath = File(Constant.EXTERNAL_STORAGE_PATH, photoFileName)
      // The path is stored before the permission check, so onActivityResult later reads the same
      // file. If permission is refused, the path stays set but the camera is not started.
      authIDImg1LocalPath = imagePath.path
      if (requestAuthPermission()) {
        PhotoUtils.openCamera(this@AuthCreditCardActivity, Constant.EXTERNAL_STORAGE_PATH, photoFileName, CAMERA_OCR_CODE)
      } else {
        ToastUtils.longToast(AppContext.get(), getString(R.string.text_please_open_camera_power))
      }
    })
    id_activity_auth_credit_card_button?.setOnClickListener {
      authBefore()
    }
    id_activity_auth_card_send_code?.setOnClickListener {
      // Kotlin's toString on a null receiver returns the text "null", so a missing view gives a
      // non-empty string here.
      val mobile: String = (id_activity_auth_reserved_phone?.text).toString()
      if (VerifyUtils.isNullOrEmpty(mobile)) {
        ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_please_input_reserved_phone))
        return@setOnClickListener
      }
      mPresenter?.sendSms(mobile, 3)
    }
  }

  override fun initData() {
    // The activity serves as both the auth view and the OCR view. Registering the presenter as a
    // lifecycle observer ties it to this activity's lifecycle events.
    mPresenter = AuthPresenter(this, WeakReference<AuthCreditCardIView>(this), WeakReference<OcrIView>(this))
    lifecycle.addObserver(mPresenter!!)
  }

  /**
   * Checks the fields in a fixed order and stops at the first empty one. For example, if both name
   * and phone are empty, only the name message is shown.
   */
  private fun authBefore() {
    val name: String = (id_activity_auth_cardholder_name?.text).toString()
    val idCard: String = (id_activity_auth_cardholder_idcard?.text).toString()
    val bankCard: String = (id_activity_auth_credit_card?.text).toString()
    val mobile: String = (id_activity_auth_reserved_phone?.text).toString()
    val sendCode = (id_activity_auth_card_code?.text).toString()

    if (VerifyUtils.isNullOrEmpty(name)) {
      ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_please_input_real_name))
      return
    }

    if (VerifyUtils.isNullOrEmpty(idCard)) {
      ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_please_input_id_card))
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

    // The code is required only when isSendCode is true. Otherwise an empty code is still passed
    // on to onAuthCard.
    if (VerifyUtils.isNullOrEmpty(sendCode) && isSendCode) {
      ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_please_input_sms_code))
      return
    }

    mPresenter?.onAuthCard(name, idCard, bankCard, mobile, sendCode,merno)

  }

  override fun onAuthSuccess() {
    // Sends the payload 1, while the trade card screen sends 2 on the same topic, so subscribers
    // can tell the two apart.
    RxBus.get().post("add_card_success",1)
    finish()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Any other request code, or a result other than RESULT_OK, clears the path and skips OCR.
    if (requestCode == CAMERA_OCR_CODE && resultCode == Activity.RESULT_OK) {
      try {
        // Decodes the photo with the limits 640 and 960 and writes it back over the same file, so
        // OCR receives the reduced image.
        val bmp = PictureUtils.getSmallBitmap(authIDImg1LocalPath, 640, 960)
        if (!PictureUtils.saveBitmap(bmp, authIDImg1LocalPath)) {
          authIDImg1LocalPath = ""
        } else {
          val image = File(authIDImg1LocalPath)
          mPresenter?.onBankCardOcr(image)
        }

      } catch (e: Exception) {
        // An exception while decoding or saving clears the path, and OCR is not called.
        authIDImg1LocalPath = ""
      }
    } else {
      authIDImg1LocalPath = ""
    }

  }

  override fun onSuccess(map: MutableMap<Any, Any>?) {
    // If the map is null or has no "CardNum" key, toString writes the text "null" into the field.
    id_activity_auth_credit_card?.setText(map?.get("CardNum").toString())
  }

  /**
   * Called for each countdown tick. It greys out and disables the send button and shows the
   * remaining time.
   */
  override fun onSendSMSTick(time: Long) {
    id_activity_auth_card_send_code.background = null
    id_activity_auth_card_send_code?.setTextColor(ContextCompat.getColor(this,R.color.color_999999))
    id_activity_auth_card_send_code?.text = getString(R.string.text_get_verify_code_count, "" + time.toString())
    id_activity_auth_card_send_code?.isEnabled = false
    id_activity_auth_card_send_code?.isClickable = false
  }

  override fun onSendSmsFinish() {
    // Restores the button's background, colour, label and clickability once the countdown ends.
    id_activity_auth_card_send_code.background = resources.getDrawable(R.drawable.shape_round_btn_theme_r5)
    id_activity_auth_card_send_code?.setTextColor(ContextCompat.getColor(this,R.color.color_white))
    id_activity_auth_card_send_code?.text = getString(R.string.text_send_sms)
    id_activity_auth_card_send_code?.isEnabled = true
    id_activity_auth_card_send_code?.isClickable = true
  }

}
