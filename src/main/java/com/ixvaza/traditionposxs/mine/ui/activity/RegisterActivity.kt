/*
 * Runs a phone-number sign-up screen that becomes a password-reset screen when it is launched with
 * the "tag" extra "resetPwd". onCreate inflates the layout, builds the agreement text with
 * tappable spans, wires the listeners and then creates the UserPresenter that handles SMS and
 * account requests. The send-code button checks the phone number and password fields before asking
 * the presenter for an SMS code. The presenter then drives the countdown through onSendSMSTick and
 * onSendSmsFinish. The submit button runs requestBefore, which checks every field in order and
 * calls resetPass or register. A successful registration comes back through onRegisterSuccess,
 * which returns the phone number and password to the caller.
 */
package com.ixvaza.traditionposxs.mine.ui.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.main.ui.activity.UrlActivity
import com.ixvaza.traditionposxs.mine.presenter.UserPresenter
import com.ixvaza.traditionposxs.mine.view.RegisterIView

import java.lang.ref.WeakReference
import java.util.regex.Pattern

class RegisterActivity : RxAppCompatActivity(), RegisterIView {

    /**
     * Set from the confirm-password field each time a send-code or submit attempt starts, so it
     * holds the latest entry and not a live binding.
     */
    var confirm_pwd: String? = null

    /**
     * Follows the agreement checkbox through its change listener, but requestBefore reads the
     * checkbox itself to decide whether registration may go ahead.
     */
    var isSelect: Boolean = false
    private var mPresenter: UserPresenter? = null
    /**
     * The "tag" intent extra. Only "resetPwd" changes behaviour. The literal is placed first in
     * each comparison, so a null tag (no extra) simply takes the registration path.
     */
    private var tag: String? = ""

