/*
 * Real-name check in two steps. At start an SMS dialog is shown for the user's link phone. Its
 * send and check actions go to AuthPresenter, and the presenter reports back through onSendSuccess
 * and onAuthSuccess. Only after the code is accepted does the web view load the face verification
 * page, either from the stored "url" extra or from CommonApi.getFaceVerifyUrl. While a page is
 * open, the back key walks the web history before it leaves the screen.
 */
package com.ixvaza.traditionposxs.mine.ui.activity.auth

import android.annotation.SuppressLint
import android.view.KeyEvent
import android.webkit.WebView
import android.webkit.WebViewClient

import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.kernel.data.storage.bean.FaceVerifyUrlResult
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.uikit.widget.AuthMsgDialog
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.common.api.CommonApi
import com.ixvaza.traditionposxs.mine.presenter.AuthPresenter
import com.ixvaza.traditionposxs.mine.view.AuthPhoneIView

import java.lang.ref.WeakReference

/**
 * 实名认证: the merchant first confirms the contact phone with an SMS code, then the face
 * verification page opens. Its address is the "url" extra; without one (coming from the merchant
 * forms) it is asked from the server.
 */
class Certifica : BaseActivity(), AuthPhoneIView, AuthMsgDialog.AuthMsgListener {

    /**
     * Created in initData, together with the dialog. It receives only the phone-check callbacks.
     */
    private var mPresenter: AuthPresenter? = null
    private var authDialog: AuthMsgDialog? = null
    private var mWebView: WebView? = null
    /**
     * Starts as the "url" extra. When none is given, it takes the address fetched from the server.
     */
    private var url: String? = null

    override fun layoutID(): Int {
        return R.layout.sqf_activity_certifica
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        setCenterTitle("实名认证")
        setLeftImageView(R.drawable.icon_nav_back)
        // May be null when the screen is opened without this extra. onAuthSuccess then asks the
        // server.
        url = intent.getStringExtra("url")
        mWebView = findViewById(R.id.id_activity_certifica_web_view)
        // The verification page needs JavaScript and DOM storage turned on.
        mWebView?.settings?.javaScriptEnabled = true
        mWebView?.settings?.domStorageEnabled = true
        // Keep the verification pages inside this screen.
        mWebView?.webViewClient = WebViewClient()
    }

    override fun initListener() {
    }

    override fun initData() {
        // Only the phone view is passed, because this screen takes no card or OCR callbacks.
        mPresenter = AuthPresenter(this, WeakReference<AuthPhoneIView?>(this))
        lifecycle.addObserver(mPresenter!!)
        // The dialog shows the stored user's link phone, which is null when no user is saved.
        authDialog = AuthMsgDialog(this, UserPreference.getUser()?.linkPhone)
                .setAmListener(this)
        // Shown straight away, so the page cannot load before the phone is confirmed.
        authDialog?.show()
    }

    /**
     * Called from the dialog's send button. The SMS request goes through the presenter.
     */
    override fun onSendMsg() {
        mPresenter?.sendAuthMsg()
    }

    /**
     * The code typed into the dialog is checked on the server by the presenter.
     */
    override fun onCheckCode(code: String?) {
        mPresenter?.authPhoneMsg(code)
    }

    override fun onSendSuccess() {
        showToast("验证码发送成功")
        // The countdown starts only after the server confirms the SMS was sent.
        authDialog?.starCountTime()
    }

    /**
     * Runs after the SMS code is accepted. The dialog closes, then a given url is loaded at once.
     * Otherwise the address is fetched.
     */
    override fun onAuthSuccess() {
        authDialog?.dismiss()
        val pageUrl = url
        if (!pageUrl.isNullOrEmpty()) {
            mWebView?.loadUrl(pageUrl)
            return
        }
        CommonApi.getFaceVerifyUrl(this, object : LoadListener {
            override fun onLoadFinish(o: Any?) {
                // The result is cast to FaceVerifyUrlResult, which getFaceVerifyUrl is expected to
                // deliver.
                val h5Url = (o as FaceVerifyUrlResult).h5Url
                // The fetched address is kept even when empty. An empty one only shows a failure
                // toast and loads nothing.
                url = h5Url
                if (h5Url.isNullOrEmpty()) {
                    showToast("获取认证地址失败")
                } else {
                    mWebView?.loadUrl(h5Url)
                }
            }
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back goes to the previous web page while one exists. Only on the first page does it
        // leave the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView?.canGoBack() == true) {
            mWebView?.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // The dialog is dismissed and the web view destroyed before the activity's own teardown.
        authDialog?.dismiss()
        mWebView?.destroy()
        super.onDestroy()
    }
}
