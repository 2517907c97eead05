/*
 * Hosts the app's bottom-tab shell. onCreate builds the tab bar, starts the home and user
 * presenters, and wires tab selection to fragment switching. Each tab index maps to a fragment
 * slot and tag; addMainTabFragment creates or recovers that fragment, shows it and hides the one
 * recorded in mLastIndex. Update info from HomePresenter opens a forced or optional upgrade dialog
 * that needs storage permission before downloading, and a permission grant resumes the download
 * from downLoadAddress. initView must run before initListener, because selecting the first tab
 * uses the FragmentManager that initView stores.
 */
package com.ixvaza.maker.main.ui

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.content.ContextCompat
import android.view.KeyEvent
import android.view.View
import android.widget.Toast

import com.google.gson.Gson
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.repository.bean.StepBean
import com.ixvaza.maker.businessmanager.repository.bean.request.DeleteStepRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.StepRequest
import com.ixvaza.maker.businessmanager.view.GetStepIView
import com.ixvaza.maker.businessmanager.view.InTotalIView
import com.ixvaza.maker.common.api.CommonApi
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.HuaShuBean
import com.ixvaza.maker.component.common.Constant
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.component.dialog.CenterDialog
import com.ixvaza.maker.component.util.ActivityManager
import com.ixvaza.maker.component.util.LogUtils
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.maker.component.util.Utils
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.component.util.downdialog.UpdateAppDownloadDialog
import com.ixvaza.maker.customerservice.ui.fragment.CustomerServiceFragment
import com.ixvaza.traditionposxs.Appli
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.kernel.util.LoginManager
import com.ixvaza.maker.main.presenter.HomePresenter
import com.ixvaza.maker.main.repository.bean.response.UpdateInfoResponse
import com.ixvaza.maker.main.ui.fragment.HomeFragment
import com.ixvaza.maker.main.ui.fragment.MeassageChildFragment
import com.ixvaza.maker.main.view.UpdateView
import com.ixvaza.maker.mine.presenter.UserPresenter
import com.ixvaza.traditionposxs.mine.repository.bean.UserNav
import com.ixvaza.maker.mine.repository.bean.response.LoginResult
import com.ixvaza.maker.mine.ui.activity.auth.AddAgentOneActivity
import com.ixvaza.maker.mine.ui.activity.auth.AddAgentTwoActivity
import com.ixvaza.maker.mine.ui.fragment.UserFragment
import com.ixvaza.maker.mine.view.MineIView
import com.ixvaza.maker.team.TeamHomeFragment
import com.ixvaza.maker.uikit.widget.DateTimeUtils
import com.ixvaza.maker.uikit.widget.OverallDiglog
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.navigation.BottomNavigationItem
import com.ixvaza.maker.uikit.widget.navigation.BottomNavigationTab
import com.ixvaza.maker.uikit.widget.navigation.BottomNavigationView

import java.lang.ref.WeakReference
import java.util.Date

class MainActivity : RxAppCompatActivity(), UpdateView, MineIView {

    /**
     * Set in initView and null before that, so addMainTabFragment only works once initView has
     * run.
     */
    private var mFragmentManager: FragmentManager? = null
    /**
     * Indexed by tab id 0 to 3, and also used to find fragments the FragmentManager restored after
     * the activity was recreated.
     */
    private var FRAGMENT_TAGS: Array<String>? = null
    /**
     * One slot per tag, filled only when its tab is first selected.
     */
    private var mFragments: Array<Fragment?>? = null
    /**
     * -1 means no tab has been shown yet; otherwise this is the index of the fragment currently
     * visible.
     */
    private var mLastIndex = -1
    var mPresenter: HomePresenter? = null
    private var mUserPresenter : UserPresenter?= null
    /**
     * Kept when a newer version is offered, so onRequestPermissionsResult can start the download
     * after the user grants permission.
     */
    private var downLoadAddress: String?= null
   /**
    * Request codes that onRequestPermissionsResult compares against to recognise the storage
    * permission requests.
    */
   private var PERMISSION_READ_EXTERNAL_STORAGE = 111
   private var PERMISSION_WRITE_EXTERNAL_STORAGE = 112

