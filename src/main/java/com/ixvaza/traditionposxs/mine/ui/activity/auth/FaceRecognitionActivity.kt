/*
 * Opens a liveness-check screen when the start button is tapped. If the check passes and returns
 * image bytes, it turns them into a bitmap, saves it to the path the caller supplied, and finishes
 * with that path as the result. The path read in initData is sent back under the same extra key,
 * or as an empty string if saving failed. A failed check or a bitmap that cannot be built shows a
 * toast and leaves this screen open.
 */
package com.ixvaza.traditionposxs.mine.ui.activity.auth

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button

import com.livedetect.utils.FileUtils
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.LogUtils
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.component.util.PictureUtils
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.mine.ui.activity.LiveDetectActivity

class FaceRecognitionActivity :BaseActivity(){

    override fun layoutID(): Int = R.layout.sqf_activity_face_recognition

    val TAG = "FaceRecognitionActivity"

    // request code for the liveness detection screen
    val LivenessCode = 150

    /**
     * Starts as an empty string. initData replaces it with the caller's extra, which is null when
     * the launching intent lacks that key.
     */
    var facePecognitionPath: String? = ""

    override fun initView() {
        setCenterTitle(R.string.sqf_face_text)
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initListener() {
        findViewById<Button>(R.id.start_living)?.setOnClickListener(noDoubleClickListener)
    }

    /**
     * Attached to the start button. It opens LiveDetectActivity with an empty bundle and waits for
     * its result under LivenessCode.
     */
    internal var noDoubleClickListener: NoDoubleClickListener = object : NoDoubleClickListener() {
        override fun onNoDoubleClick(v: View) {
            super.onNoDoubleClick(v)
            val intent = Intent(this@FaceRecognitionActivity,LiveDetectActivity::class.java)
            val mBundle = Bundle()
            intent.putExtras(mBundle)
            startActivityForResult(intent,LivenessCode)
        }
    }

    override fun initData() {
        facePecognitionPath = intent.getStringExtra("facePecognitionPath")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled result or a different request code is ignored with no toast, as is a missing
        // "result" bundle.
        if (resultCode == RESULT_OK && requestCode == LivenessCode) {
            data?.let {
                it.getBundleExtra("result")?.let {
                    val isLivePassed = it.getBoolean("check_pass");
                    LogUtils.i(TAG, " isLivePassed= $isLivePassed")

                    // A plain let runs even when the bytes are null. The null check below sends
                    // that case to the failure toast.
                    it.getByteArray("pic_result").let {

                        if (it != null && isLivePassed) {
                            LogUtils.i(TAG,  " picbyte = " +it.size)
                            val bmp = FileUtils.getBitmapByBytesAndScale(it, 1)
                            if (bmp != null) {
                                // When saving fails the caller still gets RESULT_OK, but with an
                                // empty path, so it must check the string before using it.
                                if (!PictureUtils.saveBitmap(bmp, facePecognitionPath)){
                                    facePecognitionPath = ""
                                }
                                setResult(RESULT_OK, Intent().putExtra("facePecognitionPath",facePecognitionPath))
                                finish()
                            } else {
                                ToastUtils.longToast(this,"活体图片生成失败")
                            }
                        } else {
                            ToastUtils.longToast(this,"活体检测失败，请根据提示完成")
                        }
                    }
                }
            }
        }
    }

}
