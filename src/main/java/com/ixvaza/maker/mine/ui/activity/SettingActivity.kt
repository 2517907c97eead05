/*
 * Settings screen that shows the app version, toggles a locally stored flag and routes to
 * password, logout and update flows. Update checks go through a SettingPresenter, which is
 * registered as a lifecycle observer in initData and answers through onUpdateInfo. Logout calls
 * CommonApi.exitLogin and navigates only in its callback. The "checkPass" extra read in initView
 * decides which pay-password screen opens. Both the switch and logout write the "isChecked"
 * preference.
 */
package com.ixvaza.maker.mine.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import com.ixvaza.maker.R
import com.ixvaza.maker.common.api.CommonApi
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.base.BasePreferences
import com.ixvaza.maker.component.dialog.CenterDialog
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.component.util.downdialog.UpdateAppDownloadDialog
import com.ixvaza.traditionposxs.Appli
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.kernel.util.LoginManager
import com.ixvaza.maker.main.repository.bean.response.UpdateInfoResponse
import com.ixvaza.maker.mine.presenter.SettingPresenter
import com.ixvaza.maker.mine.view.SettingIView
import com.ixvaza.maker.uikit.widget.OverallDiglog
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.main.ui.MainActivity

import java.lang.ref.WeakReference

class SettingActivity : BaseActivity(), SettingIView {

    /*
    *跳转标记,1进入支付密码设置页,0进入设置支付密码页
    */
    var checkPass: String? = null
    /**
     * Null until initData runs, and the update click reaches it through a safe call.
     */
    private var mPresenter: SettingPresenter? = null
    override fun layoutID(): Int {
        return R.layout.activity_setting
    }

    override fun initView() {
        setCenterTitle(R.string.text_setting)
        setLeftImageView(R.drawable.icon_nav_back)
        // Null when the extra is absent, and then the pay-password click matches neither "1" nor
        // "0" and does nothing.
        checkPass = intent.getStringExtra("checkPass")
        //实现版本现实
        findViewById<TextView>(R.id.id_version_name_tv)?.let {
            val versionName = String.format("版本%s", Appli.getVersionName())
            it.text = versionName
        }

        // Any non-empty stored "isChecked" value counts as on. Setting isChecked fires an attached
        // change listener, which would save the value again and show a toast, so this restore
        // relies on running before initListener registers one.
        if (!VerifyUtils.isNullOrEmpty(SettingPreference.get("isChecked", "").toString())) {
            findViewById<Switch>(R.id.id_apply_old2)?.isChecked = true
        } else {
            findViewById<Switch>(R.id.id_apply_old2)?.isChecked = false
        }

    }

    override fun initData() {
        // The presenter holds the view only through a WeakReference, and registering it on the
        // lifecycle lets it receive this activity's lifecycle events.
        mPresenter = SettingPresenter(this, WeakReference(this))
        lifecycle.addObserver(mPresenter!!)
    }

