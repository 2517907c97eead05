/*
 * Builds the user's profile screen: a header with name, level, number and avatar, earnings
 * figures, a four-column grid of function entries, and a row of machine-level icons that scrolls
 * in a loop when it is wider than its container. init wires the click handlers and a one-shot
 * layout listener, and lazyLoad asks UserPresenter for user info and SplashPresenter for basic
 * settings, whose results come back through onUserInfo and setBasicsInfo. The level counts and
 * levelLayoutWidth are shared by the layout listener and onUserInfo: user info that arrives before
 * the first layout only stores the counts for the listener to draw, and later user info rebuilds
 * the row itself when the counts change. setBasicsInfo stores server URLs and phone numbers in
 * NetConfig.H5 and SettingPreference, which the click handlers and phoneCall read back.
 */
package com.ixvaza.maker.mine.ui.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.NetConfig
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.dialog.CenterDialog
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.kernel.util.LoginManager
import com.ixvaza.maker.main.presenter.SplashPresenter
import com.ixvaza.maker.main.repository.bean.response.AppReqUrlResponse
import com.ixvaza.maker.main.repository.bean.response.BasicsInfoResponse
import com.ixvaza.maker.main.ui.MainActivity
import com.ixvaza.traditionposxs.main.ui.activity.UrlActivity
import com.ixvaza.maker.main.ui.activity.UrlActivityNew
import com.ixvaza.maker.main.view.SplashIView
import com.ixvaza.maker.mine.adapter.UserNavAdapter
import com.ixvaza.maker.mine.presenter.UserPresenter
import com.ixvaza.traditionposxs.mine.repository.bean.UserNav
import com.ixvaza.maker.mine.repository.bean.response.LoginResult
import com.ixvaza.maker.mine.repository.bean.response.UplayBean
import com.ixvaza.maker.mine.ui.activity.AcAwardActivity
import com.ixvaza.maker.mine.ui.activity.AccountBalanceActivity
import com.ixvaza.maker.mine.ui.activity.CustomerServiceActivity
import com.ixvaza.maker.mine.ui.activity.MahineLevelDetailActivity
import com.ixvaza.maker.mine.ui.activity.MonthlyIncomeActivity
import com.ixvaza.maker.mine.ui.activity.RightManageActivity
import com.ixvaza.maker.mine.ui.activity.SettingActivity
import com.ixvaza.maker.mine.ui.activity.TodayIncomeActivity
import com.ixvaza.maker.mine.ui.activity.UserInfoActivity
import com.ixvaza.maker.mine.view.MineIView
import com.ixvaza.maker.mine.view.WithdrawalManageApplyForIView
import com.ixvaza.maker.team.RewardDetailsActivity
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.chartview.UIUtils

import kotlinx.android.synthetic.main.fragment_user_layout.*

import java.lang.ref.WeakReference

/**
 * 我的 我的里面的内容需要在这里修改
 */
