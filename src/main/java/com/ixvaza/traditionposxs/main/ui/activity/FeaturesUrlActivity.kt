/*
 * Shows a WebView page whose address comes from the launching intent, with a JavaScript bridge, a
 * network-error view and in-app file downloads. onCreate configures and loads the web view;
 * MyWebViewClient runs an HTTP status check on each page start and switches between the web view
 * and WebEmptyView, while links with other schemes are sent out as intents. A download runs from
 * MyWebViewDownLoadListener through DownloadUtils and the current subscriber to listener, which
 * posts numbered messages to mHandler. mHandler drives the DownloadDialog and opens the finished
 * file through getFileIntent. isCancelDownload, set when the dialog is dismissed, makes later
 * messages be ignored.
 */
package com.ixvaza.traditionposxs.main.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.content.FileProvider
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.DownloadListener
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import com.ixvaza.maker.component.common.Constant
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.maker.component.util.downdialog.DownloadDialog
import com.ixvaza.maker.component.util.downdialog.listener.BitDownloadListener
import com.ixvaza.maker.component.util.downdialog.util.DownloadUtils
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.main.ui.HttpStatusRequester
import com.ixvaza.traditionposxs.main.ui.WebKitJavascriptInterface
import com.ixvaza.traditionposxs.main.view.WebEmptyView

import java.io.File

import kotlinx.android.synthetic.main.sqf_activity_features_url.*

import rx.Subscriber

/**
 * 积分功能页
 */
class FeaturesUrlActivity : AppCompatActivity() {

    /**
     * Set in onCreate and used by mHandler as the Context for toasts and the DownloadDialog; while
     * it is null, no dialog is created.
     */
    var instance: FeaturesUrlActivity? = null
    /**
     * Start address from the "url" extra; reused by the refresh retry and as the reference host in
     * setData.
     */
    private var INTEGRAL_SHOP_URL = ""
    /**
     * Name chosen when a download starts; the finish branch of mHandler rebuilds the file path
     * from it, so a later download replaces it.
     */
    var downFileName: String=""
    private var isWebPageFinished: Boolean= false
    /**
     * Null until the first start message (what 2) arrives; dismissing it cancels the current
     * download.
     */
    var dialog: DownloadDialog?=null
    /**
     * True once the dialog is dismissed and reset to false by the next start message; while true,
     * mHandler drops error, finish and progress messages.
     */
    var isCancelDownload: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before any download message is handled, since mHandler reads it to build the
        // dialog.
        instance = this
        setContentView(R.layout.sqf_activity_features_url)
        StatusBarUtils.fullScreen(this)
        StatusBarUtils.setAndroidNativeLightStatusBar(this, true)
        getStatusBarHeight(this)

        // This address is loaded at the end of onCreate and again on each refresh.
        INTEGRAL_SHOP_URL = intent.getStringExtra("url")

        //设置WebSettings基本属性
        id_activity_features_url?.settings?.javaScriptEnabled = true
        id_activity_features_url?.settings?.javaScriptCanOpenWindowsAutomatically = true
        // Page scripts reach WebKitJavascriptInterface under the global name "xtraditionpos"; the
        // interface also gets the web view itself.
        id_activity_features_url?.addJavascriptInterface(WebKitJavascriptInterface(this, id_activity_features_url), "xtraditionpos")

        id_activity_features_url?.settings?.setAppCacheEnabled(true) //应用缓存是否启用
        id_activity_features_url?.settings?.setDomStorageEnabled(true) //DOM存储API是否启用

        //设置下载监听
        id_activity_features_url?.setDownloadListener(MyWebViewDownLoadListener())
        //设置WebViewClient
        id_activity_features_url?.setWebViewClient(MyWebViewClient())
        //设置WebChromeClient
        id_activity_features_url?.webChromeClient = MyWebChromeClient()

        //支持缩放
        id_activity_features_url?.settings?.setSupportZoom(true)
        // 工具栏拖动 缩放
        id_activity_features_url?.settings?.builtInZoomControls = true
        id_activity_features_url?.settings?.useWideViewPort = true // 将图片调整到适合webview的大小
        id_activity_features_url?.settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN //支持内容重新布局

        // Mixed-content mode is only set from Android N upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 支持https和http混合
            id_activity_features_url?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        id_activity_features_url?.settings?.loadWithOverviewMode = true // 缩放至屏幕的大小
        id_activity_features_url?.isFocusable = true
        id_activity_features_url?.isFocusableInTouchMode = true

