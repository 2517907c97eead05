/*
 * Runs a login screen with two forms. The first form saves the session as app type "1" and the
 * second as app type "2", and each form can sign in by password or by SMS code. Every login button
 * goes through protocolDialog first: until the policy dialog has been accepted it shows that
 * dialog, and otherwise it runs loginBefore or sqfLoginBefore. The first form logs in through
 * LoginPresenter and finishes in onLoginSucceed, while the second calls CommonApi.sqfLogin and
 * handles the result inline. Remembered accounts are a JSON list of maps in UserPreference, which
 * the picker, clickPhone, clickDelete and onLoginSucceed all use.
 */
package com.ixvaza.maker.mine.ui.activity

import android.Manifest
import android.app.Activity
import android.arch.lifecycle.LifecycleObserver
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.ixvaza.maker.R
import com.ixvaza.maker.common.api.CommonApi
import com.ixvaza.maker.common.bean.SelectIdBean
import com.ixvaza.maker.common.bean.response.SelectIdResponse
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.Constant
import com.ixvaza.maker.component.common.NetConfig
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.component.common.callback.ButtonOnClickListener
import com.ixvaza.maker.component.dialog.CenterDialog
import com.ixvaza.maker.component.util.JsonUtils
import com.ixvaza.maker.component.util.LocationProvider
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.maker.component.util.Utils
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.kernel.util.LoginManager
import com.ixvaza.maker.main.presenter.SplashPresenter
import com.ixvaza.maker.main.repository.bean.response.AppReqUrlResponse
import com.ixvaza.maker.main.repository.bean.response.BasicsInfoResponse
import com.ixvaza.traditionposxs.main.ui.activity.UrlActivity
import com.ixvaza.maker.main.view.SplashIView
import com.ixvaza.maker.mine.adapter.LoginAccountAdapter
import com.ixvaza.maker.mine.presenter.LoginPresenter
import com.ixvaza.maker.mine.presenter.UserPresenter
import com.ixvaza.maker.mine.repository.bean.response.LoginResult
import com.ixvaza.maker.mine.view.LoginIView
import com.ixvaza.traditionposxs.mine.view.UserSMSIView
import com.ixvaza.maker.uikit.widget.OverallDiglog
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.main.ui.MainActivity

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_login_home.*

import java.lang.ref.WeakReference

/**
 * The activity is the callback target for three presenter view interfaces and for the account
 * adapter, so presenter and adapter results arrive through the override methods below rather than
 * through separate listener objects.
 */
class LoginHomeActivity : AppCompatActivity(), LoginIView, UserSMSIView, SplashIView, LoginAccountAdapter.AccountInterface {

    /**
     * Set by sqfLoginBefore from the second form's phone field. It is read later inside the
     * asynchronous sqfLogin callbacks, so it keeps the number that was submitted even if the field
     * is edited while the request runs.
     */
    private var mPhone = ""
    /**
     * Request code for the first form's register and forgot-password screens. On RESULT_OK,
     * onActivityResult puts the returned "phone" and "pwd" extras into the first form's fields.
     */
    private val DISPLAY_ACCOUNT_CODE = 1
    /**
     * Request code for the second form's register and forgot-password screens. The extras returned
     * under it go into the second form's fields instead.
     */
    private val SQF_DISPLAY_ACCOUNT_CODE = 11
    /**
     * loginAccount and loginPwd are captured in loginBefore before the request is sent, so
     * onLoginSucceed can match and save the credentials that were actually submitted.
     */
    private var loginAccount: String? = null
    private var loginPwd: String? = null
    /**
     * True while the first form is in password mode. loginRequest reads it to send either the
     * password or the code, and onLoginSucceed offers to remember the password only when it is
     * true.
     */
    private var isPasswordLogin = true
    /**
     * Visibility state of the first form's password field. The eye icon flips it, and clickPhone
     * resets it to hidden.
     */
    private var isShowPsw = false
    private var isSqfShowPsw = false
    /**
     * Read once from the launching intent in initView. "2" opens on the second form's tab in
     * initData, and "1" makes loginBefore run the selectId check first; any other value, including
     * null, takes neither path.
     */
    private var appType: String? = null
    private val PERMISSIONS = arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    /**
     * Holds the subscription created in checkPermissions.
     */
    private var mDisposablePermissions: Disposable? = null

    /**
     * Toggle state of the second form's remember-password row. It starts false, and each click
     * writes UserPreference.putPsw and swaps the checkbox image.
     */
    private var isOpen = false

