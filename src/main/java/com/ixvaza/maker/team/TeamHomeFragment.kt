/*
 * Team home screen that shows a banner carousel, a three-column grid of navigation entries, two
 * question messages and team performance figures. init finds the views and wires the click
 * listeners. data creates a HomePresenter, asks it for navigation, banner and message data, and
 * fetches team performance through CommonApi. The presenter answers through the HomeIView
 * callbacks, which fill the adapter, the banner and the message views. A grid tap goes through
 * onItemClick, which may show a one-time disclaimer dialog before tuJump opens the target screen.
 */
package com.ixvaza.maker.team

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.common.api.CommonApi
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.dialog.CenterDialog
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.main.adapter.HomeNavAdapter
import com.ixvaza.maker.main.presenter.HomePresenter
import com.ixvaza.maker.main.repository.bean.HomeNav
import com.ixvaza.maker.main.repository.bean.response.QuestionMessageResult
import com.ixvaza.maker.main.ui.MainActivity
import com.ixvaza.traditionposxs.main.ui.activity.FeaturesUrlActivity
import com.ixvaza.traditionposxs.main.ui.activity.MessagesDetailsActivity
import com.ixvaza.traditionposxs.main.ui.activity.UrlActivity
import com.ixvaza.maker.main.view.HomeIView
import com.ixvaza.maker.uikit.widget.MediumBoldTextView
import com.ixvaza.maker.uikit.widget.OverallDiglog
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.banner.BannerView
import com.ixvaza.maker.uikit.widget.banner.bean.Banner
import com.ixvaza.maker.uikit.widget.banner.holder.BannerItemViewHolder

import java.lang.ref.WeakReference

class TeamHomeFragment : BaseFragment(), OnRecycleItemClickListener<HomeNav>, HomeIView {
    /**
     * Cached in init from the nullable view and used later by setBannerView; if it stays null,
     * banner updates are skipped.
     */
    private var mBannerView: BannerView<Banner>? = null
    /**
     * Created in init with this fragment as its item click listener, so grid taps arrive in
     * onItemClick.
     */
    private var homeNavAdapter: HomeNavAdapter? = null
    /**
     * Stays null until data runs, so the presenter calls there are the only ones made.
     */
    private var mPresenter: HomePresenter? = null

    /**
     * The banner is looked up through the nullable view parameter, but the grid and listeners use
     * requireView(), which throws if the fragment has no view yet.
     */
    override fun init(view: View?) {
        mBannerView = view?.findViewById(R.id.id_fragment_home_banner_pager)
        homeNavAdapter = HomeNavAdapter(this)

        // Three spans, so the navigation entries are laid out three per row.
        requireView().findViewById<RecyclerView>(R.id.id_fragment_home_function_view)?.layoutManager = GridLayoutManager(mActivity, 3)
        requireView().findViewById<RecyclerView>(R.id.id_fragment_home_function_view)?.adapter = homeNavAdapter
        //禁用嵌套滑动
        requireView().findViewById<RecyclerView>(R.id.id_fragment_home_function_view)?.isNestedScrollingEnabled = false
        initListener()
    }

    fun initListener() {
        // A banner tap opens UrlActivity only when VerifyUtils finds both the banner and its
        // hrelUrl non-empty; otherwise the tap does nothing.
        requireView().findViewById<BannerView<Banner>>(R.id.id_fragment_home_banner_pager)?.setBannerPageClickListener(object : BannerView.BannerPageClickListener<Banner> {
            override fun onPageClick(view: View, i: Int, banner: Banner) {
                if (!VerifyUtils.isNullOrEmpty(banner)) {
                    if (!VerifyUtils.isNullOrEmpty(banner.hrelUrl)) {
                        val intent = Intent(mActivity, UrlActivity::class.java)
                        intent.putExtra("url", banner.hrelUrl)
                        intent.putExtra("titleName", banner.title)
                        startActivity(intent)
                    }
                }
            }

        })

        // This shortcut opens StatisticsActivity directly, skipping the authDialog check that
        // tuJump applies to the grid entry with id 102.
        requireView().findViewById<LinearLayout>(R.id.id_fragment_team_home_layout)?.setOnClickListener {
            val intent = Intent(mActivity, StatisticsActivity::class.java)
            startActivity(intent)
        }

    }

    override fun data() {

        // The presenter is given this fragment both as the view and wrapped in a WeakReference.
        mPresenter = HomePresenter(this, WeakReference(this))
        /** 首页导航信息 */
        mPresenter?.getHomeNavData()
        /** Banner信息 */
        mPresenter?.getBanner()
        /** 首页两条消息 */
        mPresenter?.getTwoMessagesList()
        // This callback reads view, which is null if the view is gone by the time the
        // request returns, and then nothing is updated.
        CommonApi.teamPerformance(activity, LoadListener { o ->
            val m = o as TeamPerformanceBean
            // The unchecked cast throws a ClassCastException if the listener receives anything
            // other than a TeamPerformanceBean.
            view?.findViewById<TextView>(R.id.id_team_total_turnover_tv)?.text = m.amount
            view?.findViewById<TextView>(R.id.id_effective_turnover_tv)?.text = m.num
            view?.findViewById<TextView>(R.id.id_new_add_member_tv)?.text = m.merNewNum
        })
    }

