/*
 * Settings screen that links to other account screens, keeps two switches in preferences, logs out
 * and checks for app updates. initView sets the switches from stored values, and initListener
 * wires the rows, switches and buttons. Logout and the update check go through SettingPresenter,
 * which initData creates with a weak reference to this activity. The presenter answers through
 * onLogOut and onUpdateInfo. Changing the font switch restarts the app at MainActivity so the new
 * scale takes effect.
 */
package com.ixvaza.traditionposxs.mine.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.Toast

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.Constant
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.base.BasePreferences
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.kernel.util.LoginManager
import com.ixvaza.maker.uikit.widget.ButtonOnClickListener
import com.ixvaza.maker.uikit.widget.OverallDiglog
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.component.util.downdialog.UpdateAppDownloadDialog
import com.ixvaza.traditionposxs.Appli
import com.ixvaza.traditionposxs.R
import com.ixvaza.maker.main.repository.bean.response.UpdateInfoResponse
import com.ixvaza.traditionposxs.main.ui.CenterDialog
import com.ixvaza.traditionposxs.main.ui.MainActivity
import com.ixvaza.traditionposxs.mine.presenter.SettingPresenter
import com.ixvaza.traditionposxs.mine.view.SettingIView

import java.lang.ref.WeakReference

class SettingActivity: BaseActivity(), SettingIView {
    override fun layoutID(): Int {
        return R.layout.sqf_activity_setting
    }

    override fun initView() {
        setCenterTitle(R.string.sqf_text_setting)
        setLeftImageView(R.drawable.icon_nav_back)
        // The font scale is stored under "oldmenFonts" and defaults to 1.0f. The switch is checked
        // only for exactly 1.5f, the value its listener writes when turned on. Any other stored
        // number, such as 1.2f, shows it off.
        val oldmenFonts = BasePreferences.get("oldmenFonts", 1.0f) as Float
        if (oldmenFonts == 1.5f) {
            findViewById<Switch>(R.id.id_old_switch)?.setChecked(true)
        }
        // "isChecked" holds "open" when the second switch is on and "" when it is off. Any
        // non-empty stored value shows the switch as checked.
        if (VerifyUtils.isNullOrEmpty(SettingPreference.get("isChecked", "").toString())) {
            findViewById<Switch>(R.id.id_apply_old2)?.setChecked(false)
        } else {
            findViewById<Switch>(R.id.id_apply_old2)?.setChecked(true)
        }
    }

