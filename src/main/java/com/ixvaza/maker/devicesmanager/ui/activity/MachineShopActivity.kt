/*
 * Shows a full-screen WebView page whose address arrives in the "url" intent extra, and exposes a
 * JavaScript bridge named "maker" to that page. Each page start runs an HttpStatusRequester check
 * on the page address, and the result decides whether the WebView or the WebEmptyView error panel
 * is visible. The panel's refresh action reloads the start address. Links whose scheme is not http
 * are sent to other apps as intents. The back key walks the WebView history before closing the
 * activity. setData passes the user token into the page only while the page is on the start
 * address's host.
 */
package com.ixvaza.maker.devicesmanager.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.ixvaza.maker.R
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.maker.devicesmanager.interfac.WebKitJavascriptInterface
import com.ixvaza.maker.devicesmanager.ui.view.WebEmptyView
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.unionpay.shop.async.HttpStatusRequester
import kotlinx.android.synthetic.main.activity_machine_shop.*

class MachineShopActivity : AppCompatActivity() {

    // Start address read from the intent in onCreate. It is compared by host in setData and
    // reloaded by the refresh action, so it must stay the original address and not the current
    // page.
    private var INTEGRAL_SHOP_URL: String? = ""
    private var isWebPageFinished = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_machine_shop)


        StatusBarUtils.fullScreen(this)
        getStatusBarHeight(this)

        // getStringExtra returns null when the extra is absent. The refresh listener treats both
        // null and empty as having nothing to load.
        INTEGRAL_SHOP_URL = intent.getStringExtra("url")
        id_fragment_shop_webView?.settings?.javaScriptCanOpenWindowsAutomatically = true
        id_fragment_shop_webView?.settings?.javaScriptEnabled = true
        // The bridge object gets this activity and the WebView, so page script can reach native
        // code under the name "maker".
        id_fragment_shop_webView?.addJavascriptInterface(WebKitJavascriptInterface(this, id_fragment_shop_webView), "maker")
        //设置缓存
        id_fragment_shop_webView?.settings?.setAppCacheEnabled(true)
        //启用DOM存储
        id_fragment_shop_webView?.settings?.domStorageEnabled = true
        id_fragment_shop_webView?.setWebViewClient(MyWebViewClient())
        //设置可以支持缩放
        id_fragment_shop_webView?.settings?.setSupportZoom(true)
        //设置出现缩放工具
        id_fragment_shop_webView?.settings?.builtInZoomControls = true
        //自适应屏幕
        id_fragment_shop_webView?.settings?.useWideViewPort = true
        id_fragment_shop_webView?.settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        if (Build.VERSION.SDK_INT >= 24) {
            // On API 24 and higher, an https page may not load http resources.
            id_fragment_shop_webView?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }


        id_fragment_shop_webView?.settings?.loadWithOverviewMode = true
        id_fragment_shop_webView?.isFocusable = true
        id_fragment_shop_webView?.isFocusableInTouchMode = true

        // The refresh listener is attached before the first load, so a failed first load can
        // already be retried.
        initListener()
        id_fragment_shop_webView.loadUrl(INTEGRAL_SHOP_URL)

    }

    // runOnUiThread is used because WebView calls must run on the UI thread. setData may be called
    // from the JavaScript bridge, which runs on another thread.
    fun setData() = runOnUiThread {
        val currentUrl = id_fragment_shop_webView?.url ?: return@runOnUiThread
        // Compares only hosts. A page reached by navigating to another host never receives the
        // token, and a null start address parses as an empty string, so its host is null.
        if (Uri.parse(currentUrl).host != Uri.parse(INTEGRAL_SHOP_URL ?: "").host) return@runOnUiThread
        // Calls the page's gct_resp function, passing the token as a double-quoted string literal.
        id_fragment_shop_webView.loadUrl("javascript:gct_resp(\"" + UserPreference.getToken() + "\")")
    }

    fun initListener() {
        id_fragment_url_empty_view?.setClickRefreshListener(object : WebEmptyView.OnClickRefreshListener {
            override fun onRefresh() {
                when {
                    // With no start address there is nothing to reload, so the error panel stays
                    // visible with the load-error text.
                    INTEGRAL_SHOP_URL == null || INTEGRAL_SHOP_URL == "" -> {
                        id_fragment_url_empty_view?.visibility = View.VISIBLE
                        id_fragment_shop_webView?.visibility = View.GONE
                        id_fragment_url_empty_view?.setErrorTextView(resources.getString(R.string.network_load_err))
                    }
                    else -> id_fragment_shop_webView?.loadUrl(INTEGRAL_SHOP_URL)
                }

            }
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //返回键退回
        if (keyCode == KeyEvent.KEYCODE_BACK && id_fragment_shop_webView.canGoBack()) {
            id_fragment_shop_webView.goBack() //goBack()表示返回WebView的上一页面

            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * 获取系统状态栏高度
     */

    fun getStatusBarHeight(context: Context): Int {
        val resources = context.resources
        // Looks up the platform's status_bar_height dimension by name and returns it in pixels.
        return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"))
    }


    inner class MyWebViewClient : WebViewClient() {

        /**
         * Returns true to stop the WebView from loading the URL, or defers to the default handling
         * at the end, which lets the WebView load it.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            try {
                Log.d("shouldUrlLoading", url)
                if (!TextUtils.isEmpty(url)) {

                    // http and https addresses take this empty branch and reach the default
                    // handling, so the WebView loads them itself.
                    if (url!!.startsWith("http") || url.startsWith("https")) {


                    } else {
                        try {
                            val intent: Intent
                            // Parses other schemes as intent URIs. A parse failure or a missing
                            // target app lands in the catch block and shows a not-installed toast.
                            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            intent.addCategory("android.intent.category.BROWSABLE")
                            // Clearing the component and selector means Android picks a target
                            // from the intent's action, data and BROWSABLE category, not from a
                            // class named inside the URI.
                            intent.component = null
                            intent.selector = null
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtils.longToast(this@MachineShopActivity, "尚未安装此应用！")
                        }

                        // The WebView never tries to load a non-http URL, even when launching the
                        // intent failed.
                        return true
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // A new requester checks each page start's URL. The WebView stays hidden from
            // onPreExecute until onResult shows either the page or the error panel.
            HttpStatusRequester().setAsyncTaskListener(object : HttpStatusRequester.OnAsyncTaskListener {
                override fun onPreExecute() {
                    id_fragment_shop_webView?.visibility = View.GONE
                }

                override fun onResult(isSuccessful: Boolean) {
                    when {
                        isSuccessful -> {
                            id_fragment_url_empty_view?.visibility = View.GONE
                            id_fragment_shop_webView?.visibility = View.VISIBLE
                        }
                        else -> {
                            id_fragment_url_empty_view?.visibility = View.VISIBLE
                            id_fragment_shop_webView?.visibility = View.GONE
                            id_fragment_url_empty_view?.setErrorTextView(resources.getString(R.string.network_load_err))
                        }
                    }

                }

            }).execute(url)
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // Set on the first finished load and never reset to false in this class.
            isWebPageFinished = true
            super.onPageFinished(view, url)
        }


    }
}
