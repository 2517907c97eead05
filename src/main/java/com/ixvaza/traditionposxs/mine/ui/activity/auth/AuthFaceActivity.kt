/*
 * Runs the face-verification step: tapping the image or the button opens LiveDetectActivity for a
 * liveness check. The check's picture bytes are decoded to a bitmap, saved as a JPEG and shown,
 * then sent to AuthPresenter.onAuthFace. The button label also records state: once a picture is
 * saved it shows the "complete" text, so a later tap submits instead of capturing again. Failed
 * captures raise an in-memory counter that prompts for manual review, while presenter failures
 * raise a stored counter that calls CommonApi.audit directly. initData must run before any
 * submission, because the presenter is null until then.
 */
package com.ixvaza.traditionposxs.mine.ui.activity.auth

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import com.livedetect.utils.FileUtils
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.Constant
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.LogUtils
import com.ixvaza.maker.component.util.PictureUtils
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.kernel.data.storage.bean.AuditResult
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.uikit.widget.ButtonOnClickListener
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.common.api.CommonApi
import com.ixvaza.traditionposxs.main.ui.CenterDialog
import com.ixvaza.traditionposxs.mine.presenter.AuthPresenter
import com.ixvaza.traditionposxs.mine.ui.activity.LiveDetectActivity
import com.ixvaza.traditionposxs.mine.view.AuthFaceIView
import kotlinx.android.synthetic.main.sqf_activity_auth_face.*
import java.io.File
import java.lang.ref.WeakReference

class AuthFaceActivity : BaseActivity(), AuthFaceIView {
    override fun onAuthSuccess(s: String) {
    }

    val TAG = "AuthFaceActivity"

    var mPresenter: AuthPresenter? = null
    /**
     * Counts failed liveness captures for this activity instance only. It is separate from
     * UserPreference.authFaceNumber, which onFailure updates.
     */
    var authFaceNumber = 0//失败次数
    var errorNumber = 0

    override fun layoutID(): Int {
        return R.layout.sqf_activity_auth_face
    }

    override fun initView() {
        setCenterTitle(R.string.sqf_face_text)
        setLeftImageView(R.drawable.icon_nav_back)
        id_activity_auth_face_commit?.text = AppContext.get().getString(R.string.sqf_btn_face)
    }

    override fun initListener() {
        // Tapping the image always starts a new capture, whatever the button label says.
        id_activity_auth_face_img?.setOnClickListener {
            if (requestAuthPermission()) {
                openActivity(LiveDetectActivity::class.java, LivenessCode)
            } else {
                ToastUtils.longToast(AppContext.get(), this.getString(R.string.sqf_text_please_open_camera_power))
            }
        }

        id_activity_auth_face_commit?.setOnClickListener {
            // Only the exact "complete" label submits. Any other label, including an empty one,
            // starts a capture.
            val text = id_activity_auth_face_commit?.text?.toString() ?: ""

            if (text == AppContext.get().getString(R.string.sqf_btn_complete)) {
                authBefore()

            } else {
                if (requestAuthPermission()) {
                    openActivity(LiveDetectActivity::class.java, LivenessCode)
                } else {
                    ToastUtils.longToast(AppContext.get(), this.getString(R.string.sqf_text_please_open_camera_power))
                }
            }
        }
    }

    fun authBefore() {
        // Both onFailure and a failed save set the path to "", so this check also stops a submit
        // after either of them.
        if (VerifyUtils.isNullOrEmpty(facePecognitionPath)) {
            ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_upload_face)
            return
        }

