/*
 * Shows the details of one rate template: the user's name and phone, the rates for each channel,
 * and a QR code built from the server result. initView reads the template from the intent.
 * initData then asks the presenter for its details, and the presenter answers through onRateData,
 * which fills the text views and draws the QR code into mBitmap. The share and save buttons write
 * that bitmap to a PNG, but only after storage permission is granted and the bitmap exists.
 */
package com.ixvaza.maker.ratemould.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.AdapterView
import android.widget.Toast

import com.uuzuche.lib_zxing.activity.CodeUtils
import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.FileUtils
import com.ixvaza.maker.component.util.PictureUtils
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.ratemould.presenter.RateMouldPresenter
import com.ixvaza.maker.ratemould.repository.bean.MyRateMould
import com.ixvaza.maker.ratemould.repository.bean.request.RateMouldDetailsRequest
import com.ixvaza.maker.ratemould.repository.bean.response.MyRateInfoDetailsResult
import com.ixvaza.maker.ratemould.view.RateInfoDetailsIView
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.iosdoalog.listener.OnOperItemClickL
import com.ixvaza.maker.uikit.widget.iosdoalog.widget.ActionSheetDialog
import kotlinx.android.synthetic.main.activity_template_details.*

import java.io.File
import java.io.FileNotFoundException
import java.lang.ref.WeakReference

class TemplateDetailsActivity : BaseActivity(), RateInfoDetailsIView {

    /**
     * Registered as a lifecycle observer in initData and given only a WeakReference to this view,
     * so the presenter does not hold the activity strongly.
     */
    var mPresenter: RateMouldPresenter? = null

    override fun layoutID(): Int {
        return R.layout.activity_template_details
    }

    override fun initView() {
        setCenterTitle(R.string.text_mpos_rate_mould_rate_text)
        setLeftImageView(R.drawable.icon_nav_back)
        id_template_details_name?.text = UserPreference.userName
        id_template_details_phone?.text = UserPreference.phone
        // Throws if the intent has no extras at all; a missing "data" entry leaves data null, and
        // the request then carries null marks.
        data = intent.extras!!.getSerializable("data") as MyRateMould?
    }

    override fun initListener() {
        id_template_details_share?.setOnClickListener {
            if (requestPermission()) {
                // The timestamp makes each file name unique per millisecond, for example
                // share_rate_123.png when the time is 123.
                val name = String.format("share_rate_%s.png", System.currentTimeMillis() as Any)
                val path = FileUtils.getPhotoPath(name)
                // Only a failed write is reported; mBitmap is still null until onRateData has run.
                if (!PictureUtils.saveBitmap(mBitmap, path)) {
                    ToastUtils.makeText(this, getString(R.string.text_share_rate_code_fail), Toast.LENGTH_LONG).show()
                }
            }
        }
        id_template_details_preserve?.setOnClickListener {
            if (requestPermission()) {
                // Ignores the tap until onRateData has drawn the QR code.
                if (mBitmap == null) {
                    return@setOnClickListener
                }
                val mItem = ArrayList<String>()
                mItem.add("保存图片")
                val dialog = ActionSheetDialog(this, mItem.toTypedArray(), null)
                dialog.title("是否将该二维码保存至系统相册").titleTextSize_SP(14.5f).layoutAnimation(null).show()
                dialog.setCanceledOnTouchOutside(false)
                dialog.setOnOperItemClickL(object : OnOperItemClickL {
                    override fun onOperItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        dialog.dismiss()
                        // The sheet has a single item, so every item click means "save".
                        saveCurrentImage()
                    }
                })
            }
        }
    }

    override fun initData() {
         // Reads data, so it must run after initView has set it.
         mPresenter = RateMouldPresenter(this, WeakReference(this))
         lifecycle.addObserver(mPresenter!!)
         mPresenter?.getMyRateInfoDetails(RateMouldDetailsRequest(data?.arMark, data?.fjArMark))
    }

    var data: MyRateMould? = null

    /**
     * Holds the last generated QR code; both buttons read it.
     */
    var mBitmap: Bitmap? = null

    private fun createQRcode(result: String?) {
        // Builds a 400 by 400 pixel code with the launcher icon decoded as the centre logo.
        mBitmap = CodeUtils.createImage(result, 400, 400, BitmapFactory.decodeResource(this.resources, R.mipmap.ic_launcher))
        id_template_details_QR_code.setImageBitmap(mBitmap)
    }

    /// 权限
    internal fun requestPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 102)
            return false
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 101)
            return false
        }
        return true
    }

    /// 保存图片
    internal fun saveCurrentImage() {
        val fileName = String.format("share_rate_%s.png", System.currentTimeMillis() as Any)
        val path = FileUtils.getPhotoPath(fileName)
        // If the PNG cannot be written, nothing is inserted and no message appears.
        if (PictureUtils.saveBitmap(mBitmap, path)) {
            try {
                // Adds the saved file to the system image collection; this call can throw the
                // FileNotFoundException caught below.
                MediaStore.Images.Media.insertImage(contentResolver, path, fileName, null);
                // Asks the media scanner to index the new file so that it shows up in the gallery.
                sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(path))));
                ToastUtils.makeText(this, "图片保存成功", Toast.LENGTH_LONG).show()
            } catch (e: FileNotFoundException) {
                ToastUtils.makeText(this, "图片保存失败", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onRateData(datas: MyRateInfoDetailsResult) {
        id_template_details_credit_t1?.text = datas.mPosDjT + "%"
        // D0 fields show a percentage plus an extra fee, for example "0.6%+3" when mPosDjD is
        // "0.6" and mPosDjFj is "3".
        id_template_details_credit_d0?.text = datas.mPosDjD + "%+" + datas.mPosDjFj
        id_template_details_debit_t1?.text = datas.mPosJjT + "%"
        // Shown without a percent sign, unlike the rate fields.
        id_template_details_top_max?.text = datas.mPosJjFd
        id_template_details_debit_d0?.text = datas.mPosJjD + "%+" + datas.mPosJjFj
        id_template_details_ysf_debit_t1?.text = datas.mPosYJT + "%"
        id_template_details_ysf_debit_d0?.text = datas.mPosYJD + "%"
        id_template_details_ysf_credit_t1?.text = datas.mPosYDT + "%"
        id_template_details_ysf_credit_d0?.text = datas.mPosYDD + "%"
        id_template_details_agent_number?.text = datas.agentNum
        // Built last, once the text views are filled, and this enables both buttons.
        createQRcode(datas.qRCode)
    }

}
