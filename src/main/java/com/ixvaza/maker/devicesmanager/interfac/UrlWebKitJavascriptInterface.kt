/*
 * Bridges JavaScript running in a WebView page to its host UrlActivity. The page calls the
 * annotated methods, and WebView runs them on a background thread rather than the UI thread. So
 * the title methods and onBack post their work with runOnUiThread. invalidToken instead clears the
 * stored maker_types value, logs out and opens the login screen in a fresh task.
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
import com.ixvaza.maker.kernel.util.LoginManager
import com.ixvaza.traditionposxs.main.ui.activity.UrlActivity
import com.ixvaza.maker.uikit.widget.ToastUtils

class UrlWebKitJavascriptInterface(activity: Activity, webView: WebView)
    : BasePresenter<Any>() {

    private var mActivity: Activity? = activity
    private var mWebView: WebView? = webView

    @JavascriptInterface
    fun hideTitle() {
        mActivity?.runOnUiThread {
            // The cast runs inside the posted block, so the host must be a UrlActivity; any other
            // host throws ClassCastException on the UI thread.
            var act =  mActivity as UrlActivity
           act.hideTitle()
        }
    }

    @JavascriptInterface
    fun showTitle() {
        mActivity?.runOnUiThread {
            var act = mActivity as UrlActivity
            act.showTitle()
        }
    }

    @JavascriptInterface
    fun setTitleText(string: String) {
        mActivity?.runOnUiThread {
            var act = mActivity as UrlActivity
            act.setTitleText(string)
        }
    }

    @JavascriptInterface
    fun invalidToken() {
        //当前会话token有误
        SettingPreference.put("maker_types", "")
        ToastUtils.makeText(AppContext.get(), R.string.text_exit_success, Toast.LENGTH_LONG).show()
        LoginManager.getInstance().loginOut()
        val it = Intent()
        // NEW_TASK is required when starting an activity from the application context. CLEAR_TASK
        // empties that task first, so back navigation cannot return to screens opened before
        // logout.
        it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        it.action = "com.ixvaza.maker.intent.action.LoginActivity"
        AppContext.get().applicationContext.startActivity(it)
    }

    @JavascriptInterface
    fun onBack() {
        //关闭当前H5页面
        mActivity?.runOnUiThread {

            mActivity?.let {
                // The let block finishes the host only if the reference is non-null when the
                // runnable actually executes.
                it.finish()
            }

        }
    }




}