    /**
     * Reads the mode tag and builds the agreement sentence. It must run after setContentView
     * because it looks up views by id.
     */
    fun initView() {
        tag = intent.getStringExtra("tag")
        //获取SpannableStringBuilder
        val ssb = SpannableStringBuilder()
        // The span offsets below depend on this exact text: "同意" covers 0–2, the three bracketed
        // titles cover 2–15, 15–23 and 23–33, and each title's brackets are included. Changing any
        // wording means recounting every offset.
        ssb.append("同意《移动应用端商户注册协议》《隐私保护政策》《业务服务合作协议》")
        // Tapping the leading "同意" toggles the agreement checkbox, so the user can tick it by
        // tapping the text.
        val clickSpan1 = object : ClickableSpan() {
            override fun onClick(widget: View?) {
                if (findViewById<CheckBox>(R.id.cb_checkbox) != null) {
                    findViewById<CheckBox>(R.id.cb_checkbox).isChecked = !findViewById<CheckBox>(R.id.cb_checkbox).isChecked
                }
            }

            // Only the underline is removed here, so "同意" keeps the TextView's normal colour,
            // unlike the linked titles.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        // Opens the registration agreement in UrlActivity, using the URL stored under the
        // "registrationUrl" preference.
        val clickSpan2 = object : ClickableSpan() {
            override fun onClick(widget: View?) {
                //注册协议链接为空则不跳转界面
                if (VerifyUtils.isNullOrEmpty(
                        SettingPreference.get("registrationUrl", "").toString()
                    )
                ) {
                    // If no URL has been stored, the tap does nothing rather than opening an empty
                    // page.
                    return
                }
                startActivity(Intent(this@RegisterActivity, UrlActivity::class.java)
                    .putExtra("url", SettingPreference.get("registrationUrl", "").toString())
                    .putExtra("titleName", "移动应用端商户注册协议"))
            }

            override fun updateDrawState(ds: TextPaint) {
                // Draws the title in the link colour with no underline. The same styling is
                // repeated on every document span.
                ds.color = resources?.getColor(R.color.color_3e6cff)!!
                ds.isUnderlineText = false
            }
        }
        // Privacy-policy link, read from the "registrationPOLICY_sqf" preference. It uses the same
        // empty-URL early return as the registration link.
        val clickSpan3 = object : ClickableSpan() {
            override fun onClick(widget: View?) {
                if (VerifyUtils.isNullOrEmpty(
                        SettingPreference.get("registrationPOLICY_sqf",
                            "").toString()
                    )) {
                    return
                }
                startActivity(Intent(this@RegisterActivity, UrlActivity::class.java)
                    .putExtra("url", SettingPreference.get("registrationPOLICY_sqf",
                        "").toString()).putExtra("titleName", "隐私保护政策"))
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.color = resources?.getColor(R.color.color_3e6cff)!!
                ds.isUnderlineText = false
            }
        }
        // Cooperation-agreement link keyed by "cooperation", with a title taken from a string
        // resource. It is not passed to setSpan below.
        val clickSpan4 = object : ClickableSpan() {
            override fun onClick(widget: View?) {
                if (VerifyUtils.isNullOrEmpty(SettingPreference.get("cooperation", "").toString())) {
                    return
                }
                startActivity(Intent(this@RegisterActivity, UrlActivity::class.java)
                    .putExtra("url", SettingPreference.get("cooperation", "").toString())
                    .putExtra("titleName", resources?.getString(R.string.sqf_reg_cooperation_protocol1)))
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = resources?.getColor(R.color.color_3e6cff)!!
                ds.isUnderlineText = false
            }
        }
        //业务服务协议
        val clickSpan5 = object : ClickableSpan() {
            // Service cooperation agreement link, read from the "basics_service_cooperate"
            // preference. This is the span attached to the third title.
            override fun onClick(widget: View?) {
                if (VerifyUtils.isNullOrEmpty(SettingPreference.get("basics_service_cooperate",
                        "").toString())
                ) {
                    return
                }
                startActivity(Intent(this@RegisterActivity, UrlActivity::class.java)
                    .putExtra("url", SettingPreference.get("basics_service_cooperate",
                        "").toString()).putExtra("titleName", "业务服务合作协议"))
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = resources?.getColor(R.color.color_3e6cff)!!
                ds.isUnderlineText = false
            }
        }

        //设置部分文字点击事件
        ssb.setSpan(clickSpan1, 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        // Registration agreement title, characters 2–15, which is "《" plus 11 characters plus "》".
        ssb.setSpan(clickSpan2, 2, 15, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        // Privacy policy title, characters 15–23, which is 6 characters plus the two brackets.
        ssb.setSpan(clickSpan3, 15, 23, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        // Service agreement title, characters 23–33, which is 8 characters plus the two brackets
        // and runs to the end of the text.
        ssb.setSpan(clickSpan5, 23, 33, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        //此时如果对TextView设置点击事件则点击事件不响应，需要对TextView设置MovementMethod()
        findViewById<TextView>(R.id.id_check_policy_text).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.id_check_policy_text).text = ssb
        // A transparent highlight stops LinkMovementMethod from painting a coloured background
        // over a span while it is pressed.
        findViewById<TextView>(R.id.id_check_policy_text).highlightColor = ContextCompat.getColor(this, R.color.transparent)
    }

    /**
     * Pins fontScale to 1 on every resource lookup, so this screen's text ignores the system
     * font-size setting. For example, a device font scale of 1.3 is reset to 1.0 before the
     * Resources object is returned.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        if (resources != null) {
            if (resources.configuration.fontScale != 1f) {//非默认值
                val configuration = resources.configuration
                configuration.fontScale = 1f
                resources.updateConfiguration(configuration, resources.displayMetrics)
            }
        }
        return resources
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sqf_activity_register)
        // FLAG_SECURE keeps the window contents out of screenshots, screen recordings and
        // non-secure displays, which matters because the screen shows password fields.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        // The order matters. Views must exist before initView and initListener look them up. The
        // presenter is only created in initData, and until then the listeners' mPresenter?. calls
        // do nothing.
        initView()
        fullScreen(this)
        initListener()
        initData()
    }

    // sqf_activity_register.xml注册按钮监听
    fun initListener() {
        // The send-code button needs the same field checks as submit for the password fields,
        // except for the SMS code, because the code can only be entered after this step.
        findViewById<TextView>(R.id.id_activity_register_btn_send_verify_code)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {

                val account = findViewById<EditText>(R.id.id_activity_register_edit_phone)?.text.toString()
                // The phone number must be exactly 11 characters. Only its length is checked here,
                // not the characters it contains.
                if (VerifyUtils.isNullOrEmpty(account)
                    || account.length != 11
                ) {
                    ToastUtils.longToast(AppContext.get(), resources?.getString(R.string.sqf_text_please_input_phone_hint))
                    return
                }
                // 获取验证码之前，代表 输入了手机号。对密码进行判空
                val pwd = findViewById<EditText>(R.id.id_activity_register_edit_password)?.text.toString()
                confirm_pwd = findViewById<EditText>(R.id.id_activity_confirm_register_edit_password)?.text.toString()
                // Reset mode only requires both password fields to be filled in. Registration mode
                // also requires them to match and to pass isContainAll before a code is sent.
                if ("resetPwd" == tag) {
                    if (VerifyUtils.isNullOrEmpty(pwd)) {
                        ToastUtils.longToast(AppContext.get(), resources?.getString(R.string.sqf_text_please_input_pwd))
                        return
                    }
                    if (VerifyUtils.isNullOrEmpty(confirm_pwd)){
                        ToastUtils.longToast(
                            AppContext.get(),
                            "请输入确认密码"
                        )
                        return
                    }
                } else {
                    if (VerifyUtils.isNullOrEmpty(pwd)) {
                        ToastUtils.longToast(AppContext.get(), resources?.getString(R.string.sqf_text_please_input_pwd))
                        return
                    }

                    if (VerifyUtils.isNullOrEmpty(confirm_pwd)){
                        ToastUtils.longToast(
                            AppContext.get(),
                            "请输入确认密码"
                        )
                        return
                    }

                    if (pwd != confirm_pwd){
                        ToastUtils.longToast(
                            AppContext.get(),
                            "两次密码输入不一致"
                        )
                        return
                    }

                    if (!isContainAll(pwd)) {
                        ToastUtils.longToast(
                            AppContext.get(),
                            "密码由8-16位数字和字母组成"
                        )
                        return
                    }
                }
                // The presenter receives 2 in reset mode and 1 otherwise, so it can tell the two
                // kinds of SMS request apart.
                if ("resetPwd" == tag) {
                    mPresenter?.sendSms(account, 2)
                } else {
                    mPresenter?.sendSms(account, 1)
                }
            }
        })

        findViewById<Button>(R.id.id_activity_register_button)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                requestBefore()
            }
        })

        // Keeps isSelect in step with the checkbox, including toggles made by tapping "同意".
        findViewById<CheckBox>(R.id.cb_checkbox)?.setOnCheckedChangeListener (object :CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                isSelect = isChecked
            }
        })

        findViewById<ImageView>(R.id.back_white)?.setOnClickListener (object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    fun initData() {
        // The presenter gets this activity through a WeakReference and is registered as a
        // lifecycle observer, so it follows the activity's lifecycle events.
        mPresenter = UserPresenter(this, WeakReference<com.ixvaza.traditionposxs.mine.view.RegisterIView>(this))
        lifecycle.addObserver(mPresenter!!)
    }

    /**
     * Draws the content under the status bar. API 21 and above lay out behind a transparent status
     * bar, API 19–20 use the translucent status flag, and older versions are left unchanged.
     */
    private fun fullScreen(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window = activity.window
                val decorView = window.decorView
                //两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间
                val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                decorView.systemUiVisibility = option
                //设置状态栏颜色为透明
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = Color.TRANSPARENT
            } else {
                var window = activity.window
                val localLayoutParams = window.attributes
                // ORs the translucent flag into the existing window flags so that other flags,
                // such as FLAG_SECURE, are kept.
                localLayoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or localLayoutParams.flags
                window.setAttributes(localLayoutParams)
            }
        }
    }

    /****
     * 请求验证
     */
    private fun requestBefore() {
        val account = findViewById<EditText>(R.id.id_activity_register_edit_phone)?.text.toString()
        val pwd = findViewById<EditText>(R.id.id_activity_register_edit_password)?.text.toString()
        confirm_pwd = findViewById<EditText>(R.id.id_activity_confirm_register_edit_password)?.text.toString()
        val code = findViewById<EditText>(R.id.id_activity_register_edit_code)?.text.toString()

        // The checks stop at the first failure and show one toast. Reset mode checks the code
        // before the passwords, while registration checks the passwords before the code.
        if (VerifyUtils.isNullOrEmpty(account)
            || account.length != 11
        ) {
            ToastUtils.longToast(
                AppContext.get(),
                resources?.getString(R.string.sqf_text_please_input_phone_hint)
            )
            return
        }

        if ("resetPwd" == tag) {
            if (VerifyUtils.isNullOrEmpty(code)) {
                ToastUtils.longToast(
                    AppContext.get(),
                    resources?.getString(R.string.sqf_text_please_input_sms_code)
                )
                return
            }

            if (VerifyUtils.isNullOrEmpty(pwd)) {
                ToastUtils.longToast(AppContext.get(), resources?.getString(R.string.sqf_text_please_input_pwd))
                return
            }

            if (VerifyUtils.isNullOrEmpty(confirm_pwd)){
                ToastUtils.longToast(
                    AppContext.get(),
                    "请输入确认密码"
                )
                return
            }


        } else {
            if (VerifyUtils.isNullOrEmpty(pwd)) {
                ToastUtils.longToast(AppContext.get(), resources?.getString(R.string.sqf_text_please_input_pwd))
                return
            }

            if (VerifyUtils.isNullOrEmpty(confirm_pwd)){
                ToastUtils.longToast(
                    AppContext.get(),
                    "请输入确认密码"
                )
                return
            }

            if (VerifyUtils.isNullOrEmpty(code)) {
                ToastUtils.longToast(
                    AppContext.get(),
                    resources?.getString(R.string.sqf_text_please_input_sms_code)
                )
                return
            }


        }

        // These rules apply in both modes. Format is checked first, then minimum length, then
        // whether the two entries match. So "abc" fails the format check and never reaches the
        // later ones.
        if (!isContainAll(pwd)) {
            ToastUtils.longToast(
                AppContext.get(),
                "密码由8-16位数字和字母组成"
            )
            return
        }

        // A null confirm_pwd counts as length 0, so it fails this check.
        if (pwd.length < 8 || confirm_pwd?.length ?: 0 < 8) {
            ToastUtils.longToast(
                AppContext.get(),
                resources?.getString(R.string.sqf_text_pwd_min_length)
            )
            return
        }


        if (pwd != confirm_pwd){
            ToastUtils.longToast(AppContext.get(), "两次密码输入不一致")
            return
        }


        if ("resetPwd" == tag) {
            // On a successful reset the listener shows a toast and closes the screen. No result
            // intent is set in this path.
            mPresenter?.resetPass(account, pwd, code, object : LoadListener {
                override fun onLoadFinish(baseResult: Any) {
                    ToastUtils.makeText(
                        AppContext.get(),
                        resources?.getString(R.string.sqf_text_reset_success),
                        Toast.LENGTH_LONG
                    ).show()
                    finish()
                }
            })

        } else if (findViewById<CheckBox>(R.id.cb_checkbox)?.isChecked!!) {
            mPresenter?.register(account, pwd, code)
        } else {
            ToastUtils.longToast(AppContext.get(), "请同意服务协议")
        }
    }

    // 密码由8-16位数字和字母组成
    fun isContainAll(str: String): Boolean {
        // The two lookaheads reject strings made only of digits or only of letters, and the main
        // part allows 8–16 ASCII letters or digits. So "abcd1234" matches, while "12345678",
        // "abcdefgh", "abc123" (too short) and "abcd_123" (underscore) do not.
        val regex = "^(?![0-9]+\$)(?![a-zA-Z]+\$)[0-9A-Za-z]{8,16}\$"
        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(str)
        return matcher.matches()
    }

    /****
     * 注册成功回调
     **/
    override fun onRegisterSuccess() {
        ToastUtils.makeText(
            AppContext.get(),
            resources?.getString(R.string.sqf_text_register_success),
            Toast.LENGTH_LONG
        ).show()
        // Returns the phone number and password typed on this screen to the activity that started
        // it, under the keys "phone" and "pwd", then closes.
        setResult(
            Activity.RESULT_OK, Intent().putExtra(
                "phone",
                findViewById<EditText>(R.id.id_activity_register_edit_phone)?.text.toString()
            )
                .putExtra(
                    "pwd",
                    findViewById<EditText>(R.id.id_activity_register_edit_password)?.text.toString()
                )
        )
        finish()
    }

    /**
     * The SMS result is ignored here. The countdown callbacks below handle the button state.
     */
    override fun onSendSMSResult(result: BaseResult?) {}

    /***
     * 验证码倒计时回调
     * **/
    override fun onSendSMSTick(time: Long) {
        // Called for each countdown step. For example, time 59 is formatted into the countdown
        // string as "59", and the button stays disabled so that another code cannot be requested.
        findViewById<TextView>(R.id.id_activity_register_btn_send_verify_code)?.setTextColor(ContextCompat.getColor(this, R.color.color_3e6cff))
        findViewById<TextView>(R.id.id_activity_register_btn_send_verify_code)?.text = getString(R.string.sqf_text_get_verify_code_count, "" + time)
        findViewById<TextView>(R.id.id_activity_register_btn_send_verify_code)?.isEnabled = false
        findViewById<TextView>(R.id.id_activity_register_btn_send_verify_code)?.isClickable = false
    }

    /**
     * When the countdown ends, the button gets back its send-code label and becomes usable again.
     */
    override fun onSendSmsFinish() {
        findViewById<TextView>(R.id.id_activity_register_btn_send_verify_code)?.setTextColor(ContextCompat.getColor(this, R.color.color_3e6cff))
        findViewById<TextView>(R.id.id_activity_register_btn_send_verify_code)?.text = getString(R.string.sqf_text_send_sms)
        findViewById<TextView>(R.id.id_activity_register_btn_send_verify_code)?.isEnabled = true
        findViewById<TextView>(R.id.id_activity_register_btn_send_verify_code)?.isClickable = true
    }

    override fun onVerifySuccess() {

    }
}