    override fun initListener() {
        //旧版本还是新版本
        findViewById<Switch>(R.id.id_apply_old2)?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                //保存这一串信息在手机上
                SettingPreference.saveString("isChecked", "open")
                showToast("已开启")

            } else {
                // An empty string is the off state, matching the non-empty check in initView.
                SettingPreference.saveString("isChecked", "")
                showToast("已关闭")
            }

        }
        findViewById<RelativeLayout>(R.id.id_activity_setting_switch_login)?.setOnClickListener {
        }

        //注销登陆(退出账号)
        findViewById<RelativeLayout>(R.id.id_activity_logout_ll)?.setOnClickListener {
            CenterDialog.publicDialog(this@SettingActivity, "请拨打客服电话注销")
        }
        //修改登陆密码
        findViewById<RelativeLayout>(R.id.id_activity_setting_modify_pass)?.setOnClickListener {
                openActivity(UpdatePwdActivity::class.java)
        }
        //安全退出
        findViewById<Button>(R.id.id_activity_setting_exit_login)?.setOnClickListener {
            // Only the right button goes on to logout, and the left one just closes the dialog.
            CenterDialog.publicDialog(this, "是否退出登录", "是", "否", object : OverallDiglog.ButtonOnClickListener() {
                override fun onRightClick(dialog: OverallDiglog?) {
                    dialog?.dismiss()
                    onLogOut()
                }

                override fun onLeftClick(dialog: OverallDiglog?) {
                    dialog?.dismiss()
                }
            })
        }
        //版本升级
        findViewById<RelativeLayout>(R.id.id_activity_setting_check_update)?.setOnClickListener {
            mPresenter?.getUpdateInfo()
        }
        //修改支付密码
        findViewById<RelativeLayout>(R.id.id_activity_setting_pay_modify_pass)?.setOnClickListener {
            // Value "1" opens the menu with set, modify and find options. Value "0" opens
            // PayPasswordActivity directly with Type 0 and jump 0 and finishes settings, so Back
            // does not return here.
            if ("1" .equals(checkPass)) {
                openActivity(SettingPayPasswordActivity::class.java)
            } else if ("0" .equals(checkPass)) {
                val bundle = Bundle()
                bundle.putInt("Type", 0)
                bundle.putInt("jump", 0)
                openActivity(PayPasswordActivity::class.java,bundle)
                finish()
            }
        }
    }

    /**
     * Local state is reset only after exitLogin reports completion, never before the request.
     */
    override fun onLogOut() {
        CommonApi.exitLogin(this, object : LoadListener {
            override fun onLoadFinish(`object`: kotlin.Any?) {
                SettingPreference.put("maker_types", "")
                ToastUtils.makeText(AppContext.get(), R.string.text_exit_success, Toast.LENGTH_LONG).show()
                SettingPreference.saveString("isChecked", "")

                // An empty SqfToken means a full logout: LoginManager is cleared and the login
                // home starts by action as the root of a new task. Otherwise only the "TOKEN" key
                // is removed, the app type is set to "2", and MainActivity opens with the matching
                // "appType" extra.
                if (UserPreference.getSqfToken() == "") {
                    LoginManager.getInstance().loginOut()
                    val mainIntent = Intent()
                    mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

                    mainIntent.action = "com.ixvaza.maker.intent.action.LoginHomeActivity"
                    AppContext.get()!!.applicationContext.startActivity(mainIntent)
                } else {
                    BasePreferences.remove("TOKEN")
                    UserPreference.putAppType("2")
                    // This is the MainActivity imported from com.ixvaza.traditionposxs, not the
                    // one SelectIdentityActivity opens.
                    val intent = Intent(this@SettingActivity, MainActivity::class.java)
                    intent.putExtra("appType", "2")
                    startActivity(intent)
                }
            }
        })
    }

    override fun onUpdateInfo(updateInfoResponse: UpdateInfoResponse) {

        // No update is offered when the path is missing or the server version is not newer. With
        // installed version code 14, a response version of 14 shows the latest-version toast,
        // while 15 opens a dialog.
        if (VerifyUtils.isNullOrEmpty(updateInfoResponse.updatePath) || updateInfoResponse.version <= Appli.getVersionCode()) {
            ToastUtils.longToast(AppContext.get(), R.string.text_you_are_the_latest_version)
        } else {
            // show app version infomation
            if (updateInfoResponse.force == 1) {
                // For a forced update the dialog cannot be cancelled and has no left button. The
                // right click opens the download without dismissing this prompt, so the prompt
                // stays behind the non-cancellable download dialog.
                val builder = OverallDiglog(this, 2)
                        .setTitle("版本升级")
                        .setContent(updateInfoResponse.remark)
                        .setCancel(false)
                        .setRightButtonText("立即更新")
                        .setLeftButtonVisibility(false)
                        .setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                            override fun onRightClick(dialog: OverallDiglog) {
                                super.onRightClick(dialog)
                                UpdateAppDownloadDialog(this@SettingActivity, updateInfoResponse.updatePath)
                                        .setCancel(false)
                                        .setDownErrorListener(object : UpdateAppDownloadDialog.OnDownErrorListener {
                                            override fun onError(msg: String) {
                                                // Download errors appear only as a toast, and
                                                // because the forced prompt is still showing, its
                                                // button can be pressed again.
                                                ToastUtils.makeText(this@SettingActivity, msg, Toast.LENGTH_LONG).show()
                                            }
                                        }).show()
                            }
                        })
                builder.show()
            } else {
                // For an optional update both dialogs can be cancelled. The prompt is dismissed
                // before the download dialog opens, and the left button only closes it.
                val builder = OverallDiglog(this, 2)
                        .setTitle("版本升级")
                        .setContent(updateInfoResponse.remark)
                        .setCancel(true)
                        .setRightButtonText("立即更新")
                        .setLeftButtonText("暂不更新")
                        .setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                            override fun onRightClick(dialog: OverallDiglog) {
                                super.onRightClick(dialog)
                                dialog.dismiss()
                                UpdateAppDownloadDialog(this@SettingActivity, updateInfoResponse.updatePath)
                                        .setCancel(true)
                                        .setDownErrorListener(object : UpdateAppDownloadDialog.OnDownErrorListener {
                                            override fun onError(msg: String) {
                                                ToastUtils.makeText(this@SettingActivity, msg, Toast.LENGTH_LONG).show()
                                            }
                                        }).show()
                            }

                            override fun onLeftClick(dialog: OverallDiglog) {
                                super.onLeftClick(dialog)
                                dialog.dismiss()
                            }
                        })
                builder.show()
            }
        }
    }
}
