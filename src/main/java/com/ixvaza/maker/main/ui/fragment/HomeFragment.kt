/*
 * Renders the home dashboard: a banner, a four-column grid of feature shortcuts, two question
 * messages, and monthly deal figures filtered by tab, month and POS type, then routes the user's
 * taps to other screens. data() creates the two presenters and a weak reference to this fragment
 * for each. It starts the user-info, banner and message loads, then the deal query; the HomeIView
 * and MineIView overrides here receive those results. The shared fields label, time and posType
 * feed request(), which caches the response in dealList, and setData() shows the entry matching
 * the current label. A tap on a grid item passes through onItemClick, which can show a disclaimer
 * first, then tuJump, which picks a screen by item id; id 1 fetches saved add-merchant progress
 * and stepInfo resumes at the matching step.
 */
package com.ixvaza.maker.main.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.widget.RadioGroup

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.repository.bean.StepBean
import com.ixvaza.maker.businessmanager.repository.bean.request.DeleteStepRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.StepRequest
import com.ixvaza.maker.businessmanager.ui.activity.add.AddMerchantEnterpriseFourActivity
import com.ixvaza.maker.businessmanager.ui.activity.add.AddMerchantEnterpriseThreeActivity
import com.ixvaza.maker.businessmanager.ui.activity.add.AddMerchantEnterpriseTwoActivity
import com.ixvaza.maker.businessmanager.ui.activity.add.AddMerchantIndividualTwoActivity
import com.ixvaza.maker.businessmanager.ui.activity.add.AddMerchantOneActivity
import com.ixvaza.maker.businessmanager.ui.activity.add.AddMerchantPersonalFourActivity
import com.ixvaza.maker.businessmanager.view.GetStepIView
import com.ixvaza.maker.businessmanager.view.InTotalIView
import com.ixvaza.maker.common.api.CommonApi
import com.ixvaza.maker.common.bean.HomeDealBean
import com.ixvaza.maker.common.bean.response.HomeDealResponse
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.common.callback.PopupWindowListener
import com.ixvaza.maker.component.dialog.CenterDialog
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.customerservice.ui.activity.MerchantTransactionInquireActivity
import com.ixvaza.maker.customerservice.ui.activity.MyMerchantActivity
import com.ixvaza.maker.customerservice.ui.activity.PerformanceQueryActivity
import com.ixvaza.maker.customerservice.ui.activity.ServiceChargeInquireActivity
import com.ixvaza.maker.customerservice.ui.activity.TeamTransactionVolumeActivity
import com.ixvaza.maker.customerservice.ui.activity.WarningTerminalActivity
import com.ixvaza.maker.devicesmanager.ui.activity.DeviceManagerHomeActivity
import com.ixvaza.maker.devicesmanager.ui.activity.FakeActiveHomeActivity
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.kernel.util.LoginManager
import com.ixvaza.maker.main.adapter.HomeNavAdapter
import com.ixvaza.maker.main.presenter.HomePresenter
import com.ixvaza.maker.main.repository.bean.HomeNav
import com.ixvaza.maker.main.repository.bean.response.QuestionMessageResult
import com.ixvaza.maker.main.ui.activity.BadgeActivityNew
import com.ixvaza.traditionposxs.main.ui.activity.FeaturesUrlActivity
import com.ixvaza.traditionposxs.main.ui.activity.MessagesDetailsActivity
import com.ixvaza.traditionposxs.main.ui.activity.UrlActivity
import com.ixvaza.maker.main.ui.activity.UrlActivityNew
import com.ixvaza.maker.main.view.HomeIView
import com.ixvaza.maker.mine.presenter.UserPresenter
import com.ixvaza.traditionposxs.mine.repository.bean.UserNav
import com.ixvaza.maker.mine.repository.bean.response.LoginResult
import com.ixvaza.maker.mine.ui.activity.LoginHomeActivity
import com.ixvaza.maker.mine.ui.activity.RecruitTeamActivity
import com.ixvaza.maker.mine.view.MineIView
import com.ixvaza.maker.uikit.widget.DateTimeUtils
import com.ixvaza.maker.uikit.widget.OverallDiglog
import com.ixvaza.maker.uikit.widget.TimePickerDialog
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.banner.BannerView
import com.ixvaza.maker.uikit.widget.banner.bean.Banner
import com.ixvaza.maker.uikit.widget.banner.holder.BannerItemViewHolder
import com.ixvaza.maker.uikit.widget.banner.holder.MZHolderCreator
import kotlinx.android.synthetic.main.fragment_home_layout.*

