/*
 * Splash screen that checks storage permissions off the main thread and then requests basic
 * configuration from two sources, the SplashPresenter and CommonApi. Both responses are copied
 * into static NetConfig.H5 and Constant fields, and non-empty values are also saved in
 * SettingPreference under fixed keys. Navigation starts only in setBasicsInfo, the SplashIView
 * callback. It waits 500 ms, then goToNextPage picks the next screen from UserPreference state and
 * finishes this activity. onDestroy cancels the pending navigation and the permission
 * subscription.
 */
package com.ixvaza.maker.main.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.Constant
import com.ixvaza.maker.component.common.NetConfig
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.component.util.JsonUtils
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.maker.component.util.Utils
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.main.presenter.SplashPresenter
import com.ixvaza.maker.main.repository.bean.response.AppReqUrlResponse
import com.ixvaza.maker.main.repository.bean.response.BasicsInfoResponse
import com.ixvaza.maker.main.ui.MainActivity
import com.ixvaza.maker.main.view.SplashIView
import com.ixvaza.traditionposxs.mine.ui.activity.GestureActivity
import com.ixvaza.maker.mine.ui.activity.LoginHomeActivity
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.common.api.CommonApi

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference

class SplashActivity : AppCompatActivity(), SplashIView {

    /**
     * Created in initData before checkPermissions runs, so getConfig can use it. The safe call in
     * getConfig skips the presenter request while it is null.
     */
    private var mPresenter: SplashPresenter? = null

    /**
     * Created during field initialisation on the main thread, so the delayed goToNextPage runs
     * there too. onDestroy clears its queue.
     */
    private val mHandler = Handler()

