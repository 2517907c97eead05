/*
 * Fills the badge from the stored user, then lets a bottom dialog switch to the business card or
 * turn the badge layout into a bitmap. Saving writes that bitmap to a timestamped file, adds it to
 * the gallery and asks the media scanner to index it. Sharing wraps the same bitmap for the two
 * WeChat targets. Each outcome is reported by a long toast on the application context.
 */
package com.ixvaza.maker.main.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.support.v7.app.AppCompatActivity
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

/**
 * 工牌: the current user's work badge (avatar, name, agent number, grade). Its menu switches to the
 * business card, saves the badge to the gallery or shares it.
 */
class BadgeActivityNew : AppCompatActivity() {

    /**
     * Shared by every share action from this screen; each result becomes a long toast, and
     * starting a share shows nothing.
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
        setContentView(R.layout.activity_badge_new)
        StatusBarUtils.fullScreen(this)

        // With no stored user all three texts end up empty; grade also falls back to an empty
        // string when the user has none.
        val user = UserPreference.getUser()
        findViewById<TextView>(R.id.id_activity_badge_name)?.text = user?.agentName
        findViewById<TextView>(R.id.id_activity_badge_number)?.text = user?.agentNum
        findViewById<TextView>(R.id.id_activity_badge_grade)?.text = user?.grade ?: ""
        // Loaded with the application context, so the request is not tied to this activity's
        // lifecycle; the default head shows until the picture arrives.
        Glide.with(AppContext.get())
                .load(user?.imgUrl)
                .apply(RequestOptions().placeholder(R.drawable.icon_userhead_default))
                .into(findViewById<CircleImageView>(R.id.id_activity_badge_avatar))

        findViewById<ImageView>(R.id.id_activity_badge_close)?.setOnClickListener { finish() }

        findViewById<ImageView>(R.id.id_activity_badge_select)?.setOnClickListener {
            val dialog = BadgeBottomDialog()
            dialog.setBottomDialogListener(object : BadgeBottomDialog.BottomDialogListener {
                override fun onClickSwitch() {
                    // The business card's own "switch" closes it and comes back here.
                    startActivity(Intent(this@BadgeActivityNew, BusinessCardActivity::class.java))
                }

                override fun onClickSave() {
                    // The bitmap is taken from the badge LinearLayout at click time, so it holds
                    // whatever is on screen then, the avatar included only if it has loaded.
                    saveCurrentImage(ImageUtil.getViewBitmap(findViewById<LinearLayout>(R.id.id_activity_badge_ll)))
                }

                override fun onClickShare() {
                    val image = UMImage(this@BadgeActivityNew, ImageUtil.getViewBitmap(findViewById<LinearLayout>(R.id.id_activity_badge_ll)))
                    // The image serves as its own thumbnail.
                    image.setThumb(image)
                    // Only WeChat Moments and WeChat chat are offered in the share panel.
                    ShareAction(this@BadgeActivityNew).withMedia(image)
                            .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN)
                            .setCallback(shareListener)
                            .open()
                }
            })
            dialog.show(supportFragmentManager, "DF")
        }
    }

    /**
     * Saves the badge picture to the gallery.
     */
    private fun saveCurrentImage(bitmap: Bitmap) {
        // Gives names like badge_<current millis>.png, so saves made in different milliseconds do
        // not overwrite one another.
        val fileName = String.format("badge_%s.png", System.currentTimeMillis())
        val path = FileUtils.getPhotoPath(fileName)
        // saveBitmap reports failure as false, which takes the else branch with the same failure
        // toast as a missing file below.
        if (PictureUtils.saveBitmap(bitmap, path)) {
            try {
                // insertImage throws FileNotFoundException if the file at path cannot be opened;
                // the scan broadcast then makes the file at path itself show up in the gallery.
                MediaStore.Images.Media.insertImage(contentResolver, path, fileName, null)
                sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(path))))
                ToastUtils.makeText(AppContext.get(), "图片保存成功", Toast.LENGTH_LONG).show()
            } catch (e: FileNotFoundException) {
                ToastUtils.makeText(AppContext.get(), "图片保存失败", Toast.LENGTH_LONG).show()
            }
        } else {
            ToastUtils.makeText(AppContext.get(), "图片保存失败", Toast.LENGTH_LONG).show()
        }
    }
}