import java.lang.ref.WeakReference
import java.util.Date

/**
 * Serves as its own grid item click listener and its own listener for the tab radio group, so the
 * overrides below handle both kinds of input.
 */
class HomeFragment : BaseFragment(), HomeIView, MineIView, OnRecycleItemClickListener<com.ixvaza.maker.main.repository.bean.HomeNav>, RadioGroup.OnCheckedChangeListener {

    override fun layoutID(): Int {
        return R.layout.fragment_home_layout
    }

    /**
     * Both presenters stay null until data() runs, which is why every later call goes through a
     * safe call.
     */
    private var mPresenter: HomePresenter? = null
    private var mUserPresenter: UserPresenter? = null

    private var homeNavAdapter: HomeNavAdapter? = null

    /**
     * Set in onPause and never cleared here, so every onResume after the first pause also calls
     * lazyLoad.
     */
    private var isPause = false

    /**
     * mBannerView must be assigned before initListener runs, because initListener registers the
     * banner click handler on that field. Nested scrolling is turned off on the grid so it does
     * not join nested scrolling with its parent.
     */
    override fun init(view: View?) {
        val mBannerView: BannerView<Banner>? = view?.findViewById(R.id.id_fragment_home_banner_pager)
        this.mBannerView = mBannerView
        this.homeNavAdapter = HomeNavAdapter(this@HomeFragment)
        id_fragment_home_function_view?.layoutManager = GridLayoutManager(mActivity, 4)
        id_fragment_home_function_view?.adapter = homeNavAdapter
        id_fragment_home_function_view?.isNestedScrollingEnabled = false
        this.initListener()
    }

    /**
     * The switch entry is visible only when isSwitch is exactly "1"; any other value, including
     * null, hides it.
     */
    override fun onUserInfo(result: LoginResult) {
        if (result.isSwitch == "1") {
            id_switch_tv?.visibility = View.VISIBLE
        } else {
            id_switch_tv?.visibility = View.GONE
        }
        LoginManager().putUserInfo(result.agentInfo)
        // The eject notice is shown at most once for each distinct value
        // DateTimeUtils.getTime(Date()) returns, per agent. The key is the agent's objNo followed
        // by "isEjectDate". A null objNo turns into the text "null" in the key. The new value is
        // saved before the dialog opens, so dismissing it any way still counts as shown.
        if (!VerifyUtils.isNullOrEmpty(result.isEject)) {
            if (DateTimeUtils.getTime(Date()) != UserPreference.getString("${result.agentInfo?.objNo}isEjectDate")) {
                UserPreference.saveString("${result.agentInfo?.objNo}isEjectDate", DateTimeUtils.getTime(Date()))

                CenterDialog.swipeTipsDialog(mActivity, "提示", result.isEject
                        ?: "", "确定", object : OverallDiglog.ButtonOnClickListener() {
                    // Confirming closes the dialog and opens the warning-terminal screen.
                    override fun onRightClick(diglog: OverallDiglog?) {
                        super.onRightClick(diglog)
                        diglog?.dismiss()
                        openActivity(WarningTerminalActivity::class.java)
                    }
                })

            }
        }
    }