    private var loginAdapter: LoginAccountAdapter? = null
    /**
     * In-memory copy of the remembered accounts; each map holds "account" and "pwd". Every change
     * reloads it from UserPreference first, so the stored JSON stays the source of truth, and a
     * null or empty list keeps the picker hidden.
     */
    private var listA: List<Map<String, String>>? = null
    /**
     * Mode of the second form: true for password, false for SMS code. Read by sqfLoginBefore and
     * sqfLoginRequest.
     */
    private var pwdLogin = true
    private var userPresenter: UserPresenter? = null
    private var mPresenter: LoginPresenter? = null
    private var mSplashPresenter: SplashPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_home)
        StatusBarUtils.fullScreen(this)
        // A secure window keeps its content out of screenshots, which matters because password
        // fields and remembered passwords are shown here.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

        // initView must run before initData, which branches on the appType it sets. initListener
        // runs last, after initData has loaded the listA that the phone-field listeners consult.
        initView()
        initData()
        initListener()
        // Written on every creation, whatever value was stored before.
        SettingPreference.saveString("isChecked", "open")

    }

    override fun onVerifySuccess() {

    }

    /**
     * Called by the adapter when a remembered-account row is tapped. Fills both fields from listA
     * at that position, moves the cursor to the end of the phone text, forces the password back to
     * hidden so the filled-in password is not displayed, shows the id_auto_pwd_view overlay and
     * closes the picker.
     */
    override fun clickPhone(position: Int) {
        if (id_activity_login_edit_phone != null) {
            id_activity_login_edit_phone.setText(listA?.get(position)?.get("account"))
        }
        if (id_activity_login_edit_password != null) {
            id_activity_login_edit_password.setText(listA?.get(position)?.get("pwd"))
        }
        if (id_activity_login_edit_phone != null) {
            id_activity_login_edit_phone.setSelection(id_activity_login_edit_phone?.text?.toString()?.length ?: 0)
        }
        // Sets isShowPsw back to false and applies the same icon and input type that switchPsw
        // uses for the hidden state.
        if (isShowPsw) {
            isShowPsw = !isShowPsw
            id_activity_login_pwd_isshow?.setImageResource(R.drawable.icon_stats_hide)
            id_activity_login_edit_password?.setInputType(129)
        }
        id_auto_pwd_view?.visibility = View.VISIBLE
        id_accounts_lv?.visibility = View.GONE
    }

    override fun clickDelete(position: Int) {
        // Asks for confirmation. The left-button handler only dismisses the dialog; the
        // right-button handler performs the deletion.
        CenterDialog.publicDialog(this, "确认删除该账号?", "确定", "取消", object : OverallDiglog.ButtonOnClickListener() {
            override fun onLeftClick(overallDiglog: OverallDiglog?) {
                super.onLeftClick(overallDiglog)
                overallDiglog?.dismiss()
            }

            override fun onRightClick(overallDiglog: OverallDiglog?) {
                super.onRightClick(overallDiglog)
                overallDiglog?.dismiss()
                // Reloads the list from preferences, so the deletion works on the stored data
                // rather than on the list the adapter shows.
                listA = JsonUtils.str2listObj(UserPreference.getLoginAccounts(), Map::class.java as Class<out MutableMap<*, *>>?) as List<Map<String, String>>?
                if (!VerifyUtils.isNullOrEmpty(listA)) {
                    // Finds the first entry whose account equals the account at the tapped
                    // position. Example: with stored accounts A, B, A and position 2, the loop
                    // stops at index 0, so the earliest duplicate is the one removed.
                    var delPosition = 0
                    for (i in 0 until listA!!.size) {
                        if (listA!!.get(i).get("account") == listA!!.get(position)?.get("account")) {
                            delPosition = i
                            break
                        }
                    }
                    (listA as ArrayList<Map<String, String>>).removeAt(delPosition)
                }
                // Saves the shortened list, then reads it back so listA and the adapter match
                // exactly what was stored. When nothing remains, the picker is hidden instead of
                // shown empty.
                UserPreference.putLoginAccounts(JsonUtils.list2String(listA))
                listA = JsonUtils.str2listObj(UserPreference.getLoginAccounts(), Map::class.java as Class<out MutableMap<*, *>>?) as List<Map<String, String>>?
                if (!VerifyUtils.isNullOrEmpty(listA)) {
                    loginAdapter?.replace(listA)
                } else {
                    id_accounts_lv?.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Sets up the remembered-account adapter, picks the opening tab from appType, and creates the
     * three presenters bound to the lifecycle. It then either fetches basic info or shows the
     * policy dialog.
     */
    fun initData() {
        loginAdapter = LoginAccountAdapter(this)
        id_accounts_lv?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_accounts_lv?.setAdapter(loginAdapter)
        // Parsed from the JSON string in UserPreference. The adapter is filled only when the list
        // has entries; otherwise it keeps its initial state.
        listA = JsonUtils.str2listObj(UserPreference.getLoginAccounts(), Map::class.java as Class<out MutableMap<*, *>>?) as List<Map<String, String>>?
        if (!VerifyUtils.isNullOrEmpty(listA)) {
            loginAdapter?.replace(listA)
        }

        // "1" and any unrecognised value keep the layout's default tab. "2" switches to the second
        // form using the same view changes as tapping its tab.
        if ("1" == appType) {//代理商

        } else if ("2" == appType) {//商户
            id_login_agent_sv?.visibility = View.GONE
            id_login_merchant_sv?.visibility = View.VISIBLE
            id_login_tab_merchant_text?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F)
            id_login_tab_merchant_text?.setTextColor(getResources().getColor(R.color.color_white))
            id_login_tab_merchant_line?.visibility = View.VISIBLE
            id_login_tab_agent_text?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
            id_login_tab_agent_text?.setTextColor(getResources().getColor(R.color.color_b3ffffff))
            id_login_tab_agent_line?.visibility = View.GONE

        }

        // Each presenter is added as a LifecycleObserver, so it receives this activity's lifecycle
        // events. The same activity instance is passed as the view for all three.
        mPresenter = LoginPresenter(this)
        lifecycle.addObserver(mPresenter as LifecycleObserver)
        userPresenter = UserPresenter(this, WeakReference(this));
        lifecycle.addObserver(userPresenter as LifecycleObserver)
        mSplashPresenter = SplashPresenter(this, WeakReference(this))
        lifecycle.addObserver(mSplashPresenter as LifecycleObserver)
        // With no stored policy URL, getBasicsInfo(true) is requested, and setBasicsInfo then
        // receives onlyPolicy true. With a stored URL, the dialog is shown directly, but only if
        // it has not yet been accepted and the network is available.
        if (VerifyUtils.isNullOrEmpty(SettingPreference.get("registrationPOLICY", "").toString())) {
            mSplashPresenter?.getBasicsInfo(true)
        } else {
            if (!SettingPreference.isShowPolicyDialog() && !VerifyUtils.isNullOrEmpty(SettingPreference.get("registrationPOLICY", "").toString()) &&
                    Utils.networkIsAvailable(this)) {
                CenterDialog.showPolicyProtocolDialog(this, NetConfig.H5.WEB_URL_REGISTER_POLICY, object : ButtonOnClickListener {
                    // Declining exits the app through LoginManager and closes this screen.
                    override fun onNoOnClick() {
                        LoginManager.getInstance().appExit()
                        finish()
                    }

                    // Accepting records that the dialog was shown, so this check and
                    // protocolDialog skip it from then on. It then runs checkPermissions, which
                    // does SDK setup and a full basic-info fetch.
                    override fun onYesOnClick() {
                        SettingPreference.showPolicyDialog()

                        //初始化所有的需要的sdk
                        checkPermissions()
                    }
                })

            }
        }
    }

    /**
     * A missing extra leaves appType null, which every later comparison treats as neither "1" nor
     * "2".
     */
    fun initView() {
        appType = intent.getStringExtra("appType");
    }


    /**
     * 监听
     */
    fun initListener() {

        // The overlay placed by clickPhone hides itself and clears the prefilled password, then
        // focuses the empty field so a new password can be typed.
        id_auto_pwd_view?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                id_auto_pwd_view?.visibility = View.GONE
                id_activity_login_edit_password?.setText("")
                id_activity_login_edit_password?.requestFocus()

            }
        })

        id_activity_login_edit_phone?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Shows the remembered-account list only while the phone field is empty and saved
            // accounts exist. Typing any character hides it, so the picker acts as a suggestion
            // list for an empty field.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (VerifyUtils.isNullOrEmpty(s)) {
                    if (!VerifyUtils.isNullOrEmpty(listA)) {
                        id_accounts_lv?.visibility = View.VISIBLE
                    } else {
                        id_accounts_lv?.visibility = View.GONE
                    }
                } else {
                    id_accounts_lv?.visibility = View.GONE
                }
            }
        })

        // Tapping a field that already has focus causes no focus change, so this click handler
        // re-shows the picker in that case.
        id_activity_login_edit_phone?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!VerifyUtils.isNullOrEmpty(listA)) {
                    id_accounts_lv?.visibility = View.VISIBLE
                } else {
                    id_accounts_lv?.visibility = View.GONE
                }
            }
        })

        // On gaining focus, the picker is shown whenever accounts exist, even if the field already
        // holds text. Losing focus always hides it.
        id_activity_login_edit_phone?.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                if (hasFocus) {
                    if (!VerifyUtils.isNullOrEmpty(listA)) {
                        id_accounts_lv?.visibility = View.VISIBLE
                    } else {
                        id_accounts_lv?.visibility = View.GONE
                    }
                } else {
                    // 此处为失去焦点时的处理内容
                    id_accounts_lv?.visibility = View.GONE
                }
            }
        })

        // Taps on the background or on the first form's container clear focus from the phone
        // field; through the focus listener, this also hides the picker.
        id_login_parent_layout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                id_activity_login_edit_phone?.clearFocus()
            }
        })
        id_login_agent_rl?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                id_activity_login_edit_phone?.clearFocus()
            }
        })

        // Shows the first form and gives its tab the 20sp white title and underline, while the
        // other tab drops to 18sp in the dimmed colour. The merchant handler below mirrors this
        // and initData repeats the merchant version, so all three blocks must change together.
        id_login_tab_agent?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                id_login_merchant_sv?.visibility = View.GONE
                id_login_agent_sv?.visibility = View.VISIBLE
                id_login_tab_agent_text?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F)
                id_login_tab_agent_text?.setTextColor(getResources().getColor(R.color.color_white))
                id_login_tab_agent_line?.visibility = View.VISIBLE
                id_login_tab_merchant_text?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
                id_login_tab_merchant_text?.setTextColor(getResources().getColor(R.color.color_b3ffffff))
                id_login_tab_merchant_line?.visibility = View.GONE

            }
        })
        id_login_tab_merchant?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                id_login_agent_sv?.visibility = View.GONE
                id_login_merchant_sv?.visibility = View.VISIBLE
                id_login_tab_merchant_text?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F)
                id_login_tab_merchant_text?.setTextColor(getResources().getColor(R.color.color_white))
                id_login_tab_merchant_line?.visibility = View.VISIBLE
                id_login_tab_agent_text?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
                id_login_tab_agent_text?.setTextColor(getResources().getColor(R.color.color_b3ffffff))
                id_login_tab_agent_line?.visibility = View.GONE
            }
        })
        id_login_close_iv?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })

        // NoDoubleClickListener filters repeated taps. The login itself runs only through
        // protocolDialog with type "1".
        id_activity_login_button?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                protocolDialog(NetConfig.H5.WEB_URL_REGISTER_POLICY, "1");
            }
        })
        // Opens the policy page in UrlActivity with the URL currently held in NetConfig, which
        // setBasicsInfo may have replaced.
        id_activity_login_protocol?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(this@LoginHomeActivity, UrlActivity::class.java)
                intent.putExtra("titleName", resources?.getString(R.string.reg_privacy_protocol1))
                intent.putExtra("url", NetConfig.H5.WEB_URL_REGISTER_POLICY)
                startActivity(intent)
            }
        })


        // Only emptiness is checked before the phone and type value 2 go to UserPresenter.sendSms.
        // onSendSMSTick and onSendSmsFinish below are the methods that redraw this button.
        id_activity_login_btn_send_verify_code?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val phone = id_activity_login_edit_phone?.getText().toString()
                if (VerifyUtils.isNullOrEmpty(phone)) {
                    ToastUtils.longToast(AppContext.get(), resources?.getString(R.string.text_please_input_phone))
                    return
                }
                userPresenter?.sendSms(phone, 2)
            }

        })


        /**
         * 注册
         */
        id_activity_login_register?.setOnClickListener(object : View.OnClickListener {
            // Started for a result under DISPLAY_ACCOUNT_CODE, so a phone and password handed back
            // in the result prefill the first form.
            override fun onClick(v: View) {
                val intent = Intent(this@LoginHomeActivity, RegisterVerificationActivity::class.java)
                startActivityForResult(intent, DISPLAY_ACCOUNT_CODE)
            }

        })

        /**
         * 忘记密码
         */
        id_activity_login_forget_password?.setOnClickListener(object : View.OnClickListener {
            // Uses the same request code as registration, so both screens prefill the first form
            // the same way on RESULT_OK.
            override fun onClick(v: View) {
                val intent = Intent(this@LoginHomeActivity, FindPasswordSettingActivity::class.java)
                startActivityForResult(intent, DISPLAY_ACCOUNT_CODE)
            }

        })


        // The flag is flipped first, so switchPsw applies the new state to the icon and the field.
        id_activity_login_pwd_isshow?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                isShowPsw = !isShowPsw
                switchPsw()
            }

        })

        id_activity_login_verification_code_login?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                // Toggles the first form between password and SMS-code modes. The label names the
                // mode the next tap switches to, and the forgot-password link is visible only in
                // password mode.
                if (isPasswordLogin) {
                    isPasswordLogin = false
                    id_activity_login_forget_password?.visibility = View.GONE
                    id_activity_login_verification_code_login?.setText("密码登录")
                    id_activity_login_pwd_layout?.visibility = View.GONE
                    id_activity_login_verification_code_ll?.visibility = View.VISIBLE
                } else {
                    id_activity_login_forget_password?.visibility = View.VISIBLE
                    id_activity_login_verification_code_login?.setText("验证码登录")
                    isPasswordLogin = true
                    id_activity_login_pwd_layout?.visibility = View.VISIBLE
                    id_activity_login_verification_code_ll?.visibility = View.GONE
                }
            }

        })

        /**
         * 登录
         */
        sqf_id_activity_login_button?.setOnClickListener(object : NoDoubleClickListener() {
            // Same gate as the first form's button, but type "2" leads to sqfLoginBefore. The
            // elvis operator makes sure protocolDialog receives a non-null String even when no
            // policy URL is set.
            override fun onNoDoubleClick(v: View) {
                super.onNoDoubleClick(v)
                protocolDialog(NetConfig.H5.WEB_URL_REGISTER_POLICY ?: "", "2");
            }
        })

        /**
         * 注册
         */

        sqf_id_activity_login_register?.setOnClickListener(object : NoDoubleClickListener() {
            // Opens registration with tag "register" under SQF_DISPLAY_ACCOUNT_CODE, so returned
            // credentials fill the second form.
            override fun onNoDoubleClick(v: View?) {
                super.onNoDoubleClick(v)
                val intent = Intent(this@LoginHomeActivity, com.ixvaza.traditionposxs.mine.ui.activity.RegisterActivity::class.java)
                intent.putExtra("tag", "register")
                startActivityForResult(intent, SQF_DISPLAY_ACCOUNT_CODE)
            }

        })

        sqf_id_activity_login_forget_password?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                super.onNoDoubleClick(v)
                val intent = Intent(this@LoginHomeActivity, com.ixvaza.traditionposxs.mine.ui.activity.ForgetPwdActivity::class.java)
                startActivityForResult(intent, SQF_DISPLAY_ACCOUNT_CODE)
            }

        })

        /**
         * 点击切换
         */
        sqf_login_switch?.setOnClickListener(object : View.OnClickListener {
            // pwdLogin flips first, and the label is then set to the name of the mode a further
            // tap would switch to. The visible layout swaps between the password row and the code
            // row.
            override fun onClick(v: View) {
                pwdLogin = !pwdLogin
                if (pwdLogin) {
                    sqf_login_switch?.text = "验证码登录"
                    sqf_id_activity_login_verification_code_ll?.visibility = View.GONE
                    sqf_id_activity_login_pwd_layout?.visibility = View.VISIBLE
                } else {
                    sqf_login_switch?.text = "密码登录"
                    sqf_id_activity_login_pwd_layout?.visibility = View.GONE
                    sqf_id_activity_login_verification_code_ll?.visibility = View.VISIBLE
                }
            }

        })
        /**
         * 点击发送验证码
         */
        sqf_id_activity_login_btn_send_verify_code?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                /**
                 * 获取短信验证码
                 */
                val phone = sqf_id_activity_login_edit_phone?.getText().toString()
                if (VerifyUtils.isNullOrEmpty(phone)) {
                    ToastUtils.longToast(AppContext.get(), resources?.getString(R.string.text_please_input_phone))
                    return
                }
                // Sends the phone with type value 4 through sqfSendSms. This form's button is
                // redrawn by onSendSMSTickSqf and onSendSmsFinishSqf, separately from the first
                // form's countdown.
                userPresenter?.sqfSendSms(phone, 4)
            }

        })

        /**
         * 密码是否可见
         */
        sqf_id_activity_login_pwd_isshow?.setOnClickListener(object : View.OnClickListener {
            // Uses isSqfShowPsw, which is separate from isShowPsw, so each form tracks its own
            // password visibility.
            override fun onClick(v: View) {
                isSqfShowPsw = !isSqfShowPsw
                sqfSwitchPsw()
            }
        })

        /**
         * 是否记住密码
         */
        sqf_id_activity_login_remember_pwd_ll
                ?.setOnClickListener(object : View.OnClickListener {

                    // Each click writes the preference and flips isOpen. Starting from false, the
                    // first click stores the empty string and shows the frame image; the second
                    // stores "psw" and shows frame_select.
                    override fun onClick(v: View) {
                        if (isOpen) {
                            UserPreference.putPsw("psw");
                            isOpen = false
                            sqf_id_activity_login_remember_pwd_iv.setImageResource(R.drawable.frame_select)
                        } else {
                            UserPreference.putPsw("")
                            isOpen = true
                            sqf_id_activity_login_remember_pwd_iv.setImageResource(R.drawable.frame)
                        }
                    }
                })


    }

    /**
     * Validates the second form. The phone must be non-empty and exactly 11 characters, so a
     * 10-digit entry is rejected with a toast. In password mode an empty password is also
     * rejected; code mode is checked later, in sqfLoginRequest.
     */
    private fun sqfLoginBefore() {
        var mobile = sqf_id_activity_login_edit_phone?.getText().toString()
        // Saved before validation, so the login callback can store whichever number was sent.
        mPhone = mobile
        var pwd = sqf_id_activity_login_edit_password?.getText().toString();
        var verification_code = sqf_id_activity_login_verification_code_et?.getText().toString();
        if (VerifyUtils.isNullOrEmpty(mobile) || mobile.length != 11) {
            ToastUtils.longToast(
                    AppContext.get(), resources?.getString(R.string.sqf_text_please_input_phone_hint))
            return
        }
        if (pwdLogin && VerifyUtils.isNullOrEmpty(pwd)) {
            ToastUtils.longToast(
                    AppContext.get(), resources?.getString(R.string.sqf_text_please_input_pwd))
            return
        }

        sqfLoginRequest(mobile, pwd, verification_code)
    }


    /**
     * 发送给服务器
     */
    fun sqfLoginRequest(phone: String, pwd: String, code: String) {

        // Sends either the password or the code to CommonApi.sqfLogin, with an empty string in the
        // other slot. The emptiness checks here also cover any caller that skips sqfLoginBefore.
        if (pwdLogin) {
            if (VerifyUtils.isNullOrEmpty(pwd)) {
                ToastUtils.longToast(
                        AppContext.get(), resources?.getString(R.string.text_please_input_pwd))
                return
            }
            CommonApi.sqfLogin(this, phone, pwd, "", object : LoadListener {
                override fun onLoadFinish(o: Any?) {
                    // The result is cast to the LoginResult class from the traditionposxs package,
                    // not the imported LoginResult used by onLoginSucceed.
                    val result = o as com.ixvaza.traditionposxs.mine.repository.bean.response.LoginResult

                    // The transaction totals go into the shared Constant.Param fields before the
                    // user check, so they are updated even when the login then stops because the
                    // user is missing.
                    if (result.transaction != null) {
                        Constant.Param.sumAmount = result.transaction.sumAmount
                        Constant.Param.counts = result.transaction.counts
                    }
                    if (result.user == null) return
                    // The value returned by setRzCard replaces user, which is why user is checked
                    // for null a second time. On either null, the callback just returns and the
                    // screen stays open.
                    result.user = result.user.setRzCard(result.rzCard)
                    if (result.user == null) return
                    // Stores the captured phone, app type "2", the token, the user info and
                    // loginAppName "merchant", all before starting the main screen and finishing
                    // this one.
                    UserPreference.putPhoneNew(mPhone)
                    UserPreference.putAppType("2")
                    UserPreference.putSqfToken(result.user.token)
                    LoginManager().putUserInfo(result.user)
                    UserPreference.saveString("loginAppName", "merchant")

                    val intent = Intent(AppContext.get(), MainActivity::class.java)
                    startActivity(intent)
                    finish()

                }

            })


        } else {
            if (VerifyUtils.isNullOrEmpty(code)) {
                ToastUtils.longToast(
                        AppContext.get(), resources?.getString(R.string.text_please_input_pwd))
                return
            }

            // Code-mode request with an empty password and the same success handling as the
            // password branch. Any change to one callback has to be copied to the other.
            CommonApi.sqfLogin(this, phone, "", code, object : LoadListener {
                override fun onLoadFinish(o: Any?) {
                    val result = o as com.ixvaza.traditionposxs.mine.repository.bean.response.LoginResult

                    if (result.transaction != null) {
                        Constant.Param.sumAmount = result.transaction.sumAmount
                        Constant.Param.counts = result.transaction.counts
                    }
                    if (result.user == null) return
                    result.user = result.user.setRzCard(result.rzCard)
                    if (result.user == null) return
                    UserPreference.putPhoneNew(mPhone)
                    UserPreference.putAppType("2")
                    UserPreference.putSqfToken(result.user.token)
                    LoginManager().putUserInfo(result.user)
                    UserPreference.saveString("loginAppName", "merchant")
                    val intent = Intent(AppContext.get(), MainActivity::class.java)
                    startActivity(intent)
                    finish()

                }

            })

        }

    }

    /**
     * Receives touches that no child consumed. When a view has focus, the keyboard is hidden and
     * the result of the hide call is returned as the handled flag, so super runs only when nothing
     * is focused.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (getCurrentFocus() != null) {
            val manager: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            return manager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(),
                    0)
        }
        return super.onTouchEvent(event)
    }

    /**
     * Reads each field twice: into locals for the request and into loginAccount and loginPwd for
     * onLoginSucceed. Only the phone is checked for emptiness here; the password or code is
     * checked in loginRequest.
     */
    private fun loginBefore() {
        var mobile = id_activity_login_edit_phone?.getText().toString()
        var pwd = id_activity_login_edit_password?.getText().toString();
        loginAccount = id_activity_login_edit_phone?.getText().toString();
        loginPwd = id_activity_login_edit_password?.getText().toString();
        var verification_code = id_activity_login_verification_code_et?.getText().toString();
        if (VerifyUtils.isNullOrEmpty(mobile)) {
            ToastUtils.longToast(AppContext.get(), resources?.getString(R.string.text_please_input_phone))
            return
        }
        // For appType "1", a selectId request built with label "2", the stored user's getLdMerno
        // value and the phone must return status "1" before loginRequest runs. Any other status
        // ends the attempt with no message.
        if ("1" == appType) {
            val bean = SelectIdBean()
            bean.label = "2"
            val user = UserPreference.getUser()
            bean.objNo = user?.getLdMerno()
            bean.loginName = mobile
            CommonApi.selectId(this, bean, object : LoadListener {
                override fun onLoadFinish(o: Any?) {
                    val res = o as SelectIdResponse
                    if ("1" == res.getStatus()) {
                        loginRequest(mobile, pwd, verification_code)
                    }
                }
            })
        } else {
            loginRequest(mobile, pwd, verification_code)
        }

    }

    /**
     * 发送给服务器
     */
    fun loginRequest(phone: String, pwd: String, verification_code: String) {
        // Password mode sends an empty code and code mode sends an empty password to
        // LoginPresenter.login. onLoginSucceed below is the success callback.
        if (isPasswordLogin) {
            if (VerifyUtils.isNullOrEmpty(pwd)) {
                ToastUtils.longToast(AppContext.get(), resources?.getString(R.string.text_please_input_pwd))
                return
            }
            mPresenter?.login(phone, pwd, "")

        } else {
            if (VerifyUtils.isNullOrEmpty(verification_code)) {
                ToastUtils.longToast(AppContext.get(), resources?.getString(R.string.text_please_input_pwd))
                return
            }
            mPresenter?.login(phone, "", verification_code)
        }
    }

    override fun setReqUrl(appReqUrl: AppReqUrlResponse?) {

    }

    /**
     * Saves the token, app type "1" and loginAppName "agent", then decides whether to offer
     * remembering the password before opening the main screen.
     */
    override fun onLoginSucceed(mLoginResult: LoginResult, phone: String) {
        UserPreference.putToken(mLoginResult.token)
        UserPreference.putAppType("1")
        UserPreference.saveString("loginAppName", "agent")

        // Status "5" stores maker_types "2"; any other status, including null, stores "1".
        if (mLoginResult.status == "5") {
            SettingPreference.put("maker_types", "2");
        } else {
            SettingPreference.put("maker_types", "1");
        }
        // An account already in the remembered list skips the prompt. Only the account is
        // compared, so a changed password is not written back to the saved entry.
        listA = JsonUtils.str2listObj(UserPreference.getLoginAccounts(), Map::class.java as Class<out MutableMap<*, *>>?) as List<Map<String, String>>?
        if (!VerifyUtils.isNullOrEmpty(listA)) {
            for (i in 0 until listA!!.size) {
                if (loginAccount == listA!!.get(i).get("account")) {
                    val intent = Intent(this, com.ixvaza.maker.main.ui.MainActivity::class.java)
                    startActivity(intent)
                    finish()
                    return
                }
            }
        }
        if (isPasswordLogin) {
            // The left-button handler goes straight to the main screen. The right-button handler
            // appends the account and password as a new map and saves the list before continuing.
            CenterDialog.publicDialog(this, "是否记住密码?", "确定", "取消", object : OverallDiglog.ButtonOnClickListener() {
                override fun onLeftClick(overallDiglog: OverallDiglog?) {
                    super.onLeftClick(overallDiglog)
                    overallDiglog?.dismiss()
                    val intent = Intent(this@LoginHomeActivity, com.ixvaza.maker.main.ui.MainActivity::class.java)
                    startActivity(intent)
                    finish()
                }

                override fun onRightClick(overallDiglog: OverallDiglog?) {
                    super.onRightClick(overallDiglog)
                    overallDiglog?.dismiss()
                    listA = JsonUtils.str2listObj(UserPreference.getLoginAccounts(), Map::class.java as Class<out MutableMap<*, *>>?) as List<Map<String, String>>?
                    var mapA: HashMap<String, String?> = HashMap<String, String?>()
                    mapA.put("account", loginAccount)
                    mapA.put("pwd", loginPwd)
                    // Starts a new list when none is stored. The cast then requires the list to be
                    // an ArrayList so the new map can be added.
                    if (VerifyUtils.isNullOrEmpty(listA)) {
                        listA = ArrayList<Map<String, String>>()
                    }
                    (listA as ArrayList<Map<String, String?>>).add(mapA)
                    UserPreference.putLoginAccounts(JsonUtils.list2String(listA))
                    val intent = Intent(this@LoginHomeActivity, com.ixvaza.maker.main.ui.MainActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            })
        } else {
            // SMS-code logins never reach the remember prompt, because no password was entered.
            val intent = Intent(this@LoginHomeActivity, com.ixvaza.maker.main.ui.MainActivity::class.java)
            startActivity(intent)
            finish()
        }
    }


    /**
     * The shown state uses icon_stats_show with input type 144, and the hidden state uses
     * icon_stats_hide with input type 129. Afterwards the cursor is placed at the end of the text.
     */
    private fun switchPsw() {
        if (isShowPsw) {
            id_activity_login_pwd_isshow?.setImageResource(R.drawable.icon_stats_show)
            id_activity_login_edit_password?.setInputType(144)
        } else {
            id_activity_login_pwd_isshow?.setImageResource(R.drawable.icon_stats_hide)
            id_activity_login_edit_password?.setInputType(129)
        }
        if (id_activity_login_edit_password != null) {
            id_activity_login_edit_password?.setSelection(id_activity_login_edit_password?.text?.toString()?.length ?: 0)
        }
    }

    /**
     * Same as switchPsw, but for the second form's password field, driven by isSqfShowPsw.
     */
    private fun sqfSwitchPsw() {
        if (isSqfShowPsw) {
            sqf_id_activity_login_pwd_isshow?.setImageResource(R.drawable.icon_stats_show)
            sqf_id_activity_login_edit_password?.setInputType(144)
        } else {
            sqf_id_activity_login_pwd_isshow?.setImageResource(R.drawable.icon_stats_hide)
            sqf_id_activity_login_edit_password?.setInputType(129)
        }
        if (sqf_id_activity_login_edit_password != null) {
            sqf_id_activity_login_edit_password?.setSelection(sqf_id_activity_login_edit_password?.text?.toString()?.length ?: 0)
        }
    }


    /**
     * Routes results by request code. DISPLAY_ACCOUNT_CODE fills the first form and
     * SQF_DISPLAY_ACCOUNT_CODE fills the second, each from the "phone" and "pwd" extras, and only
     * on RESULT_OK. The checks are independent ifs, so each request code is tested on every
     * result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == DISPLAY_ACCOUNT_CODE && resultCode == Activity.RESULT_OK) {
            val mobile = data?.getStringExtra("phone")
            val pwd = data?.getStringExtra("pwd")
            id_activity_login_edit_phone?.setText(mobile)
            id_activity_login_edit_password?.setText(pwd)
        }
        if (requestCode == SQF_DISPLAY_ACCOUNT_CODE && resultCode == Activity.RESULT_OK) {
            val mobile = data?.getStringExtra("phone")
            val pwd = data?.getStringExtra("pwd")
            sqf_id_activity_login_edit_phone?.setText(mobile)
            sqf_id_activity_login_edit_password?.setText(pwd)
        }
        // For the permission request, resultCode 1 shows a toast; any other result requests full
        // basic info.
        if (requestCode == Constant.REQUEST_CODE_ASK_PERMISSIONS) {
            if (resultCode == 1) {
                ToastUtils.longToast(this, R.string.text_please_read_sdk_power);
            } else {
                mSplashPresenter?.getBasicsInfo(false)
            }
        }

    }

    /**
     * Countdown tick for the second form. It shows the remaining time through
     * text_get_verify_code_count and disables the button until onSendSmsFinishSqf restores the
     * label and re-enables it.
     */
    override fun onSendSMSTickSqf(time: Long) {
        sqf_id_activity_login_btn_send_verify_code?.setTextColor(ContextCompat.getColor(this, R.color
                .color_419af7))
        sqf_id_activity_login_btn_send_verify_code?.setText(getString(R.string.text_get_verify_code_count, "" + time.toString()))
        sqf_id_activity_login_btn_send_verify_code?.setEnabled(false)
        sqf_id_activity_login_btn_send_verify_code?.setClickable(false)
    }

    override fun onSendSmsFinishSqf() {
        sqf_id_activity_login_btn_send_verify_code?.setTextColor(ContextCompat.getColor(this, R.color
                .color_419af7))
        sqf_id_activity_login_btn_send_verify_code?.setText(getString(R.string.text_send_sms))
        sqf_id_activity_login_btn_send_verify_code?.setEnabled(true)
        sqf_id_activity_login_btn_send_verify_code?.setClickable(true)
    }

    /**
     * The same countdown handling for the first form's send button, reset by onSendSmsFinish.
     */
    override fun onSendSMSTick(time: Long) {
        id_activity_login_btn_send_verify_code?.setTextColor(ContextCompat.getColor(this, R.color
                .color_419af7))
        id_activity_login_btn_send_verify_code?.setText(getString(R.string.text_get_verify_code_count, "" + time.toString()))
        id_activity_login_btn_send_verify_code?.setEnabled(false)
        id_activity_login_btn_send_verify_code?.setClickable(false)
    }

    override fun onSendSmsFinish() {
        id_activity_login_btn_send_verify_code?.setTextColor(ContextCompat.getColor(this, R.color
                .color_419af7))
        id_activity_login_btn_send_verify_code?.setText(getString(R.string.text_send_sms))
        id_activity_login_btn_send_verify_code?.setEnabled(true)
        id_activity_login_btn_send_verify_code?.setClickable(true)
    }

    /**
     * Shows the policy dialog only when it has not been accepted, the URL is non-empty and the
     * network is available. In that case no login runs on this tap, even after accepting. Example:
     * a user who has not accepted but is offline goes straight to the login path.
     */
    fun protocolDialog(protocol: String?, type: String) {
        if (!SettingPreference.isShowPolicyDialog() && !VerifyUtils.isNullOrEmpty(protocol) &&
                Utils.networkIsAvailable(this)) {
            CenterDialog.showPolicyProtocolDialog(this, protocol, object : ButtonOnClickListener {
                override fun onNoOnClick() {
                    LoginManager.getInstance().appExit()
                    finish()
                }

                // Accepting records the choice and runs checkPermissions. A further tap on the
                // login button is needed to actually log in.
                override fun onYesOnClick() {
                    SettingPreference.showPolicyDialog()

                    //初始化所有的需要的sdk
                    checkPermissions()
                }
            })

        } else {
            // Type "2" validates the second form and "1" the first; any other value, such as the
            // "" passed by setBasicsInfo, does nothing.
            if ("2" == type) sqfLoginBefore() else if ("1" == type) loginBefore()
        }
    }

    /**
     * Does nothing when basicsInfo is null. With onlyPolicy true, it only passes the policy URL to
     * protocolDialog, which can show the dialog but never logs in. Otherwise it copies the
     * response into the NetConfig.H5 values and saves the non-empty ones to SettingPreference.
     */
    override fun setBasicsInfo(basicsInfo: BasicsInfoResponse?, onlyPolicy: Boolean) {
        basicsInfo?.let {
            if (onlyPolicy) {
                basicsInfo?.policy?.let {
                    protocolDialog(basicsInfo?.policy, "")
                }
            } else {
                // These assignments replace process-wide values that other screens read, including
                // the policy URL used by the login buttons.
                NetConfig.H5.WEB_URL_REGISTER_POLICY = basicsInfo.policy
                NetConfig.H5.CUSTOMER_NUM_NEW = basicsInfo.phoneNum
                NetConfig.H5.CUSTOMER_PHONEZNUM = basicsInfo.phoneZNum
                NetConfig.H5.WEB_URL_PROPERTY_HINT = basicsInfo.posTipsUrl
                NetConfig.H5.WEB_URL_BALANCE_HINT = basicsInfo.withdrawalTips
                NetConfig.H5.WEB_URL_COMMON_PROBLEM = basicsInfo.commonProblem
                NetConfig.H5.WEB_URL_COMMON_PROBLEM = basicsInfo.commonProblem
                NetConfig.H5.TEXT_JURISDICTIONINFO = basicsInfo.jurisdictionInfo
                if (!VerifyUtils.isNullOrEmpty(basicsInfo.jurisdictionInfo)) {
                    SettingPreference.put("basics_jurisdictionInfo", basicsInfo.jurisdictionInfo)
                }
                if (!VerifyUtils.isNullOrEmpty(basicsInfo.userAgreement)) {
                    SettingPreference.put("userAgreement", basicsInfo.userAgreement)
                }
                // Saving registrationPOLICY makes initData skip the fetch and go straight to the
                // dialog check on its next run.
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
                // Always written, as an empty string when the NetConfig value is null.
                SettingPreference.put("invoice_info", NetConfig.H5.WEB_URL_INVOICE_INFO ?: "")
            }

        }
    }

    /**
     * Runs after the policy is accepted. It does the SDK and location setup when needed, then
     * checks permissions off the main thread and requests full basic info.
     */
    private fun checkPermissions() {

        // The setup block runs only when isInit returns an empty string. It configures UMConfigure
        // and the WeChat platform settings, starts location and ends with putState("1").
        if ("" == UserPreference.isInit()) {
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
            //微信
            PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
            PlatformConfig.setWXFileProvider("com.ixvaza.maker.fileprovider")


            LocationProvider.getInstance(this).startLocation()
            UserPreference.putState("1")
        }
        // Utils.needPermissions runs on an io thread, and its Boolean is delivered on the main
        // thread. The subscription is stored in mDisposablePermissions when onSubscribe is called.
        Observable.create(object : ObservableOnSubscribe<Boolean> {
            override fun subscribe(e: ObservableEmitter<Boolean>) {
                e.onNext(Utils.needPermissions(*PERMISSIONS))
                e.onComplete()
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Boolean> {
                    // The Boolean is not used. On API levels above JELLY_BEAN_MR1 full basic info
                    // is requested; on older levels nothing is fetched.
                    override fun onNext(aBoolean: Boolean) {
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            return
                        }
                        mSplashPresenter?.getBasicsInfo(false)
                    }

                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {
                        mDisposablePermissions = d
                    }

                    override fun onError(e: Throwable) {

                    }
                })
    }

    /**
     * Pins fontScale to 1, so the system font-size setting does not enlarge this screen's text or
     * the sp sizes set in the tab handlers. Example: on a device at scale 1.3, the configuration
     * is reset to 1 and updated in place before being returned.
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        if (res != null && res.getConfiguration().fontScale != 1f) {
            val config = res.getConfiguration()
            config.fontScale = 1f
            res.updateConfiguration(config, res.getDisplayMetrics())
        }
        return res
    }

    private fun checkPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == -1
        ) {
            return false
        }
        return if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ) == -1
        ) {
            false
        } else true
    }
}
