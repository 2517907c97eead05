/*
 * Exposes three methods to JavaScript in a WebView hosted by MachineShopActivity. getToken calls
 * the host's setData directly. invalidToken resets the stored maker_types value, shows a toast,
 * logs out and starts the login action in a cleared task. onBack finishes the host activity on the
 * UI thread.
 */
package com.ixvaza.maker.devicesmanager.interfac

import android.app.Activity
import android.content.Intent
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.Toast

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.component.common.base.presenter.BasePresenter
import com.ixvaza.maker.devicesmanager.ui.activity.MachineShopActivity
import com.ixvaza.maker.kernel.util.LoginManager
import com.ixvaza.maker.uikit.widget.ToastUtils

class WebKitJavascriptInterface(activity: Activity, webView: WebView)
    : BasePresenter<Any>() {

    private var mActivity: Activity? = activity
    private var mWebView: WebView? = webView

    @JavascriptInterface
    fun getToken() {
        // Runs directly on the binder thread; setData posts to the UI thread itself. Throws if
        // the host is not MachineShopActivity.
        var act = mActivity as MachineShopActivity
        act.setData()
    }

    @JavascriptInterface
    fun invalidToken() {
        //当前会话token有误
        SettingPreference.put("maker_types", "")
        ToastUtils.makeText(AppContext.get(), R.string.text_exit_success, Toast.LENGTH_LONG).show()
        // Logout runs before the login intent is fired, so the session is already cleared when the
        // login screen is launched.
        LoginManager.getInstance().loginOut()
        val it = Intent()
        it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        it.action = "com.ixvaza.maker.intent.action.LoginActivity"
        // The intent is started from the application context rather than mActivity, so it does not
        // rely on the host activity still being alive.
        AppContext.get().applicationContext.startActivity(it)
    }

    @JavascriptInterface
    fun onBack() {
        //关闭当前H5页面
        mActivity?.runOnUiThread {

            // The field is read again inside the runnable because the runnable executes later on
            // the UI thread.
            mActivity?.let {
                it.finish()
            }

        }
    }




}
