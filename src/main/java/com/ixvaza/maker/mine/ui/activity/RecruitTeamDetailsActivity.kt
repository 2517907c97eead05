/*
 * Renders a shareable card for one recruit-team entry and lets the user save it to the gallery or
 * share it as an image. initData reads the entry from the "data" extra, fills in the user's name
 * and number from UserPreference, loads the background image, and builds a QR code for registerUrl
 * with the downloaded logo as its logo bitmap. The save and share buttons both capture
 * id_activity_recruit_team_details_ll as a bitmap at click time, so the image holds whatever has
 * loaded by then. Saving writes a PNG, inserts it into MediaStore and asks the media scanner to
 * index it; sharing opens a panel for two WeChat targets and reports the outcome through
 * shareListener.
 */
package com.ixvaza.maker.mine.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.uuzuche.lib_zxing.activity.CodeUtils
import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.FileUtils
import com.ixvaza.maker.component.util.PictureUtils
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.mine.repository.bean.response.RecruitTeamResponse
import com.ixvaza.maker.uikit.util.ImageUtil
import com.ixvaza.maker.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_recruit_team_details.*

import java.io.File
import java.io.FileNotFoundException

class RecruitTeamDetailsActivity : BaseActivity() {

    override fun layoutID() = R.layout.activity_recruit_team_details

    override fun initView() {
        setLeftImageView(R.drawable.icon_nav_back)
        setCenterTitle("分享app")
    }

    override fun initListener() {
    }

    override fun initData() {
        /*数据*/
        val data = intent.getSerializableExtra("data") as RecruitTeamResponse.Data?

        /*姓名&编号*/
        id_activity_recruit_team_details_name?.text = "姓名:"+UserPreference.getUser()?.agentName
        // Name and number come from the stored user, not from the extra; if getUser() returns
        // null, the string concatenation shows the text "null".
        id_activity_recruit_team_details_number?.text = "创客编号:"+UserPreference.getUser()?.agentNum

        // Without the extra, the title, background and QR code stay empty, but save and share
        // still capture the card.
        if (data != null) {
            /*标题*/
            id_activity_content?.text = data.title

            /*背景图*/
            Glide.with(AppContext.get())
                    .load(data.imgUrl)
                    .into(id_activity_recruit_team_details_iv)

            /*二维码*/
            Glide.with(AppContext.get()).asBitmap()
                    .load(data.logoUrl)
                    .into(object : SimpleTarget<Bitmap>() {
                        // The QR code is drawn only after the logo bitmap arrives; if the logo
                        // fails to load, this callback never runs and no QR code appears.
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            // The code is 200 by 200 pixels and encodes registerUrl, with the logo
                            // bitmap passed to CodeUtils.
                            id_activity_recruit_team_details_qr_code?.setImageBitmap(CodeUtils.createImage(data.registerUrl,200,200,resource))
                        }
                    })
        }

        id_team_details_save_ll?.setOnClickListener {
            val mBitmap = ImageUtil.getViewBitmap(id_activity_recruit_team_details_ll)
            saveCurrentImage(mBitmap)

        }

        id_team_details_share_ll?.setOnClickListener{
            //首先创建一个bitmap  比如上面获取到的
            val mBitmap = ImageUtil.getViewBitmap(id_activity_recruit_team_details_ll)
            val thumb = UMImage(this, mBitmap)
            // The shared image also serves as its own thumbnail.
            thumb.setThumb(thumb)

            // The display list limits the panel to WeChat moments and WeChat chat.
            ShareAction(this)
                    .withMedia(thumb)
                    .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN)
                    .setCallback(shareListener)
                    .open()
        }
    }

    /**
     * The file name embeds the current milliseconds, as in share_rate_<millis>.png, so each save
     * gets a new name.
     */
    private fun saveCurrentImage(mBitmap:Bitmap) {
        // 把文件插入到系统图库
        val imageName: String = String.format("share_rate_%s.png", System.currentTimeMillis())
        val photoPath = FileUtils.getPhotoPath(imageName)
        // If saveBitmap returns false, nothing is inserted and no toast is shown.
        if (PictureUtils.saveBitmap(mBitmap, photoPath)) {
            try {
                // insertImage copies the saved file into MediaStore; a FileNotFoundException from
                // it is caught below and shows the failure toast.
                MediaStore.Images.Media.insertImage(contentResolver, photoPath, imageName, null)
                // 最后通知图库更新
                sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(photoPath))))
                ToastUtils.makeText(AppContext.get(),"图片保存成功", Toast.LENGTH_LONG).show()
            } catch (e: FileNotFoundException) {
                ToastUtils.makeText(AppContext.get(),"图片保存失败", Toast.LENGTH_LONG).show()
            }
        }
    }

    private val shareListener = object :UMShareListener{
        override fun onResult(p0: SHARE_MEDIA?) {
            ToastUtils.makeText(AppContext.get(),"分享成功", Toast.LENGTH_LONG).show()
        }

        override fun onCancel(p0: SHARE_MEDIA?) {
            ToastUtils.makeText(AppContext.get(),"取消", Toast.LENGTH_LONG).show()
        }

        override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
            ToastUtils.makeText(AppContext.get(),"错误", Toast.LENGTH_LONG).show()
        }

        // No feedback is given when sharing starts; only a result, a cancel or an error shows a
        // toast.
        override fun onStart(p0: SHARE_MEDIA?) {

        }

    }
}
