/*
 * Lets the user add a bank card using the same camera, shrink, save and OCR flow as the credit
 * card screen, with the recognised number filling the card field. The form has no SMS code and no
 * merno. Unlike the credit card screen, it also rejects an ID number that VerifyUtils.verifyIDCard
 * does not accept. On success it shows a toast, posts the payload 2 to RxBus and closes.
 */
package com.ixvaza.maker.mine.ui.activity.auth

import android.app.Activity
import android.content.Intent
import android.text.TextUtils

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.Constant
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.PhotoUtils
import com.ixvaza.maker.component.util.PictureUtils
import com.ixvaza.maker.component.util.RxBus
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.mine.presenter.AuthPresenter
import com.ixvaza.maker.mine.view.AuthIView
import com.ixvaza.maker.mine.view.OcrIView
import com.ixvaza.maker.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_auth_trade_card.*

import java.io.File
import java.lang.ref.WeakReference

class AuthTradeCardActivity : BaseActivity(), AuthIView, OcrIView {

  override fun layoutID(): Int = R.layout.activity_auth_trade_card


  /**
   * Request code matched in onActivityResult to recognise the camera's return.
   */
  val CAMERA_OCR_CODE = 0x01

  /**
   * Set before the camera opens and cleared to empty on cancel, save failure or exception.
   */
  var authIDImg1LocalPath: String? = null

  var mPresenter: AuthPresenter? = null

  override fun initView() {
    this.setCenterTitle(R.string.text_add_bank_card)
    this.setLeftImageView(R.drawable.icon_nav_back)
  }

  override fun initListener() {

    id_activity_auth_trade_card_scan_code?.setOnClickListener({
      val photoFileName = String.format("yz_%d.jpg", System.currentTimeMillis())
      val imagePath = File(Constant.EXTERNAL_STORAGE_PATH, photoFileName)
      // Stored before the permission check, so it stays set even when the camera is not opened.
      authIDImg1LocalPath = imagePath.path
      if (requestAuthPermission()) {
        PhotoUtils.openCamera(this@AuthTradeCardActivity, Constant.EXTERNAL_STORAGE_PATH, photoFileName, CAMERA_OCR_CODE)
      } else {
        ToastUtils.longToast(AppContext.get(), getString(R.string.text_please_open_camera_power))
      }
    })

    id_activity_auth_trade_card_button?.setOnClickListener { authBefore() }
  }

  override fun initData() {
    // The presenter receives this activity as both the auth view and the OCR view through weak
    // references, and it observes this activity's lifecycle.
    mPresenter = AuthPresenter(this, WeakReference<AuthIView>(this), WeakReference<OcrIView>(this))
    lifecycle.addObserver(mPresenter!!)
  }

  /**
   * Stops at the first failing check in field order, so only one toast is shown per click.
   */
  private fun authBefore() {
    val name: String = (id_activity_auth_trade_card_name?.text).toString()
    val idCard: String = (id_activity_auth_trade_card_idcard?.text).toString()
    val bankCard: String = (id_activity_auth_trade_card_credit_card?.text).toString()
    val mobile: String = (id_activity_auth_trade_card_reserved_phone?.text).toString()

    if (TextUtils.isEmpty(name)) {
      ToastUtils.longToast(AppContext.get(), R.string.text_please_input_real_name)
      return
    }

    if (TextUtils.isEmpty(idCard)) {
      ToastUtils.longToast(AppContext.get(), R.string.text_please_input_id_card)
      return
    }

    // Only a result of 0 counts as a valid ID number; any other value shows the correct-ID
    // message.
    if (VerifyUtils.verifyIDCard(idCard) != 0) {
      ToastUtils.longToast(AppContext.get(), R.string.text_please_input_correct_idcard)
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

    // Uses the four-argument onAuthCard, with no SMS code or merno.
    mPresenter?.onAuthCard(name,idCard,bankCard,mobile)
  }

  override fun onAuthSuccess() {
    ToastUtils.longToast(this,R.string.text_add_success)
    // The payload 2 marks this screen, where the credit card screen posts 1 on the same topic.
    RxBus.get().post("add_card_success",2)
    finish()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    if (requestCode == CAMERA_OCR_CODE && resultCode == Activity.RESULT_OK) {
      try {
        // Reduces the photo with the limits 640 and 960 and saves it back to the same path before
        // OCR.
        val bmp = PictureUtils.getSmallBitmap(authIDImg1LocalPath, 640, 960)
        if (!PictureUtils.saveBitmap(bmp, authIDImg1LocalPath)) {
          authIDImg1LocalPath = ""
        } else {
          val image = File(authIDImg1LocalPath)
          mPresenter?.onBankCardOcr(image)
        }

      } catch (e: Exception) {
        authIDImg1LocalPath = ""
      }
    } else {
      authIDImg1LocalPath = ""
    }
  }

  override fun onSuccess(map: MutableMap<Any, Any>?) {
    // A null map or a missing "CardNum" key puts the text "null" into the field.
    id_activity_auth_trade_card_credit_card?.setText(map?.get("CardNum").toString())
  }
}
