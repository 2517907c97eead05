/*
 * Shows a camera scanner in a fragment and lets the user pick an image to decode instead, through
 * a toolbar button. Both paths end in analyzeCallback, which puts the outcome into the activity
 * result and finishes the activity. The capture fragment reports live scans to analyzeCallback
 * directly. A picked image comes back in onActivityResult, is loaded as a bitmap and goes through
 * analyzeBitmap, which calls the same callback. Callers read result_type 1 with the decoded text,
 * or result_type 2 with an empty string, both under RESULT_OK.
 */
package com.ixvaza.traditionposxs.main.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.View

import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.uuzuche.lib_zxing.activity.CaptureFragment
import com.uuzuche.lib_zxing.activity.CodeUtils
import com.uuzuche.lib_zxing.camera.BitmapLuminanceSource
import com.uuzuche.lib_zxing.decoding.DecodeFormatManager
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.traditionposxs.R

import java.util.Hashtable
import java.util.Vector

class ScanningActivity : BaseActivity() {

    /**
     * Request code for the image picker; onActivityResult only handles results that carry this
     * code.
     */
    private val REQUEST_IMAGE = 0x20

    override fun layoutID(): Int { return R.layout.sqf_activity_scanning }

    override fun initView() {
        setCenterTitle(R.string.sqf_text_scann)
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initData() {

    }

    override fun initListener() {

        // The fragment gets its camera layout and callback before the transaction commits, so
        // every scan it reports reaches analyzeCallback.
        val fragment = CaptureFragment()
        CodeUtils.setFragmentArgs(fragment, R.layout.sqf_my_camera)
        fragment.setAnalyzeCallback(analyzeCallback)
        supportFragmentManager.beginTransaction().replace(R.id.id_activity_scanning_container, fragment).commit()

        // The right toolbar button opens a picker limited to openable images; its result returns
        // in onActivityResult under REQUEST_IMAGE.
        setBtnRightListener(View.OnClickListener {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "image/*"
            startActivityForResult(intent, REQUEST_IMAGE)
        })

    }

    /**
     * Shared by the camera fragment and analyzeBitmap. Both branches finish with RESULT_OK, so the
     * caller tells success from failure only by result_type.
     */
    var analyzeCallback: CodeUtils.AnalyzeCallback = object : CodeUtils.AnalyzeCallback {
        override fun onAnalyzeSuccess(mBitmap: Bitmap, result: String) {
            val resultIntent = Intent()
            val bundle = Bundle()
            bundle.putInt("result_type", 1)
            bundle.putString("result_string", result)
            resultIntent.putExtras(bundle)
            this@ScanningActivity.setResult(Activity.RESULT_OK, resultIntent)
            this@ScanningActivity.finish()
        }

        override fun onAnalyzeFailed() {
            val resultIntent = Intent()
            val bundle = Bundle()
            bundle.putInt("result_type", 2)
            bundle.putString("result_string", "")
            resultIntent.putExtras(bundle)
            this@ScanningActivity.setResult(Activity.RESULT_OK, resultIntent)
            this@ScanningActivity.finish()
        }
    }

    /**
     * A picked image is loaded from its content URI and decoded, and any exception while loading
     * or decoding is reported as a failed scan. A picker that returns no data is ignored, and the
     * scanner stays open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_IMAGE && data != null) {
            val uri = data.data
            val resolver = contentResolver
            var mBitmap: Bitmap? = null
            try {
                mBitmap = MediaStore.Images.Media.getBitmap(resolver, uri)
                analyzeBitmap(mBitmap, this.analyzeCallback)
                mBitmap?.recycle()
            } catch (e: Exception) {
                this.analyzeCallback.onAnalyzeFailed()
            }
        }
    }

    /**
     * Decodes a one-dimensional, QR or Data Matrix code from the bitmap and reports the outcome to the callback.
     */
    fun analyzeBitmap(mBitmap: Bitmap?, callback: CodeUtils.AnalyzeCallback?) {
        val multiFormatReader = MultiFormatReader()
        val hints = Hashtable<DecodeHintType, Any>(2)
        var decodeFormats = Vector<BarcodeFormat>()
        // decodeFormats is created empty just above, so this branch always runs and fills it with
        // the one-dimensional, QR and Data Matrix format sets.
        if (decodeFormats.isEmpty()) {
            decodeFormats = Vector()
            decodeFormats.addAll(DecodeFormatManager.ONE_D_FORMATS)
            decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS)
            decodeFormats.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS)
        }
        hints[DecodeHintType.POSSIBLE_FORMATS] = decodeFormats
        multiFormatReader.setHints(hints)
        var rawResult: Result? = null
        try {
            // The bitmap's luminance is binarized with HybridBinarizer before decoding. When no
            // code is found, ZXing throws, which leaves rawResult null, and that becomes
            // onAnalyzeFailed below.
            rawResult = multiFormatReader.decodeWithState(BinaryBitmap(HybridBinarizer(BitmapLuminanceSource(mBitmap))))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (rawResult != null) {
            callback?.onAnalyzeSuccess(mBitmap, rawResult.text)
        } else {
            callback?.onAnalyzeFailed()
        }
    }
}
