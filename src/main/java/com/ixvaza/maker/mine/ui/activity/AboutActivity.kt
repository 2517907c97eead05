/*
 * Shows the app's version name and lets the user check for a newer build. Tapping the check-update
 * row asks SettingPresenter for update info, and the result comes back through onUpdateInfo. That
 * callback picks one of three outcomes: a toast when there is nothing newer, a prompt that cannot
 * be dismissed when the update is forced, or a dismissible prompt otherwise. Confirming either
 * prompt opens UpdateAppDownloadDialog with the server's update path.
 */
package com.ixvaza.maker.mine.ui.activity

import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.component.util.downdialog.UpdateAppDownloadDialog
import com.ixvaza.traditionposxs.Appli
import com.ixvaza.maker.main.repository.bean.response.UpdateInfoResponse
import com.ixvaza.maker.mine.presenter.SettingPresenter
import com.ixvaza.maker.mine.view.SettingIView
import com.ixvaza.maker.uikit.widget.OverallDiglog
import com.ixvaza.maker.uikit.widget.ToastUtils
import java.lang.ref.WeakReference

/**
 * 关于
 */

public class AboutActivity : BaseActivity(), SettingIView {

    /**
     * Stays null until initData creates it, so a tap before then sends no request because of the
     * safe call.
     */
    private var mPresenter: SettingPresenter? = null

    override fun initView() {
        setCenterTitle(R.string.text_about)
        setLeftImageView(R.drawable.icon_nav_back)

        //显示当前App版本值
        val tvAboutVersionName = findViewById<TextView>(R.id.id_activity_about_version_name_tv)
        // findViewById gives null when the layout has no view with this id, so the version label
        // is only filled when it exists.
        if (tvAboutVersionName != null){
            val versionName = String.format("版本号：%s", Appli.getVersionName())
            tvAboutVersionName.text = versionName
        }
    }

    override fun initListener() {
        val checkUpdate = findViewById(R.id.id_activity_about_check_update) as RelativeLayout?
        checkUpdate?.setOnClickListener {
            mPresenter?.getUpdateInfo()
        }
    }

    override fun initData() {
        mPresenter = SettingPresenter(this, WeakReference(this))
        // Registering the presenter lets it receive this activity's lifecycle events. The non-null
        // assertion holds because the presenter was assigned on the line before.
        lifecycle.addObserver(mPresenter!!)
    }

    override fun layoutID(): Int = R.layout.activity_about

    override fun onLogOut() {

    }

    /**
     * The update counts as "no update" when the path is empty or the server version is not above
     * the local version code. For example, server 12 against local 12 shows the latest-version
     * toast.
     */
    override fun onUpdateInfo(updateInfoResponse: UpdateInfoResponse) {
        //当前版本无更新
        if (VerifyUtils.isNullOrEmpty(updateInfoResponse.updatePath)
                || updateInfoResponse.version <= Appli.getVersionCode()) {
            ToastUtils.longToast(AppContext.get(), R.string.text_you_are_the_latest_version)
            return
        }

        //强制更新
        if (updateInfoResponse.force == 1) {
            // In the forced case, cancel is false and the left button is hidden, so the only way
            // out is the right button. The download dialog it opens is also non-cancellable.
            OverallDiglog(this@AboutActivity, 2)
                    .setTitle("版本升级")
                    .setContent(updateInfoResponse.remark)
                    .setCancel(false)
                    .setRightButtonText("立即更新")
                    .setLeftButtonVisibility(false)
                    .setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                        override fun onRightClick(dialog: OverallDiglog) {
                            super.onRightClick(dialog)
                            UpdateAppDownloadDialog(this@AboutActivity, updateInfoResponse.updatePath)
                                    .setCancel(false)
                                    .setDownErrorListener(object : UpdateAppDownloadDialog.OnDownErrorListener {
                                        override fun onError(msg: String) {
                                            // Download failures are shown as a long toast carrying
                                            // the error message.
                                            ToastUtils.makeText(this@AboutActivity, msg, Toast.LENGTH_LONG).show()
                                        }
                                    })
                                    .show()
                        }
                    })
                    .show()
            return
        }

        // This is reached for any force value other than 1, such as 0. Both the prompt and the
        // download dialog can be cancelled here.
        OverallDiglog(this@AboutActivity, 2)
                .setTitle("版本升级")
                .setContent(updateInfoResponse.remark)
                .setCancel(true)
                .setRightButtonText("立即更新")
                .setLeftButtonText("暂不更新")
                .setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                    override fun onLeftClick(dialog: OverallDiglog) {
                        super.onLeftClick(dialog)
                        dialog.dismiss()
                    }

                    override fun onRightClick(dialog: OverallDiglog) {
                        super.onRightClick(dialog)
                        // The prompt is closed before the download dialog opens, so the two are
                        // not stacked.
                        dialog.dismiss()
                        UpdateAppDownloadDialog(this@AboutActivity, updateInfoResponse.updatePath)
                                .setCancel(true)
                                .setDownErrorListener(object : UpdateAppDownloadDialog.OnDownErrorListener {
                                    override fun onError(msg: String) {
                                        ToastUtils.makeText(this@AboutActivity, msg, Toast.LENGTH_LONG).show()
                                    }
                                })
                                .show()
                    }
                })
                .show()
    }

}