    private val PERMISSIONS = arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    /**
     * Kept from onSubscribe so onDestroy can dispose the check if the activity is destroyed before
     * the check emits.
     */
    private var mDisposablePermissions: Disposable? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // initData has to come before checkPermissions, because the permission result leads to
        // getConfig, which reads mPresenter.
        initData()
        StatusBarUtils.fullScreen(this)
        checkPermissions()
    }

    private fun initData() {
        Constant.Param.mPacketName = "com.ixvaza.maker"
        mPresenter = SplashPresenter(this, WeakReference(this))
        // Registering lets the presenter receive this activity's lifecycle events.
        lifecycle.addObserver(mPresenter!!)
    }

    private fun checkPermissions() {

        // Utils.needPermissions runs on the io scheduler, and its Boolean is delivered on the main
        // thread, where getConfig starts the requests.
        Observable.create(ObservableOnSubscribe<Boolean> { e -> e.onNext(Utils.needPermissions(*PERMISSIONS)); e.onComplete() })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Boolean> {
                    override fun onSubscribe(d: Disposable) {
                        mDisposablePermissions = d
                    }

                    // The emitted value is not read. On API levels above 17, getConfig runs
                    // whether or not permissions are needed. On 17 or below, this path starts no
                    // config request.
                    override fun onNext(aBoolean: Boolean) {
                        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
                            return
                        getConfig()
                    }

                    override fun onError(e: Throwable) {}

                    override fun onComplete() {}
                })
    }

    /**
     * Both branches call getConfig. Only a result for REQUEST_CODE_ASK_PERMISSIONS with resultCode
     * 1 also shows a long toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Constant.REQUEST_CODE_ASK_PERMISSIONS && resultCode == 1) {
            getConfig()
            ToastUtils.longToast(this, R.string.text_please_read_sdk_power)
        } else {
            getConfig()
        }
    }

    /**
     * Starts two independent requests. Only setBasicsInfo schedules navigation, so the splash
     * advances only once the presenter request reports back through that callback. The CommonApi
     * result only fills shared configuration.
     */
    fun getConfig() {
        mPresenter?.getBasicsInfo(false)
        CommonApi.getBasicsInfo(object : LoadListener {
            override fun onLoadFinish(uno: Any?) {
                // The payload is cast to the BasicsInfoResponse from the traditionposxs package,
                // which is a different class from the imported one that setBasicsInfo receives.
                val response : com.ixvaza.traditionposxs.main.repository.bean.response.BasicsInfoResponse?= uno as com.ixvaza.traditionposxs.main.repository.bean.response.BasicsInfoResponse
                NetConfig.H5.WEB_URL_REGISTER_AGREEN = response!!.registrationUrl
                // setBasicsInfo also writes WEB_URL_REGISTER_POLICY. The two requests complete
                // independently, so whichever callback runs later leaves its value in the field.
                NetConfig.H5.WEB_URL_REGISTER_POLICY = response.policy
                NetConfig.H5.WEB_URL_COOPERATION_POLICY = response.cooperation
                NetConfig.H5.WEB_URL_CUSTOMER_Z = response.phoneZNum
                NetConfig.H5.CUSTOMER_NUM = response.phoneNum
                NetConfig.H5.WEB_URL_LOTTERY_AGREEMENT = response.lotteryAgreement

                // Each value is saved only when it is non-empty, so an empty field in the response
                // leaves the value already stored under that key.
                if (!VerifyUtils.isNullOrEmpty(NetConfig.H5.CUSTOMER_NUM)) {
                    SettingPreference.put("customerUrl", NetConfig.H5.CUSTOMER_NUM)
                }
                if (!VerifyUtils.isNullOrEmpty(response!!.serviceCooperateUrl)) {
                    SettingPreference.put("basics_service_cooperate", response!!.serviceCooperateUrl)
                }
                if (!VerifyUtils.isNullOrEmpty(NetConfig.H5.WEB_URL_REGISTER_POLICY)) {
                    // This key differs from the registrationPOLICY key that setBasicsInfo writes,
                    // so each response keeps its own stored copy.
                    com.ixvaza.maker.kernel.data.storage.SettingPreference.put("registrationPOLICY_sqf", NetConfig.H5.WEB_URL_REGISTER_POLICY)
                }
                if (!VerifyUtils.isNullOrEmpty(NetConfig.H5.WEB_URL_REGISTER_AGREEN)) {
                    com.ixvaza.maker.kernel.data.storage.SettingPreference.put("registrationUrl", NetConfig.H5.WEB_URL_REGISTER_AGREEN)
                }

                if (!VerifyUtils.isNullOrEmpty(NetConfig.H5.WEB_URL_COOPERATION_POLICY)) {
                    com.ixvaza.maker.kernel.data.storage.SettingPreference.put("cooperation", NetConfig.H5.WEB_URL_COOPERATION_POLICY)
                }
                if (!VerifyUtils.isNullOrEmpty(NetConfig.H5.WEB_URL_LOTTERY_AGREEMENT)) {
                    com.ixvaza.maker.kernel.data.storage.SettingPreference.put("lottery_agreement", NetConfig.H5.WEB_URL_LOTTERY_AGREEMENT)
                }
                if (!VerifyUtils.isNullOrEmpty(NetConfig.H5.WEB_URL_CUSTOMER_Z)) {
                    com.ixvaza.maker.kernel.data.storage.SettingPreference.put("phoneZNum", NetConfig.H5.WEB_URL_CUSTOMER_Z)
                }
            }
        })
    }

    /**
     * The checks run in priority order. A version change clears user data and opens GuideActivity
     * even for a logged-in user. Otherwise a gesture lock, if set, comes before the login check. A
     * logged-in user goes to the agent MainActivity when loginAppName is "agent", and to the
     * traditionposxs MainActivity for any other value.
     */
    fun goToNextPage() {
        if (UserPreference.isVersionChanged()) {
            UserPreference.clearUserInfo()
            startActivity(Intent(this, GuideActivity::class.java))
        } else if (UserPreference.getSettingGesture()) {
            val intent = Intent(this, GestureActivity::class.java)
            intent.putExtra("validateType", 1)
            startActivity(intent)
        } else if (UserPreference.isLogin()) {
            if ("agent" == UserPreference.getString("loginAppName")) {
                startActivity(Intent(this, MainActivity::class.java))
            } else {
                startActivity(Intent(this, com.ixvaza.traditionposxs.main.ui.MainActivity::class.java))
            }
        } else {
            startActivity(Intent(this, LoginHomeActivity::class.java))
        }
        // Every branch finishes this activity, so the splash leaves the back stack whichever
        // screen opens.
        finish()
    }

    override fun setReqUrl(appReqUrl: AppReqUrlResponse?) {
    }

    /**
     * Navigation is scheduled even when basicsInfo is null, so a null response still leaves the
     * splash after 500 ms with the configuration unchanged.
     */
    override fun setBasicsInfo(basicsInfo: BasicsInfoResponse?, onlyPolicy: Boolean) {
        if (basicsInfo != null) {

            NetConfig.H5.WEB_URL_REGISTER_POLICY = basicsInfo.policy
            NetConfig.H5.CUSTOMER_NUM_NEW = basicsInfo.phoneNum
            NetConfig.H5.CUSTOMER_PHONEZNUM = basicsInfo.phoneZNum
            NetConfig.H5.WEB_URL_PROPERTY_HINT = basicsInfo.posTipsUrl
            NetConfig.H5.WEB_URL_BALANCE_HINT = basicsInfo.withdrawalTips
            NetConfig.H5.WEB_URL_COMMON_PROBLEM = basicsInfo.commonProblem
            NetConfig.H5.WEB_URL_INVOICE_INFO = basicsInfo.invoiceInfo
            NetConfig.H5.WEB_URL_PROOF_AUTHORIZING = basicsInfo.certificate
            NetConfig.H5.WEB_URL_CODE_PRACTICE = basicsInfo.codePractice
            NetConfig.H5.TEXT_JURISDICTIONINFO = basicsInfo.jurisdictionInfo
            // huaShu is kept as a JSON string in a shared switch field rather than as an object.
            Constant.ControlSwitch.BULLET_PROMPT = JsonUtils.beanToJson(basicsInfo.huaShu)


            // As in getConfig, each key is written only when its value is non-empty, so an empty
            // field keeps the earlier stored value.
            if (!VerifyUtils.isNullOrEmpty(basicsInfo.early)) {
                SettingPreference.put("basics_warning_terminal_early", basicsInfo.early)
            }
            if (!VerifyUtils.isNullOrEmpty(basicsInfo.jurisdictionInfo)) {
                SettingPreference.put("basics_jurisdictionInfo", basicsInfo.jurisdictionInfo)
            }

            NetConfig.H5.TRANSFERINFO = basicsInfo.transferInfo
            if (!VerifyUtils.isNullOrEmpty(basicsInfo.userAgreement)) {
                SettingPreference.put("userAgreement", basicsInfo.userAgreement)
            }
            if (!VerifyUtils.isNullOrEmpty(NetConfig.H5.WEB_URL_REGISTER_POLICY)) {
                SettingPreference.put("registrationPOLICY", NetConfig.H5.WEB_URL_REGISTER_POLICY)
            }
            // This method assigns neither CUSTOMER_NUM nor WEB_URL_PROPERTY_EXPLAIN. These two
            // checks therefore save whatever those fields already hold. For example, CUSTOMER_NUM
            // holds the value from getConfig's CommonApi callback if that callback ran first.
            if (!VerifyUtils.isNullOrEmpty(NetConfig.H5.CUSTOMER_NUM)) {
                SettingPreference.put("customerUrl", NetConfig.H5.CUSTOMER_NUM)
            }
            if (!VerifyUtils.isNullOrEmpty(NetConfig.H5.CUSTOMER_NUM_NEW)) {
                SettingPreference.put("customer_service", NetConfig.H5.CUSTOMER_NUM_NEW)
            }
            if (!VerifyUtils.isNullOrEmpty(NetConfig.H5.CUSTOMER_PHONEZNUM)) {
                SettingPreference.put("customer_phoneZNum", NetConfig.H5.CUSTOMER_PHONEZNUM)
            }
            if (!VerifyUtils.isNullOrEmpty(NetConfig.H5.WEB_URL_PROPERTY_HINT)) {
                SettingPreference.put("property_hint", NetConfig.H5.WEB_URL_PROPERTY_HINT)
            }
            if (!VerifyUtils.isNullOrEmpty(NetConfig.H5.WEB_URL_PROPERTY_EXPLAIN)) {
                SettingPreference.put("property_explain", NetConfig.H5.WEB_URL_PROPERTY_EXPLAIN)
            }
            if (!VerifyUtils.isNullOrEmpty(NetConfig.H5.WEB_URL_COMMON_PROBLEM)) {
                SettingPreference.put("common_problem", NetConfig.H5.WEB_URL_COMMON_PROBLEM)
            }
            // Unlike the other keys, invoice_info is written on every call. A null URL is stored
            // as an empty string, so a missing value clears the stored one.
            SettingPreference.put("invoice_info", NetConfig.H5.WEB_URL_INVOICE_INFO?:"")
            if (!VerifyUtils.isNullOrEmpty(NetConfig.H5.WEB_URL_CODE_PRACTICE)) {
                SettingPreference.put("code_practice", NetConfig.H5.WEB_URL_CODE_PRACTICE)
            }
            if (!VerifyUtils.isNullOrEmpty(NetConfig.H5.WEB_URL_PROOF_AUTHORIZING)) {
                SettingPreference.put("proof_authorizing", NetConfig.H5.WEB_URL_PROOF_AUTHORIZING)
            }
            if (!VerifyUtils.isNullOrEmpty(basicsInfo.qingfengUrl)) {
                SettingPreference.put("basics_qingfeng", basicsInfo.qingfengUrl)
            }
        }

        // The 500 ms delay keeps the splash on screen briefly. If the activity is destroyed first,
        // onDestroy removes this callback.
        mHandler.postDelayed({ goToNextPage() }, 500)

    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message, including the delayed
        // goToNextPage, so it cannot start a screen after destruction.
        mHandler.removeCallbacksAndMessages(null)
        if (mDisposablePermissions != null && !mDisposablePermissions!!.isDisposed) {
            mDisposablePermissions?.dispose()
        }
    }
}
