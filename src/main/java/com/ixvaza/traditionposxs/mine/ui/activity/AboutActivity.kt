/*
 * Shows the About screen: the app version name, a link to the privacy policy, and a manual check
 * for updates. initData creates a SettingPresenter and registers it as a lifecycle observer.
 * Tapping the check-update row asks the presenter for update info. The result comes back through
 * onUpdateInfo, which either shows a toast, shows a dismissable upgrade dialog, or shows a forced
 * upgrade dialog. The presenter field is null until initData runs.
 */
package com.ixvaza.traditionposxs.mine.ui.activity

import android.content.Intent
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.component.util.downdialog.UpdateAppDownloadDialog
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.uikit.widget.OverallDiglog
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.Appli
import com.ixvaza.traditionposxs.R
import com.ixvaza.maker.main.repository.bean.response.UpdateInfoResponse
import com.ixvaza.traditionposxs.main.ui.activity.UrlActivity
import com.ixvaza.traditionposxs.mine.presenter.SettingPresenter
import com.ixvaza.traditionposxs.mine.view.SettingIView

import java.lang.ref.WeakReference

class AboutActivity : BaseActivity() , SettingIView {
    /**
     * layout布局ID
     */
    override fun layoutID(): Int =R.layout.sqf_activity_about

    /**
     * initialization View
     */
    override fun initView() {
        setCenterTitle(R.string.sqf_text_about)
        setLeftImageView(R.drawable.icon_nav_back)
        // The version name is shown with the literal prefix "版本号：" ("Version:") in front of it.
        findViewById<TextView>(R.id.id_activity_about_version_name_tv)?.text = "版本号："+ Appli.getVersionName()
    }

    /**
     *initialization Listener
     */
    override fun initListener() {
        findViewById<RelativeLayout>(R.id.id_activity_about_check_update)?.setOnClickListener({
            // Because of the safe call, a tap made before initData has assigned the presenter does
            // nothing.
            mPresenter?.getUpdateInfo()
        })
        findViewById<RelativeLayout>(R.id.id_activity_policy)?.setOnClickListener({
            // The policy URL comes from SettingPreference under "registrationPOLICY_sqf", with ""
            // as the default. If the stored value is null or empty, the tap is ignored. Otherwise
            // the value is read a second time and passed to UrlActivity.
            if(VerifyUtils.isNullOrEmpty(SettingPreference.get("registrationPOLICY_sqf", "").toString())) {
                return@setOnClickListener
            }else {
                val intent = Intent(this, UrlActivity::class.java)
                intent.putExtra("url",SettingPreference.get("registrationPOLICY_sqf", "").toString())
                intent.putExtra("titleName",resources.getString(R.string.sqf_reg_privacy_protocol1))
                startActivity(intent)
            }
        })
    }

    /**
     * init  data
     */
    override fun initData() {
         mPresenter =SettingPresenter(this,WeakReference(this))
        // Registering the presenter as a lifecycle observer lets it follow this activity's
        // lifecycle. The !! cannot fail, because the field was assigned on the line above.
        lifecycle.addObserver(mPresenter!!)
    }

    /**
     * The SettingIView logout callback does nothing on this screen.
     */
    override fun onLogOut() {
    }

    override fun onUpdateInfo(updateInfoResponse: UpdateInfoResponse) {
            // Three outcomes. With no update path, or with a server version at or below the local
            // version code, the user sees a "latest version" toast; for example, server version 12
            // against local 12 shows the toast. Any other force value than 1 shows a cancellable
            // dialog with two buttons. A force of 1 shows a dialog that cannot be cancelled.
            if (VerifyUtils.isNullOrEmpty(updateInfoResponse.updatePath) || updateInfoResponse.version <= Appli.getVersionCode()) {
                 ToastUtils.longToast(AppContext.get(),R.string.sqf_text_you_are_the_latest_version)
            } else if (updateInfoResponse.force != 1) {
                OverallDiglog(this@AboutActivity, 2).setTitle("版本升级").setContent(updateInfoResponse.remark)
                        .setCancel(true).setRightButtonText("立即更新").setLeftButtonText("暂不更新")
                        .setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                            override fun onLeftClick(dialog: OverallDiglog) {
                                super.onLeftClick(dialog)
                                dialog.dismiss()
                            }

                            override fun onRightClick(dialog: OverallDiglog) {
                                super.onRightClick(dialog)
                                // The prompt is dismissed before the cancellable download dialog
                                // opens for updatePath.
                                dialog.dismiss()
                                UpdateAppDownloadDialog(this@AboutActivity, updateInfoResponse.updatePath).setCancel(true).setDownErrorListener(object : UpdateAppDownloadDialog.OnDownErrorListener {
                                    override fun onError(msg: String) {
                                        ToastUtils.makeText(this@AboutActivity, msg, Toast.LENGTH_LONG).show()
                                    }

                                }).show()
                            }
                        }).show()
            } else {
                // This is the forced path: the left button is hidden and cancel is turned off, so
                // "立即更新" ("Update now") is the only way out.
                OverallDiglog(this@AboutActivity, 2).setTitle("版本升级").setContent(updateInfoResponse.remark)
                        .setCancel(false).setRightButtonText("立即更新").setLeftButtonVisibility(false)
                        .setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                            override fun onRightClick(dialog: OverallDiglog) {
                                // The prompt is not dismissed here, and the download dialog is
                                // also not cancellable, so the user stays blocked behind both
                                // dialogs.
                                super.onRightClick(dialog)
                                UpdateAppDownloadDialog(this@AboutActivity, updateInfoResponse.updatePath).setCancel(false).setDownErrorListener(object : UpdateAppDownloadDialog.OnDownErrorListener {
                                    override fun onError(msg: String) {
                                        ToastUtils.makeText(this@AboutActivity, msg, Toast.LENGTH_LONG).show()
                                    }

                                }).show()
                            }

                        }).show()
            }

    }

    /**
     * The field is assigned in initData, and every use of it before that is a null-safe call.
     */
    private var mPresenter: SettingPresenter? = null
}
