/*
 * Sets up a WebView with script, DOM storage, fit-to-width layout and pinch zoom, adds a bridge
 * under the name "xtraditionpos", then loads "url". The chrome client drives the progress bar and
 * fills in the title only when none was given. The view client keeps http and https links inside
 * the WebView and hands every other scheme to other apps as a browsable intent. Back, whether the
 * on-screen button or the key, goes back through the page history before it closes the screen.
 * onDestroy removes the bridge and destroys the view.
 */
package com.ixvaza.traditionposxs.main.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.main.ui.UrlWebKitJavascriptInterface

/**
 * Shows the web page named by the "url" extra under the title given by "titleName" (agreements,
 * banners, features, signatures). The page may hide, show or rename the title bar and close the
 * screen through UrlWebKitJavascriptInterface.
 */
class UrlActivity : AppCompatActivity() {

    /**
     * Nullable because onDestroy clears it. The views below are looked up once in onCreate.
     */
    private var mWebView: WebView? = null
    private var mTitleLayout: View? = null
    private var mTitleText: TextView? = null
    private var mProgressBar: ProgressBar? = null

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sqf_activity_url)

        mTitleLayout = findViewById(R.id.id_activity_url_title_layout)
        mTitleText = findViewById(R.id.id_activity_url_title)
        mProgressBar = findViewById(R.id.id_activity_url_progress)
        mWebView = findViewById(R.id.id_activity_url_web_view)

        // A null or empty titleName leaves the title empty, and that lets onReceivedTitle put in
        // the page's own title.
        mTitleText?.text = intent.getStringExtra("titleName")
        findViewById<ImageView>(R.id.id_activity_url_back)?.setOnClickListener { goBack() }

        mWebView?.let { webView ->
            webView.settings.javaScriptEnabled = true
            // Lets page script open new windows without a user tap.
            webView.settings.javaScriptCanOpenWindowsAutomatically = true
            webView.settings.domStorageEnabled = true
            // Together with loadWithOverviewMode this zooms wide pages out to the screen width.
            webView.settings.useWideViewPort = true
            webView.settings.loadWithOverviewMode = true
            // Pinch zoom stays on while the on-screen zoom buttons are hidden.
            webView.settings.builtInZoomControls = true
            webView.settings.displayZoomControls = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Agreements may mix https pages with http resources.
                webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            // Page scripts reach the bridge by this name, and onDestroy removes it by the same
            // name.
            webView.addJavascriptInterface(UrlWebKitJavascriptInterface(this, webView), "xtraditionpos")
            webView.webViewClient = UrlWebViewClient()
            webView.webChromeClient = UrlWebChromeClient()
        }

        val url: String? = intent.getStringExtra("url")
        // A missing or empty url only shows the load-error toast. The screen stays open with an
        // empty page.
        if (url.isNullOrEmpty()) {
            ToastUtils.longToast(this, getString(R.string.sqf_network_load_err))
        } else {
            mWebView?.loadUrl(url)
        }
    }

    /**
     * GONE also frees the space the title bar took up.
     */
    fun hideTitle() {
        mTitleLayout?.visibility = View.GONE
    }

    fun showTitle() {
        mTitleLayout?.visibility = View.VISIBLE
    }

    /**
     * Once set, the title is not empty, so onReceivedTitle no longer replaces it with later page
     * titles.
     */
    fun setTitleText(string: String) {
        mTitleText?.text = string
    }

    /**
     * Back walks the page history first and closes the screen only on the first page.
     */
    private fun goBack() {
        if (mWebView?.canGoBack() == true) {
            mWebView?.goBack()
        } else {
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is used up here only when there is history. Otherwise the key gets the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView?.canGoBack() == true) {
            mWebView?.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // The bridge is removed and loading is stopped before destroy. The field is then nulled so
        // goBack and onKeyDown see no view.
        mWebView?.let {
            it.removeJavascriptInterface("xtraditionpos")
            it.stopLoading()
            it.destroy()
        }
        mWebView = null
        super.onDestroy()
    }

    private inner class UrlWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // For example, 40 shows the bar at 40, and 100 hides it.
            if (newProgress >= 100) {
                mProgressBar?.visibility = View.GONE
            } else {
                mProgressBar?.visibility = View.VISIBLE
                mProgressBar?.progress = newProgress
            }
            super.onProgressChanged(view, newProgress)
        }

        override fun onReceivedTitle(view: WebView, title: String?) {
            super.onReceivedTitle(view, title)
            // The caller's title wins; the page title is used only when none was given.
            if (TextUtils.isEmpty(mTitleText?.text) && !TextUtils.isEmpty(title)) {
                mTitleText?.text = title
            }
        }
    }

    private inner class UrlWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Returning false lets the WebView load the page itself.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                return false
            }
            // Other schemes (tel:, alipays:, weixin:, intent:) belong to other apps.
            try {
                val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                // With the browsable category, and with component and selector cleared, the parsed
                // intent can reach only activities that accept browsable links, never a class
                // named in the URI.
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null
                startActivity(intent)
            } catch (e: Exception) {
                // Reached when the URI cannot be parsed or no app can open it.
                ToastUtils.longToast(this@UrlActivity, "尚未安装此应用！")
            }
            // True in every case, so the WebView never tries to load the scheme, even when
            // starting the app failed.
            return true
        }
    }
}
