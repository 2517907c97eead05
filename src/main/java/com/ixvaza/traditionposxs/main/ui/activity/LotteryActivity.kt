/*
 * Hosts a WebView for a lottery web page and relays payment results back into that page. initView
 * loads the "url" extra after init() configures JavaScript, the "yjpay" bridge, the clients and
 * the zoom and layout settings. A payment screen posts to the RxBus tag "Lottery". initData turns
 * each post into an encrypted JSON reply passed to the page's gct_resp function, or reloads the
 * page on "back". setTitleData stores the right toolbar button's text and the JavaScript function
 * the button calls.
 */
package com.ixvaza.traditionposxs.main.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.RxBus
import com.ixvaza.maker.uikit.util.lottery.MposUtil
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.main.repository.bean.LotteryTitleResult
import com.ixvaza.traditionposxs.main.ui.HttpStatusRequester
import com.ixvaza.traditionposxs.main.ui.WebKitJavascriptInterfaceNew
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.sqf_activity_lottery.*
import org.json.JSONObject

/**
 * 彩票按钮显示的webview页面
 */
class LotteryActivity : BaseActivity() {

    /**
     * Set by setTitleData from the first parsed entry; shown as the right button's text.
     */
    private var  title=""
    /**
     * Name of a page JavaScript function, set by setTitleData; stays empty until then.
     */
    private var  onclick=""


    override fun layoutID(): Int {
       return R.layout.sqf_activity_lottery
    }

    override fun initListener() {
        showWebViewCloseView()
        setBtnRightListener(View.OnClickListener {
            // Builds a call such as "javascript:openRules()" when onclick is "openRules".
            id_lottery_activity_webView.loadUrl("javascript:"+onclick+"()")
        })
        setLeftImageView(R.drawable.icon_nav_back, View.OnClickListener {
            back(it)
        })
    }

    override fun initData() {
        // Subscribes to posts on the "Lottery" tag and handles them on the main thread, because
        // the handler touches the WebView. A value of "back" reloads the page, a non-empty value
        // is an order id meaning success, and an empty value means failure.
        lotteryObservable = RxBus.get().register("Lottery", String::class.java)
        lotteryObservable?.
                observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(Consumer<String> {
                    // it  获得支付的oid

                    if(it != "back"){
                        // For order id "A1" the map holds api, oUid, orderId "A1", respDesc "支付成功"
                        // and respCode "0000". An empty id gives respCode "0001".
                        var map= HashMap<String,String>()
                        map.put("api","gct.cp.payOrder")
                        map.put("oUid",oUid)
                        map.put("orderId",it)
                        if(it!=""){
                            map.put("respDesc","支付成功")
                            map.put("respCode","0000")
                        }else{
                            map.put("respDesc","支付失败")
                            map.put("respCode","0001")
                        }
                        // JSONObject serializes the map into the string that gets encrypted.
                        val json=JSONObject(map)
                     var dataJson=   json.toString()
                       // The encrypted text is what the page receives, so the page must decrypt it
                       // with the same arguments.
                       var encryptString =MposUtil.encrypt("gct", "ENCRYPT_KEY_PLACEHOLDER", dataJson, "ENCRYPT_IV_PLACEHOLDER");

                        var decryptString =MposUtil.decrypt("gct", "ENCRYPT_KEY_PLACEHOLDER", encryptString, "ENCRYPT_IV_PLACEHOLDER");
                        Log.d("encryptString111",encryptString)
                        Log.d("decryptString111",decryptString)

                        // The encrypted text is inserted between double quotes as the single
                        // string argument of gct_resp.
                        id_lottery_activity_webView.loadUrl("javascript:gct_resp(\""+encryptString+"\")")
                    }else{
                        // Returning from the payment screen without a result restarts the page
                        // from its original URL.
                        id_lottery_activity_webView.loadUrl(mUrl)
                    }
                },
                        Consumer<Throwable> {

                        })
    }

    override fun initView() {
        // init() must run before loadUrl so the settings, bridge and clients apply to the first
        // load.
        mUrl= intent.getStringExtra("url")
        init()
        id_lottery_activity_webView.loadUrl(mUrl)
    }
    fun init(){
        id_lottery_activity_webView?.settings?.setJavaScriptCanOpenWindowsAutomatically(true);
        id_lottery_activity_webView?.settings?.javaScriptEnabled=true
        // Exposes the bridge to page scripts as window.yjpay; onPageFinished calls its
        // showDescription.
        id_lottery_activity_webView?.addJavascriptInterface(WebKitJavascriptInterfaceNew(this,id_lottery_activity_webView),"yjpay")
        //缓存模式如下：
        id_lottery_activity_webView?.settings?.setAppCacheEnabled(true)
        //开启DomStorage缓存
        id_lottery_activity_webView?.settings?.domStorageEnabled=true
        id_lottery_activity_webView?.setWebViewClient(MyWebViewClient())
        //支持放大缩小
        id_lottery_activity_webView?.settings?.setSupportZoom(true)
        id_lottery_activity_webView?.settings?.builtInZoomControls = true
        //分辨率适配
        id_lottery_activity_webView?.settings?.useWideViewPort = true
        id_lottery_activity_webView?.getSettings()?.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        // On Android N and newer, HTTPS pages may not load HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            id_lottery_activity_webView?.getSettings()?.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW)
        }