    /**
     * Selected tab: "1" activation, "2" trading volume, "3" new members. setData matches it
     * against Data.label, and the three summary blocks use it to choose a target screen.
     */
    private var label = "1"
    /**
     * Null until the user picks from the popup, so the first request sends a null POS type, while
     * "Total performance" later sends an empty string.
     */
    private var posType: String? = null

    /**
     * Year and month of the stats query in yyyy-MM form; it starts at the current month and the
     * time picker replaces it.
     */
    var time = DateTimeUtils.getTime(Date(), "yyyy-MM")

    fun initListener() {
        mBannerView?.setBannerPageClickListener(object : BannerView.BannerPageClickListener<Banner> {
            override fun onPageClick(view: View?, position: Int, data: Banner?) {
                // A page opens a web screen only when both the banner item and its hrelUrl are
                // non-empty; other taps are ignored.
                if (!VerifyUtils.isNullOrEmpty(data) && !VerifyUtils.isNullOrEmpty(data?.hrelUrl)) {
                    val intent = Intent(mActivity, UrlActivity::class.java)
                    intent.putExtra("url", data?.hrelUrl)
                    intent.putExtra("titleName", data?.title)
                    startActivity(intent)
                }
            }

        })

        id_fragment_home_work_card?.setOnClickListener {
            openActivity(BadgeActivityNew::class.java)
        }

        id_fragment_home_see_more?.setOnClickListener {
            // The common_problem URL opens only when the registrationPOLICY setting is non-empty.
            if (!VerifyUtils.isNullOrEmpty(SettingPreference.get("registrationPOLICY", "").toString())) {
                val intent = Intent(mActivity, UrlActivity::class.java)
                intent.putExtra("url", SettingPreference.get("common_problem", "").toString())
                intent.putExtra("titleName", "常见问题")
                startActivity(intent)
            }
        }


        id_switch_tv?.setOnClickListener {
            // An empty stored token sends the user to login with appType "2"; otherwise the app
            // type is stored as "2" and the other MainActivity starts directly.
            if (UserPreference.getSqfToken() == "") {
                val intent = Intent(activity, LoginHomeActivity::class.java)
                intent.putExtra("appType", "2")
                startActivity(intent)
            } else {
                UserPreference.putAppType("2")
                val intent = Intent(activity, com.ixvaza.traditionposxs.main.ui.MainActivity::class.java)
                startActivity(intent)
            }
        }

        id_home_time_select_tv?.setOnClickListener {
            // Only the first two columns, year and month, are enabled, matching the "年" and "月"
            // unit labels.
            val type = booleanArrayOf(true, true, false, false, false, false)
            val label = arrayOf("年", "月", "", "", "", "")

            val pvTime = TimePickerDialog(activity, type, label)

            pvTime.setOnSelectTimeListener(object : TimePickerDialog.OnSelectTimeListener {
                override fun onTimeSelect(date: Date?, v: View?) {
                    // A new month updates the shared time field and its label, then refetches so
                    // the figures follow the chosen month.
                    time = DateTimeUtils.getTime(date, "yyyy-MM")
                    id_home_time_select_tv?.text = time
                    request()
                }
            })
            pvTime.show()
        }

        // The three summary blocks send merchantType "2", "1" and "3" in order. Under label "2"
        // they open team volume, under "3" performance query, and under "1" a tap has no effect.
        id_home_ll_1?.setOnClickListener {
            if (label == "1") {

            } else if (label == "2") {
                val bundle = Bundle()
                bundle.putString("merchantType", "2")
                openActivity(TeamTransactionVolumeActivity::class.java, bundle)
            } else if (label == "3") {
                val bundle = Bundle()
                bundle.putString("merchantType", "2")
                openActivity(PerformanceQueryActivity::class.java, bundle)
            }
        }

        id_home_ll_2?.setOnClickListener {
            if (label == "1") {

            } else if (label == "2") {
                val bundle = Bundle()
                bundle.putString("merchantType", "1")
                openActivity(TeamTransactionVolumeActivity::class.java, bundle)
            } else if (label == "3") {
                val bundle = Bundle()
                bundle.putString("merchantType", "1")
                openActivity(PerformanceQueryActivity::class.java, bundle)
            }
        }


        id_home_ll_3?.setOnClickListener {
            if (label == "1") {

            } else if (label == "2") {
                val bundle = Bundle()
                bundle.putString("merchantType", "3")
                openActivity(TeamTransactionVolumeActivity::class.java, bundle)
            } else if (label == "3") {
                val bundle = Bundle()
                bundle.putString("merchantType", "3")
                openActivity(PerformanceQueryActivity::class.java, bundle)
            }
        }

        id_popupwindow?.setOnClickListener {
            // Returns without showing anything if the fragment has no activity or the activation
            // button is missing, since its width sizes the popup.
            var activity = activity
            if (activity == null)
                return@setOnClickListener

            val width = id_home_activation_rb?.width ?: return@setOnClickListener
            CenterDialog.showPopupWindow(id_home_activation_rb, activity, object : PopupWindowListener {
                override fun onSelectClick(data: String?) {
                    // Each option sets the button text and posType, then refetches. A value
                    // outside "", "0", "4", "5" and "6" changes nothing.
                    when (data) {
                        "" -> {
                            id_home_activation_rb?.text = "总业绩"
                            posType = ""
                            request()
                        }
                        "0" -> {
                            id_home_activation_rb?.text = "传统POS"
                            posType = "0"
                            request()
                        }
                        "4" -> {
                            id_home_activation_rb?.text = "电签POS"
                            posType = "4"
                            request()
                        }
                        "5" -> {
                            id_home_activation_rb?.text = "传统Ⅱ"
                            posType = "5"
                            request()
                        }
                        "6" -> {
                            id_home_activation_rb?.text = "电签Ⅱ"
                            posType = "6"
                            request()
                        }

                    }
                }

            }, width)
        }

        id_home_rg?.setOnCheckedChangeListener(this)
    }