        // If initData has not run, mPresenter is null and the call is skipped without any message.
        mPresenter?.onAuthFace(File(facePecognitionPath!!))
    }

    override fun onFailure() {
        facePecognitionPath = ""
        id_activity_auth_face_img?.setImageResource(R.drawable.icon_auth_face_bg)
        // The stored count is read before it is increased. Stored values 0 and 1 give no audit;
        // the third failure reads 2 and calls audit, and so does every failure after it.
        val id = UserPreference.authFaceNumber as Int
        UserPreference.putAuthFaceNumber(id + 1)
        if (id >= 2) {
            CommonApi.audit(this, LoadListener{
            })
        }
    }

    override fun initData() {
        // The activity is passed both directly and as a weak reference. The presenter is
        // registered as a lifecycle observer so it receives this activity's lifecycle events.
        mPresenter = AuthPresenter(this, WeakReference(this))

        lifecycle.addObserver(mPresenter!!)
    }

    /**
     * Request code that links the LiveDetectActivity result back to onActivityResult.
     */
    private val LivenessCode: Int = 105

    var facePecognitionPath: String? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == LivenessCode) {
            // Set to true when this result must not count toward the manual-review prompt.
            var isLiveness = false
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The result bundle holds "check_pass" and "pic_result". check_pass is only
                    // logged; only the presence of the picture bytes decides success.
                    val result = data.getBundleExtra("result")
                    if (result != null) {
                        val isLivePassed = result.getBoolean("check_pass")
                        val picByte = result.getByteArray("pic_result")
                        LogUtils.i(TAG, " isLivePassed= " + isLivePassed)

                        if (picByte != null) {
                            LogUtils.i(TAG, " picbyte = " + picByte.size)

                            val bitmap =
                                    FileUtils.getBitmapByBytesAndScale(
                                            picByte,
                                            1
                                    )

                            if (bitmap != null) {

                                val path = Constant.EXTERNAL_STORAGE_PATH
                                // Gives a unique name per capture, such as face_<millis>.jpg. It
                                // is joined to the storage path with no separator, so that path
                                // must end in one.
                                val imgName = String.format("face_%d.jpg", System.currentTimeMillis())
                                facePecognitionPath = path + imgName

                                val re = PictureUtils.saveBitmap(bitmap, facePecognitionPath)
                                if (re) {
                                    id_activity_auth_face_commit?.text = AppContext.get().getString(R.string.sqf_btn_complete)

                                    id_activity_auth_face_img.setImageBitmap(bitmap)
                                    id_activity_auth_face_img.scaleType = ImageView.ScaleType.FIT_XY

                                    // Submits straight after a successful save, so the user does
                                    // not need to tap "complete".
                                    authBefore()
                                    isLiveness = true
                                } else {
                                    id_activity_auth_face_commit?.text = AppContext.get().getString(R.string.sqf_btn_face)
                                    // A failed save clears the path but does not raise
                                    // authFaceNumber.
                                    facePecognitionPath = ""
                                }
                            } else {
                                id_activity_auth_face_commit?.text = AppContext.get().getString(R.string.sqf_btn_face)
                                authFaceNumber++
                                ToastUtils.longToast(this, "活体图片生成失败")
                            }
                        } else {
                            id_activity_auth_face_commit?.text = AppContext.get().getString(R.string.sqf_btn_face)
                            authFaceNumber++
                            ToastUtils.longToast(this, "活体检测失败，请根据提示完成")
                        }
                    } else {
                        // RESULT_OK with no "result" bundle is treated as a non-failure: the label
                        // and counter stay unchanged and no prompt is shown.
                        isLiveness = true
                    }
                } else {
                    id_activity_auth_face_commit?.text = AppContext.get().getString(R.string.sqf_btn_face)
                    authFaceNumber++
                    ToastUtils.longToast(this, "活体检测失败，请根据提示完成")
                }
            } else {
                id_activity_auth_face_commit?.text = AppContext.get().getString(R.string.sqf_btn_face)
                authFaceNumber++
                ToastUtils.longToast(this, "活体检测失败，请根据提示完成")
            }

            // The counter is never reset, so from the third failed capture on, each further
            // failure shows the prompt again.
            if (authFaceNumber >= 3 && !isLiveness) {

                CenterDialog.promptDialog(this, "是否进人工审核？", "确定", "取消", object : ButtonOnClickListener {
                    override fun onYesOnClick() {
                        // Confirming the prompt sends this activity to the same audit request used
                        // by onFailure.
                        CommonApi.audit(this@AuthFaceActivity, LoadListener{
                        })
                    }

                    override fun onNoOnClick() {

                    }
                })
            }
        }
    }

}
