/*
 * Shows the agent's profile and lets the user replace the avatar from the camera or the gallery.
 * Each onResume asks UserPresenter for user info, and the presenter answers through onUserInfo,
 * which fills the views and keeps the raw phone number. Tapping the avatar row opens a
 * BottomDialog, whose callbacks start the camera or the picker. onActivityResult then shrinks and
 * compresses the picked image, and changeHead saves it to the fixed file headpicUrl.jpg under
 * Constant.EXTERNAL_STORAGE_PATH and uploads it. onSuccess shows that same file, so that one path
 * links capture, save, upload and display.
 */
package com.ixvaza.maker.mine.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.Constant
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.FileUtil
import com.ixvaza.maker.component.util.PhotoUtils
import com.ixvaza.maker.component.util.PictureUtils
import com.ixvaza.maker.component.util.StringUtils
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.mine.presenter.UserPresenter
import com.ixvaza.traditionposxs.mine.repository.bean.UserNav
import com.ixvaza.maker.mine.repository.bean.response.LoginResult
import com.ixvaza.maker.mine.view.MineIView
import com.ixvaza.maker.mine.view.OnSuccessIView
import com.ixvaza.maker.uikit.widget.BottomDialog
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.dialog.LoadDialog

import kotlinx.android.synthetic.main.activity_user_info.*

import java.io.File
import java.lang.ref.WeakReference

class UserInfoActivity: BaseActivity(), BottomDialog.BottomDialogDialogListener, MineIView, OnSuccessIView{

    /**
     * Created in initData and registered as a lifecycle observer; it is null before that, so every
     * use goes through ?.
     */
    var mPresenter: UserPresenter? = null
    /**
     * Holds the unmodified linkPhone from the latest onUserInfo, while the phone view shows the
     * output of StringUtils.encryptPhoneNum.
     */
    var phone: String? = null

    /**
     * The two request codes must differ, because onActivityResult tells camera results from
     * gallery results only by this value.
     */
    val CAMERA_CODE = 11
    val RC_CHOOSE_PHOTO = 12

    override fun initView() {
        setCenterTitle(R.string.text_merchant_user_info)
        setLeftImageView(R.drawable.icon_nav_back)
        // The dialog is dismissed only in onUserInfo, so it stays visible until the presenter
        // delivers user info.
        LoadDialog.show(this)
    }

    override fun initListener() {
        id_user_info_head_layout?.setOnClickListener({
            val dialog = BottomDialog()
            dialog.setBottomDialogListener(this)
            dialog.show(this@UserInfoActivity.supportFragmentManager, "DF")
        })
        id_activity_user_info_change?.setOnClickListener({
            val bundle = Bundle()
            bundle.putString("cName",id_activity_user_info_name_text?.text.toString())
            // This sends the displayed text, which is the encryptPhoneNum output and not the raw
            // number in phone.
            bundle.putString("cPhone",id_activity_user_info_phone_text?.text.toString())
            openActivity(ChangeUserInfoActivity::class.java,bundle)
        })
        id_activity_phone_change?.setOnClickListener({
            val bundle = Bundle()
            // phone is still null if onUserInfo has not run yet.
            bundle.putString("phone",phone)
            openActivity(ChangePhonePwdActivity::class.java,bundle)
        })
    }