       // setUseWideViewPort(true)：将图片调整到适合webView的大小
        // setLoadWithOverviewMode(true)：缩放至屏幕的大小
        id_lottery_activity_webView?.getSettings()?.setLoadWithOverviewMode(true)
        val defaultUserAgent = id_lottery_activity_webView?.getSettings()?.getUserAgentString()
        // Appends "yjpal" directly to the default user agent, with no separator.
        id_lottery_activity_webView?.settings?.userAgentString =defaultUserAgent+"yjpal"
        id_lottery_activity_webView?.isFocusable = true
        id_lottery_activity_webView?.isFocusableInTouchMode = true
        id_lottery_activity_webView?.setWebChromeClient(object : WebChromeClient(){
            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                return super.onJsAlert(view, url, message, result);
            }

            // The page's title becomes the toolbar title; a null title leaves the old one in
            // place.
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                if (title != null) {
                    setCenterTitle( title)
                }
            }
        })

        // Keeps the keyboard hidden on entry and resizes the window when the keyboard opens.
        this.getWindow()?.setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
    inner class MyWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // An HttpStatusRequester is started with the URL of every page that begins loading.
            // Both listener callbacks are empty, so nothing here acts on its result.
            val mTask = HttpStatusRequester()
                    .setAsyncTaskListener(object : HttpStatusRequester.OnAsyncTaskListener {
                        override fun onPreExecute() {

                        }

                        override fun onResult(isSuccessful: Boolean) {

                        }

                    })
            mTask.execute(url)
            super.onPageStarted(view, url, favicon)
        }

        /**
         * URLs that do not start with "http" are parsed as intent URIs and opened outside the
         * WebView. The "http" prefix test also matches https URLs.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            try {
                Log.d("shouldUrlLoading", url)
                if (!TextUtils.isEmpty(url)) {
                    if (!url!!.startsWith("http") && !url.startsWith("https")) {
                        try {
                            // 以下固定写法
                            val intent: Intent
                            intent = Intent.parseUri(url,
                                    Intent.URI_INTENT_SCHEME)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP

                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            // Clearing the component and selector, together with the BROWSABLE
                            // category, means the intent resolves only through its action, data
                            // and categories.
                            intent.component = null
                            intent.selector = null
                            startActivity(intent)
                            return true

                        } catch (e: Exception) {

                            e.printStackTrace()
                            // Returns true even when launching fails, so the WebView does not try
                            // to load the scheme itself.
                            ToastUtils.longToast(this@LotteryActivity,"尚未安装此应用！")
                            return true
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Null, empty and http(s) URLs get the default handling.
            return super.shouldOverrideUrlLoading(view, url)
        }

        // 页面加载完成回调函数
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // After every page load, passes the page's html innerHTML, wrapped in head tags, to
            // the bridge's showDescription.
            view?.loadUrl("javascript:window.yjpay.showDescription('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
        }

    }
    /**
     * Set from the "url" extra in initView; the "back" handling reloads it.
     */
    private var mUrl:String?=null
    private var lotteryObservable:Observable<String>?=null
    /**
     * Sent as oUid in every payment reply; empty until setoUid is called.
     */
    private var oUid:String=""
    /**
     * A null argument keeps the current value.
     */
    public  fun setoUid(oUid:String?){
        if (oUid != null) {
            this.oUid=oUid
        }
    }
    /**
     * Unregisters the "Lottery" subscription so posts stop reaching this destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(lotteryObservable!=null) {
            RxBus.get().unregister("Lottery", lotteryObservable!!);
        }
    }
    /**
     * Encrypts the given JSON with the same arguments as initData and passes it to gct_resp.
     */
    public  fun setData(dataJson:String?){
        var encryptString =MposUtil.encrypt("gct", "ENCRYPT_KEY_PLACEHOLDER", dataJson, "ENCRYPT_IV_PLACEHOLDER")

        id_lottery_activity_webView.loadUrl("javascript:gct_resp(\""+encryptString+"\")")
    }

    /**
     * Null or empty input clears the button text. Otherwise the input is parsed as a JSON array,
     * and only element 0 supplies the title and onclick. A parse error or an empty array is
     * swallowed and keeps the previous values. UI changes go through runOnUiThread, so they run on
     * the main thread whichever thread calls this.
     */
    public fun setTitleData(dataJson:String?){
        if(dataJson==null||dataJson==""){
            runOnUiThread(Runnable {
                setRightTextView("")
            })
        }else{
        try{
            var resultArray:List<LotteryTitleResult> =Gson().fromJson(dataJson ,object : TypeToken<List<LotteryTitleResult>>() {

            }.type)
            title=resultArray.get(0).title.toString()
            onclick=resultArray.get(0).onclick.toString()
            runOnUiThread(Runnable {
                setRightTextView(title)
            })
        }catch (e:Exception){

        }
        }

    }
    /**
     * Steps back through the WebView history first and closes the screen only when no history is
     * left.
     */
    fun back(v:View?){
        if(id_lottery_activity_webView?.canGoBack()!!){
            id_lottery_activity_webView?.goBack()
        }else{
            finish()
        }
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The hardware back key also steps back through WebView history; with no history it falls
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && id_lottery_activity_webView?.canGoBack()!!) {
            id_lottery_activity_webView?.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
}