    /**
     * Switching tabs only recolours the buttons, sets label and calls setData on the cached
     * dealList; no network request is made. The volume and member tabs both set the same caption.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {

        when (checkedId) {
            R.id.id_home_activation_rb -> {
                id_home_activation_rb?.setTextColor(Color.WHITE)
                id_trading_volume_rb?.setTextColor(Color.BLACK)
                id_member_rb?.setTextColor(Color.BLACK)
                id_home_activation_name_tv?.text = "激活台数(台)"
                label = "1"
                setData()
            }

            R.id.id_member_rb -> {
                id_home_activation_rb?.setTextColor(Color.BLACK)
                id_trading_volume_rb?.setTextColor(Color.BLACK)
                id_member_rb?.setTextColor(Color.WHITE)
                id_home_activation_name_tv?.text = "新增商户"
                label = "3"
                setData()
            }

            R.id.id_trading_volume_rb -> {
                id_home_activation_rb?.setTextColor(Color.BLACK)
                id_trading_volume_rb?.setTextColor(Color.WHITE)
                id_member_rb?.setTextColor(Color.BLACK)
                id_home_activation_name_tv?.text = "新增商户"
                label = "2"
                setData()
            }
        }

    }

    /**
     * Sends the current time and posType. The result is cast straight to HomeDealResponse, so any
     * other result type throws. A null data list keeps the previous dealList and leaves the
     * display unchanged.
     */
    fun request() {
        val request = HomeDealBean()
        request.belongDate = time
        request.posType = posType
        CommonApi.selectDeal(activity, request, object : LoadListener {
            override fun onLoadFinish(result: Any?) {
                result as HomeDealResponse
                if (result.getDataList != null) {
                    dealList = result.getDataList!!
                    setData()
                }
            }

        })
    }