    /**
     * Runs before onCreate, so both arrays exist by the time the first tab is selected.
     */
    init {
        FRAGMENT_TAGS = arrayOf("fragment:main", "fragment:wealth", "fragment:extend", "fragment:user")
        mFragments = arrayOfNulls(FRAGMENT_TAGS!!.size)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        ActivityManager.getInstance().addActivity(this)

        //设置全屏模式,并隐藏导航栏
        StatusBarUtils.fullScreen(this)
        //是否开启打印日志
        SettingPreference.setOpenLogPrint(true)
        LogUtils.getConfig()
                .setLogSwitch(true)// 设置log总开关

        //判断是否已经被root
        if (Utils.checkRootPathSU()) {
            // Only a warning toast; startup continues on a rooted device.
            ToastUtils.longToast(this, "您的设备已root，存在较大安全风险，请恢复后在使用本app")
        }

        // Order matters: initListener selects tab 0, which needs the tab items and
        // mFragmentManager that initView sets up.
        initView()
        initData()
        initListener()
    }


    fun initView() {
        // Any stored maker_types value other than "1" gives three tabs without id 1. An empty
        // value or "1" gives all four tabs. The id passed last keeps fragment indexes fixed, so
        // with three tabs slot 1 simply stays unused.
        if(SettingPreference.get("maker_types", "") != "1" && SettingPreference.get("maker_types", "")!="" ){
            findViewById<BottomNavigationView>(R.id.id_activity_main_bottom_navigation)?.apply {
                addItem(BottomNavigationItem(R.drawable.icon_tab_home2, R.drawable.icon_tab_home_selected2, "首页",0))?.
                        addItem(BottomNavigationItem(R.drawable.icon_home_notify2, R.drawable.icon_home_notify_select2, "动态",2))?.
                        addItem(BottomNavigationItem(R.drawable.icon_tab_user2, R.drawable.icon_tab_user_selected2, "我的", 3))
            }
        }else{
            findViewById<BottomNavigationView>(R.id.id_activity_main_bottom_navigation)?.apply {
                addItem(BottomNavigationItem(R.drawable.icon_tab_home2, R.drawable.icon_tab_home_selected2, "首页",0))?.
                        addItem(BottomNavigationItem(R.drawable.icon_tab_wealth2, R.drawable.icon_tab_wealth_selected2, "服务",1))?.
                        addItem(BottomNavigationItem(R.drawable.icon_home_notify2, R.drawable.icon_home_notify_select2, "动态",2))?.
                        addItem(BottomNavigationItem(R.drawable.icon_tab_user2, R.drawable.icon_tab_user_selected2, "我的", 3))
            }
        }
        mFragmentManager = supportFragmentManager
    }

    fun initData() {
        // Each presenter holds this activity only through a WeakReference as its view.
        mPresenter = HomePresenter(this, WeakReference<UpdateView>(this))
        mUserPresenter = UserPresenter(this, WeakReference<MineIView>(this))

        // Both requests start before the presenters are added as lifecycle observers.
        mPresenter?.getUpdateInfo()
        mUserPresenter?.getUserInfo()

        lifecycle.addObserver(mPresenter!!)
        lifecycle.addObserver(mUserPresenter!!)

        // The timestamp saved inside showDialog normally keeps the later call from onUpdateInfo
        // from showing the prompt a second time within the same interval.
        showDialog()

    }

    fun initListener() {
        findViewById<BottomNavigationView>(R.id.id_activity_main_bottom_navigation)?.apply {
            setTabSelectedListener(object : BottomNavigationView.OnTabSelectedListener {
                // Only onTabSelected acts; unselect and reselect are ignored.
                override fun onTabUnselected(position: Int) {
                }

                override fun onTabReselected(position: Int) {
                }

                override fun onTabSelected(position: Int) {
                    addMainTabFragment(position)
                }

            })?.initialise()?.selectTabInternal(0)?.apply {
                // Tab clicks are routed through this listener so tab id 1 can be intercepted;
                // every other click is forwarded to onTabClick as usual.
                setOnTabClickListener(View.OnClickListener {
                   // authDialog returns true when it shows its dialog; the click is then consumed
                   // and the current tab stays selected.
                   if ((it as BottomNavigationTab).getmId() == 1 && authDialog()) {
                       return@OnClickListener
                   }
                    findViewById<BottomNavigationView>(R.id.id_activity_main_bottom_navigation)?.onTabClick(it)

                })
            }
        }
    }


