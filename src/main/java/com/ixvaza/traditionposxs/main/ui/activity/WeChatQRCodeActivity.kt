/*
 * Shows a bundled WeChat QR image full screen and lets the user save it to the gallery. A long
 * press first makes sure storage permissions are held, then decodes the drawable into mBitmap and
 * offers a one-item action sheet. Choosing that item calls saveCurrentImage, which reads mBitmap,
 * so the bitmap must be decoded before saving. getResources pins the font scale to 1.0, so the
 * system text-size setting does not change this layout.
 */
package com.ixvaza.traditionposxs.main.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.ixvaza.maker.component.util.FileUtils
import com.ixvaza.maker.component.util.PictureUtils
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.iosdoalog.widget.ActionSheetDialog
import com.ixvaza.traditionposxs.R
import kotlinx.android.synthetic.main.sqf_activity_we_chat_qrcode.*

import java.io.File
import java.io.FileNotFoundException

class WeChatQRCodeActivity : RxAppCompatActivity() {

    /**
     * Shared between the long-press handler, which fills it, and saveCurrentImage, which writes it
     * to disk.
     */
    var mBitmap : Bitmap ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sqf_activity_we_chat_qrcode)

        initListener()

        fullScreen(this@WeChatQRCodeActivity)
    }

    private fun fullScreen(activity: Activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                val decorView = activity.window.decorView
                val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                decorView.systemUiVisibility = option
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                activity.window.statusBarColor = Color.TRANSPARENT
            } else {
                val window = activity.window
                val attributes = window.attributes
                val flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                attributes.flags = flagTranslucentStatus or attributes.flags
                window.attributes = attributes
            }
        }
    }

    /**
     * Resets any user font scale back to 1.0 and updates the configuration; for example, a scale
     * of 1.3 is set back to 1.0. Text then keeps its designed size.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        if(resources!=null&&resources.configuration.fontScale!=1.0f){
            val configuration = resources.configuration
            configuration.fontScale =1.0f
            resources.updateConfiguration(configuration,resources.displayMetrics)
        }
        return resources
    }

    private fun initListener() {
        id_activity_we_chat_qrcode_back?.setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }
        })

        id_activity_we_chat_qrcode?.setOnLongClickListener(object:View.OnLongClickListener{
            override fun onLongClick(p0: View?): Boolean {
                // When a permission request is triggered, this press does nothing further; after
                // granting, the user must long-press again.
                if (requestPermission()) {
                    val bitmap = BitmapFactory.decodeResource(resources, R.drawable.we_chat_qrcode)
                    if (bitmap != null) {
                        mBitmap = bitmap

                        val list = ArrayList<String>()
                        list.add("保存图片")

                        val dialog = ActionSheetDialog(this@WeChatQRCodeActivity, list.toTypedArray(), null)
                        dialog.title("是否将该二维码保存至系统相册")
                                .titleTextSize_SP(14.5f)
                                .layoutAnimation(null)
                                .show()

                        dialog.setCanceledOnTouchOutside(false)
                        // The sheet has one item, so any selection closes the dialog and saves the
                        // image.
                        dialog.setOnOperItemClickL { parent, view, position, id ->
                            dialog.dismiss()

                            saveCurrentImage()
                        }
                    }
                }
                // Returning true consumes the long press, so no click event follows it.
                return true
            }
        })
    }

    /**
     * Requests write access (code 102) and then read access (code 101), one per call. It returns
     * true only when both are already granted at the time of the call.
     */
    fun requestPermission(): Boolean {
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

    fun saveCurrentImage() {
        // The millisecond timestamp in the file name keeps each save from overwriting an earlier
        // one.
        val fileName = String.format("share_rate_%s.png", System.currentTimeMillis())
        val photoPath = FileUtils.getPhotoPath(fileName)
        // Only when PictureUtils reports a successful write; otherwise no toast is shown at all.
        if (PictureUtils.saveBitmap(mBitmap, photoPath)){
            try {
                // Inserts the file into MediaStore and then broadcasts a media scan of the same
                // path, so the gallery picks it up. A FileNotFoundException shows the failure
                // toast instead.
                MediaStore.Images.Media.insertImage(contentResolver,
                        photoPath, fileName, null)
                val intent = Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(File(photoPath)))
                sendBroadcast(intent)
                ToastUtils.makeText(this,"图片保存成功",Toast.LENGTH_LONG).show()
            } catch (e: FileNotFoundException) {
                ToastUtils.makeText(this,"图片保存失败",Toast.LENGTH_LONG).show()
            }
        }
    }

}
