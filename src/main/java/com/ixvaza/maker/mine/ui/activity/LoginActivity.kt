/*
 * Runs a login screen where a user signs in by phone number plus either a password or an SMS code,
 * behind a policy-acceptance and storage-permission step. On creation it sets up three presenters
 * that follow the activity lifecycle. It then either fetches basic configuration to learn the
 * policy address, or shows the policy dialog, or goes straight to the permission check.
 * checkPermissions then either opens the permission screen or fetches the full basic info, whose
 * result lands in setBasicsInfo and is copied into NetConfig.H5 and SettingPreference. Presenters
 * report back through onLoginSucceed, onSendSMSTick/onSendSmsFinish and setBasicsInfo, and the
 * login button only logs in once SettingPreference records that the policy was accepted.
 */
package com.ixvaza.maker.mine.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.Constant
import com.ixvaza.maker.component.common.NetConfig
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.component.common.callback.ButtonOnClickListener
import com.ixvaza.maker.component.dialog.CenterDialog
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.maker.component.util.Utils
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.main.presenter.SplashPresenter
import com.ixvaza.maker.main.repository.bean.response.AppReqUrlResponse
import com.ixvaza.maker.main.repository.bean.response.BasicsInfoResponse
import com.ixvaza.maker.main.ui.MainActivity
import com.ixvaza.traditionposxs.main.ui.activity.PermissionsActivity
import com.ixvaza.traditionposxs.main.ui.activity.UrlActivity
import com.ixvaza.maker.main.view.SplashIView
import com.ixvaza.maker.mine.presenter.LoginPresenter
import com.ixvaza.maker.mine.presenter.UserPresenter
import com.ixvaza.maker.mine.repository.bean.response.LoginResult
import com.ixvaza.maker.mine.view.LoginIView
import com.ixvaza.traditionposxs.mine.view.UserSMSIView
import com.ixvaza.maker.uikit.widget.ToastUtils

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference

class LoginActivity : AppCompatActivity(), LoginIView, UserSMSIView, SplashIView {
    private var mPresenter: LoginPresenter? = null
    private var userPresenter: UserPresenter? = null
    /**
     * Request code shared by the register and forget-password screens; onActivityResult matches it
     * to refill the phone and password fields from the returned "phone" and "pwd" extras.
     */
    val DISPLAY_ACCOUNT_CODE = 1//注册完成账户回来

