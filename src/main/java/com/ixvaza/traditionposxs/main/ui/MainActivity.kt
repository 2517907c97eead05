/*
 * Hosts the app's main screen: a bottom navigation bar whose tabs swap fragments in one container,
 * plus the prompt dialogs driven by the signed-in merchant's state. onCreate calls initView, which
 * builds the supplement dialog, then initData, which subscribes to an RxBus notice, creates
 * HomePresenter, starts the update check and wires the tabs. The presenter reports back through
 * the MainIView callbacks: onUpdateInfo either offers an update or moves on to showDialog, and
 * onUserInfo runs on every resume to decide which of the policy, password, supplement and credit
 * prompts appear. onUserInfo relies on mDialog existing and on tab 0's fragment having been
 * created.
 */
package com.ixvaza.traditionposxs.main.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast

import com.google.gson.Gson
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.ixvaza.maker.component.common.Constant
import com.ixvaza.maker.component.common.callback.ButtonOnClickListener
import com.ixvaza.maker.component.dialog.CenterDialog as ComponentCenterDialog
import com.ixvaza.maker.component.util.ActivityManager
import com.ixvaza.maker.component.util.LogUtils
import com.ixvaza.maker.component.util.RxBus
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.maker.component.util.Utils
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.component.util.downdialog.UpdateAppDownloadDialog
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.kernel.util.LoginManager
import com.ixvaza.maker.uikit.widget.ButtonOnClickListener as DialogButtonOnClickListener
import com.ixvaza.maker.uikit.widget.DateTimeUtils
import com.ixvaza.maker.uikit.widget.OverallDiglog
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.listener.DialogStrListener
import com.ixvaza.maker.uikit.widget.navigation.BottomNavigationItem
import com.ixvaza.maker.uikit.widget.navigation.BottomNavigationView
import com.ixvaza.traditionposxs.Appli
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.bill.ui.fragment.TradeQueryFragment
import com.ixvaza.traditionposxs.businessmanager.ui.activity.SupplementInfoActivity
import com.ixvaza.traditionposxs.life.ui.fragment.LifeFragment
import com.ixvaza.traditionposxs.main.presenter.HomePresenter
import com.ixvaza.maker.component.HuaShuBean
import com.ixvaza.maker.main.repository.bean.response.UpdateInfoResponse
import com.ixvaza.traditionposxs.main.ui.fragment.HomeFragmentNew
import com.ixvaza.traditionposxs.main.ui.fragment.MeassageChildFragment
import com.ixvaza.traditionposxs.main.view.MainIView
import com.ixvaza.traditionposxs.mine.repository.bean.response.LoginResult
import com.ixvaza.traditionposxs.mine.ui.activity.UpdatePwdActivity
import com.ixvaza.traditionposxs.mine.ui.activity.auth.AuthCreditCardActivity
import com.ixvaza.traditionposxs.mine.ui.activity.auth.RealAuthentication
import com.ixvaza.traditionposxs.mine.ui.fragment.UserFragment

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File
import java.lang.ref.WeakReference
import java.util.Date

class MainActivity : RxAppCompatActivity(), MainIView {

    /**
     * Tag for each tab's fragment, indexed by tab position. The shown navigation items use
     * positions 0, 1 and 4, so indices 2 and 3 are only reached if some other caller selects them.
     */
    private val FRAGMENT_TAGS = arrayOf(
            "fragment:main",
            "fragment:bill",
            "fragment:life",
            "fragment:service",
            "fragment:user"
    )

    /**
     * Fragment cache parallel to FRAGMENT_TAGS. Each slot stays null until its tab is first
     * selected.
     */
    private var mFragments: Array<Fragment?> = arrayOfNulls(FRAGMENT_TAGS.size)
    /**
     * Index of the tab now shown. -1 means none yet, and addMainTabFragment treats that case
     * specially.
     */
    private var mLastIndex = -1
    private var mFragmentManager: FragmentManager? = null

