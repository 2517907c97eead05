/*
 * Debug screen that switches the stored network environment and the log-print flag, and shows
 * their current values. Each button writes to SettingPreference, shows a toast and then calls
 * setIde. setIde reads the preferences back to rebuild the two status labels, so the labels show
 * what was stored rather than which button was pressed.
 */
package com.ixvaza.traditionposxs.main.ui.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.Button
import android.widget.TextView

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.NetConfig
import com.ixvaza.maker.component.util.LogUtils
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.R

class DebugSettingsActivity: AppCompatActivity() {

    private val LOG_TAG = "DebugSettings"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sqf_activity_debug_settings)

        // initData calls setIde first, so the labels are filled before any button is pressed.
        initData()

        // The channel button only displays the stored channel; no click listener is set on it.
        findViewById<Button>(R.id.id_activity_debug_CHANNEL)?.text = SettingPreference.getChannel()
    }

    private fun initData() {

        setIde()

        findViewById<Button>(R.id.id_activity_debug_product).setOnClickListener {
            // Only the stored environment changes here. The toast tells the user to kill the app
            // and its helper process and reopen it before the change applies.
            SettingPreference.setCurrentEnv(NetConfig.Environment.PRODUCT)
            ToastUtils.longToast(this,"环境修改成功,请杀掉${AppContext.get().getString(R.string.sqf_app_name)}和${AppContext.get().getString(R.string.sqf_app_name)}辅助进程，重新打开即可生效")
            setIde()
        }

        findViewById<Button>(R.id.id_activity_debug_test).setOnClickListener {
            SettingPreference.setCurrentEnv(NetConfig.Environment.DEV)
            ToastUtils.longToast(this,"环境修改成功,请杀掉${AppContext.get().getString(R.string.sqf_app_name)}和${AppContext.get().getString(R.string.sqf_app_name)}辅助进程，重新打开即可生效")
            setIde()
        }

        findViewById<Button>(R.id.id_activity_debug_box).setOnClickListener {
            SettingPreference.setCurrentEnv(NetConfig.Environment.TEST)
            ToastUtils.longToast(this,"环境修改成功,请杀掉${AppContext.get().getString(R.string.sqf_app_name)}和${AppContext.get().getString(R.string.sqf_app_name)}辅助进程，重新打开即可生效")
            setIde()
        }

        findViewById<Button>(R.id.id_activity_debug_open_yes).setOnClickListener {
            // Log printing is both persisted and switched in LogUtils at once, so it applies right
            // away, unlike the environment switch.
            SettingPreference.setOpenLogPrint(true)
            LogUtils.getConfig().setLogSwitch(true)
            ToastUtils.longToast(this,"打印LOG开启成功")
            setIde()
        }

        findViewById<Button>(R.id.id_activity_debug_open_no).setOnClickListener {
            SettingPreference.setOpenLogPrint(false)
            LogUtils.getConfig().setLogSwitch(false)
            ToastUtils.longToast(this,"打印LOG关闭成功")
            setIde()
        }
    }

    private fun setIde() {
        // Maps the stored environment to a label: DEV shows the test label, TEST the sandbox label
        // and PRODUCT the production label. Any other value leaves the text as it was.
        if (NetConfig.Environment.DEV == SettingPreference.getCurrentEnv()) {
            findViewById<TextView>(R.id.id_activity_debug_ide).text = "当前环境：\n测试环境 \nBASE_URL：\n${NetConfig.BASE_URL}\nWEB_BASE_URL：\n${NetConfig.BASE_URL}"
        } else if (NetConfig.Environment.TEST == SettingPreference.getCurrentEnv()) {
            findViewById<TextView>(R.id.id_activity_debug_ide).text = "当前环境：\n沙盒环境 \nBASE_URL：\n${NetConfig.BASE_URL}\nWEB_BASE_URL：\n${NetConfig.BASE_URL}"
        } else if (NetConfig.Environment.PRODUCT == SettingPreference.getCurrentEnv()) {
            findViewById<TextView>(R.id.id_activity_debug_ide).text = "当前环境：\n正式环境 \nBASE_URL：\n${NetConfig.BASE_URL}\nWEB_BASE_URL：\n${NetConfig.BASE_URL}"
        }

        // For example, a stored flag of true gives "是否开启打印Log：已开启", and false gives
        // "是否开启打印Log：已关闭".
        findViewById<TextView>(R.id.id_activity_debug_open_log).text = "是否开启打印Log：" + "已" + if(SettingPreference.getOpenLogPrint()) "开启" else "关闭"
    }

}
