/*
 * Shows a business card for the user held in UserPreference: text fields, an avatar loaded by
 * Glide, and a QR code built from agentNum with the launcher icon as its logo. A menu button opens
 * a BadgeBottomDialog whose three callbacks close the page, save a bitmap snapshot of the card
 * layout to the gallery, or share that snapshot to WeChat moments or chat through a UMeng
 * ShareAction. shareListener turns the share outcome into a toast, and saveCurrentImage handles
 * the gallery write.
 */
package com.ixvaza.maker.main.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.uuzuche.lib_zxing.activity.CodeUtils
import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.util.FileUtils
import com.ixvaza.maker.component.util.PictureUtils
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.uikit.util.ImageUtil
import com.ixvaza.maker.uikit.widget.BadgeBottomDialog
import com.ixvaza.maker.uikit.widget.ToastUtils

import de.hdodenhof.circleimageview.CircleImageView

import java.io.File
import java.io.FileNotFoundException

class BusinessCardActivity : AppCompatActivity() {

    /**
     * Shows a toast for success, cancel and error, and does nothing on start. It is passed to
     * every share opened from the dialog.
     */
    private val shareListener = object : UMShareListener {
        override fun onResult(p0: SHARE_MEDIA?) {
            ToastUtils.makeText(AppContext.get(), "分享成功", Toast.LENGTH_LONG).show()
        }

        override fun onCancel(p0: SHARE_MEDIA?) {
            ToastUtils.makeText(AppContext.get(), "取消", Toast.LENGTH_LONG).show()
        }

        override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
            ToastUtils.makeText(AppContext.get(), "错误", Toast.LENGTH_LONG).show()
        }

        override fun onStart(p0: SHARE_MEDIA?) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_card)
        StatusBarUtils.fullScreen(this@BusinessCardActivity)

        // Each field calls UserPreference.getUser() again. If there is no user, the safe calls
        // yield null and the TextView gets null text.
        findViewById<TextView>(R.id.id_activity_business_card_number)?.apply {
            text = UserPreference.getUser()?.agentNum
        }
        findViewById<TextView>(R.id.id_activity_business_card_name)?.apply {
            text = UserPreference.getUser()?.agentName
        }
        findViewById<TextView>(R.id.id_activity_business_card_phone)?.apply {
            text = UserPreference.getUser()?.linkPhone
        }
        findViewById<TextView>(R.id.id_activity_business_card_grade)?.apply {
            // Only grade is mapped from null to an empty string; the other text fields take the
            // value as it is.
            text = if (UserPreference.getUser()?.grade != null) {
                UserPreference.getUser()?.grade
            } else ""
        }

        // Loads with the application context. The default head icon is the placeholder shown while
        // the image loads.
        Glide.with(AppContext.get())
                .load(UserPreference.getUser()?.imgUrl)
                .apply(RequestOptions().placeholder(R.drawable.icon_userhead_default))
                .into(findViewById<CircleImageView>(R.id.id_activity_business_card_avatar))

        findViewById<ImageView>(R.id.id_activity_business_card_iv)?.apply {
            // Encodes agentNum into a 400 by 400 QR bitmap with the launcher icon decoded as the
            // centre logo.
            setImageBitmap(CodeUtils.createImage(UserPreference.getUser()?.agentNum, 400, 400, BitmapFactory.decodeResource(this@BusinessCardActivity.resources, R.mipmap.ic_launcher)))
        }

        findViewById<ImageView>(R.id.id_activity_badge_close)?.apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View) {
                    this@BusinessCardActivity.finish()
                }
            })
        }

        findViewById<ImageView>(R.id.id_activity_business_card_select)?.apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View) {
                    val badgeBottomDialog = BadgeBottomDialog()
                    badgeBottomDialog.setBottomDialogListener(object : BadgeBottomDialog.BottomDialogListener {
                        // The switch option does nothing more than finish this activity.
                        override fun onClickSwitch() {
                            this@BusinessCardActivity.finish()
                        }
                        override fun onClickSave() {
                            // Renders the card LinearLayout to a bitmap at tap time, so whatever
                            // is currently on screen is what gets saved.
                            val viewBitmap = ImageUtil.getViewBitmap(this@BusinessCardActivity.findViewById<LinearLayout>(R.id.id_activity_business_card_ll))
                            this@BusinessCardActivity.saveCurrentImage(viewBitmap)
                        }
                        override fun onClickShare() {
                            // Builds a fresh snapshot of the same layout for sharing and uses the
                            // image itself as its thumbnail.
                            val image = UMImage(this@BusinessCardActivity, ImageUtil.getViewBitmap(this@BusinessCardActivity.findViewById<LinearLayout>(R.id.id_activity_business_card_ll)))
                            image.setThumb(image)

                            ShareAction(this@BusinessCardActivity).withMedia(image)
                                    .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN)
                                    .setCallback(shareListener)
                                    .open()
                        }
                    })
                    // Shows the dialog through the support fragment manager under the tag "DF".
                    badgeBottomDialog.show(this@BusinessCardActivity.supportFragmentManager, "DF")
                }
            })
        }


    }


    /**
     * 保存当前图片到相册
     */
    protected fun saveCurrentImage(mBitmap: Bitmap) {
        // The name has the pattern share_rate_<millis>.png, so saves made in different
        // milliseconds get different files.
        val fileName = String.format("share_rate_%s.png", System.currentTimeMillis())
        // 保存图片
        val path = FileUtils.getPhotoPath(fileName)
        // If writing the bitmap to path fails, the method returns silently with no toast.
        if (PictureUtils.saveBitmap(mBitmap, path)) {
            try {
                // Copies the saved file into the MediaStore image collection. A
                // FileNotFoundException here goes to the failure toast, and the scan broadcast is
                // then skipped.
                MediaStore.Images.Media.insertImage(contentResolver, path, fileName, null)
                // Asks the media scanner to index the file at path as well.
                sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(path))))
                ToastUtils.makeText(AppContext.get(), "图片保存成功", Toast.LENGTH_LONG).show()
            } catch (e: FileNotFoundException) {
                ToastUtils.makeText(AppContext.get(), "图片保存失败", Toast.LENGTH_LONG).show()
            }
        }
    }

}