        // The refresh handler is wired before the first load, so a failing first load can already
        // be retried.
        initListener()

        // Starting the load calls MyWebViewClient.onPageStarted, which hides the web view until
        // the status check answers.
        id_activity_features_url?.loadUrl(INTEGRAL_SHOP_URL)

    }

    /**
     * Runs on the UI thread because WebView calls must happen there. The token is sent only when
     * the current page's host equals the start address's host: if the start page is on host A and
     * the user has moved to host B, nothing is sent. The token is placed inside double quotes as
     * the argument of the page's gct_resp function.
     */
    fun setData() = runOnUiThread {
        val currentUrl = id_activity_features_url?.url ?: return@runOnUiThread
        if (Uri.parse(currentUrl).host != Uri.parse(INTEGRAL_SHOP_URL).host) return@runOnUiThread
        val token = UserPreference.token
        id_activity_features_url?.loadUrl("javascript:gct_resp(\"" + token + "\")")
    }

    fun initListener() {
        //网络错误或服务错误
        id_fragment_url_empty_view?.setClickRefreshListener(object : WebEmptyView.OnClickRefreshListener {
            override fun onRefresh() {
                //重新加载
                if (INTEGRAL_SHOP_URL != null && INTEGRAL_SHOP_URL != "") {
                    id_activity_features_url?.loadUrl(INTEGRAL_SHOP_URL)
                } else {
                    id_fragment_url_empty_view?.visibility = View.VISIBLE
                    id_activity_features_url?.visibility = View.GONE
                    id_fragment_url_empty_view?.setErrorTextView(resources.getString(R.string.sqf_network_load_err))
                }
            }
        })
    }

    /**
     * 文件开放
     */
    fun getFileIntent(filePath: String): Intent {
        var file = File(filePath)
        val uri = Uri.fromFile(file)
        val type = getMIMEType(file)
        Log.i("tag", "type=" + type)
        // Builds a VIEW intent whose MIME type getMIMEType derives from the file's extension.
        val intent = Intent("android.intent.action.VIEW")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val uriForFile = FileProvider.getUriForFile(this, "com.ixvaza.traditionposxs.FileProvider", file)
            // This assignment replaces the NEW_TASK flag set above, leaving only the read grant
            // that lets the viewer open the content URI.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            intent.setDataAndType(uriForFile, type)
        } else {
            intent.setDataAndType(uri, type)
        }
        return intent
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key first walks the web history; only when there is no earlier page does the
        // default handling (closing the activity) run.
        if (keyCode == KeyEvent.KEYCODE_BACK && id_activity_features_url.canGoBack()) {  //点击返回按钮的时候判断有没有上一页
            id_activity_features_url.goBack() // goBack()表示返回WebView的上一页面

            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Looks up the platform dimension "status_bar_height" by name and returns it in pixels.
     */
    fun getStatusBarHeight(context: Context): Int {
        val resources = context.resources
        val resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android")
        return resources.getDimensionPixelSize(resourceId)
    }

    /**
     * Picks an extension by substring match anywhere in the URL, and the first match in this order
     * wins. Longer names are tested before their prefixes (xlsx before xls, pptx before ppt, docx
     * before doc) so they keep the longer extension. Example: name "1700" and a URL ending in
     * report.docx gives "1700.docx". No match returns the bare name; an empty URL returns "".
     */
    private fun  getFileName (name:String,url: String): String{
        var value:String =""
        if(url != null && ""!= url){
            if(url.contains("apk")){
                value = "$name.apk"
            }else if(url.contains("3gp")){
                value = "$name.3gp"
            }else if(url.contains("mp4")){
                value = "$name.mp4"
            }else if(url.contains("m4a")){
                value = "$name.m4a"
            }else if(url.contains("mp3")){
                value = "$name.mp3"
            }else if(url.contains("mid")){
                value = "$name.mid"
            }else if(url.contains("xmf")){
                value = "$name.xmf"
            }else if(url.contains("ogg")){
                value = "$name.ogg"
            }else if(url.contains("wav")){
                value = "$name.wav"
            }else if(url.contains("jpg")){
                value = "$name.jpg"
            }else if(url.contains("gif")){
                value = "$name.gif"
            }else if(url.contains("png")){
                value = "$name.png"
            }else if(url.contains("jpeg")){
                value = "$name.jpeg"
            }else if(url.contains("bmp")){
                value = "$name.bmp"
            }else if(url.contains("xlsx")){
                value = "$name.xlsx"
            }else if(url.contains("xls")){
                value = "$name.xls"
            }else if(url.contains("pptx")){
                value = "$name.pptx"
            }else if(url.contains("ppt")){
                value = "$name.ppt"
            }else if(url.contains("docx")){
                value = "$name.docx"
            }else if(url.contains("doc")){
                value = "$name.doc"
            }else if(url.contains("text")){
                value = "$name.text"
            }else if(url.contains("pdf")){
                value = "$name.pdf"
            }else{
                value = name
            }
        }
        return value
    }


    private fun getMIMEType(f: File): String {
        var type = ""
        val fName = f.name
        val end = fName.substring(fName.lastIndexOf(".") + 1)
        if (end == "pdf") {
            type = "application/pdf"
        } else if (end == "m4a" || end == "mp3" || end == "mid" || end == "xmf" || end == "ogg" || end == "wav") {
            type = "audio/*"
        } else if (end == "3gp" || end == "mp4") {
            type = "video/*"
        } else if (end == "jpg" || end == "gif" || end == "png" || end == "jpeg" || end == "bmp") {
            type = "image/*"
        } else if (end == "apk") {
            type = "application/vnd.android.package-archive"
        } else {
            type = "*/*"
        }
        return type
    }

    /**
     * 网页下载
     */
    inner class MyWebViewDownLoadListener : DownloadListener {
        /**
         * Splits the URL at its last '/': everything up to and including it is the base handed to
         * DownloadUtils, and the rest (e.g. a.pdf) is the name requested from that base. The local
         * file is named from the current time in milliseconds plus getFileName's extension, and it
         * is stored under Constant.EXTERNAL_STORAGE_PATH.
         */
        override fun onDownloadStart(url: String, userAgent: String, contentDisposition: String, mimetype: String, contentLength: Long) {
            val urls = url.substring(0, url.lastIndexOf("/") + 1)
            val dowloadName = url.substring(url.lastIndexOf("/") + 1, url.length)
            val downloadUtils = DownloadUtils(urls, listener)
            // Creates the target directory when it is missing, so the write does not fail on a
            // fresh install.
            val file = File(Constant.EXTERNAL_STORAGE_PATH)
            if (!file.exists()) {
                file.mkdirs()
            }
            downFileName = getFileName(System.currentTimeMillis().toString(),url)
            // A fresh subscriber for each download, because the dismiss listener unsubscribes the
            // current one and an unsubscribed Subscriber stays unsubscribed.
            subscriber = createSubscriber()
            downloadUtils.download(dowloadName, Constant.EXTERNAL_STORAGE_PATH + downFileName, subscriber)
        }
    }

    /**
     * Holds the current download's subscriber so the dialog's dismiss listener can unsubscribe it.
     */
    var subscriber: Subscriber<Any> = createSubscriber()

    /**
     * Any onNext emission counts as a finished download; errors are passed on as text through
     * onFail, and onCompleted does nothing.
     */
    private fun createSubscriber(): Subscriber<Any> = object : Subscriber<Any>() {
        override fun onNext(downloadCallback: Any) {
            listener.onFinishDownload()
        }

        override fun onCompleted() {
        }

        override fun onError(e: Throwable) {
            listener.onFail(e.toString())
        }
    }


    /**
     * Turns download callbacks into handler messages: 2 = started, 1 = progress in arg1, 0 =
     * finished, -1 = failed with the text in obj. mHandler was created with the activity on the
     * main thread, so it handles these messages there, where the dialog can be changed.
     */
    private val listener = object : BitDownloadListener {
        override fun onStartDownload() {
            Log.i("BitDownloadListener", "onStartDownload")
            mHandler.sendEmptyMessage(2)
        }

        override fun onProgress(progress: Int) {
            Log.i("BitDownloadListener", progress.toString() + "")
            val message = Message()
            message.what = 1
            message.arg1 = progress
            mHandler.sendMessage(message)
        }

        override fun onFinishDownload() {
            Log.i("BitDownloadListener", "下载完成")
            //完成消息
            mHandler.sendEmptyMessage(0)
        }

        override fun onFail(errorInfo: String) {
            Log.i("BitDownloadListener", errorInfo)
            val message = Message()
            message.what = -1
            message.obj = errorInfo
            mHandler.sendMessage(message)
        }
    }

    /**
     * 下载Handler设计
     */
    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        // Handles the message codes sent by listener. The start message (2) must arrive first,
        // since it creates the dialog that the progress and finish branches update.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                -1 -> {
                    // A failure after the user cancelled is not reported.
                    if (!isCancelDownload) {
                        val errorMeg = msg.obj
                        Toast.makeText(instance, errorMeg.toString(), Toast.LENGTH_LONG).show()
                        if (dialog != null) {
                            dialog?.dismiss()
                        }
                    }
                }
                0 -> {
                    if (!isCancelDownload) {
                        if (dialog != null) {
                            dialog?.dismiss()
                        }
                        // Opens the finished file with whichever app handles its MIME type.
                        var intent = getFileIntent(Constant.EXTERNAL_STORAGE_PATH + downFileName)
                        startActivity(intent)
                    }
                }
                // Progress is a percentage shown both as text and on the dialog's bar.
                1 -> if (!isCancelDownload) {
                    val progress = msg.arg1
                    dialog?.setTv_progress(progress)
                    dialog?.setProgressbar(progress)
                }
                // Creates and shows a new dialog and clears the cancel flag. Any dismissal,
                // including the one done by the finish and failure branches, runs the listener
                // below, which sets the flag and unsubscribes.
                2 -> {
                    val activity = instance
                    dialog = if (activity != null) DownloadDialog(activity) else null
                    if (dialog != null) {
                        dialog?.show()
                    }
                    isCancelDownload = false
                    if (dialog != null) {
                        dialog?.setOnDismissListener(DialogInterface.OnDismissListener {
                            isCancelDownload = true
                            subscriber.unsubscribe()
                        })
                    }
                }
            }
        }
    }

    /**
     * 加载过程
     */
    inner class MyWebChromeClient : WebChromeClient() {

        /**
         * At 100 the bar is hidden; any lower value shows it again and updates it, so each new
         * page load brings the bar back.
         */
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            if (newProgress == 100) {
                myProgressBar.visibility = View.INVISIBLE
            } else {
                if (View.INVISIBLE == myProgressBar.visibility) {
                    myProgressBar.visibility = View.VISIBLE
                }
                myProgressBar.progress = newProgress
            }
            super.onProgressChanged(view, newProgress)
        }
    }

    /**
     * 加载信息
     */
    inner class MyWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            // Each page start checks the URL's HTTP status with HttpStatusRequester. The web view
            // is hidden during the check and then shown on success, or replaced by the error view
            // with the network-error text.
            HttpStatusRequester().setAsyncTaskListener(object : HttpStatusRequester.OnAsyncTaskListener {
                override fun onPreExecute() {
                    id_activity_features_url?.visibility = View.GONE
                }

                override fun onResult(isSuccessful: Boolean) {
                    if (isSuccessful) {
                        id_fragment_url_empty_view?.visibility = View.GONE
                        id_activity_features_url?.visibility = View.VISIBLE
                    } else {
                        id_fragment_url_empty_view?.visibility = View.VISIBLE
                        id_activity_features_url?.visibility = View.GONE
                        id_fragment_url_empty_view?.setErrorTextView(resources.getString(R.string.sqf_network_load_err))
                    }
                }
            }
            ).execute(url)
            super.onPageStarted(view, url, favicon)
        }

        /**
         * Addresses that do not start with "http" are parsed as intent URIs and opened by another
         * app. Component and selector are cleared and BROWSABLE is added, so the app is chosen
         * only by the intent's action, data and categories. Returning true keeps the web view from
         * loading the address itself; if no app can take it, a toast says the app is not
         * installed. http(s) addresses go to the default handling.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            try {
                Log.d("shouldUrlLoading", url)
                if (!TextUtils.isEmpty(url)) {

                    if (!url!!.startsWith("http")
                            && !url!!.startsWith("https")) {
                        try {
                            val param = Intent.parseUri(url,
                                    Intent.URI_INTENT_SCHEME)
                            param.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            param.addCategory(Intent.CATEGORY_BROWSABLE)
                            param.component = null
                            param.selector = null
                            startActivity(param)
                            return true
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtils.longToast(this@FeaturesUrlActivity, "尚未安装此应用！")
                            return true
                        }

                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun onPageFinished(view: WebView, url: String) {
            // Marks that a page has finished loading.
            isWebPageFinished = true
            super.onPageFinished(view, url)
        }
    }

}
