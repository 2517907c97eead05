/*
 * Runs the launch screen: it sets up an edge-to-edge window, asks SplashPresenter for basic
 * configuration, and then sends the user to the right first screen. The presenter gets this
 * activity as its view and is registered as a lifecycle observer. Its result comes back through
 * setBasicsInfo. That method copies the response into the static NetConfig.H5 and
 * Constant.ControlSwitch fields, saves the non-empty values to SettingPreference, and then calls
 * goToNextPage. goToNextPage picks the Guide, Gesture, Main or Login screen from UserPreference
 * and closes the splash. The presenter must exist before getConfig runs, because the request goes
 * through a null-safe call.
 */
package com.ixvaza.traditionposxs.main.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.WindowManager

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.Constant
import com.ixvaza.maker.component.common.NetConfig
import com.ixvaza.maker.component.util.JsonUtils
import com.ixvaza.maker.component.util.Selfutils
import com.ixvaza.maker.component.util.Utils
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.main.presenter.SplashPresenter
import com.ixvaza.traditionposxs.main.repository.bean.response.BasicsInfoResponse
import com.ixvaza.traditionposxs.main.ui.MainActivity
import com.ixvaza.traditionposxs.main.view.SplashIView
import com.ixvaza.traditionposxs.mine.ui.activity.GestureActivity
import com.ixvaza.maker.mine.ui.activity.LoginActivity

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference

class SplashActivity : AppCompatActivity(), SplashIView {

    /**
     * Holds the subscription made in checkPermissions so that onDestroy can dispose of it if it is
     * still live.
     */
    private var mDisposablePermissions: Disposable? = null
    private val mHandler = Handler()
    private var mPresenter: SplashPresenter? = null

