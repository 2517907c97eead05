/*
 * Bridges page JavaScript to a FeaturesUrlActivity. The page can request data, report an expired
 * token, or close the screen. It follows the same pattern as the URL page bridge, with the same
 * logout flow. The difference is that getToken calls into the activity directly instead of posting
 * to the UI thread.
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
import com.ixvaza.traditionposxs.main.ui.activity.FeaturesUrlActivity

class WebKitJavascriptInterface(activity: Activity, webView: WebView) : BasePresenter<Any>() {
    private var mActivity: Activity? = null
    private var mWebView: WebView? = null

    init {
        this.mActivity = activity
        this.mWebView = webView
    }

    @JavascriptInterface
    fun getToken() {
        (mActivity as FeaturesUrlActivity).setData()
    }

    @JavascriptInterface
    fun invalidToken() {
        ToastUtils.makeText(AppContext.get(), R.string.sqf_text_exit_success, Toast.LENGTH_LONG).show()
        LoginManager.getInstance().loginOut()
        val intent = Intent()
        // NEW_TASK allows starting from the application context, and CLEAR_TASK drops the existing
        // back stack after logout.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.action = "com.ixvaza.traditionposxs.intent.action.LoginActivity"
        AppContext.get().applicationContext.startActivity(intent)
    }

    @JavascriptInterface
    fun onBack() {
        if (mActivity != null) {
            mActivity!!.runOnUiThread {
                // The null check is repeated because the block runs later, on the UI thread.
                if (mActivity != null) {
                    mActivity!!.finish()
                }
            }
        }
    }

}
