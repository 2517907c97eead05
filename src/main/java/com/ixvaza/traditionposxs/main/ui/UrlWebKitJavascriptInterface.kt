/*
 * Lets JavaScript in a WebView page drive the hosting activity through its @JavascriptInterface
 * methods. WebView calls these on a non-UI thread, so title changes and finishing are posted with
 * runOnUiThread. The title methods cast the activity to UrlActivity, so the bridge must be built
 * with one. invalidToken does not use the activity: it logs out and opens the login screen from
 * the application context.
 */
package com.ixvaza.traditionposxs.main.ui

import android.app.Activity
import android.content.Intent
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.Toast
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.presenter.BasePresenter
import com.ixvaza.maker.kernel.util.LoginManager
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.main.ui.activity.UrlActivity

class UrlWebKitJavascriptInterface(activity: Activity, webView: WebView) : BasePresenter<Any>() {
    private var mActivity: Activity? = null
    private var mWebView: WebView? = null

    init {
        this.mActivity = activity
        this.mWebView = webView
    }

    @JavascriptInterface
    fun hideTitle() {
        if (this.mActivity != null) {
            // If the activity is not a UrlActivity, the cast throws a ClassCastException when the
            // posted block runs.
            this.mActivity!!.runOnUiThread { (this.mActivity as UrlActivity).hideTitle() }
        }
    }

    @JavascriptInterface
    fun showTitle() {
        if (this.mActivity != null) {
            this.mActivity!!.runOnUiThread { (this.mActivity as UrlActivity).showTitle() }
        }
    }

    @JavascriptInterface
    fun setTitleText(string: String) {
        if (this.mActivity != null) {
            // The page's string is shown as the title unchanged.
            this.mActivity!!.runOnUiThread { (this.mActivity as UrlActivity).setTitleText(string) }
        }
    }

    @JavascriptInterface
    fun invalidToken() {
        // Shows the toast, clears the session through LoginManager, and then starts the login
        // screen by an implicit action.
        ToastUtils.makeText(AppContext.get(), R.string.sqf_text_exit_success, Toast.LENGTH_LONG).show()
        LoginManager.getInstance().loginOut()
        val intent = Intent()
        // NEW_TASK is required to start an activity from a non-activity context. CLEAR_TASK
        // empties the task, so Back cannot return to the logged-out pages.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.action = "com.ixvaza.traditionposxs.intent.action.LoginActivity"
        AppContext.get().applicationContext.startActivity(intent)
    }

    @JavascriptInterface
    fun onBack() {
        if (this.mActivity != null) {
            this.mActivity!!.runOnUiThread {
                // The field is read again when the posted block actually runs on the UI thread.
                if (this.mActivity != null) {
                    this.mActivity!!.finish()
                }
            }
        }
    }

    @JavascriptInterface
    fun okCallBack() {
        if (this.mActivity != null) {
            this.mActivity!!.runOnUiThread {
                if (this.mActivity != null) {
                    this.mActivity!!.finish()
                }
            }
        }
    }

}