    var mPresenter: HomePresenter? = null
    var dialogView: View? = null
    //两次点击间隔
    private var exitTime: Long = 0
    private var manName: String? = null
    private var manIDCard: String? = null
    /**
     * Supplement-info dialog, built once in valideDialog. onUserInfo dereferences it with !!, so
     * it must exist before user info arrives.
     */
    var mDialog: Dialog? = null

    /**
     * Kept so onDestroy can unregister the same observable that initData registered.
     */
    private var mNoticeObservable: Observable<String>? = null

    /**
     * Signature dialog, created on first confirmation and then reused, so a half-finished
     * signature stays in the same dialog.
     */
    var signDialog: Dialog? = null
    /**
     * onUserInfo runs on every resume, so this flag limits the policy dialog to one appearance per
     * activity instance.
     */
    private var showPolicy = true

    /**
     * initView must run before initData. It builds mDialog, and initData ends by selecting tab 0.
     * Both are needed before the first onUserInfo callback.
     */
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sqf_activity_main)
        ActivityManager.getInstance().addActivity(this)
        fullScreen(this)
        //启动log控制
        SettingPreference.setOpenLogPrint(true)
        val config = LogUtils.getConfig()
        config.setLogSwitch(true)
        //ROOT 检测
        if (Utils.checkRootPathSU()) {
            // Root detection only warns; startup carries on either way.
            ToastUtils.longToast(this@MainActivity, "您的设备已root，存在较大安全风险，请恢复后在使用本app")
        }
        initView()
        initData()
    }


    /**
     * Returns true only when both coarse and fine location are already granted. It never requests
     * them.
     */
    private fun requestPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED ||
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
            return false
        }
        return true
    }

    /**
     * 沉浸式状态栏
     *
     * @param activity
     */
    private fun fullScreen(activity: Activity) {
        // Below API 19 nothing changes. API 21+ gets a transparent status bar with content laid
        // out under it. API 19–20 get the translucent-status flag instead.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                val window = activity.window
                val decorView = window.decorView
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // Layout extends under the status bar, so each tab's layout must leave room for
                // that area itself.
                decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                window.statusBarColor = Color.TRANSPARENT
            } else {
                val window = activity.window
                val attributes = window.attributes
                val flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                attributes.flags = attributes.flags or flagTranslucentStatus
                window.attributes = attributes
            }
        }
    }

    fun initView() {
        val bottomNavigation: BottomNavigationView? = findViewById(R.id.id_activity_main_bottom_navigation)
        // The third item carries position 4, not 2. Selecting it therefore maps to
        // FRAGMENT_TAGS[4] and UserFragment.
        bottomNavigation?.addItem(BottomNavigationItem(R.drawable.sqf_icon_tab_home2, R.drawable.sqf_icon_tab_home_selected2, "首页", 0))
                ?.addItem(BottomNavigationItem(R.drawable.icon_tab_trade_bill2, R.drawable.icon_tab_trade_bill_selected2, "消息", 1))
                ?.addItem(BottomNavigationItem(R.drawable.sqf_icon_tab_user2, R.drawable.sqf_icon_tab_user_selected2, "我的", 4))
        mFragmentManager = supportFragmentManager

        // This only builds the supplement dialog. Whether it appears is decided later in
        // onUserInfo.
        valideDialog()

    }

    @SuppressLint("CheckResult")
    fun initData() {
        // A non-empty notice shows it with a button that opens RealAuthentication with audit "1".
        // An empty notice shows a plain success prompt. Results are observed on the main thread
        // because they create dialogs.
        mNoticeObservable = RxBus.get().register("opening_notice_success", String::class.java)
        mNoticeObservable?.observeOn(AndroidSchedulers.mainThread())?.subscribe { message ->
            if(message != ""){
                CenterDialog.promptDialog(this,
                        message, "确定", "取消", object : DialogButtonOnClickListener {
                    override fun onYesOnClick() {
                        val intent = Intent(this@MainActivity, RealAuthentication::class.java)
                        intent.putExtra("audit", "1")
                        startActivity(intent)
                    }
                    override fun onNoOnClick() {

                    }
                })
            }else{
                CenterDialog.promptDialog(this,
                        "审核成功", "确定", "取消", object : DialogButtonOnClickListener {
                    override fun onYesOnClick() {
                    }
                    override fun onNoOnClick() {

                    }
                })
            }
        }


        // The presenter holds the view through a WeakReference and observes this lifecycle. Its
        // update check runs once per creation and answers in onUpdateInfo.
        mPresenter = HomePresenter(this, WeakReference(this))
        mPresenter?.getUpdateInfo()
        lifecycle.addObserver(mPresenter!!)
        // Runs after the presenter exists. Selecting tab 0 here creates the fragment that
        // onUserInfo later casts.
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // User info is refetched on every resume, so onUserInfo's prompts are re-evaluated each
        // time the screen returns.
        mPresenter?.getUserInfo()
    }

    /**
     * 商户补填信息弹出框
     */
    fun valideDialog() {
        // Built once per activity. Both buttons dismiss it, and "yes" also opens
        // SupplementInfoActivity with type "1" and isShow true.
        mDialog = Dialog(this, R.style.CenterCompatDialogTheme)
        dialogView = CenterDialog.showBottomDialog(R.layout.sqf_dialog_userinfo_update, this@MainActivity, mDialog!!, 0, Gravity.CENTER)
        dialogView?.findViewById<ImageView>(R.id.id_dialog_userinfo_no_button)?.setOnClickListener {
            mDialog?.dismiss()
        }
        dialogView?.findViewById<ImageView>(R.id.id_dialog_userinfo_yes_button)?.setOnClickListener {
            val intent = Intent(this@MainActivity, SupplementInfoActivity::class.java)
            intent.putExtra("type", "1")
            intent.putExtra("isShow", true)
            startActivity(intent)
            mDialog?.dismiss()
        }
    }

    fun initListener() {
        val bottomNavigation: BottomNavigationView? = findViewById(R.id.id_activity_main_bottom_navigation)
        // The selection listener is set before initialise and selectTabInternal(0), so the initial
        // selection can go through addMainTabFragment. Tab clicks are forwarded back to the
        // navigation view's own onTabClick.
        bottomNavigation
                ?.setTabSelectedListener(object : BottomNavigationView.OnTabSelectedListener {
                    override fun onTabUnselected(position: Int) {}
                    override fun onTabReselected(position: Int) {}
                    override fun onTabSelected(position: Int) {
                        addMainTabFragment(position)
                    }
                })?.initialise()?.selectTabInternal(0)?.setOnTabClickListener(View.OnClickListener {
            val bottomNavigationView: BottomNavigationView? = findViewById(R.id.id_activity_main_bottom_navigation)
            bottomNavigationView?.onTabClick(it)
        })
    }

    /**
     * 认证信息和认证状态返回
     */
    override fun onUserInfo(loginResult: LoginResult?) {
        // bulletFrame is stored whatever its value, null included. The value "2" triggers the
        // policy dialog below.
        UserPreference.putBulletFrame(loginResult?.signMap?.bulletFrame)
        if (showPolicy && "2"==loginResult?.signMap?.bulletFrame) {
            showPolicy = false
            // Confirming the policy opens the signature dialog. A finished signature arrives as a
            // file path and is uploaded through the presenter, whose answer comes back in
            // onSubmitSignJpg.
            ComponentCenterDialog.merchantInfoVerify(this, loginResult?.signMap?.bulletFrameUrl, object : ButtonOnClickListener {
                override fun onYesOnClick() {
                    //调起小票签名
                    if (signDialog == null) {
                        signDialog = ComponentCenterDialog.verifySign(this@MainActivity, object : DialogStrListener {
                            override fun onYesOnClick(str: String) {
                                mPresenter?.submitSignJpg(File(str))
                            }
                        })
                    } else {
                        signDialog?.show()
                    }
                }
                override fun onNoOnClick() {}
            })
        }
        // An empty or null posNum removes "sqf_posnum" from SettingPreference. Otherwise it is
        // saved through UserPreference.
        if (VerifyUtils.isNullOrEmpty(loginResult?.posNum)) {
            SettingPreference.remove("sqf_posnum")
        } else {
            UserPreference.putSqfPosNum(loginResult?.posNum)
        }
        // The cast relies on tab 0 having been selected at least once, which initListener does.
        if ("1" == loginResult?.isSwitch) {
            (mFragments[0] as HomeFragmentNew).showSwitch()
        }
        //修改密码弹窗
        if ("1" == loginResult?.upPwd) {
            // A forced password change takes priority. The supplement check runs only when there
            // is none and the user tab (4) is not showing.
            CenterDialog.bindBusinessDialog(this, UpdatePwdActivity::class.java)
        } else if (mLastIndex != 4) {
            //商户补填信息弹窗
            if (!VerifyUtils.isNullOrEmpty(loginResult?.user?.legalDate)) {
                // legalDate is treated as "start-end", and the part after the first '-' is the end
                // date. For example, "20150101-20250301" gives "20250301", parsed as yyyyMMdd.
                val indexOf = loginResult?.user?.legalDate?.indexOf('-')
                val substring = loginResult?.user?.legalDate?.substring(indexOf!!.plus(1))
                // A "长期" (long-term) end date is not parsed, so the supplement dialog is skipped
                // on this path.
                val dataFormatTime = if ("长期" == substring) null else DateTimeUtils.getDataFormatTime(substring, "yyyyMMdd")
                val longTime = dataFormatTime?.time
                // 5184000000 ms is 60 days. The dialog is due when the end date falls before now
                // plus 60 days, meaning it is expiring within 60 days or already past.
                val currentTimeMillis = Date().time + 5184000000L
                if (longTime != null && longTime < currentTimeMillis) {
                    manName = loginResult?.user?.linkMan
                    manIDCard = loginResult?.user?.legalCerno
                    if ("0" == loginResult!!.user?.merStatus) {
                        // Only merchants with merStatus "0" get the dialog. The isShowing check
                        // stops repeated resumes from stacking it.
                        if (!mDialog!!.isShowing)
                            mDialog?.show()
                    }
                }
            }
        }

        //开通提额提示
        if (loginResult?.isWithdrawal != null && loginResult.isWithdrawal != "") {
            // "raise_dialog" holds epoch seconds, and its default "0" means never shown. The
            // current time is converted to seconds before subtracting. The prompt shows once at
            // least 86400 s (a day) have passed: saved 1000, now 87400 gives a span of 86400, so
            // it shows.
            val time = DateTimeUtils.toLong(SettingPreference.get("raise_dialog", "0") as String)
            val currentTime = Date().time
            val span = currentTime / 1000 - time
            val setSpan = DateTimeUtils.toLong("86400")
            if (span >= setSpan!!) {
                CenterDialog.promptDialog(this,
                        loginResult.isWithdrawal, "确定", "取消", object : DialogButtonOnClickListener {
                    override fun onYesOnClick() {
                        // The time is saved only on confirm, so cancelling lets the prompt return
                        // on the next resume.
                        val spanTime = Date().time / 1000
                        SettingPreference.saveString("raise_dialog", "" + spanTime)
                        val intent = Intent(this@MainActivity, AuthCreditCardActivity::class.java)
                        intent.putExtra("isSendCode", false)
                        startActivity(intent)
                    }

                    override fun onNoOnClick() {}
                })
            }
        }
    }

    /**
     * 上传小票签名的状态
     */
    override fun onSubmitSignJpg(success: Boolean) {
        // On failure nothing happens and the signature dialog stays open for another try.
        if (success) {
            ComponentCenterDialog.verifyHint(this)
            signDialog?.dismiss()
        }
    }

    /**
     * Finds the fragment in the cache first, then in the FragmentManager by tag (for example after
     * recreation), and only then creates it. An index outside 0–4 fails on the array access.
     */
    private fun addMainTabFragment(index: Int) {
        if (mFragments[index] == null) {
            mFragments[index] = mFragmentManager?.findFragmentByTag(FRAGMENT_TAGS[index])
            if (mFragments[index] == null) {
                when (index) {
                    0 -> mFragments[index] = HomeFragmentNew()
                    1 -> mFragments[index] = MeassageChildFragment()
                    2 -> mFragments[index] = LifeFragment()
                    3 -> mFragments[index] = TradeQueryFragment()
                    4 -> mFragments[index] = UserFragment()
                }
            }
        }
        val transaction = mFragmentManager?.beginTransaction()
        // Adds the fragment only if it is neither attached nor already registered under its tag.
        // This avoids adding the same tag twice.
        if (!mFragments[index]?.isAdded!!
                && supportFragmentManager.findFragmentByTag(FRAGMENT_TAGS[index]) == null) {
            transaction?.add(R.id.id_activity_main_fragments, mFragments[index]!!, FRAGMENT_TAGS[index])
        }
        // Only the previous tab is hidden. On the first call mLastIndex is -1, so any other tab
        // fragment already held by the FragmentManager is hidden.
        if (index != mLastIndex && mLastIndex != -1) {
            transaction?.hide(mFragments[mLastIndex]!!)
        } else if (mLastIndex == -1) {
            FRAGMENT_TAGS.forEachIndexed { i, tag -> if (i != index) mFragmentManager?.findFragmentByTag(tag)?.let { transaction?.hide(it) } }
        }
        transaction?.show(mFragments[index]!!)
        // commitAllowingStateLoss lets the switch go through even after state was saved. The next
        // line applies it at once, so the shown fragment is in place before its visibility hint.
        transaction?.commitAllowingStateLoss()
        //强制刷新
        supportFragmentManager.executePendingTransactions()
        // Status-bar icon style per tab: true for tabs 0 and 1, false for tab 4. Other indices
        // keep the previous setting.
        when (index) {
            0 -> StatusBarUtils.setAndroidNativeLightStatusBar(this, true)
            1 -> StatusBarUtils.setAndroidNativeLightStatusBar(this, true)
            4 -> StatusBarUtils.setAndroidNativeLightStatusBar(this, false)
        }
        mFragments[index]?.setUserVisibleHint(true)
        mLastIndex = index
    }


    /**
     * 监测更新结果
     * @param updateInfoResponse 更新信息
     */
    override fun onUpdateInfo(updateInfoResponse: UpdateInfoResponse) {
        // An update is offered only when there is a download path and the server version code is
        // higher than the installed one. Otherwise showDialog runs straight away.
        if (!VerifyUtils.isNullOrEmpty(updateInfoResponse.updatePath) && updateInfoResponse.version > Appli.getVersionCode()) {
            // Forced update: the dialog is not cancelable and has no decline button. Unlike the
            // optional branch, this handler does not call dismiss itself.
            if (updateInfoResponse.force == 1) {
                //强制更新
                OverallDiglog(this, 2).setTitle("版本升级")
                        .setContent(updateInfoResponse.remark)
                        .setCancel(false)
                        .setRightButtonText("立即更新")
                        .setLeftButtonVisibility(false)
                        .setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                            override fun onRightClick(dialog: OverallDiglog) {
                                super.onRightClick(dialog)
                                // Without storage permission, the permission is requested and a
                                // toast explains why. The user must tap update again after
                                // granting.
                                if (requestDownloadPermission()) {
                                    UpdateAppDownloadDialog(
                                            this@MainActivity, updateInfoResponse.updatePath)
                                            .setCancel(false)
                                            .setDownErrorListener(object : UpdateAppDownloadDialog.OnDownErrorListener {
                                                override fun onError(msg: String) {
                                                    ToastUtils.makeText(this@MainActivity, msg, Toast.LENGTH_LONG).show()
                                                }
                                            })
                                            .show()
                                } else {
                                    ToastUtils.longToast(this@MainActivity, this@MainActivity.getString(R.string.text_please_read_sdk_power))
                                }
                            }
                        }).show()
            } else {
                //软更新
                OverallDiglog(this, 2).setTitle("版本升级")
                        .setContent(updateInfoResponse.remark)
                        .setCancel(true)
                        .setRightButtonText("立即更新")
                        .setLeftButtonText("暂不更新")
                        .setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                            override fun onRightClick(dialog: OverallDiglog) {
                                super.onRightClick(dialog)
                                dialog.dismiss()
                                if (requestDownloadPermission()) {
                                    UpdateAppDownloadDialog(this@MainActivity, updateInfoResponse.updatePath)
                                            .setCancel(false)
                                            .setDownErrorListener(object : UpdateAppDownloadDialog.OnDownErrorListener {
                                                override fun onError(msg: String) {
                                                    ToastUtils.makeText(this@MainActivity, msg, Toast.LENGTH_LONG).show()
                                                }
                                            })
                                            .show()
                                } else {
                                    ToastUtils.longToast(this@MainActivity, this@MainActivity.getString(R.string.text_please_read_sdk_power))
                                }
                            }
                            override fun onLeftClick(dialog: OverallDiglog) {
                                super.onLeftClick(dialog)
                                dialog.dismiss()
                                // Declining the optional update falls through to the bullet
                                // prompt, just as the no-update path does.
                                showDialog()
                            }
                        }).show()
            }
        } else {
            showDialog()
        }
    }

    /**
     * 检查写入存储卡权限
     * @return (true: 拥有,false: 没有)
     */
    fun requestDownloadPermission(): Boolean {
        // Write access is checked first, then read access. Each missing one is requested alone
        // (codes 102 and 101), and the method returns false. It returns true only when both were
        // already granted at call time.
        if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            //申请权限
            ActivityCompat.requestPermissions(this,
                    arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    102)
            return false
        }
        if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    101)
            return false
        }

        return true
    }


    /**
     * 两次点击退出App
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // repeatCount 0 ignores auto-repeats from a held key. Example: a press at 10000 ms shows
        // the toast, and a second at 11500 ms (1500 ≤ 2000) exits through appExit and finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(this, getString(R.string.sqf_main_exit_toast), Toast.LENGTH_LONG).show()
                exitTime = System.currentTimeMillis()
                return true
            } else {
                LoginManager.getInstance().appExit()
                this.finish()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    fun showDialog() {
        // BULLET_PROMPT is JSON for HuaShuBean. A missing value, null parse or rate "0" disables
        // the prompt.
        if (VerifyUtils.isNullOrEmpty(Constant.ControlSwitch.BULLET_PROMPT)) {
            return
        } else {
            try {
                val bulletPrompt = Gson().fromJson(Constant.ControlSwitch.BULLET_PROMPT, HuaShuBean::class.java)
                if (bulletPrompt != null) {
                    if ("0" == bulletPrompt.rate) {
                        return
                    }
                } else {
                    return
                }
                // Both timestamps are epoch seconds, so rate is compared as seconds. The stored
                // default "1" makes the first check pass for any positive rate below the current
                // epoch seconds.
                val time = DateTimeUtils.toLong(SettingPreference.get("day_tag_main_dialog", "1") as String)
                val currentTime = Date().time / 1000
                //计算天数
                val span = currentTime - time
                val setSpan = DateTimeUtils.toLong(bulletPrompt.rate)
                if (span > setSpan) {
                    CenterDialog.showMainTipsDialog(this, bulletPrompt)
                    //记录弹出的时间
                    val spanTime = Date().time / 1000
                    // The show time is recorded right after showing, so the next prompt waits for
                    // the full rate interval.
                    SettingPreference.saveString("day_tag_main_dialog", "" + spanTime)
                }
            } catch (e: Exception) {
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the subscription registered in initData under the same key.
        RxBus.get().unregister("opening_notice_success", mNoticeObservable!!)
    }

}