    override fun initListener() {
        findViewById<RelativeLayout>(R.id.id_activity_setting_modify_pass)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                openActivity(UpdatePwdActivity::class.java)
            }
        })
        findViewById<RelativeLayout>(R.id.id_activity_setting_exit_login)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // Logout needs a confirmation; only the yes button calls the presenter. Its result
                // comes back through onLogOut, and choosing no leaves everything as it was.
                CenterDialog.promptDialog(this@SettingActivity,"是否退出登录","是","否", object : ButtonOnClickListener{
                    override fun onYesOnClick() {
                        mPresenter?.logout()
                    }

                    override fun onNoOnClick() {

                    }
                })
            }
        })
        // Writes the new font scale and then relaunches MainActivity. CLEAR_TASK together with
        // NEW_TASK discards the current task, including this screen, so every screen is rebuilt
        // with the new value. NEW_TASK is also required because the start goes through the
        // application context rather than an activity.
        findViewById<Switch>(R.id.id_old_switch)?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    BasePreferences.put("oldmenFonts", 1.5f)
                } else {
                    BasePreferences.put("oldmenFonts", 1.0f)
                }
                showToast("切换成功")
                val intent: Intent = Intent(this@SettingActivity, MainActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                AppContext.get().startActivity(intent)
            }
        })
        findViewById<Switch>(R.id.id_apply_old2)?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // The empty string written when the switch is turned off is what initView and
                // onLogOut treat as off.
                if (isChecked) {
                    SettingPreference.saveString("isChecked", "open")
                    showToast("已开启")
                } else {
                    SettingPreference.saveString("isChecked", "")
                    showToast("已关闭")
                }
            }
        })
        findViewById<RelativeLayout>(R.id.sqf_id_activity_cancellation_acc)?.setOnClickListener(object :View.OnClickListener {
            override fun onClick(v: View) {
                openActivity(CancelAccountActivity::class.java)
            }
        })
        findViewById<RelativeLayout>(R.id.id_activity_setting_pay_modify_pass)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                openActivity(SettingPayPasswordActivity::class.java)
            }
        })
        findViewById<RelativeLayout>(R.id.id_activity_setting_check_update)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                mPresenter?.getUpdateInfo()
            }
        })

        findViewById<RelativeLayout>(R.id.id_activity_setting_setting_gesture)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var bundle = Bundle()
                // GestureActivity receives validateType 0 in its extras.
                bundle.putInt("validateType", 0)
                openActivity(GestureActivity::class.java, bundle)
            }

        })
    }

    /**
     * Null until initData runs. Every handler calls it through a safe call, so a tap that comes
     * before then does nothing.
     */
    var mPresenter: SettingPresenter? = null

    override fun initData() {
        mPresenter = SettingPresenter(this, WeakReference<SettingIView>(this))
        lifecycle.addObserver(mPresenter!!)
    }

    /**
     * Resets the face-auth counter and clears the "isChecked" flag, so the second switch reads as
     * off on the next visit. Only a token equal to "" takes the first branch; a null token
     * compares unequal and takes the second.
     */
    override fun onLogOut() {

        // 退出登录后清空认证人脸成功次数
        UserPreference.putAuthFaceNumber(0)
        ToastUtils.makeText(AppContext.get(), R.string.sqf_text_exit_success, Toast.LENGTH_LONG).show()
        SettingPreference.saveString("isChecked", "")
        if (UserPreference.getToken() == "") {
            // With no token, the login state is cleared and the login home screen is opened
            // through an implicit intent. Its action is the package-name constant followed by the
            // screen suffix.
            LoginManager.getInstance().loginOut()
            val intent = Intent()
            //清空任务栈
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setAction(Constant.Param.mPacketName.plus(".intent.action.LoginHomeActivity"))
            AppContext.get().applicationContext.startActivity(intent)
        } else {
            // With a token, SQF_TOKEN is removed and the app type is set to "1" before
            // MainActivity's action is started. CLEAR_TASK drops every screen currently open.
            BasePreferences.remove("SQF_TOKEN")
            UserPreference.putAppType("1")
            val intent = Intent()
            //清空任务栈
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setAction(Constant.Param.mPacketName.plus(".intent.action.MainActivity"))
            AppContext.get().applicationContext.startActivity(intent)
        }
    }

    override fun onUpdateInfo(updateInfoResponse: UpdateInfoResponse) {
        // No update is offered when updatePath is empty or the server version is not above the
        // local version code. For example, a server version of 12 against a local 12 shows the
        // up-to-date toast, while 13 opens the upgrade dialog.
        if (VerifyUtils.isNullOrEmpty(updateInfoResponse.updatePath) || updateInfoResponse.version <=Appli.getVersionCode()) {
            ToastUtils.longToast(AppContext.get(), R.string.sqf_text_you_are_the_latest_version)
        } else {
            // When force is 1, the dialog cannot be cancelled and its left button is hidden. The
            // download dialog it opens cannot be cancelled either, so the user cannot move past
            // the update. Any other force value takes the optional branch.
            if (updateInfoResponse.force == 1) {
                OverallDiglog(this, 2).setTitle("版本升级").setContent(updateInfoResponse.remark).setCancel(false).setRightButtonText("立即更新").setLeftButtonVisibility(false).setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                    override fun onRightClick(dialog: OverallDiglog) {
                        super.onRightClick(dialog)
                        UpdateAppDownloadDialog(this@SettingActivity, updateInfoResponse.updatePath).setCancel(false).setDownErrorListener(object :UpdateAppDownloadDialog.OnDownErrorListener {
                            override fun onError(msg: String) {
                                ToastUtils.makeText(this@SettingActivity,msg, Toast.LENGTH_LONG).show()
                            }
                        }).show()
                    }
                }).show()
            } else {
                // The optional upgrade can be cancelled and has a "later" button that only
                // dismisses it. The "update now" button dismisses it before opening a cancellable
                // download. Download errors in both branches show as a long toast with the error
                // message.
                OverallDiglog(this, 2).setTitle("版本升级").setContent(updateInfoResponse.remark).setCancel(true).setRightButtonText("立即更新").setLeftButtonText("暂不更新").setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                    override fun onRightClick(dialog: OverallDiglog) {
                        super.onRightClick(dialog)
                        dialog.dismiss()
                        UpdateAppDownloadDialog(this@SettingActivity, updateInfoResponse.updatePath).setCancel(true).setDownErrorListener(object : UpdateAppDownloadDialog.OnDownErrorListener {
                            override fun onError(msg: String) {
                                ToastUtils.makeText(this@SettingActivity,msg, Toast.LENGTH_LONG).show()

                            }
                        }).show()
                    }

                    override fun onLeftClick(dialog: OverallDiglog) {
                        super.onLeftClick(dialog)
                        dialog.dismiss()
                    }
                }).show()
            }
        }
    }
}