    override fun initData() {
        // Both views are wrapped in WeakReference, so the presenter's hold on them does not by
        // itself keep this activity reachable.
        mPresenter = UserPresenter(this, WeakReference<MineIView>(this), WeakReference<OnSuccessIView>(this))
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every return to the foreground, for example after coming back from
        // ChangeUserInfoActivity.
        mPresenter?.getUserInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not RESULT_OK, such as a cancelled picker, are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == RC_CHOOSE_PHOTO) {
                try {
                    val uri = data?.data
                    // Resolves the URI to a file path, downsamples it with bounds 640 and 960,
                    // then compresses it. Any exception on the way, including one caused by a
                    // missing URI, ends in the failure toast.
                    val bm = PhotoUtils.compressImage(PictureUtils.getSmallBitmap(FileUtil.getFilePathByUri(this,uri), 640, 960))
                    changeHead(bm)
                } catch (e: Exception) {
                    showToast("图片加载失败")
                }
            } else if (requestCode == CAMERA_CODE) {
                try {
                    // Reads the same path and file name that onClickShoot passed to openCamera.
                    val bm = PhotoUtils.compressImage(PictureUtils.getSmallBitmap(Constant.EXTERNAL_STORAGE_PATH + "headpicUrl.jpg", 640, 960))
                    changeHead(bm)
                } catch (e: Exception) {
                    showToast("图片加载失败")
                }
            }
        }
    }

    override fun onClickShoot() {
        // Both the camera and the album actions are gated on requestAuthPermission; when it
        // returns false, only the long toast is shown.
        if (requestAuthPermission()) {
            //检查相机权限
            PhotoUtils.openCamera(this, Constant.EXTERNAL_STORAGE_PATH, "headpicUrl.jpg", CAMERA_CODE)    //调用相机
        } else {
            ToastUtils.longToast(AppContext.get(), getString(R.string.text_please_open_camera_power))
        }
    }

    override fun onClickPhotoAlbum() {
        if (requestAuthPermission()) {
            //检查相机权限
            PhotoUtils.openPic(this, RC_CHOOSE_PHOTO)    //调用相册
        } else {
            ToastUtils.longToast(AppContext.get(), getString(R.string.text_please_open_camera_power))
        }
    }

    override fun onUserInfo(result: LoginResult) {
        LoadDialog.dismiss(this)
        // Every field goes through ?., so a missing agentInfo or uplay passes null to setText.
        id_activity_user_info_name_text?.setText(result.agentInfo?.commissary)
        phone = result.agentInfo?.linkPhone
        id_activity_user_info_phone_text?.setText(StringUtils.encryptPhoneNum(phone))
        id_activity_user_info_idcard_text?.setText(result.agentInfo?.showIdentitynum)
        id_activity_user_info_card_num?.setText(result.uplay?.showScreennum)
        id_activity_user_info_bank_deposit?.setText(result.uplay?.bankHeadname)
        // An empty URL skips loading, which leaves the current image in place; a failed load shows
        // icon_userhead_default.
        if (!VerifyUtils.isNullOrEmpty(result.agentInfo?.imgUrl)) {
            Glide.with(AppContext.get())
                    .load(result.agentInfo?.imgUrl)
                    .apply(RequestOptions().error(R.drawable.icon_userhead_default))
                    .into(id_user_info_head)

        }
    }

    fun changeHead(bitmap: Bitmap){
        // Overwrites the file the camera wrote, so the upload always uses this saved, compressed
        // copy.
        val isSave = PictureUtils.saveBitmap(bitmap, Constant.EXTERNAL_STORAGE_PATH + "headpicUrl.jpg")
        if (!isSave) {
            showToast("图片加载失败")
        } else {
            val modelFile1 = File(Constant.EXTERNAL_STORAGE_PATH + "headpicUrl.jpg")
            // Nothing is uploaded if the save failed.
            mPresenter?.setAgentUserHead(modelFile1)
        }
    }

    override fun layoutID(): Int {
        return R.layout.activity_user_info
    }

    override fun setUserNavData(navData:List<UserNav>?){

    }

    /**
     * Displays the locally saved file instead of fetching the avatar from the server again.
     */
    override fun onSuccess() {
        showToast("上传成功！")
        val bitmap = PictureUtils.convertBitmap(File(Constant.EXTERNAL_STORAGE_PATH + "headpicUrl.jpg"))
        Glide.with(AppContext.get())
                .load(bitmap)
                .into(id_user_info_head)
    }


}