    /**
     * Empty until the first response arrives, so setData does nothing before then.
     */
    private var dealList = ArrayList<HomeDealResponse.Data>()
    fun setData() {
        // Every entry whose label matches writes the three text views, so if several match, the
        // last one shown wins. If none matches, the views keep their old text. Example: with label
        // "2" and entries labelled "1", "2", "3", the second entry's merNewNum, sumAmount and
        // agentNewNum are shown.
        for (j in 0..dealList.size - 1) {
            if (label == dealList[j].label) {
                id_home_activation_tv?.text = dealList[j].merNewNum
                id_trading_volume_tv?.text = dealList[j].sumAmount
                id_member_tv?.text = dealList[j].agentNewNum
            }
        }
    }


    override fun data() {
        if (isVisible && isInitial) {
            setUserVisibleHint(true)
        }

        // Each presenter starts its loads and is then registered as a lifecycle observer; the !!
        // cannot fail because the field was assigned on the line just before.
        mUserPresenter = UserPresenter(this, WeakReference(this as MineIView))
        mUserPresenter?.getUserInfo()
        lifecycle.addObserver(mUserPresenter!!)

        // Shows the initial month before any picker choice so the label matches the first query.
        id_home_time_select_tv?.text = time

        mPresenter = HomePresenter(this@HomeFragment, WeakReference(this as HomeIView))
        mPresenter?.getBanner()
        mPresenter?.getTwoMessagesList()
        lifecycle.addObserver(mPresenter!!)

        request()

    }

    /**
     * Refreshes user info only while initialised and visible; before data() has run,
     * mUserPresenter is null and nothing happens.
     */
    override fun lazyLoad() {
        super.lazyLoad()
        if (isInitial && isVisible) {
            mUserPresenter?.getUserInfo()
        }
    }

    private var mBannerView: BannerView<Banner>? = null

    override fun onResume() {
        super.onResume()
        // Nav data reloads on every resume so grid changes appear on return; before data() creates
        // mPresenter this call does nothing.
        mPresenter?.getHomeNavData()

        if (isPause) {
            lazyLoad()
        }
    }

    override fun onPause() {
        super.onPause()
        isPause = true
    }

    override fun setHomeNavData(navData: List<HomeNav>?) {
        // Replaces the grid contents with the new list.
        homeNavAdapter?.replace(navData)
    }

    override fun setBannerView(banners: List<Banner>) {
        // Pages must be set before start() so the banner has items to show.
        mBannerView?.setPages(banners, object : MZHolderCreator<BannerItemViewHolder> {
            override fun createViewHolder(): BannerItemViewHolder {
                return BannerItemViewHolder()
            }

        })
        mBannerView?.start()
    }