    override fun layoutID(): Int {
        return R.layout.fragment_team_home_layout
    }

    /**
     * An empty href stops here with a toast, so even ids 101 to 103, which tuJump maps to fixed
     * screens, need a non-empty href to get there.
     */
    override fun onItemClick(view: View, i: Int, nav: HomeNav?) {
        if (VerifyUtils.isNullOrEmpty(nav?.href)) {
            ToastUtils.longToast(AppContext.get(), "暂未开通")
        } else {
            if (!VerifyUtils.isNullOrEmpty(nav?.disclaimer)) {
                // The seen flag is stored per entry id, so id 101 uses the key
                // "function_disclaimer_101" and defaults to false until it is accepted.
                val pre = SettingPreference.get("function_disclaimer_" + nav?.id, false) as Boolean
                if (!pre) {
                    CenterDialog.swipeTipsDialog(mActivity, "免责声明", nav?.disclaimer, "知道了", object : OverallDiglog.ButtonOnClickListener() {
                        override fun onRightClick(dialog: OverallDiglog) {
                            super.onRightClick(dialog)
                            dialog.dismiss()
                            // The flag is written only on the right button, so closing the dialog
                            // any other way shows the disclaimer again on the next tap and does
                            // not navigate.
                            SettingPreference.put("function_disclaimer_" + nav?.id, true)
                            tuJump(nav)
                        }
                    })
                } else {
                    tuJump(nav)
                }
            } else {
                tuJump(nav)
            }
        }
    }

    private fun tuJump(nav: HomeNav?) {
        // A true result from authDialog blocks navigation; the cast throws if the host activity is
        // not a MainActivity.
        if ((mActivity as MainActivity).authDialog()) return
        // Ids 101, 102 and 103 open fixed activities and ignore href; every other id falls through
        // to the href handling.
        when (nav?.id) {
            101 ->
                //团队管理
                startActivity(Intent(mActivity, TeamMemberInfoActivity::class.java))
            102 ->
                //业绩统计
                startActivity(Intent(mActivity, StatisticsActivity::class.java))
            103 ->
                //奖励明细
                startActivity(Intent(mActivity, RewardDetailsActivity::class.java))
            else -> if (VerifyUtils.isNullOrEmpty(nav?.href)) {
                ToastUtils.longToast(AppContext.get(), "暂未开通")
            } else {
                // A hot value of exactly "3" selects FeaturesUrlActivity, which receives only the
                // url; every other value opens UrlActivity with the title as well.
                if ("3" == nav?.hot) {
                    val intent1 = Intent(mActivity, FeaturesUrlActivity::class.java)
                    intent1.putExtra("url", nav?.href)
                    startActivity(intent1)
                } else {
                    val intent = Intent(mActivity, UrlActivity::class.java)
                    intent.putExtra("url", nav?.href)
                    intent.putExtra("titleName", nav?.title)
                    startActivity(intent)
                }
            }
        }
    }

    override fun setHomeNavData(navData: List<HomeNav>?) {
        // Each call replaces the grid contents with the presenter's list rather than appending to
        // it.
        homeNavAdapter?.replace(navData)
    }

    override fun setBannerView(banners: List<Banner>) {
        // The lambda builds a fresh BannerItemViewHolder for the pages, and start runs after
        // setPages so playback begins once the pages are set.
        mBannerView?.setPages(banners) { BannerItemViewHolder() }
        mBannerView?.start()
    }

    override fun getTwoMsg(result: List<QuestionMessageResult.QuestionBean>?) {
        // Indices 0 and 1 are read with getOrNull, so a shorter list or a null list leaves the
        // missing texts null.
        view?.findViewById<MediumBoldTextView>(R.id.id_question_title_one)?.text = result?.getOrNull(0)?.title
        view?.findViewById<TextView>(R.id.id_question_content_one)?.text = result?.getOrNull(0)?.content
        view?.findViewById<MediumBoldTextView>(R.id.id_question_title_two)?.text = result?.getOrNull(1)?.title
        view?.findViewById<TextView>(R.id.id_question_content_two)?.text = result?.getOrNull(1)?.content
        // The listener captures result, so with fewer than two items a tap still opens
        // MessagesDetailsActivity with null extras, and the id extra becomes the string "null".
        view?.findViewById<LinearLayout>(R.id.id_question_layout_one)?.setOnClickListener {
            val bean = result?.getOrNull(0)
            val intent = Intent(mActivity, MessagesDetailsActivity::class.java)
                    .putExtra("title", bean?.title)
                    .putExtra("content", bean?.content)
                    .putExtra("time", bean?.createTime)
                    .putExtra("id", bean?.id.toString())
                    .putExtra("type", 2)
            startActivity(intent)
        }
        // Same as the first card but for index 1, with type 2 passed in both cases.
        view?.findViewById<LinearLayout>(R.id.id_question_layout_two)?.setOnClickListener {
            val bean = result?.getOrNull(1)
            val intent = Intent(mActivity, MessagesDetailsActivity::class.java)
                    .putExtra("title", bean?.title)
                    .putExtra("content", bean?.content)
                    .putExtra("time", bean?.createTime)
                    .putExtra("id", bean?.id.toString())
                    .putExtra("type", 2)
            startActivity(intent)
        }
    }

}
