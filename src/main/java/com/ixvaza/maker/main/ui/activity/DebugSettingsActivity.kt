/*
 * A debug screen that switches the stored network environment between production, dev and test,
 * and turns log printing on or off. Every button writes its choice to SettingPreference, shows a
 * toast, and then calls setIde to redraw the two status lines from the stored values. For
 * environment changes, the toast tells the user to kill the app and its helper process and reopen
 * them before the change applies. Log toggles also flip the live LogUtils switch at once.
 */
package com.ixvaza.maker.main.ui.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.NetConfig
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.component.util.LogUtils
import com.ixvaza.maker.uikit.widget.ToastUtils

/**
 * 调试设置页
 */

class DebugSettingsActivity:AppCompatActivity() {

    private val LOG_TAG = "DebugSettings"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug_settings)
        initData()
    }

    private fun initData() {
        // Called before any click so the status text reflects the stored settings as soon as the
        // page opens.
        setIde()

        // Stores PRODUCT, which setIde labels as the production environment.
        findViewById<Button>(R.id.id_activity_debug_product).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                SettingPreference.setCurrentEnv(NetConfig.Environment.PRODUCT)
                ToastUtils.longToast(this@DebugSettingsActivity, "环境修改成功,请杀掉${AppContext.get().getString(R.string.app_name)}和${AppContext.get().getString(R.string.app_name)}辅助进程，重新打开即可生效")
                setIde()
            }
        })

        // This test button stores DEV, which setIde labels as the testing environment.
        findViewById<Button>(R.id.id_activity_debug_test).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                SettingPreference.setCurrentEnv(NetConfig.Environment.DEV)
                ToastUtils.longToast(this@DebugSettingsActivity, "环境修改成功,请杀掉${AppContext.get().getString(R.string.app_name)}和${AppContext.get().getString(R.string.app_name)}辅助进程，重新打开即可生效")
                setIde()
            }
        })

        // This box button stores TEST, which setIde labels as the sandbox environment.
        findViewById<Button>(R.id.id_activity_debug_box).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                SettingPreference.setCurrentEnv(NetConfig.Environment.TEST)
                ToastUtils.longToast(this@DebugSettingsActivity, "环境修改成功,请杀掉${AppContext.get().getString(R.string.app_name)}和${AppContext.get().getString(R.string.app_name)}辅助进程，重新打开即可生效")
                setIde()
            }
        })

        findViewById<Button>(R.id.id_activity_debug_open_yes).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val config = LogUtils.getConfig()
                // Changes logging in the running process, while the preference below records the
                // choice that getOpenLogPrint later reports.
                config.setLogSwitch(true)
                SettingPreference.setOpenLogPrint(true)
                ToastUtils.longToast(this@DebugSettingsActivity, "打印LOG开启成功")
                setIde()
            }
        })

        findViewById<Button>(R.id.id_activity_debug_open_no).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val config = LogUtils.getConfig()
                config.setLogSwitch(false)
                SettingPreference.setOpenLogPrint(false)
                ToastUtils.longToast(this@DebugSettingsActivity, "打印LOG关闭成功")
                setIde()
            }
        })
    }

    private fun setIde() {
        // Reads the stored environment and compares it with the three constants. A value matching
        // none of them leaves the environment text unchanged.
        if (NetConfig.Environment.DEV == SettingPreference.getCurrentEnv()) {
            findViewById<TextView>(R.id.id_activity_debug_ide).apply {
                text = "当前环境：\n测试环境 \nBASE_URL：\n${NetConfig.BASE_URL}\nWEB_BASE_URL：\n${NetConfig.BASE_URL}"
            }
        } else if (NetConfig.Environment.TEST == SettingPreference.getCurrentEnv()) {
            findViewById<TextView>(R.id.id_activity_debug_ide).apply {
                text = "当前环境：\n沙盒环境 \nBASE_URL：\n${NetConfig.BASE_URL}\nWEB_BASE_URL：\n${NetConfig.BASE_URL}"
            }
        } else if (NetConfig.Environment.PRODUCT == SettingPreference.getCurrentEnv()) {
            findViewById<TextView>(R.id.id_activity_debug_ide).apply {
                text = "当前环境：\n正式环境 \nBASE_URL：\n${NetConfig.BASE_URL}\nWEB_BASE_URL：\n${NetConfig.BASE_URL}"
            }
        }

        // This line is rewritten on every call, whatever the environment branch did.
        findViewById<TextView>(R.id.id_activity_debug_open_log).apply {
            text = "是否开启打印Log：已${if (SettingPreference.getOpenLogPrint()) "开启" else "关闭"}"
        }
    }
}
