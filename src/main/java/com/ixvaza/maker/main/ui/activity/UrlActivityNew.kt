/*
 * Shows one web page in a WebView with script and DOM storage on, a progress bar, and a title
 * taken from the caller or, failing that, from the page. http and https links stay inside the
 * view; any other scheme is handed to another app as a browsable intent. Back and the nav arrow
 * step through the page history and finish the screen only when none is left; onDestroy stops and
 * destroys the view.
 */
package com.ixvaza.maker.main.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.uikit.widget.ToastUtils

/**
 * Web page of the agent app (authorization proof, home features): loads the "url" extra under the
 * "titleName" extra. Back walks the page history first; "关闭" closes at once.
 */
class UrlActivityNew : BaseActivity() {

    private var mWebView: WebView? = null
    private var mProgressBar: ProgressBar? = null

    override fun layoutID(): Int = R.layout.activity_url_new

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        // A missing extra becomes an empty title, which lets onReceivedTitle fill it in later.
        setCenterTitle(intent.getStringExtra("titleName") ?: "")
        setLeftImageView(R.drawable.icon_nav_back, View.OnClickListener { goBack() })
        showWebViewCloseView()

        mProgressBar = findViewById(R.id.id_activity_url_new_progress)
        mWebView = findViewById(R.id.id_activity_url_new_web_view)
        mWebView?.let { webView ->
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            webView.settings.useWideViewPort = true
            webView.settings.loadWithOverviewMode = true
            // mixedContentMode exists only from Lollipop on; older versions keep their default
            // handling.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
            webView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // Returning false lets the WebView load the page itself.
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        return false
                    }
                    // Other schemes (tel:, weixin:, alipays:) belong to other apps.
                    try {
                        // The link is parsed as an intent URI; clearing component and selector and
                        // adding BROWSABLE limits it to activities that accept browsable links
                        // rather than a named class.
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        startActivity(intent)
                    } catch (e: Exception) {
                        // A parse error and a missing app to handle the intent both end here.
                        ToastUtils.longToast(AppContext.get(), "尚未安装此应用！")
                    }
                    // true in both outcomes, so the WebView never tries to load the scheme itself.
                    return true
                }
            }
            webView.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    // At 100 the bar hides; below it the bar shows the value, e.g. 40 fills 40 of
                    // the default maximum of 100.
                    if (newProgress >= 100) {
                        mProgressBar?.visibility = View.GONE
                    } else {
                        mProgressBar?.visibility = View.VISIBLE
                        mProgressBar?.progress = newProgress
                    }
                }

                override fun onReceivedTitle(view: WebView, title: String?) {
                    super.onReceivedTitle(view, title)
                    // The caller's title wins; the page's is used only when none was given.
                    if (TextUtils.isEmpty(intent.getStringExtra("titleName")) && !TextUtils.isEmpty(title)) {
                        setCenterTitle(title)
                    }
                }
            }
        }
    }

    override fun initData() {
        val url = intent.getStringExtra("url")
        // With no url nothing loads, and the page stays blank after the toast.
        if (url.isNullOrEmpty()) {
            ToastUtils.longToast(AppContext.get(), "页面地址为空")
        } else {
            mWebView?.loadUrl(url)
        }
    }

    override fun initListener() {
    }

    private fun goBack() {
        if (mWebView?.canGoBack() == true) {
            mWebView?.goBack()
        } else {
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Same history step as goBack; with no history the key falls through to the default back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView?.canGoBack() == true) {
            mWebView?.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // Stopped and destroyed before super.onDestroy, and the field is cleared so later
        // callbacks see null.
        mWebView?.let {
            it.stopLoading()
            it.destroy()
        }
        mWebView = null
        super.onDestroy()
    }
}