    /**
     * 密码显示与否
     */
    private var isShowPsw = false
    /**
     * true-》密码登录,false-》验证码登录
     */
    var isPasswordLogin = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        StatusBarUtils.fullScreen(this)
        // initData runs before initListener, so the presenters exist before any click handler can
        // reach them; the handlers call them through safe calls that would do nothing if they were
        // still null.
        initView()
        initData()
        initListener()
    }

    /**
     * Forces a font scale of 1.0 for every caller. For example, a system scale of 1.3 is rewritten
     * to 1.0 in the configuration before the Resources object is returned, so text sizes ignore
     * the user's font-size setting.
     */
    override fun getResources(): Resources? {
        /**
         * 字体缩放固定为默认值，不跟随系统设置
         */
        val resources = super.getResources()
        // The update runs only when the scale differs from 1.0, so the default case returns the
        // resources untouched.
        if (resources != null && resources.configuration.fontScale != 1.0f) {//非默认值
            var configuration: Configuration = resources.configuration
            configuration?.fontScale = 1.0f
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }

    fun initView() {

    }

    /**
     * 初始化相关数据
     */
    fun initData() {
        // Each presenter is added as a lifecycle observer so it follows this activity's lifecycle;
        // UserPresenter and SplashPresenter get the activity through a WeakReference.
        mPresenter = LoginPresenter(this)
        lifecycle.addObserver(mPresenter!!)
        userPresenter = UserPresenter(this, WeakReference(this))
        lifecycle.addObserver(userPresenter!!)
        mSplashPresenter = SplashPresenter(this, WeakReference(this))
        lifecycle.addObserver(mSplashPresenter!!)

        // With no policy address known yet, basic info is fetched in policy-only mode.
        // setBasicsInfo then shows the dialog using the response's policy, or goes straight to
        // checkPermissions; in that mode the address is not copied into NetConfig.H5.
        if (VerifyUtils.isNullOrEmpty(NetConfig.H5.WEB_URL_REGISTER_POLICY)) {
            mSplashPresenter?.getBasicsInfo(true)
        } else {
            // The dialog is shown only while SettingPreference has no acceptance recorded and the
            // network is up. Accepting records the flag and continues to the permission check;
            // declining leaves the screen as it is.
            if (!SettingPreference.isShowPolicyDialog() && !VerifyUtils.isNullOrEmpty(NetConfig.H5.WEB_URL_REGISTER_POLICY) && Utils.networkIsAvailable(this)) {
                CenterDialog.showPolicyProtocolDialog(this, NetConfig.H5.WEB_URL_REGISTER_POLICY,
                        object : ButtonOnClickListener {
                            override fun onYesOnClick() {
                                SettingPreference.showPolicyDialog()
                                checkPermissions()
                            }

                            override fun onNoOnClick() {

                            }
                        })
            } else if (Utils.networkIsAvailable(this)) {
                checkPermissions()
            }
        }

    }

    /**
     * Set in onSubscribe of checkPermissions to the subscription for its single permission result.
     */
    private var mDisposablePermissions: Disposable? = null
    /**
     * 需要申请的存储权限
     */
    private val PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    internal var mSplashPresenter: SplashPresenter? = null


    /**
     * Evaluates Utils.needPermissions on an io thread and delivers the single Boolean on the main
     * thread, so the activity launch and presenter call in onNext run on the UI thread. A true
     * result opens PermissionsActivity, whose answer comes back through onActivityResult; false
     * goes straight to the full basic-info fetch.
     */
    internal fun checkPermissions() {
        Observable.create(ObservableOnSubscribe<Boolean> { e ->
            e.onNext(Utils.needPermissions(*PERMISSIONS))
            e.onComplete()
        })
                .subscribeOn(Schedulers.io())//事件在io线程被订阅
                .observeOn(AndroidSchedulers.mainThread())//事件在android主线程被观察
                .subscribe(object : io.reactivex.Observer<Boolean> {

                    override fun onSubscribe(d: Disposable) {
                        mDisposablePermissions = d
                    }

                    override fun onError(e: Throwable) {}

                    override fun onComplete() {}

                    override fun onNext(aBoolean: Boolean) {
                        //小于等于4.2系统，直接跳过
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            return
                        }

                        if (aBoolean) {
                            val intent = Intent(AppContext.get(), PermissionsActivity::class.java)
                            intent.putExtra(PermissionsActivity.EXTRA_PERMISSIONS, PERMISSIONS)
                            ActivityCompat.startActivityForResult(this@LoginActivity, intent, Constant.REQUEST_CODE_ASK_PERMISSIONS, null)
                        } else {
                            mSplashPresenter?.getBasicsInfo(false)
                        }
                    }

                })
    }

    /**
     * 是否有权限
     *
     * @return
     */
    private fun checkPermission(): Boolean {
        // -1 is ContextCompat's PERMISSION_DENIED value, so this returns true only when both write
        // and read external storage are granted.
        return if (ContextCompat.checkSelfPermission(this@LoginActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == -1) {
            false
        } else if (ContextCompat.checkSelfPermission(this@LoginActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == -1) {
            false
        } else
            true
    }

    /**
     * 初始化监听
     */
    fun initListener() {
        /**
         * 登录
         */
        findViewById<Button>(R.id.id_activity_login_button)?.setOnClickListener(object :NoDoubleClickListener() {
            // NoDoubleClickListener filters rapid repeat taps. Until acceptance is recorded, this
            // button reruns the same policy gate as initData instead of logging in; once it is
            // recorded, input validation and login go through loginBefore.
            override fun onNoDoubleClick(v: View?) {
                if (!SettingPreference.isShowPolicyDialog()) {
                    if (VerifyUtils.isNullOrEmpty(NetConfig.H5.WEB_URL_REGISTER_POLICY)) {
                        mSplashPresenter?.getBasicsInfo(true)
                    } else {

                        CenterDialog.showPolicyProtocolDialog(this@LoginActivity, NetConfig.H5.WEB_URL_REGISTER_POLICY,
                                object : ButtonOnClickListener {
                                    override fun onYesOnClick() {
                                        SettingPreference.showPolicyDialog()
                                        checkPermissions()
                                    }

                                    override fun onNoOnClick() {

                                    }
                                })
                    }
                }else{
                     loginBefore()
                }
            }
        })

        findViewById<TextView>(R.id.id_activity_login_protocol)?.setOnClickListener(object :View.OnClickListener{
            // Opens UrlActivity with the "titleName" and "url" extras. The url is whatever
            // NetConfig holds at tap time, which is still empty if basic info has not arrived.
            override fun onClick(v: View?)
            {
                    var intent = Intent(this@LoginActivity,
                            UrlActivity::class.java)
                    intent.putExtra("titleName",
                            resources?.getString(R.string.reg_privacy_protocol1))
                    intent.putExtra("url", NetConfig.H5.WEB_URL_REGISTER_POLICY)
                    startActivity(intent)
            }
        })

        /**
         * 发送验证码
         */
        findViewById<Button>(R.id.id_activity_login_btn_send_verify_code)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?)
            {
                val phone = findViewById<EditText>(R.id.id_activity_login_edit_phone)?.text.toString()
                if (VerifyUtils.isNullOrEmpty(phone)) {
                    ToastUtils.longToast(AppContext.get(), resources?.getString(R.string.text_please_input_phone))
                    return
                }
                // Only the phone field is checked here; the countdown that follows is shown
                // through onSendSMSTick and ends in onSendSmsFinish.
                userPresenter?.sendSms(phone, 2)
            }
        })

        /**
         * 注册Linelayout
         */
        findViewById<LinearLayout>(R.id.id_activity_login_register)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // Register and forget-password use the same request code, so a RESULT_OK from
                // either screen fills in both the phone and the password fields.
                startActivityForResult(Intent(this@LoginActivity, RegisterVerificationActivity::class.java), DISPLAY_ACCOUNT_CODE)
            }
        })

        /**
         * 忘记密码
         */
        findViewById<TextView>(R.id.id_activity_login_forget_password)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivityForResult(Intent(this@LoginActivity, FindPasswordSettingActivity::class.java), DISPLAY_ACCOUNT_CODE)
            }
        })

        /**
         * 密码显示与否
         */
        findViewById<ImageView>(R.id.id_activity_login_pwd_isshow)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The flag is flipped first, because switchPsw reads it to choose the icon and
                // input type.
                isShowPsw = !isShowPsw
                switchPsw()
            }
        })

        findViewById<TextView>(R.id.id_activity_login_verification_code_login)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Switching mode only changes which views are visible. Text already typed in the
                // hidden field stays, and loginBefore reads all fields but uses only the one that
                // matches the mode.
                if (isPasswordLogin) {//isPasswordLogin==true 跳转验证码登录
                    isPasswordLogin = false
                    findViewById<TextView>(R.id.id_activity_login_forget_password)?.visibility = View.GONE
                    findViewById<TextView>(R.id.id_activity_login_verification_code_login)?.setText("密码登录")
                    findViewById<RelativeLayout>(R.id.id_activity_login_pwd_layout)?.visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.id_activity_login_verification_code_ll)?.setVisibility(View.VISIBLE)

                } else {//isPasswordLogin==false 跳转密码登录
                    findViewById<TextView>(R.id.id_activity_login_forget_password)?.setVisibility(View.VISIBLE)
                    findViewById<TextView>(R.id.id_activity_login_verification_code_login)?.setText("验证码登录")
                    isPasswordLogin = true
                    findViewById<RelativeLayout>(R.id.id_activity_login_pwd_layout)?.setVisibility(View.VISIBLE)
                    findViewById<RelativeLayout>(R.id.id_activity_login_verification_code_ll)?.setVisibility(View.GONE)
                }
            }
        })
    }

    /**
     * 登陆前预处理
     */
    internal fun loginBefore() {
        // All three fields are read on every attempt; the phone number is required in both modes.
        val phone: String = findViewById<EditText>(R.id.id_activity_login_edit_phone)?.text.toString()
        val pwd: String = findViewById<EditText>(R.id.id_activity_login_edit_password)?.text.toString()
        val yanzhengma: String = findViewById<EditText>(R.id.id_activity_login_verification_code_et)?.text.toString()

        if (VerifyUtils.isNullOrEmpty(phone)) {
            ToastUtils.longToast(AppContext.get(), resources?.getString(R.string.text_please_input_phone))
            return
        }

        if (isPasswordLogin) {//密码
            if (VerifyUtils.isNullOrEmpty(pwd)) {
                ToastUtils.longToast(AppContext.get(), resources?.getString(R.string.text_please_input_pwd))
                return
            }
            // Password mode sends an empty code and code mode sends an empty password, so login
            // receives exactly one non-empty credential.
            mPresenter?.login(phone, pwd, "")
        } else {//验证码
            if (VerifyUtils.isNullOrEmpty(yanzhengma)) {
                ToastUtils.longToast(AppContext.get(), resources?.getString(R.string.text_please_input_pwd))
                return
            }
            mPresenter?.login(phone, "", yanzhengma)
        }
    }

    /**
     * Stores the token and fixed app type and login markers, then derives maker_types from the
     * status: "5" stores "2" and any other status stores "1". Starting MainActivity and finishing
     * removes the login screen from the back stack.
     */
    override fun onLoginSucceed(mLoginResult: LoginResult, phone: String) {
        SettingPreference.saveString("isChecked", "open")
        UserPreference.putToken(mLoginResult.token)
        UserPreference.putAppType("1")
        UserPreference.saveString("loginAppName", "agent")
        if ("5".equals(mLoginResult.status)) {
            SettingPreference.put("maker_types", "2")
        } else {
            SettingPreference.put("maker_types", "1")
        }
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }


    //密码显示与否
    private fun switchPsw() {
        // Visible mode uses the visible-password variation; hidden mode combines the text class
        // with the password variation so characters are masked again.
        if (isShowPsw) {
            findViewById<ImageView>(R.id.id_activity_login_pwd_isshow)?.setImageResource(R.drawable.icon_stats_show)
            findViewById<EditText>(R.id.id_activity_login_edit_password)?.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
        } else {
            findViewById<ImageView>(R.id.id_activity_login_pwd_isshow)?.setImageResource(R.drawable.icon_stats_hide)
            findViewById<EditText>(R.id.id_activity_login_edit_password)?.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        }
        // 切换后将EditText光标置于末尾
        findViewById<EditText>(R.id.id_activity_login_edit_password)?.setSelection(findViewById<EditText>(R.id.id_activity_login_edit_password)?.text?.toString()?.length?:0)
    }

    /**
     * Two independent checks follow, one for the account screens and one for the permission
     * screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == DISPLAY_ACCOUNT_CODE && resultCode == Activity.RESULT_OK) {
            // A missing extra yields null, which the EditText shows as empty text.
            val phone = data?.getStringExtra("phone")
            val pwd = data?.getStringExtra("pwd")
            findViewById<EditText>(R.id.id_activity_login_edit_phone)?.setText(phone)
            findViewById<EditText>(R.id.id_activity_login_edit_password)?.setText(pwd)
        }

        // From PermissionsActivity, a result code of 1 shows a toast and stops the flow; any other
        // code continues with the full basic-info fetch.
        if (requestCode == Constant.REQUEST_CODE_ASK_PERMISSIONS) {
            if (resultCode == 1) {
                ToastUtils.longToast(this, R.string.text_please_read_sdk_power)
            } else {
                mSplashPresenter?.getBasicsInfo(false)
            }
        }
    }

    /**
     * 如果用户点击软件盘的区域，则软件盘隐藏
     *
     * @param event
     * @return
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Activity.onTouchEvent only receives touches no view consumed, so tapping empty space
        // hides the keyboard of the focused view. It then returns hideSoftInputFromWindow's result
        // instead of the default handling.
        val v = currentFocus//获取当前焦点
        if (v != null) {// 获得当前得到焦点的View，一般情况下就是EditTextView
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            return inputMethodManager.hideSoftInputFromWindow(//调用系统输入法
                    v.windowToken,   //获得焦点View的token
                    0)       //值为0，隐藏输入法
        }
        return super.onTouchEvent(event)
    }

    /**
     * Each tick shows the remaining time through text_get_verify_code_count and disables the
     * button, e.g. a time of 59 is formatted as "59", so no second SMS can be requested during the
     * countdown.
     */
    override fun onSendSMSTick(time: Long) {
        findViewById<Button>(R.id.id_activity_login_btn_send_verify_code)?.setTextColor(ContextCompat.getColor(this, R.color.color_419af7))
        findViewById<Button>(R.id.id_activity_login_btn_send_verify_code)?.setText(getString(R.string.text_get_verify_code_count, "" + time))
        findViewById<Button>(R.id.id_activity_login_btn_send_verify_code)?.setEnabled(false)
        findViewById<Button>(R.id.id_activity_login_btn_send_verify_code)?.setClickable(false)
    }

    /**
     * Restores the send-SMS label and re-enables the button once the countdown ends.
     */
    override fun onSendSmsFinish() {
        findViewById<Button>(R.id.id_activity_login_btn_send_verify_code)?.setTextColor(ContextCompat.getColor(this, R.color.color_419af7))
        findViewById<Button>(R.id.id_activity_login_btn_send_verify_code)?.setText(getString(R.string.text_send_sms))
        findViewById<Button>(R.id.id_activity_login_btn_send_verify_code)?.setEnabled(true)
        findViewById<Button>(R.id.id_activity_login_btn_send_verify_code)?.setClickable(true)
    }

    //=== 信息接口 ===/
    override fun setBasicsInfo(basicsInfo: BasicsInfoResponse?, onlyPolicy: Boolean) {
        if (basicsInfo != null) {
            if (onlyPolicy) {
                // Unlike initData, the branch below runs checkPermissions without a network check
                // when acceptance is already recorded or the response has no policy.
                if (!SettingPreference.isShowPolicyDialog() && !VerifyUtils.isNullOrEmpty(basicsInfo.policy) && Utils.networkIsAvailable(this)) {
                    CenterDialog.showPolicyProtocolDialog(this as Activity, basicsInfo.policy!!,
                            object : ButtonOnClickListener {
                                override fun onYesOnClick() {
                                    SettingPreference.showPolicyDialog()
                                    checkPermissions()
                                }

                                override fun onNoOnClick() {

                                }
                            })
                } else {
                    checkPermissions()
                }
            } else {
                // In full mode the server values overwrite the NetConfig.H5 statics, null values
                // included. Each non-empty one is then saved under its SettingPreference key so
                // other screens can read it.
                NetConfig.H5.WEB_URL_REGISTER_POLICY = basicsInfo.policy
                NetConfig.H5.CUSTOMER_NUM_NEW = basicsInfo.phoneNum
                NetConfig.H5.CUSTOMER_PHONEZNUM = basicsInfo.phoneZNum
                NetConfig.H5.WEB_URL_PROPERTY_HINT = basicsInfo.posTipsUrl
                NetConfig.H5.WEB_URL_BALANCE_HINT = basicsInfo.withdrawalTips
                NetConfig.H5.WEB_URL_COMMON_PROBLEM = basicsInfo.commonProblem
                NetConfig.H5.WEB_URL_COMMON_PROBLEM = basicsInfo.commonProblem
                NetConfig.H5.TEXT_JURISDICTIONINFO = basicsInfo.jurisdictionInfo
                if (!VerifyUtils.isNullOrEmpty(basicsInfo.early)) {
                    SettingPreference.put("basics_warning_terminal_early", basicsInfo.early)
                }
                if (!VerifyUtils.isNullOrEmpty(basicsInfo.jurisdictionInfo)) {
                    SettingPreference.put("basics_jurisdictionInfo", basicsInfo.jurisdictionInfo)
                }
                if (!VerifyUtils.isNullOrEmpty(basicsInfo.userAgreement)) {
                    SettingPreference.put("userAgreement", basicsInfo.userAgreement)
                }
                // The saves below read NetConfig after the assignments above, so the policy just
                // received is stored as "registrationPOLICY". CUSTOMER_NUM,
                // WEB_URL_PROPERTY_EXPLAIN and WEB_URL_INVOICE_INFO are not assigned here and are
                // saved with whatever NetConfig already held.
                if (!VerifyUtils.isNullOrEmpty(NetConfig.H5.WEB_URL_REGISTER_POLICY)) {
                    SettingPreference.put("registrationPOLICY", NetConfig.H5.WEB_URL_REGISTER_POLICY)
                }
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
                // Unlike the keys above, invoice_info is written on every full response, as an
                // empty string when NetConfig has no value.
                val invoice = NetConfig.H5.WEB_URL_INVOICE_INFO ?: ""
                SettingPreference.put("invoice_info", invoice)

            }
        }
    }


    /**
     * Interface callbacks with empty bodies, so these events have no effect on this screen.
     */
    override fun onVerifySuccess() {}

    override fun onSendSMSTickSqf(time: Long) {}

    override fun onSendSmsFinishSqf() {}

    override fun setReqUrl(appReqUrl: AppReqUrlResponse?) {}
}
