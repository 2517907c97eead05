/*
 * Bridges JavaScript in a WebView to the Activity that hosts it. Pages call three
 * @JavascriptInterface methods: one reads a title from a meta tag in HTML they pass, one finishes
 * the Activity, and one decrypts a request and either answers a user-info query or starts a
 * payment. The two methods that drive the screen cast the Activity to LotteryActivity. Both
 * references are fixed at construction, and the WebView is kept but not read here.
 */
package com.ixvaza.traditionposxs.main.ui

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView

import com.google.gson.Gson
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.Constant
import com.ixvaza.maker.component.common.base.presenter.BasePresenter
import com.ixvaza.maker.component.util.StringUtils
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.uikit.util.lottery.MposUtil
import com.ixvaza.maker.uikit.widget.DateTimeUtils
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.common.api.CommonApi
import com.ixvaza.traditionposxs.main.repository.bean.LotteryResult
import com.ixvaza.traditionposxs.main.ui.activity.LotteryActivity
import com.ixvaza.traditionposxs.main.ui.activity.LotteryLoadActivity

import java.util.HashMap

import org.json.JSONObject
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

class WebKitJavascriptInterfaceNew(activity: Activity, webView: WebView) : BasePresenter<Any>() {


    /**
     * Assigned once in init. rightbar and gct_req check it for null before posting work to the UI
     * thread.
     */
    private var mActivity: Activity? = null
    private var mWebView: WebView? = null

    init {
        mActivity = activity
        mWebView = webView
    }

    /**
     * Only the first meta[name=right-bar-item] element counts; with none, the title stays as it
     * was. The host must be a LotteryActivity or the cast throws.
     */
    @JavascriptInterface
    public fun showDescription(html: String) {
        var doc: Document = Jsoup.parse(html)
        val describeElements = doc.select("meta[name=right-bar-item]")
        if (describeElements.isEmpty()) return
        val content = describeElements.get(0).attr("content")
        (mActivity as LotteryActivity).setTitleData(content)
    }


    /*返回*/
    @JavascriptInterface
    public fun rightbar() {
        if (mActivity != null) {
            //运行在UI线程
            mActivity!!.runOnUiThread(object : Runnable {
                override fun run() {
                    mActivity?.finish()
                }
            })
        }
    }


    @JavascriptInterface
    public fun gct_req(data: String) {
        if (mActivity != null) {
            //运行在UI线程
            mActivity!!.runOnUiThread(object : Runnable {
                override fun run() {
                    Log.d("decryptString", data)
                    // Turns the page's payload into JSON text; both the raw and the decrypted
                    // forms go to the log.
                    val decryptString = MposUtil.decrypt("gct", "YOUR_GCT_KEY", data, "YOUR_GCT_IV")
                    Log.d("decryptString", decryptString)
                    // These two toasts only warn; parsing and the request still go ahead.
                    if (UserPreference.getPhoneNew() == "") {
                        ToastUtils.longToast(AppContext.get(), "请退出登录")
                    }
                    if ("" == Constant.Param.city) {
                        ToastUtils.longToast(AppContext.get(), "暂未获取到定位")
                    }
                    // The api field picks the branch. gct.cp.baseUserInfo gets a user-info reply,
                    // and any other value is handled as a payment order.
                    val bean: LotteryResult = Gson().fromJson(decryptString, LotteryResult::class.java)
                    val lotteryActivity = mActivity as LotteryActivity
                    if ("gct.cp.baseUserInfo" == bean.api) {
                        val hashMap = HashMap<String, String>()
                        hashMap.put("api", "gct.cp.baseUserInfo")
                        hashMap["mobile"] = UserPreference.getPhoneNew().toString()
                        hashMap.put("customerId", UserPreference.getUser()?.merNo.toString())
                        hashMap.put("city", Constant.Param.city)
                        hashMap.put("province", Constant.Param.province)
                        // The reply JSON is built from the stored phone, merchant number and
                        // location, then handed to the Activity.
                        val data = JSONObject(hashMap).toString()
                        lotteryActivity.setData(data)
                    } else {
                        lotteryActivity.setoUid(bean.oUid)
                        // orderAmt is divided by 100 before sending, so 1250 goes out as "12.5".
                        // overDueDateTime is reformatted to yyyy-MM-dd HH:mm:ss.
                        CommonApi.payment(bean.oUid, (StringUtils.toDouble(bean.orderAmt) / 100).toString(), DateTimeUtils.getTime(DateTimeUtils.getDataFormat(bean.overDueDateTime), "yyyy-MM-dd HH:mm:ss"), mActivity, object : LoadListener {
                            // Once the payment call finishes loading, opens LotteryLoadActivity
                            // with the same oUid.
                            override fun onLoadFinish(`object`: Any?) {
                                val intent = Intent(lotteryActivity, LotteryLoadActivity::class.java)
                                intent.putExtra("oUid", bean.oUid)
                                lotteryActivity.startActivity(intent)
                            }

                        })
                    }

                }
            })
        }
    }


}
