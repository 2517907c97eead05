/*
 * Builds the merchant home screen and routes its taps. In init, a required first step, the
 * fragment sets up the amount-summary row, the feature grid, the common-problem strip and the
 * banner, attaches click handlers, and starts loading. HomePresenter loads features and banners,
 * and CommonApi loads the monthly amounts and common problems. The presenter answers through the
 * HomeIView callbacks: onFeatures fills the grid and then asks for banners, setBannerView starts
 * the banner, and setNotifyData fills the announcement. A feature tap goes through onItemClick,
 * which may first show a one-time disclaimer, and then tuJump picks a screen by the feature id.
 */
package com.ixvaza.traditionposxs.main.ui.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.Constant
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.LocationProvider
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.uikit.widget.Headline.bean.NotifyListBean
import com.ixvaza.maker.uikit.widget.OverallDiglog
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.banner.BannerView
import com.ixvaza.maker.uikit.widget.banner.bean.Banner
import com.ixvaza.maker.uikit.widget.banner.holder.BannerItemViewHolder
import com.ixvaza.maker.uikit.widget.banner.holder.MZHolderCreator
import com.ixvaza.maker.uikit.widget.bean.AmountDateBean
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.common.api.CommonApi
import com.ixvaza.traditionposxs.main.adapter.CommonProblemAdapter
import com.ixvaza.traditionposxs.main.adapter.HomeNavAdapter
import com.ixvaza.traditionposxs.main.adapter.MoneyRvAdapter
import com.ixvaza.traditionposxs.main.presenter.HomePresenter
import com.ixvaza.traditionposxs.main.repository.bean.CommonProblemBean
import com.ixvaza.traditionposxs.main.repository.bean.HomeNav
import com.ixvaza.traditionposxs.main.repository.bean.MoneyRvBean
import com.ixvaza.traditionposxs.main.repository.bean.response.FeaturesResult
import com.ixvaza.traditionposxs.main.ui.CenterDialog
import com.ixvaza.traditionposxs.main.ui.activity.AuthorizationLotteryActivity
import com.ixvaza.traditionposxs.main.ui.activity.CommonProblemActivity
import com.ixvaza.traditionposxs.main.ui.activity.DevicesListActivity
import com.ixvaza.traditionposxs.main.ui.activity.LotteryActivity
import com.ixvaza.traditionposxs.main.ui.activity.MessagesDetailsActivity
import com.ixvaza.traditionposxs.main.ui.activity.SignInActivity
import com.ixvaza.traditionposxs.main.ui.activity.UrlActivity
import com.ixvaza.traditionposxs.main.view.HomeIView
import com.ixvaza.traditionposxs.mine.repository.bean.response.LoginResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.LotteryBean
import com.ixvaza.traditionposxs.mine.ui.activity.CardListActivity
import com.ixvaza.traditionposxs.mine.ui.activity.SettlementCardListActivity
import com.ixvaza.traditionposxs.mine.ui.activity.UserInfoActivity
import com.ixvaza.traditionposxs.mine.ui.activity.auth.LivingBodyJUActivity
import java.lang.ref.WeakReference

/**
 * Acts as the home view for HomePresenter and as the click listener for the feature grid, so
 * HomeNavAdapter reports taps straight to onItemClick.
 */
class HomeFragmentNew : BaseFragment(), HomeIView, OnRecycleItemClickListener<HomeNav>{

    /**
     * Set in init. Until then, every ?. call on it does nothing.
     */
    private var mPresenter: HomePresenter? = null
    private var mBannerView: BannerView<Banner>? = null
    private var homeNavAdapter: HomeNavAdapter? = null
    private var commonProblemAdapter: CommonProblemAdapter? = null
    private var commonProblemBean: CommonProblemBean? = null
    /**
     * Shared by the amount-card click handler and the amount-load callback. The handler indexes
     * listData by the adapter position, so the two must stay in the same order.
     */
    var moneyRvAdapter: MoneyRvAdapter? = null
    var listData: ArrayList<MoneyRvBean>? = null
    /**
     * Request codes that onRequestPermissionsResult compares to choose the follow-up action.
     */
    private val PERMISSION_CALL_PHONE = 101
    private val PERMISSION_LOCATION = 102
    private var notifyListBean: NotifyListBean? = null//公告

    override fun layoutID(): Int {
        return R.layout.sqf_fragment_home_layout_new
    }