    /**
     * Resolves the fragment for index in three steps: the cached slot, then one held by the
     * FragmentManager under its tag, then a new instance. For example, the first selection of
     * index 0 with maker_types "2" finds nothing and creates a TeamHomeFragment.
     */
    private fun addMainTabFragment(index: Int) {
        if (mFragments!![index] == null) mFragments!![index] = mFragmentManager?.findFragmentByTag(FRAGMENT_TAGS!![index])
        if (mFragments!![index] == null) {
            when (index) {
                0 -> mFragments!![index] = when {
                    SettingPreference.get("maker_types", "") != "1" && SettingPreference.get("maker_types", "")!="" -> TeamHomeFragment()
                    else ->HomeFragment()
                }
                1 -> mFragments!![index] = CustomerServiceFragment()
                2 -> mFragments!![index] = MeassageChildFragment()
                3 -> mFragments!![index] = UserFragment()
            }
        }
        val ft = mFragmentManager?.beginTransaction()
        // Adds the fragment only if it is not attached and no fragment with the same tag exists,
        // so a fragment restored after recreation is not added twice.
        if (!mFragments!![index]!!.isAdded &&
                supportFragmentManager.findFragmentByTag(FRAGMENT_TAGS!![index]) == null) {
            ft?.add(R.id.id_activity_main_fragments, mFragments!![index]!!, FRAGMENT_TAGS!![index])
        }
        // Only the user tab (3) gets a light status bar; the other tabs turn it off.
        when (index) {
            0, 1 -> {
                StatusBarUtils.setAndroidNativeLightStatusBar(this, false)
            }
            2 -> {
                StatusBarUtils.setAndroidNativeLightStatusBar(this, false)
            }
            3 -> {
                StatusBarUtils.setAndroidNativeLightStatusBar(this, true)
            }
        }
        // mLastIndex is -1 only before the first selection, so then any other tab fragment already
        // held by the FragmentManager is hidden. Reselecting the current tab skips the hide, so the
        // same fragment is never hidden and shown in one transaction.
        if (index != mLastIndex && mLastIndex != -1) {
            // Example: tab 0 is shown and tab 2 is selected, so fragment 0 is hidden, fragment 2
            // is shown and mLastIndex becomes 2.
            ft?.hide(mFragments!![mLastIndex]!!)
        } else if (mLastIndex == -1) {
            FRAGMENT_TAGS!!.forEachIndexed { i, tag -> if (i != index) mFragmentManager?.findFragmentByTag(tag)?.let { ft?.hide(it) } }
        }
        ft?.show(mFragments!![index]!!)
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved.
        ft?.commitAllowingStateLoss()

        // Runs the transaction now, so the fragment is attached before its visible hint is set.
        supportFragmentManager.executePendingTransactions()
        mFragments!![index]?.setUserVisibleHint(true)

        mLastIndex = index

    }

    /**
     * With no objNo, a fresh AddAgentOneActivity starts. Otherwise a dialog offers two paths. The
     * left button deletes the saved progress and starts over. The right button resumes: step "6"
     * opens AddAgentTwoActivity and any other step opens AddAgentOneActivity, both with objNo and
     * objName as extras.
     */
    private fun stepAgentInfo(result: StepBean) {
        if (result.objNo == null) {
            startActivity(Intent(this, AddAgentOneActivity::class.java))
        }else{
            CenterDialog.cooperationPartnerDialog(this, object :
                    OverallDiglog.ButtonOnClickListener() {
                override fun onLeftClick(dialog: OverallDiglog?) {
                    dialog?.dismiss()
                    // AddAgentOneActivity is started only from onSuccess, so a failed delete
                    // leaves the user on this screen.
                    CommonApi.deleteStep(this@MainActivity, DeleteStepRequest(result.objNo, "0"), object : InTotalIView{
                        override fun onSuccess() {
                            startActivity(Intent(this@MainActivity, AddAgentOneActivity::class.java))
                        }
                    })
                }

                override fun onRightClick(dialog: OverallDiglog?) {
                    dialog?.dismiss()
                    result?.apply {
                        val intent: Intent = if(this.step == "6") {
                            Intent(this@MainActivity, AddAgentTwoActivity::class.java)
                        }else{
                            Intent(this@MainActivity, AddAgentOneActivity::class.java)
                        }
                        intent?.putExtra("merNo", objNo)
                        intent?.putExtra("agentLegalPerson", objName)
                        startActivity(intent)
                    }
                }
            })
        }
    }