    /**
     * Permissions passed to Utils.needPermissions by checkPermissions.
     */
    private val PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @SuppressLint("ServiceCast")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sqf_activity_splash)

        fullScreen(this@SplashActivity)

        initData()

        Selfutils.isRooted()
        // Only shows a long toast when Selfutils reports a rooted device; the config request
        // started in initData goes on regardless.
        if(Selfutils.isRooted()) {
            ToastUtils.longToast(AppContext.get(), "您的手机已root")
        }
    }

    @SuppressLint("CheckResult")
    private fun initData() {
        // The presenter gets this activity as its view plus a weak reference, and is added as a
        // lifecycle observer so it receives this activity's lifecycle events.
        mPresenter = SplashPresenter(this, WeakReference(this))
        lifecycle.addObserver(mPresenter!!)

        // Must come after the presenter is assigned; with a null mPresenter, getConfig silently
        // sends no request.
        getConfig()
    }

    /**
     * On API 21 and above, lays content out under a transparent status bar with stable insets. On
     * API 19–20, adds the translucent-status flag instead. Below 19, nothing changes.
     */
    private fun fullScreen(activity: Activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                val decorView = activity.window.decorView
                val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                decorView.systemUiVisibility = option
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                activity.window.statusBarColor = Color.TRANSPARENT
            } else {
                val window = activity.window
                val attributes = window.attributes
                val flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                // Uses OR so that window flags already set are kept and only the
                // translucent-status bit is added.
                attributes.flags = flagTranslucentStatus or attributes.flags
                window.attributes = attributes
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun checkPermissions() {
        // Computes Utils.needPermissions on the io scheduler and delivers the Boolean on the main
        // thread. onNext returns early on API 17 or lower; otherwise it requests the config
        // whatever the Boolean is.
        Observable.create(ObservableOnSubscribe<Boolean> { e ->
            e.onNext(Utils.needPermissions(*PERMISSIONS))
            e.onComplete()
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Boolean> {

                    override fun onSubscribe(d: Disposable) {
                        mDisposablePermissions = d
                    }

                    override fun onNext(aBoolean: Boolean) {
                        if (Build.VERSION.SDK_INT <= 17) {
                            return
                        }
                        if (aBoolean) {
                            getConfig()
                        } else {
                            getConfig()
                        }
                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * Entry point for the basic-info request; the answer arrives in setBasicsInfo.
     */
    fun getConfig() {
        mPresenter?.getBasicsInfo()
    }

    /**
     * Checks run in priority order. If the version changed, the stored user info is cleared and
     * the Guide opens. Otherwise, if a gesture is set, GestureActivity opens with validateType 1.
     * Otherwise, if the user is logged in and the stored password equals "psw", Main opens.
     * Anything else opens Login.
     */
    fun goToNextPage() {
        if (UserPreference.isVersionChanged()) {
            UserPreference.clearUserInfo()
            startActivity(Intent(this, GuideActivity::class.java))
        } else {
            if (UserPreference.getSettingGesture()) {
                val intent = Intent(this, GestureActivity::class.java)
                intent.putExtra("validateType", 1)
                startActivity(intent)
            } else {
                // The literal is on the left, so a null stored password simply fails the
                // comparison and leads to Login.
                if (UserPreference.isLogin() && "psw" == UserPreference.getPsw()) {
                    startActivity(Intent(this, MainActivity::class.java))
                } else {
                    startActivity(Intent(this, LoginActivity::class.java))
                }
            }
        }
        // Finishes in every branch, so pressing back on the next screen never returns to the
        // splash.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message on this handler.
        mHandler.removeCallbacksAndMessages(null)

        if (mDisposablePermissions != null && !mDisposablePermissions!!.isDisposed) {
            mDisposablePermissions!!.dispose()
        }
    }

    /**
     * A null response skips all the assignments but still navigates. The static fields take
     * whatever came back, even empty values, while only non-empty values overwrite the stored
     * preferences. For example, an empty policy clears WEB_URL_REGISTER_POLICY, but
     * "registrationPOLICY" keeps its earlier saved value.
     */
    override fun setBasicsInfo(basicsInfo: BasicsInfoResponse?) {
        basicsInfo?.let {

            NetConfig.H5.WEB_URL_CUSTOMER = it.phoneNum
            NetConfig.H5.WEB_URL_REGISTER_AGREEN = it.registrationUrl
            NetConfig.H5.WEB_URL_REGISTER_POLICY = it.policy
            NetConfig.H5.WEB_URL_COOPERATION_POLICY = it.cooperation
            NetConfig.H5.WEB_URL_CUSTOMER_Z = it.phoneZNum
            NetConfig.H5.WEB_URL_LOTTERY_AGREEMENT = it.lotteryAgreement
            // The huaShu object is stored as a JSON string, not as an object.
            Constant.ControlSwitch.BULLET_PROMPT = JsonUtils.beanToJson(it.huaShu)
            if (!VerifyUtils.isNullOrEmpty(NetConfig.H5.WEB_URL_CUSTOMER)) {
                SettingPreference.put("customerUrl", NetConfig.H5.WEB_URL_CUSTOMER)
            }
            if (!VerifyUtils.isNullOrEmpty(NetConfig.H5.WEB_URL_REGISTER_POLICY)) {
                SettingPreference.put("registrationPOLICY", NetConfig.H5.WEB_URL_REGISTER_POLICY)
            }
            if (!VerifyUtils.isNullOrEmpty(NetConfig.H5.WEB_URL_REGISTER_AGREEN)) {
                SettingPreference.put("registrationUrl", NetConfig.H5.WEB_URL_REGISTER_AGREEN)
            }
            if (!VerifyUtils.isNullOrEmpty(NetConfig.H5.WEB_URL_COOPERATION_POLICY)) {
                SettingPreference.put("cooperation", NetConfig.H5.WEB_URL_COOPERATION_POLICY)
            }
            if (!VerifyUtils.isNullOrEmpty(NetConfig.H5.WEB_URL_LOTTERY_AGREEMENT)) {
                SettingPreference.put("lottery_agreement", NetConfig.H5.WEB_URL_LOTTERY_AGREEMENT)
            }
            if (!VerifyUtils.isNullOrEmpty(NetConfig.H5.WEB_URL_CUSTOMER_Z)) {
                SettingPreference.put("phoneZNum", NetConfig.H5.WEB_URL_CUSTOMER_Z)
            }

        }
        goToNextPage()
    }
}