class UserFragment : BaseFragment(), WithdrawalManageApplyForIView, MineIView,
        OnRecycleItemClickListener<UserNav>, SplashIView {

    /**
     * Created in init and registered as a lifecycle observer; it loads the nav grid data and the
     * user info that feeds onUserInfo.
     */
    var mPresenter: UserPresenter? = null
    /**
     * Real-name status taken from uplay.checkPass in onUserInfo, "0" when missing; passed to
     * SettingActivity under "checkPass" and still null if settings opens before the first user
     * info.
     */
    var checkPass: String? = null
    /**
     * Overwritten by each user-info result, falling back to "0" when uplay or its avlBal is null.
     */
    var avlBal: String = "0.0"

    var uplay: UplayBean? = null
    private var sPresenter: SplashPresenter? = null
    private var userNavAdapter: UserNavAdapter? = null
    /**
     * Set from posNumMapMsg; both level-row handlers open MahineLevelDetailActivity only when this
     * is non-empty.
     */
    private var detailImg: String? = null


    /**
     * Icon counts per machine level, parsed from the posNumMap strings; the row draws all level4
     * icons first and level1 icons last.
     */
    private var level1: Int = 0
    private var level2: Int = 0
    private var level3: Int = 0
    private var level4: Int = 0

    /**
     * One params object shared by every level icon: 17dp square with a 6dp right margin, so each
     * icon takes 23dp, the value held in lvlWidth.
     */
    private var lvlIconLL: LinearLayout.LayoutParams? = null
    private var lvlWidth = 0

    /**
     * While true, each handler message schedules the next one; clearing it ends the loop after the
     * pending message runs.
     */
    private var isScrolling: Boolean = false
    /**
     * scrollX past which the loop jumps back to 0: one full copy of the icons plus the blank
     * spacer plus 3px. With 10 icons and lvlWidth 46px this is 46*11+3 = 509.
     */
    private var totalWidth: Int = 0
    /**
     * Measured width of the scroll view, 0 until the first global layout; onUserInfo treats 0 as
     * "row not built yet".
     */
    private var levelLayoutWidth: Int = 0

    //机具级别图标循环滚动
    private val levelHandler = object : Handler() {
        // Each message moves the row 1px right and reposts itself after 16 ms, about one frame.
        // Past totalWidth the view is at the start of the second copy, so jumping to 0 shows
        // almost the same icons and the loop looks continuous.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if ((id_level_scroll_view?.scrollX ?: 0) > totalWidth) {
                id_level_scroll_view?.scrollTo(0, 0)
            } else {
                id_level_scroll_view?.scrollBy(1, 0)
            }
            if (isScrolling) {
                sendEmptyMessageDelayed(0, 16)
            }
        }
    }

    /**
     * Sets up sizes and handlers and creates both presenters; data is not requested here but in
     * lazyLoad.
     */
    override fun init(view: View) {

        // Step per icon: 17dp width plus 6dp margin.
        lvlWidth = UIUtils.dp2px(mActivity, 23)

        lvlIconLL = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        lvlIconLL?.width = UIUtils.dp2px(mActivity, 17)
        lvlIconLL?.height = UIUtils.dp2px(mActivity, 17)
        lvlIconLL?.rightMargin = UIUtils.dp2px(mActivity, 6)

        // Runs once the scroll view has a real width and builds the icon row from whatever counts
        // are stored at that moment.
        id_level_scroll_view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {

                levelLayoutWidth = id_level_scroll_view?.width ?: 0
                for (i in 0 until level4) {
                    addLevelIcon(R.drawable.icon_machine_level4)
                }
                for (i in 0 until level3) {
                    addLevelIcon(R.drawable.icon_machine_level3)
                }
                for (i in 0 until level2) {
                    addLevelIcon(R.drawable.icon_machine_level2)
                }
                for (i in 0 until level1) {
                    addLevelIcon(R.drawable.icon_machine_level1)
                }
                // Overflow test: icon count times step against container width. With width 300px,
                // step 46px and 7 icons, 322 > 300, so a second copy is appended and scrolling
                // starts; 6 icons (276px) fit and stay still.
                if (lvlWidth * (level1 + level2 + level3 + level4) > levelLayoutWidth) {
                    totalWidth = lvlWidth * (level1 + level2 + level3 + level4 + 1) + 3
                    // Resource 0 gives an empty ImageView that leaves one icon-sized gap between
                    // the two copies.
                    addLevelIcon(0)
                    for (i in 0 until level4) {
                        addLevelIcon(R.drawable.icon_machine_level4)
                    }
                    for (i in 0 until level3) {
                        addLevelIcon(R.drawable.icon_machine_level3)
                    }
                    for (i in 0 until level2) {
                        addLevelIcon(R.drawable.icon_machine_level2)
                    }
                    for (i in 0 until level1) {
                        addLevelIcon(R.drawable.icon_machine_level1)
                    }
                    id_level_scroll_view?.scrollTo(0, 0)

                    // Guard keeps a second message chain from starting, which would double the
                    // scroll speed.
                    if (!isScrolling) {
                        isScrolling = true
                        levelHandler.sendEmptyMessage(0)
                    }
                } else {
                    if (isScrolling) {
                        isScrolling = false
                    }
                }
                if (level1 + level2 + level3 + level4 > 0) {
                    id_machine_no_icon?.visibility = View.GONE
                    id_level_scroll_view?.visibility = View.VISIBLE
                } else {
                    id_level_scroll_view?.visibility = View.GONE
                    id_machine_no_icon?.visibility = View.VISIBLE
                }

                // Removed after the first pass, because every later layout pass would append
                // another full set of icons.
                id_level_scroll_view.viewTreeObserver.removeOnGlobalLayoutListener(this)

            }
        })



        // The presenter gets the fragment and weak references to both view interfaces it reports
        // to.
        mPresenter = UserPresenter(this, WeakReference<MineIView>(this),
                WeakReference<WithdrawalManageApplyForIView>(this))
        lifecycle.addObserver(mPresenter!!)

        sPresenter = SplashPresenter(this, WeakReference<SplashIView>(this))
        lifecycle.addObserver(mPresenter!!)

        userNavAdapter = UserNavAdapter(this)
        // The result arrives in setUserNavData, which fills the adapter attached below.
        mPresenter?.getUserNavData()
        id_fragment_user_function_view?.layoutManager = GridLayoutManager(mActivity, 4)
        id_fragment_user_function_view?.adapter = userNavAdapter
        // Nested scrolling off so the grid moves with its scrolling parent instead of scrolling by
        // itself.
        id_fragment_user_function_view?.isNestedScrollingEnabled = false

        //个人信息
        id_fragment_user_layout?.setOnClickListener {
            // Navigation happens only when authDialog() returns false; the cast requires the host
            // activity to be MainActivity.
            if (!(mActivity as MainActivity).authDialog()) {
                val intent = Intent(mActivity, UserInfoActivity::class.java)
                startActivity(intent)
            }
        }

        // Returning true consumes every touch, so the user cannot drag the row; lifting the finger
        // opens the detail screen.
        id_level_scroll_view?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP && !VerifyUtils.isNullOrEmpty(detailImg)) {
                val bundle = Bundle()
                bundle.putString("detailImg", detailImg)
                openActivity(MahineLevelDetailActivity::class.java, bundle)

            }
            true
        }

        id_level_detail_layout?.setOnClickListener {

            if (!VerifyUtils.isNullOrEmpty(detailImg)) {
                val bundle = Bundle()
                bundle.putString("detailImg", detailImg)
                openActivity(MahineLevelDetailActivity::class.java, bundle)

            }

        }

        id_account_balance?.setOnClickListener {
            if (!(mActivity as MainActivity).authDialog()) {
                openActivity(AccountBalanceActivity::class.java)
            }
        }

        //权限管理
        id_fragment_user_right_manage_layout?.setOnClickListener {
            openActivity(RightManageActivity::class.java)
        }
        //联系我们
        id_fragment_user_about_us_layout?.setOnClickListener {
            openActivity(CustomerServiceActivity::class.java)
        }
        // 设置
        id_fragment_user_setting?.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("checkPass",checkPass)
            // May put null if user info has not arrived yet.
            openActivity(SettingActivity::class.java,bundle)
        }
        //本月收益
        id_month_total_revenue_cost?.setOnClickListener {
            if (!(mActivity as MainActivity).authDialog()) {
                openActivity(MonthlyIncomeActivity::class.java)
            }
        }
        //月服务费
        id_service_charge?.setOnClickListener {
            if (!(mActivity as MainActivity).authDialog()) {
                val bundle = Bundle()
                // Same screen as the activity-award entry below, which sends "2" instead of "1".
                bundle.putString("type", "1")
                openActivity(AcAwardActivity::class.java, bundle)
            }
        }
        //月活动奖励
        id_activity_award?.setOnClickListener {
            if (!(mActivity as MainActivity).authDialog()) {
                val bundle = Bundle()
                bundle.putString("type", "2")
                openActivity(AcAwardActivity::class.java, bundle)
            }
        }

        //查看详情
        id_fragment_user_see_detail?.setOnClickListener {
            if (!(mActivity as MainActivity).authDialog()) {
                // "2" is the same maker_types value that onUserInfo uses for the team-leader
                // header; any other value opens the daily income screen.
                if (SettingPreference.get("maker_types", "") == "2") {
                    val intent = Intent(mActivity, RewardDetailsActivity::class.java)
                    startActivity(intent)
                } else {
                    openActivity(TodayIncomeActivity::class.java)
                }
            }

        }

        //清风公约
        id_fragment_user_qingfeng?.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("titleName", "清风公约")
            bundle.putString("url",
                    SettingPreference.get("basics_qingfeng", "").toString())
            openActivity(UrlActivity::class.java, bundle)
        }

        id_fragment_user_switch?.setOnClickListener {
        }

    }

    override fun data() {
        if (isVisible && isInitial) {
            setUserVisibleHint(true)
        }
    }

    //当前页面可见时，执行耗时或者网络请求；
    override fun lazyLoad() {
        super.lazyLoad()
        // Both requests run only when the fragment is initialised and visible; results come back
        // through onUserInfo and setBasicsInfo.
        if (isInitial && isVisible) {
            mPresenter?.getUserInfo()
            sPresenter?.getBasicsInfo(false)
        }
    }

    override fun layoutID() = R.layout.fragment_user_layout

    override fun setReqUrl(appReqUrl: AppReqUrlResponse?) {
    }

    /**
     * Set on the first pause and never cleared, so every resume after that restarts scrolling if
     * needed and reloads the data.
     */
    private var isPause: Boolean = false

    override fun onResume() {
        super.onResume()

        if (isPause) {
            // onPause stopped the loop, so it is restarted here when the icons still overflow,
            // using the same test as the layout listener.
            if (lvlWidth * (level1 + level2 + level3 + level4) > levelLayoutWidth) {
                isScrolling = true
                levelHandler.sendEmptyMessage(0)
            }
            lazyLoad()
        }
    }

    override fun onPause() {
        super.onPause()
        isPause = true
        isScrolling = false
    }

    /**
     * Inflated without a parent, so the shared lvlIconLL params are set after adding; rid 0 yields
     * a blank spacer.
     */
    private fun addLevelIcon(rid: Int) {
        val iconView = layoutInflater.inflate(R.layout.image_level, null) as ImageView
        iconView.setImageResource(rid)
        id_level_scroll_ll?.addView(iconView)
        iconView.layoutParams = lvlIconLL
    }


    /**
     * Missing map or fields count as "0"; toInt() throws NumberFormatException on any non-numeric
     * count.
     */
    override fun onUserInfo(result: LoginResult) {

        detailImg = result.posNumMapMsg
        val num1 = result.posNumMap?.stars ?: "0"
        val num2 = result.posNumMap?.moon ?: "0"
        val num3 = result.posNumMap?.sun ?: "0"
        val num4 = result.posNumMap?.diamonds ?: "0"
        // Before the first layout only the counts are stored; the layout listener then draws them.
        if (levelLayoutWidth == 0) {
            level1 = num1.toInt()
            level2 = num2.toInt()
            level3 = num3.toInt()
            level4 = num4.toInt()
        } else {
            // The row is rebuilt only when some count differs, so refreshes with the same numbers
            // keep the scroll position and running loop.
            if (level1 != num1.toInt() || level2 != num2.toInt() || level3 != num3.toInt()
                    || level4 != num4.toInt()) {
                level1 = num1.toInt()
                level2 = num2.toInt()
                level3 = num3.toInt()
                level4 = num4.toInt()
                // Old icons, including any second copy and spacer, are cleared before drawing the
                // new counts.
                id_level_scroll_ll?.removeAllViews()
                for (i in 0 until level4) {
                    addLevelIcon(R.drawable.icon_machine_level4)
                }
                for (i in 0 until level3) {
                    addLevelIcon(R.drawable.icon_machine_level3)
                }
                for (i in 0 until level2) {
                    addLevelIcon(R.drawable.icon_machine_level2)
                }
                for (i in 0 until level1) {
                    addLevelIcon(R.drawable.icon_machine_level1)
                }
                // Same overflow rule and totalWidth formula as the layout listener.
                if ((level1 + level2 + level3 + level4) * lvlWidth > levelLayoutWidth) {
                    totalWidth = lvlWidth * (level1 + level2 + level3 + level4 + 1) + 3
                    addLevelIcon(0)
                    for (i in 0 until level4) {
                        addLevelIcon(R.drawable.icon_machine_level4)
                    }
                    for (i in 0 until level3) {
                        addLevelIcon(R.drawable.icon_machine_level3)
                    }
                    for (i in 0 until level2) {
                        addLevelIcon(R.drawable.icon_machine_level2)
                    }
                    for (i in 0 until level1) {
                        addLevelIcon(R.drawable.icon_machine_level1)
                    }
                    id_level_scroll_view?.scrollTo(0, 0)

                    if (!isScrolling) {
                        isScrolling = true
                        levelHandler.sendEmptyMessage(0)
                    }
                } else {
                    if (isScrolling) {
                        isScrolling = false
                    }
                }
            }
        }
        // Shows either the icon row or the placeholder; a total of 0 shows the placeholder.
        if (level1 + level2 + level3 + level4 > 0) {
            id_machine_no_icon?.visibility = View.GONE
            id_level_scroll_view?.visibility = View.VISIBLE
        } else {
            id_level_scroll_view?.visibility = View.GONE
            id_machine_no_icon?.visibility = View.VISIBLE
        }


        //缓存黑名单城市
        UserPreference.putBlacklistCity(result.regionList?.joinToString { it })
        //保存用户信息
        LoginManager().putUserInfo(result.agentInfo)
        // The whole uplay bean is kept in the field uplay; only cash_withdrawal goes to
        // preferences.
        UserPreference.putcashWithdrawal(result.uplay?.cash_withdrawal)
        uplay = result.uplay
        //实名认证状态
        checkPass = if (result.uplay?.checkPass == null) "0" else result.uplay?.checkPass
        //账户余额
        avlBal = result.uplay?.avlBal ?: "0"

        // Filled by whichever maker_types branch runs; any other value leaves it null and the
        // header shows an empty name.
        var name: String? = null

        // "2" selects the team-leader view, with fields from teamYl and today's figure from
        // teamInfo; "1" or empty selects the agent view from agentInfo.
        if (SettingPreference.get("maker_types", "") == "2") {

            // The monthly revenue block is hidden for team leaders and shown again by the other
            // branch.
            id_month_total_revenue_cost_ll?.visibility = View.GONE
            //切换按钮
            id_fragment_user_switch?.visibility = View.VISIBLE

            id_user_fragment_total_income_day?.text = "今日奖励"
            name = result.teamYl?.leaderName
            // Names over 10 characters are cut to 10 plus "...", so a 13-character name shows its
            // first 10 characters and the ellipsis.
            if (name != null && name.length > 10) {
                name = name.substring(0, 10) + "..."
            }
            //等级
            var level = result.teamYl?.grade
            if (level != null) {
                id_fragment_user_level?.text = level
            } else {
                // The level view is hidden when grade is null.
                id_fragment_user_level?.visibility = View.GONE
            }
            //编号
            id_fragment_user_phone?.text = "团长编号:" + result.teamYl?.leaderId
            //今日收益
            id_user_fragment_total_income?.text = result.teamInfo ?: "0.0"

        } else if (SettingPreference.get("maker_types", "") == "1"
                || SettingPreference.get("maker_types", "") == "") {

            // Agent view: monthly revenue shown and switch visible, subject to the login-label
            // check at the end.
            id_month_total_revenue_cost_ll?.visibility = View.VISIBLE
            //切换按钮
            id_fragment_user_switch?.visibility = View.VISIBLE

            //户名
            name = result.agentInfo?.agentName
            if (name != null && name.length > 10) {
                name = name.substring(0, 10) + "..."
            }
            //等级
            var level = result.agentInfo?.grade
            if (level != null) {
                id_fragment_user_level?.text = level
            } else {
                id_fragment_user_level?.visibility = View.GONE
            }
            //编号
            id_fragment_user_phone?.text = "服务商编号:" + result.agentInfo?.agentNum
            //今日收益
            id_user_fragment_total_income?.text = result.porfitInfo?.sumDayProfit ?: "0.0"
        }

        //户名
        id_fragment_user_title_left_text?.text = name ?: ""

        //昨日收益
        UserPreference.putYesterday(result.yesterday?: "0.00")
        //本月收益
        id_month_income?.text = result.porfitInfo?.sumMonthProfit
        //服务费
        id_service_cost?.text = result.porfitInfo?.sumProfit
        //活动奖励
        id_activity_reward?.text = result.porfitInfo?.sumActivity
        //账户余额
        id_fragment_user_balance?.text = result.uplay?.amount ?: "0"
        // Status "1" shows the server's uplay message as a long toast.
        if ("1" == result.uplay?.status) {
            ToastUtils.makeText(AppContext.get(), result.uplay?.msg, Toast.LENGTH_LONG).show()
        }
        //头像
        if (!VerifyUtils.isNullOrEmpty(result.agentInfo?.imgUrl)) {
            // Loaded only for a non-empty URL, with the default head icon as placeholder and error
            // image; application context ties the request to the app rather than this fragment.
            Glide.with(AppContext.get()).load(result.agentInfo?.imgUrl)
                    .apply(RequestOptions().placeholder(R.drawable.icon_userhead_default)
                            .error(R.drawable.icon_userhead_default))
                    .into(icon_fragment_user_head_sculpture)
        }

        //1显示权限管理入口
        if (result.agentInfo?.gradeShow == "1") {
            // gradeShow "1" shows the permission-management entry; any other value, or null, hides
            // it.
            id_fragment_user_right_manage_layout?.visibility = View.VISIBLE
        } else {
            id_fragment_user_right_manage_layout?.visibility = View.GONE
        }
        //本月收益
        id_month_income?.text = result.porfitInfo?.sumMonthProfit ?: "0"
        //服务费
        id_service_cost?.text = result.porfitInfo?.sumProfit ?: "0"
        //活动奖励
        id_activity_reward?.text = result.porfitInfo?.sumActivity ?: "0"

        //登录标签为0时隐藏切换按钮
        if(result.sysUser?.loginLabelFlag == "0"){
            // Overrides the VISIBLE set in both branches above, so this check must stay after
            // them.
            id_fragment_user_switch?.visibility = View.GONE
        }
    }

    override fun updateState(type: String?, dType: String?) {
    }

    override fun onSuccess() {
    }

    /**
     * Replaces the grid's items with the presenter's nav list.
     */
    override fun setUserNavData(navData: List<UserNav>?) {
        userNavAdapter?.replace(navData)
    }

    //功能入口点击
    override fun onItemClick(v: View?, position: Int, data: UserNav?) {
        // Entries are matched by their display name; unknown names or null data do nothing.
        when (data?.name) {
        //授权证明
            "授权证明" -> {
                // Only the authorisation-proof entry goes through authDialog.
                if (!(mActivity as MainActivity).authDialog()) {
                    val bundle = Bundle()
                    bundle.putString("titleName", resources.getString(R.string.text_proof_authorizing))
                    // The stored proof URL gets the current user's agentNum as a query parameter.
                    bundle.putString("url", SettingPreference.get("proof_authorizing", "")
                            .toString() + "?agentNum=" + UserPreference.user?.agentNum)
                    openActivity(UrlActivityNew::class.java, bundle)
                }
            }
        //注册协议
            "注册协议" -> {
                val bundle = Bundle()
                bundle.putString("titleName", resources.getString(R.string.reg_protocol1))
                bundle.putString("url", SettingPreference.get("userAgreement", "")
                        .toString())
                openActivity(UrlActivity::class.java, bundle)
            }
            //营业守则
            "营业守则" -> {
                val bundle = Bundle()
                bundle.putString("titleName", resources.getString(R.string.text_code_practice))
                bundle.putString("url", SettingPreference.get("code_practice", "")
                        .toString())
                openActivity(UrlActivity::class.java, bundle)
            }
            //隐私协议
            "隐私协议" -> {
                val bundle = Bundle()
                bundle.putString("titleName", resources.getString(R.string.reg_privacy_protocol1))
                bundle.putString("url", SettingPreference.get("registrationPOLICY", "")
                        .toString())
                openActivity(UrlActivity::class.java, bundle)
            }
        }
    }


    //客服电话
    fun phoneCall() {
        // Empty customerUrl shows a toast and stops; without CALL_PHONE a request is made and
        // onRequestPermissionsResult shows the dialog once granted; otherwise the dialog offers
        // the customer_service number.
        if (VerifyUtils.isNullOrEmpty(SettingPreference.get("customerUrl", "").toString())) {
            ToastUtils.makeText(mActivity, "手机号为空", Toast.LENGTH_LONG).show()
            return
        } else if (!requestPermission()) {
            requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), PERMISSION_CALL_PHONE)
            return
        }
        CenterDialog.callPhoneDialog(mActivity, SettingPreference.get("customer_service", "").toString(), "是否拨打")
    }

    /**
     * Request code shared by the permission requests and onRequestPermissionsResult.
     */
    private val PERMISSION_CALL_PHONE = 101

    private fun requestPermission(): Boolean {
        // -1 is PackageManager.PERMISSION_DENIED.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE) == -1) {
            //申请该权限
            requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), PERMISSION_CALL_PHONE)
            return false
        }
        return true
    }

    /**
     * Only the first result is checked, since only CALL_PHONE is requested under this code;
     * exceptions are swallowed.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        try {
            if (requestCode == PERMISSION_CALL_PHONE && grantResults.size > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CenterDialog.callPhoneDialog(mActivity, SettingPreference.get("customer_service", "").toString(), "是否拨打")
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * A null response changes nothing. Values go into the static NetConfig.H5 fields first, then
     * non-empty ones are saved, so an empty field keeps the earlier stored value.
     */
    override fun setBasicsInfo(basicsInfo: BasicsInfoResponse?, onlyPolicy: Boolean) {
        if (basicsInfo != null) {

            //基础url--隐私协议
            NetConfig.H5.WEB_URL_REGISTER_POLICY = basicsInfo.policy
            //客服—电话
            NetConfig.H5.CUSTOMER_NUM_NEW = basicsInfo.phoneNum
            NetConfig.H5.CUSTOMER_PHONEZNUM = basicsInfo.phoneZNum
            //基础url
            NetConfig.H5.WEB_URL_PROPERTY_HINT = basicsInfo.posTipsUrl
            //提现说明
            NetConfig.H5.WEB_URL_BALANCE_HINT = basicsInfo.withdrawalTips
            //常见问题
            NetConfig.H5.WEB_URL_COMMON_PROBLEM = basicsInfo.commonProblem
            //开票信息
            NetConfig.H5.WEB_URL_INVOICE_INFO = basicsInfo.invoiceInfo
            //授权证明
            NetConfig.H5.WEB_URL_PROOF_AUTHORIZING = basicsInfo.certificate
            //经营守则
            NetConfig.H5.WEB_URL_CODE_PRACTICE = basicsInfo.codePractice
            //权限
            NetConfig.H5.TEXT_JURISDICTIONINFO = basicsInfo.jurisdictionInfo

            // These keys are the ones read elsewhere in this fragment: userAgreement,
            // registrationPOLICY, code_practice and proof_authorizing by the grid entries,
            // customerUrl and customer_service by phoneCall.
            if (!VerifyUtils.isNullOrEmpty(basicsInfo.jurisdictionInfo)) {
                SettingPreference.put("basics_jurisdictionInfo", basicsInfo.jurisdictionInfo)
            }

            if (!VerifyUtils.isNullOrEmpty(basicsInfo.userAgreement)) {
                SettingPreference.put("userAgreement", basicsInfo.userAgreement)
            }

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
            //开票信息
            SettingPreference.put("invoice_info", NetConfig.H5.WEB_URL_INVOICE_INFO?:"")

            // Unlike invoice_info, which is always written and becomes "" when null, this and the
            // keys below are updated only when non-empty.
            if (!VerifyUtils.isNullOrEmpty(NetConfig.H5.WEB_URL_CODE_PRACTICE)) {
                SettingPreference.put("code_practice", NetConfig.H5.WEB_URL_CODE_PRACTICE)
            }
            //授权证明
            if (!VerifyUtils.isNullOrEmpty(NetConfig.H5.WEB_URL_PROOF_AUTHORIZING)) {
                SettingPreference.put("proof_authorizing", NetConfig.H5.WEB_URL_PROOF_AUTHORIZING)
            }
            //清风
            if (!VerifyUtils.isNullOrEmpty(basicsInfo.qingfengUrl)) {
                SettingPreference.put("basics_qingfeng", basicsInfo.qingfengUrl)
            }

        }
    }
}