    /**
     * Looks views up through requireView(), so it only works once the fragment view exists.
     */
    override fun init(view: View?) {
        mBannerView = view?.findViewById(R.id.id_fragment_home_banner_pager) as BannerView<Banner>?
        listData=ArrayList()
        homeNavAdapter = HomeNavAdapter(this)
        moneyRvAdapter= MoneyRvAdapter(object : MoneyRvAdapter.OnMoneyRvClickListener {
            override fun onMoneyRvClick(position: Int) {
                // Single selection: every card is cleared and only the tapped one is marked. For
                // example, tapping position 2 of the three cards leaves only the third card
                // selected.
                for (it in listData!!){
                    it.isSelect=false
                }
                listData?.get(position)!!.isSelect= true
                moneyRvAdapter?.notifyDataSetChanged()
            }
        })
        requireView().findViewById<RecyclerView>(R.id.id_fragment_home_money_rv).let {
            // Amount cards scroll sideways in one row.
            it?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        }
        requireView().findViewById<RecyclerView>(R.id.id_fragment_home_money_rv).let {
            it?.adapter = moneyRvAdapter
        }
        requireView().findViewById<RecyclerView>(R.id.id_fragment_home_features_rv).let {
            // Features are laid out four per row, so eight features fill two rows.
            it?.layoutManager = GridLayoutManager(mActivity, 4)
        }
        requireView().findViewById<RecyclerView>(R.id.id_fragment_home_features_rv).let {
            it?.adapter = homeNavAdapter
        }
        // Any tapped entry opens the full problem list, not the tapped item. Nothing happens until
        // the load below has stored commonProblemBean.
        commonProblemAdapter = CommonProblemAdapter(object : OnRecycleItemClickListener<CommonProblemBean.Data> {
            override fun onItemClick(view: View?, i: Int, data: CommonProblemBean.Data?) {
                if (commonProblemBean != null) {
                    val bundle = Bundle()
                    bundle.putSerializable("data", commonProblemBean)
                    openActivity(CommonProblemActivity::class.java, bundle)
                }
            }
        })
        requireView().findViewById<TextView>(R.id.id_fragment_home_problem_details)?.setOnClickListener {
            if (commonProblemBean != null) {
                val bundle = Bundle()
                bundle.putSerializable("data", commonProblemBean)
                openActivity(CommonProblemActivity::class.java, bundle)
            }
        }
        requireView().findViewById<TextView>(R.id.id_switch_tv)?.setOnClickListener {
            // With an empty token, opens the login screen with appType "1" in a new task.
            // Otherwise it stores appType "1" and restarts the main activity with the existing
            // task cleared. Both actions are implicit intents built from the package-name
            // constant.
            if (UserPreference.getToken() == "") {
                val intent = Intent()
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("appType", "1")
                intent.action = Constant.Param.mPacketName + ".intent.action.LoginHomeActivity"
                AppContext.get().getApplicationContext().startActivity(intent)
            } else {
                UserPreference.putAppType("1")
                val intent = Intent()
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.setAction(Constant.Param.mPacketName + ".intent.action.MainActivity")
                AppContext.get().getApplicationContext().startActivity(intent)
            }
        }
        requireView().findViewById<TextView>(R.id.id_fragment_home_title_right_button)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Permission comes first, then the authentication gate, and only then location. If
                // requestPermission returns false, a permission request has already started and
                // this click ends here.
                if (!requestPermission()) {
                    requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), PERMISSION_LOCATION)
                    requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), PERMISSION_LOCATION)
                    return
                }
                if (CenterDialog.authenticateIntercept(mActivity)) return
                LocationProvider.getInstance(activity?.applicationContext!!).startLocation2()
                // An empty province means no location fix yet, so location is started again and
                // the sign-in screen does not open on this tap. Once the province is filled in, a
                // later tap passes the stored merchant address, allowType and merTb.
                if (Constant.Param.province == "") {
                    LocationProvider.getInstance(activity?.applicationContext!!).startLocation2()
                } else {
                    val intent = Intent(this@HomeFragmentNew.mActivity, SignInActivity::class.java)
                    intent.putExtra("merAddress", Constant.Param.merAddress)
                    intent.putExtra("allowType", Constant.Param.allowType)
                    intent.putExtra("merTb", Constant.Param.merTb)
                    startActivity(intent)

                }
            }
        })
        requireView().findViewById<RecyclerView>(R.id.id_fragment_home_common_problem).let {
            it?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        }

        requireView().findViewById<RecyclerView>(R.id.id_fragment_home_common_problem).let {
            it?.adapter = commonProblemAdapter
        }
        requireView().findViewById<BannerView<Banner>>(R.id.id_fragment_home_banner_pager)?.setBannerPageClickListener(object : BannerView.BannerPageClickListener<Banner> {
            override fun onPageClick(view: View?, i: Int, banner: Banner?) {
                // A banner opens a web page only when both the banner and its hrelUrl are
                // non-empty. Other banners ignore clicks.
                if (!VerifyUtils.isNullOrEmpty(banner)) {
                    if (!VerifyUtils.isNullOrEmpty(banner?.hrelUrl)) {
                        val intent = Intent(this@HomeFragmentNew.mActivity, UrlActivity::class.java)
                        intent.putExtra("url", banner?.hrelUrl)
                        intent.putExtra("titleName", banner?.title)
                        startActivity(intent)
                    }
                }
            }
        })
        // The presenter holds this view through a WeakReference. The features load answers in
        // onFeatures, which in turn requests banners.
        mPresenter = HomePresenter(this, WeakReference<HomeIView>(this))
        mPresenter?.getFeaturesData()
        mPresenter?.getBannerData()
        requireView().findViewById<LinearLayout>(R.id.id_fragment_home_popular_message)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // If no announcement has arrived yet, the detail screen gets null title, content
                // and time.
                startActivity(Intent(this@HomeFragmentNew.mActivity, MessagesDetailsActivity::class.java)
                        .putExtra("title", notifyListBean?.title)
                        .putExtra("content", notifyListBean?.content)
                        .putExtra("time", notifyListBean?.createTime))
            }
        })
        CommonApi.getAmountDate( object : LoadListener{
            override fun onLoadFinish(data: Any?) {
                // Builds three cards in a fixed order: monthly total amount (selected first),
                // monthly transaction count, and today's total amount. Every callback appends
                // three more cards to listData rather than replacing them.
                val beanData = data as AmountDateBean
                val bean1=MoneyRvBean()
                bean1.money=beanData.sumAmount
                bean1.text="当月总金额"
                bean1.isSelect= true
                val bean2=MoneyRvBean()
                bean2.money=beanData.counts
                bean2.text="当月总笔数"
                bean2.isSelect= false
                val bean3=MoneyRvBean()
                bean3.money=beanData.toDaySumAmount
                bean3.text="当日交易总金额"
                bean3.isSelect= false
                listData!!.add(bean1)
                listData!!.add(bean2)
                listData!!.add(bean3)
                moneyRvAdapter?.replace(listData)
            }
        })
        CommonApi.getCommonProblem(activity, object : LoadListener {
            override fun onLoadFinish(data: Any?) {
                // Any exception here, such as a failed cast or a null list hitting !!, is caught
                // and ignored, so the strip simply stays empty.
                try {
                    val bean = data as CommonProblemBean
                    if (bean != null) {
                        if (bean.getDataList!!.size > 0) {
                            // The whole bean is kept for the detail screen, but only its first
                            // entry is shown as a preview. For example, five problems show one
                            // card.
                            commonProblemBean = bean

                            val dataList = ArrayList<CommonProblemBean.Data>()
                            val list = if (bean.getDataList != null) bean.getDataList!![0] else null
                            if (list != null) {
                                dataList.add(list)
                            }
                            commonProblemAdapter?.replace(dataList)
                        }
                    }
                } catch (e: Exception) {
                }

            }
        })
    }

    /**
     * Makes the app-switch control visible. Needs the fragment view to exist.
     */
    public fun showSwitch() {
        requireView().findViewById<TextView>(R.id.id_switch_tv)?.visibility=View.VISIBLE
    }

    override fun onItemClick(view: View?, i: Int, data: HomeNav?) {
        // A feature with an empty href shows "not yet available" and stops. This check runs before
        // the id routing in tuJump, so it applies even to ids that open native screens.
        if (VerifyUtils.isNullOrEmpty(data?.href)) {
            ToastUtils.longToast(AppContext.get(), "暂未开通")
            return
        }

        // The disclaimer flag is stored per feature id. Until the user confirms with the right
        // button, the dialog appears on every tap and the jump waits. After confirming, the flag
        // is saved and the jump runs at once.
        if (!VerifyUtils.isNullOrEmpty(data?.disclaimer)) {
            val isShow: Boolean = SettingPreference.get("function_disclaimer_" + data?.id, false) as Boolean
            if (!isShow) {
                CenterDialog.swipeTipsDialog(mActivity, "免责声明", data?.disclaimer, "知道了"
                        , object : OverallDiglog.ButtonOnClickListener() {
                    override fun onRightClick(diglog: OverallDiglog) {
                        super.onRightClick(diglog)
                        diglog.dismiss()
                        SettingPreference.put("function_disclaimer_" + data?.id, true)
                        tuJump(data)
                    }
                })
                return
            }
        }

        tuJump(data)
    }

    private fun tuJump(data: HomeNav?) {
        // When authenticateIntercept returns true, the tap stops here and no screen opens.
        if (CenterDialog.authenticateIntercept(mActivity)) return
        when (data?.id) {
            1 -> {
                openActivity(UserInfoActivity::class.java)
            }
            2 -> {
                openActivity(DevicesListActivity::class.java)
            }
        //我的卡片
            3 -> {
                val intent = Intent(mActivity, CardListActivity::class.java)
                intent.putExtra("type", 2)
                intent.putExtra("name", data.title)
                startActivity(intent)
            }
        //结算卡
            4 -> {
                // Opens the settlement card list with merType "2" and the feature title as its
                // name.
                var bundle = Bundle()
                bundle.putString("merType", "2")
                bundle.putString("name", data.title)
                openActivity(SettlementCardListActivity::class.java, bundle)
            }
        //抽奖
            5 -> {
                // Without stored authorization, the user goes to the authorization screen first.
                // Otherwise the lottery URL is fetched and opened in LotteryActivity when the load
                // finishes.
                if (!SettingPreference.isAuthorization()){
                    openActivity(AuthorizationLotteryActivity::class.java)
                }else{
                    CommonApi.getLotteryUrl(activity, object : LoadListener {
                        override fun onLoadFinish(data: Any?) {
                            val beanData = data as LotteryBean
                            val intent = Intent(getActivity(), LotteryActivity::class.java)
                            intent.putExtra("url", beanData.url)
                            startActivity(intent)
                        }
                    })
                }
            }
            15 -> {
                openActivity(LivingBodyJUActivity::class.java)
            }

            else -> {
                // Ids without a native screen open their href in the in-app web page, titled with
                // the feature title. This repeats the empty-href check because tuJump is also
                // reached from the disclaimer dialog.
                if (VerifyUtils.isNullOrEmpty(data?.href)) {
                    ToastUtils.longToast(AppContext.get(), "暂未开通")
                    return
                }
                val intent = Intent(this.mActivity, UrlActivity::class.java)
                intent.putExtra("url", data?.href)
                intent.putExtra("titleName", data?.title)
                startActivity(intent)
            }
        }
    }


    /**
     * Keeps the bean so the announcement click can pass its title, content and time to the detail
     * screen.
     */
    override fun setNotifyData(notifyData: NotifyListBean) {
        notifyListBean = notifyData
        requireView().findViewById<TextView>(R.id.id_fragment_home_news_title).text = notifyData.title
        requireView().findViewById<TextView>(R.id.id_fragment_home_news_content).text = notifyData.content
    }

    override fun setBannerView(banners: List<Banner>?) {
        // Each page is drawn by a new BannerItemViewHolder. start() begins paging only after the
        // pages are set.
        mBannerView?.setPages(banners, object : MZHolderCreator<BannerItemViewHolder> {
            override fun createViewHolder(): BannerItemViewHolder {
                return BannerItemViewHolder()
            }
        })
        mBannerView?.start()
    }

    /**
     * Left empty, so this presenter callback has no effect here.
     */
    override fun setNotifyDataViewGone() {

    }

    /**
     * Left empty. The feature grid is filled from onFeatures instead.
     */
    override fun setHomeNavData(navData: List<HomeNav>) {

    }

    override fun onFeatures(result: FeaturesResult) {
        // The banner request argument depends on the feature count: exactly four features send
        // "1", and any other count, including a null list, sends an empty string. For example, six
        // features request banners with "".
        if (result.getDataList != null && result.getDataList!!.size == 4) {
            mPresenter?.getBanner("1")
        } else {
            mPresenter?.getBanner("")
        }
        homeNavAdapter?.replace(result.getDataList)
    }

    /**
     * Left empty, so user info from the presenter is not shown on this screen.
     */
    override fun onUserInfo(loginResult: LoginResult?) {

    }

    /**
     * -1 is PackageManager.PERMISSION_DENIED, so this returns true only when both coarse and fine
     * location are granted. Otherwise it starts a request for both and returns false.
     */
    private fun requestPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) != -1
                && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) != -1) {
            return true
        } else {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    , PERMISSION_LOCATION)
        }
        return false
    }

    /**
     * Only the first grant result is checked. For a location request whose first entry is granted,
     * location updates start. Any exception in the handling is caught, and the method returns
     * without acting.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        try {
            if (requestCode === PERMISSION_CALL_PHONE) {
                // On a phone-permission grant, the call dialog opens with the stored "customerUrl"
                // setting, which defaults to an empty string.
                if (grantResults.size > 0 && grantResults[0] === PackageManager.PERMISSION_GRANTED)
                    CenterDialog.callPhoneDialog(mActivity, SettingPreference.get("customerUrl", "").toString())
            } else if (requestCode === PERMISSION_LOCATION) {
                if (grantResults.isNotEmpty() && grantResults[0] === PackageManager.PERMISSION_GRANTED) {
                    LocationProvider.getInstance(activity?.applicationContext!!).startLocation()
                }
            }
        } catch (e: Exception) {
            return
        }
    }


}