    /**
     * Parses BULLET_PROMPT as a HuaShuBean and treats a rate other than "0" as the minimum seconds
     * between showings. Example: rate "3600", saved time 1000, now 5000 gives 4000 > 3600, so the
     * dialog shows and 5000 is saved. The default "1" makes the first check pass for any positive
     * rate. Bad JSON or a non-numeric value is caught, and the prompt is simply skipped.
     */
    fun showDialog() {
        if (!VerifyUtils.isNullOrEmpty(Constant.ControlSwitch.BULLET_PROMPT)) {
            try {
                val huashu = Gson().fromJson<HuaShuBean>(Constant.ControlSwitch.BULLET_PROMPT, HuaShuBean::class.java)
                if (huashu != null && huashu.getRate() != "0") {
                    val oldTime: Long = DateTimeUtils.toLong(SettingPreference.get("day_tag_main_dialog", "1") as String)
                    var currentTime = Date().time / 1000 - oldTime
                    if (currentTime > DateTimeUtils.toLong(huashu.getRate())){
                        CenterDialog.showMainTipsDialog(this, huashu)
                        SettingPreference.saveString("day_tag_main_dialog",  (Date().time / 1000).toString())
                    }
                }
            }  catch (e: Exception) {

            }
        }
    }

    //是否需要实名认证
    fun authDialog() : Boolean{
        // Any agent status other than "0" shows the dialog and returns true. The right button
        // fetches the saved step, and stepAgentInfo then decides where to go.
        return if (UserPreference.getAgentStatus() != "0") {
            CenterDialog.authDialog(this,  object : OverallDiglog.ButtonOnClickListener() {
                override fun onLeftClick(dialog: OverallDiglog) {
                    super.onLeftClick(dialog)
                    dialog?.dismiss()
                }

                override fun onRightClick(dialog: OverallDiglog) {
                    super.onRightClick(dialog)
                    dialog?.dismiss()
                    CommonApi.getStep(this@MainActivity, StepRequest("0"), object : GetStepIView{
                        override fun onSuccess(result: StepBean) {
                            stepAgentInfo(result)
                        }
                    } )
                }
            })
            true
        }else {
            false
        }
    }