    override fun getTwoMsg(result: List<QuestionMessageResult.QuestionBean>?) {
        // Reads items 0 and 1 when present. A null list or a missing item leaves the matching
        // text views empty.
        id_question_title_one?.text = result?.getOrNull(0)?.title
        id_question_content_one?.text = result?.getOrNull(0)?.content
        id_question_title_two?.text = result?.getOrNull(1)?.title
        id_question_content_two?.text = result?.getOrNull(1)?.content
        // The listeners capture the result list. Tapping a slot with no entry still opens the
        // details screen with null extras. A null id becomes the text "null" through toString, and
        // type is passed as the Int 2.
        id_question_layout_one?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(mActivity, MessagesDetailsActivity::class.java).putExtra("title", result?.getOrNull(0)?.title).putExtra("content",
                        result?.getOrNull(0)?.content).putExtra("time", result?.getOrNull(0)?.createTime).putExtra("id",
                        result?.getOrNull(0)?.id.toString()).putExtra("type", 2))
            }
        })

        id_question_layout_two?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(mActivity, MessagesDetailsActivity::class.java).putExtra("title", result?.getOrNull(1)?.title).putExtra("content",
                        result?.getOrNull(1)?.content).putExtra("time", result?.getOrNull(1)?.createTime).putExtra("id",
                        result?.getOrNull(1)?.id.toString()).putExtra("type", 2))
            }
        })
    }

    override fun setUserNavData(navData: List<UserNav>?) {
    }

    /**
     * Items with an empty href stop here with a "not yet available" toast, so tuJump's own href
     * check only matters for other callers.
     */
    override fun onItemClick(view: View?, position: Int, data: HomeNav?) {
        if (VerifyUtils.isNullOrEmpty(data?.href)) {
            ToastUtils.longToast(AppContext.get(), "暂未开通")
            return
        }
        // A disclaimer is shown once per item id. The stored flag is set only when the user
        // presses the right button, so closing the dialog any other way shows it again on the next
        // tap. The return at the end keeps navigation from happening before acceptance.
        if (!VerifyUtils.isNullOrEmpty(data?.disclaimer)) {
            // The stored value is cast to Boolean with a false default, so a missing key counts as
            // not yet accepted.
            if (!(SettingPreference.get("function_disclaimer_${data?.id}", false) as Boolean)) {
                CenterDialog.swipeTipsDialog(mActivity, "免责声明", data?.disclaimer, "知道了", object : OverallDiglog.ButtonOnClickListener() {
                    override fun onRightClick(dialog: OverallDiglog) {
                        super.onRightClick(dialog)
                        dialog.dismiss()
                        SettingPreference.put("function_disclaimer_${data?.id}", true)
                        tuJump(data)

                    }
                })
                return
            }
        }
        tuJump(data)
    }

    /**
     * Requires the host to be the maker MainActivity, or the cast throws. When authDialog returns
     * true, navigation stops here.
     */
    private fun tuJump(data: HomeNav?) {
        if ((mActivity as com.ixvaza.maker.main.ui.MainActivity).authDialog()) {
            return
        }
        when (data?.id) {
            //添加商户
            1 -> {
                // Add merchant: asks for saved progress under type "1" and hands the result to
                // stepInfo, which decides where to resume.
                CommonApi.getStep(activity, StepRequest("1"), object : GetStepIView {
                    override fun onSuccess(result: StepBean) {
                        stepInfo(result)
                    }
                })
            }
            //绑定终端
            3 -> {
                openActivity(DeviceManagerHomeActivity::class.java)
            }
            // Ids 4, 6, 7 and 8 pass the item title to their screen through a bundle.
            4 -> {
                val bundle = Bundle()
                bundle.putString("title", data?.title)
                openActivity(MyMerchantActivity::class.java, bundle)
            }
            5 -> {
                // Opens the item's href in the newer web screen with type "1".
                val intent = Intent(mActivity, UrlActivityNew::class.java)
                intent.putExtra("url", data?.href)
                intent.putExtra("titleName", data?.title)
                intent.putExtra("type", "1")
                startActivity(intent)
            }
            //我的团队
            6 -> {
                val bundle = Bundle()
                bundle.putString("title", data?.title)
                openActivity(RecruitTeamActivity::class.java, bundle)
            }
            //商户流水查询
            7 -> {
                val bundle = Bundle()
                bundle.putString("title", data?.title)
                openActivity(MerchantTransactionInquireActivity::class.java, bundle)
            }
            8 -> {
                val bundle = Bundle()
                bundle.putString("title", data?.title)
                openActivity(ServiceChargeInquireActivity::class.java, bundle)
            }
            // 假激活
            13 -> {
                openActivity(FakeActiveHomeActivity::class.java)
            }
            else -> {
                // Any other id opens its href in a web screen. Items with hot equal to "3" use the
                // features screen, which gets no title.
                if (VerifyUtils.isNullOrEmpty(data?.href)) {
                    ToastUtils.longToast(AppContext.get(), "暂未开通")
                    return
                }
                if ("3" == data?.hot) {
                    val intent = Intent(mActivity, FeaturesUrlActivity::class.java)
                    intent.putExtra("url", data?.href)
                    startActivity(intent)
                } else {
                    val intent = Intent(mActivity, UrlActivity::class.java)
                    intent.putExtra("url", data?.href)
                    intent.putExtra("titleName", data?.title)
                    startActivity(intent)
                }

            }
        }
    }

    /**
     * A null objNo means no saved draft, so the flow starts at step one. Otherwise the user
     * chooses between resuming the draft and deleting it to start over.
     */
    fun stepInfo(result: StepBean) {
        if (result.objNo == null) {
            openActivity(AddMerchantOneActivity::class.java)
        } else {
            val activity = activity
            if (activity == null) {
                return
            }
            CenterDialog.cooperationPartnerDialog(activity, object : OverallDiglog.ButtonOnClickListener() {
                override fun onRightClick(dialog: OverallDiglog?) {
                    dialog?.dismiss()
                    // The screen depends on step and nature. For step "6", nature "0" goes to
                    // enterprise two, "2" to individual two, and anything else to step one. For
                    // steps "7" and "8", nature "0" or "2" goes to enterprise three or four, and
                    // anything else to personal four. Any other step restarts at one. Example:
                    // step "7" with nature "1" opens personal four.
                    val intent = when (result.step) {
                        "6" -> {
                            if (result.nature == "0")
                                Intent(getActivity(), AddMerchantEnterpriseTwoActivity::class.java)
                            else if (result.nature == "2")
                                Intent(getActivity(), AddMerchantIndividualTwoActivity::class.java)
                            else
                                Intent(getActivity(), AddMerchantOneActivity::class.java)


                        }
                        "7" -> {
                            if (result.nature == "0" || result.nature == "2")
                                Intent(getActivity(), AddMerchantEnterpriseThreeActivity::class.java)
                            else
                                Intent(getActivity(), AddMerchantPersonalFourActivity::class.java)
                        }
                        "8" -> {
                            if (result.nature == "0" || result.nature == "2")
                                Intent(getActivity(), AddMerchantEnterpriseFourActivity::class.java)
                            else
                                Intent(getActivity(), AddMerchantPersonalFourActivity::class.java)
                        }
                        else -> {
                            Intent(getActivity(), AddMerchantOneActivity::class.java)
                        }
                    }
                    // merNo is always passed so the target screen continues the same draft.
                    intent.putExtra("merNo", result.objNo)
                    // accountType is passed only for nature "0" or "2" at steps "7" and "8".
                    if (result.nature == "0" || result.nature == "2") {
                        if (result.step == "7" || result.step == "8") {
                            intent.putExtra("accountType", result.accountType)
                        }
                    }

                    // At step "6", nature "0" or "2" also passes the merchant name and legal name.
                    if (result.nature == "0" || result.nature == "2") {
                        if (result.step == "6") {
                            intent.putExtra("enterpriseSecondMerName", result.merName).putExtra("enterpriseSecondLegalName", result.objName)

                        }
                    }


                    // Nature "1" at step "6" or "7" passes the legal name and ID number. At step
                    // "6" those extras go to step one, because the step mapping sends nature "1"
                    // there.
                    if (result.nature == "1") {
                        if (result.step == "6" || result.step == "7") {
                            intent.putExtra("LegalName", result.objName).putExtra("legalCerno", result.identityNum)
                        }
                    }

                    startActivity(intent)
                }

                // Deletes the draft under type "1". Step one opens only in the success callback,
                // so if the delete fails nothing happens from here.
                override fun onLeftClick(diglog: OverallDiglog?) {
                    diglog?.dismiss()
                    CommonApi.deleteStep(activity, DeleteStepRequest(result.objNo, "1"), object : InTotalIView {
                        override fun onSuccess() {
                            startActivity(Intent(getActivity(), AddMerchantOneActivity::class.java))
                        }

                    })
                }

            })

        }
    }

}