    override fun onResume() {
        super.onResume()

        // The notice is cleared before the dialog opens, so it is shown only once even if onResume
        // runs again.
        var password_notice = SettingPreference.get("password_notice", "").toString()
        if (password_notice!=""){
            SettingPreference.put("password_notice", "")
            CenterDialog.swipeTipsDialog(this, title = "尊敬的用户你好", msg = password_notice, buttonText = "确认复制",
                onClickListener = object :OverallDiglog.ButtonOnClickListener(){
                    override fun onRightClick(dialog: OverallDiglog?) {
                        var cm:ClipboardManager = getSystemService(android.content.Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // 将文本内容放到系统剪贴板里。
                        cm.primaryClip = ClipData.newPlainText(null, password_notice)
                        ToastUtils.makeText(AppContext.get(),"登录信息已复制成功，快发给商户吧！",Toast.LENGTH_LONG).show()
                        dialog?.dismiss()
                    }
                })
        }
    }
    override fun onUpdateInfo(updateInfoResponse: UpdateInfoResponse) {
        // An update is offered only when updatePath is non-empty and the server version code is
        // greater than the installed one. Otherwise the timed prompt is tried directly.
        if(!VerifyUtils.isNullOrEmpty(updateInfoResponse.updatePath) && updateInfoResponse.version > Appli.getVersionCode()){
            downLoadAddress = updateInfoResponse.updatePath
            // force == 1 gives a non-cancelable dialog with no left button; any other value gives
            // a cancelable one with a "later" button.
            if (updateInfoResponse.force ==1){
                OverallDiglog(this,  2).setTitle("版本升级").setContent(updateInfoResponse.remark).setCancel(false).setRightButtonText("立即更新").setLeftButtonVisibility(false).setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                    override fun onRightClick(dialog: OverallDiglog) {
                        super.onRightClick(dialog)
                        // False means a permission request was just issued; the download then
                        // starts from onRequestPermissionsResult using downLoadAddress.
                        if (requestDownloadPermission()){
                            var versionDialog = UpdateAppDownloadDialog(this@MainActivity,updateInfoResponse.updatePath)
                            versionDialog.setCancel(false).setDownErrorListener(object : UpdateAppDownloadDialog.OnDownErrorListener{
                                override fun onError(msg: String?) {
                                    ToastUtils.makeText(this@MainActivity, msg, Toast.LENGTH_LONG).show()
                                }

                            }).show()
                        }else{
                            ToastUtils.longToast(this@MainActivity, getString(R.string.text_please_read_sdk_power))
                        }



                    }

                }).show()
            }else{
                OverallDiglog(this,  2).setTitle("版本升级").setContent(updateInfoResponse.remark).setCancel(true).setRightButtonText("立即更新").setLeftButtonText("暂不更新").setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                    override fun onRightClick(dialog: OverallDiglog) {
                        super.onRightClick(dialog)
                        if (requestDownloadPermission()){
                            dialog?.dismiss()
                            var versionDialog = UpdateAppDownloadDialog(this@MainActivity,updateInfoResponse.updatePath)
                            versionDialog.setCancel(true).setDownErrorListener(object : UpdateAppDownloadDialog.OnDownErrorListener{
                                override fun onError(msg: String?) {
                                    ToastUtils.makeText(this@MainActivity, msg, Toast.LENGTH_LONG).show()
                                }

                            }).show()
                        }else{
                            ToastUtils.longToast(this@MainActivity, getString(R.string.text_please_read_sdk_power))
                        }


                    }

                    override fun onLeftClick(dialog: OverallDiglog) {
                        super.onLeftClick(dialog)
                        dialog?.dismiss()
                        // Declining the optional update falls back to the timed prompt, the same
                        // as when no update exists.
                        showDialog()
                    }

                }).show()
            }
        }else{
            showDialog()
        }

    }

    /**
     * Only the first grant result is checked. requestDownloadPermission is called again because
     * the other permission may still be missing. Example: write is granted but read is not, so it
     * requests read and returns false. That grant triggers this callback again, and this time the
     * download starts.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
     if (requestCode == PERMISSION_WRITE_EXTERNAL_STORAGE  || requestCode == PERMISSION_READ_EXTERNAL_STORAGE) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (requestDownloadPermission() && !VerifyUtils.isNullOrEmpty(downLoadAddress)){
                    var versionDialog = UpdateAppDownloadDialog(this@MainActivity,downLoadAddress)
                    versionDialog.setCancel(true).setDownErrorListener(object : UpdateAppDownloadDialog.OnDownErrorListener{
                        override fun onError(msg: String?) {
                            ToastUtils.makeText(this@MainActivity, msg, Toast.LENGTH_LONG).show()
                        }

                    }).show()
                }
            }
        }
    }
    /**
     * Checks write before read and issues at most one request per call. Returns true only when
     * both permissions are already granted.
     */
    fun requestDownloadPermission(): Boolean{
        val hasWritePermission = ContextCompat.checkSelfPermission(this@MainActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val hasReadPermission = ContextCompat.checkSelfPermission(this@MainActivity, Manifest.permission.READ_EXTERNAL_STORAGE)

        /**
         * 检测是否有写文件权限
         */
        if (hasWritePermission == PackageManager.PERMISSION_DENIED) {
            //没有写文件的权限，去申请写文件的权限，系统会弹出权限许可对话框
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), PERMISSION_WRITE_EXTERNAL_STORAGE)
            return false
        }
        if (hasReadPermission == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), PERMISSION_READ_EXTERNAL_STORAGE)
            return false
        }

        return true

    }
    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 means none yet.
     */
    private var exitTime:Long = 0
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // A repeatCount of 0 ignores auto-repeats from a held key. A second press within 2000 ms
        // of the toast exits through LoginManager and finishes. Back is always consumed here, so
        // the activity is never popped by default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            if((System.currentTimeMillis() - exitTime) > 2000){
                Toast.makeText(this, getString(R.string.main_exit_toast), Toast.LENGTH_LONG).show()
                exitTime = System.currentTimeMillis()
            } else {

                LoginManager.getInstance().appExit()
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * User info from UserPresenter is stored through LoginManager; only agentInfo is kept.
     */
    override fun onUserInfo(result: LoginResult) {
        LoginManager.getInstance().putUserInfo(result.agentInfo)

    }

    /**
     * Navigation data is not used by this screen.
     */
    override fun setUserNavData(navData: List<UserNav>?) {
    }
}
