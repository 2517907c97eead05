/*
 * Runs the home screen: it wires a banner, a four-column navigation grid, a notice headline and a
 * latest-transaction card to two presenters. init sets up views and click listeners. data creates
 * HomePresenter and TradeQueryPresenter, asks them for navigation, banner and trade-record data,
 * and registers HomePresenter as a lifecycle observer. Results come back through the HomeIView and
 * TradeQueryIView callbacks, which update the views. Location and call-phone permissions are
 * requested from click handlers and finished in onRequestPermissionsResult, which tells the two
 * flows apart by request code.
 */
package com.ixvaza.traditionposxs.main.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.widget.Toast

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.Constant
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.LocationProvider
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.uikit.widget.Headline.TaobaoHeadline
import com.ixvaza.maker.uikit.widget.Headline.bean.NotifyListBean
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.banner.BannerView
import com.ixvaza.maker.uikit.widget.banner.bean.Banner
import com.ixvaza.maker.uikit.widget.navigation.BottomNavigationView
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.bill.presenter.TradeQueryPresenter
import com.ixvaza.traditionposxs.bill.repository.bean.response.TradeQueryRecord
import com.ixvaza.traditionposxs.bill.view.TradeQueryIView
import com.ixvaza.traditionposxs.common.api.CommonApi
import com.ixvaza.traditionposxs.main.adapter.BannerRvAdapter
import com.ixvaza.traditionposxs.main.adapter.HomeNavAdapter
import com.ixvaza.traditionposxs.main.presenter.HomePresenter
import com.ixvaza.traditionposxs.main.repository.bean.HomeNav
import com.ixvaza.traditionposxs.main.repository.bean.response.FeaturesResult
import com.ixvaza.traditionposxs.main.ui.CenterDialog
import com.ixvaza.traditionposxs.main.ui.MainActivity
import com.ixvaza.traditionposxs.main.ui.activity.MessagesDetailsActivity
import com.ixvaza.traditionposxs.main.ui.activity.UrlActivity
import com.ixvaza.traditionposxs.main.view.HomeIView
import com.ixvaza.traditionposxs.mine.repository.bean.response.LoginResult
import kotlinx.android.synthetic.main.sqf_fragment_home_layout.*

import java.lang.ref.WeakReference

class HomeFragment : BaseFragment(), HomeIView, OnRecycleItemClickListener<HomeNav>, BannerRvAdapter.OnBannerRvClickListener, TradeQueryIView {
    override fun onTradeRecordData(sumAmount: String?, counts: String?) {
    }

    override fun onUserInfo(loginResult: LoginResult?) {
    }

    private var bannersDate: List<Banner>? = null

    /**
     * Banner list read by the credit-apply image and by onBannerRvClick; while it is null, both
     * handlers do nothing.
     */
    private var rvData: List<Banner>? = null

    override fun setNotifyData(notifyData: NotifyListBean) {
        TODO("not implemented")
    }

    override fun setBannerView(banners: List<Banner>?) {
    }

    override fun onFeatures(result: FeaturesResult) {

    }

    /**
     * Replaces the grid contents; does nothing if init has not yet created the adapter.
     */
    override fun setHomeNavData(navData: List<HomeNav>) {
        homeNavAdapter?.replace(navData)
    }

    override fun setNotifyDataViewGone() {
        id_fragment_home_notify_headline?.visibility = View.GONE
    }

    override fun layoutID(): Int {
        return R.layout.sqf_fragment_home_layout
    }

    private var mBannerView: BannerView<Banner>? = null
    private var homeNavAdapter : HomeNavAdapter? = null
    /**
     * Sets up the grid with four columns and this fragment as its item-click listener, shows the
     * current province on the sign-in label, and then attaches every click handler.
     */
    override fun init(view: View?) {
        mBannerView = view?.findViewById(R.id.id_fragment_home_banner_pager)
        homeNavAdapter = HomeNavAdapter(this)
        id_fragment_home_function_view?.layoutManager = GridLayoutManager(mActivity,4)
        id_fragment_home_function_view?.adapter = homeNavAdapter

        id_fragment_home_sign_in?.text = Constant.Param.province
        initListener()
    }

    @SuppressLint("WrongConstant")
    fun initListener() {
        // The checks run in order: location permission, then CenterDialog.authenticateIntercept,
        // then the province value. Only when all pass does sign-in happen.
        id_fragment_home_title_right_button?.setOnClickListener {
            // When location is not granted, the click ends here. LocationProvider is started later
            // by onRequestPermissionsResult, so the user has to tap again to sign in.
            if (!requestPermission()) {
                requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION) , PERMISSION_LOCATION)
                return@setOnClickListener
            }
            if (CenterDialog.authenticateIntercept(mActivity)) return@setOnClickListener
            // Without a province from location, a long toast reports that no location has been
            // obtained yet. Otherwise sign-in runs and the label is refreshed with the province.
            if (Constant.Param.province == ""){
                ToastUtils.makeText(AppContext.get() ,"暂未获取到定位" , Toast.LENGTH_LONG).show()
            }else {
                CommonApi.signIn(activity)
                id_fragment_home_sign_in?.text = Constant.Param.province
            }
        }
        id_fragment_home_notify_headline?.setHeadlineClickListener(object : TaobaoHeadline.HeadlineClickListener {
            override fun onHeadlineClick(bean: NotifyListBean?) {
                // Opens the details screen with type 1 and the tapped notice's title, content and
                // createTime. A null bean passes null extras.
                startActivity(Intent(mActivity, MessagesDetailsActivity::class.java).putExtra("type", 1)
                        .putExtra("title", bean?.title).putExtra("content", bean?.content).putExtra("time", bean?.createTime))
            }

            override fun onMoreClick() {

            }
        })
        id_fragment_user_contact_layout?.setOnClickListener {
            // The "customerUrl" setting is what callPhoneDialog receives. When it is empty, the
            // tap is ignored.
            if (VerifyUtils.isNullOrEmpty(SettingPreference.get("customerUrl", "").toString())) return@setOnClickListener
            // Without CALL_PHONE, the dialog is shown later by onRequestPermissionsResult once the
            // user grants it.
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), PERMISSION_CALL_PHONE)
            } else {
                CenterDialog.callPhoneDialog(mActivity, SettingPreference.get("customerUrl", "").toString())
            }
        }
        img_credit_apply?.setOnClickListener {
            // Opens only the first banner of rvData in UrlActivity. FLAG_ACTIVITY_NEW_TASK is
            // required because the activity is started from the application context rather than an
            // Activity.
            if (rvData != null){
                if (rvData?.size!! > 0){
                    val intent = Intent(AppContext.get(), UrlActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("url" , rvData?.get(0)?.hrelUrl)
                    intent.putExtra("titleName" , rvData?.get(0)?.title)
                    AppContext.get().startActivity(intent)

                }
            }
        }

        id_fragment_home_transaction_rl?.setOnClickListener {
            // Switches the host's bottom navigation to tab index 1. The cast throws if the
            // fragment is hosted by anything other than MainActivity.
            val navView = (activity as MainActivity).findViewById(R.id.id_activity_main_bottom_navigation) as BottomNavigationView?
            navView?.selectTabInternal(1)
        }
    }

    /**
     * Returns true only when both coarse and fine location are granted. Otherwise it also asks for
     * both under PERMISSION_LOCATION and returns false.
     */
    private fun requestPermission(): Boolean {
        // 先判断有没有权限
        return if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) === PackageManager.PERMISSION_DENIED || (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) === PackageManager.PERMISSION_DENIED)) {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), PERMISSION_LOCATION)
            false
        } else {
            true
        }
    }

    /**
     * Only grantResults[0] is checked, which is the first permission of the original request. Any
     * exception thrown while handling the result is caught and ignored, so the user sees nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        try {
            if (requestCode === PERMISSION_CALL_PHONE) {
                if (grantResults.size > 0 && grantResults[0] === PackageManager.PERMISSION_GRANTED) {
                    CenterDialog.callPhoneDialog(mActivity, SettingPreference.get("customerUrl", "").toString())
                }
            } else if (requestCode === PERMISSION_LOCATION) {
                // An empty result array, as when the request is cancelled, leaves location
                // unstarted.
                if (grantResults.size == 0) return
                if (grantResults[0] === PackageManager.PERMISSION_GRANTED) {
                    // The !! throws if the fragment is detached, and the catch below absorbs it.
                    LocationProvider.getInstance(activity?.applicationContext!!).startLocation()

                }
            }
        } catch (e: Exception) {

        }
    }
    private var mPresenter: HomePresenter? = null
    /**
     * Each presenter receives this view plus a WeakReference to the fragment. The trade-record
     * reply arrives in the three-argument onTradeRecordData.
     */
    override fun data() {
        super.data()
        if (isVisible && isInitial) {
            this.setUserVisibleHint(true)
        }
        tPresenter = TradeQueryPresenter(this, WeakReference(this))
        mPresenter = HomePresenter(this, WeakReference(this))
        mPresenter?.getHomeNavData()
        mPresenter?.getBannerData()
        tPresenter?.getTradeRecordList(0 , "" , "" , true)
        // The !! relies on mPresenter being assigned just above.
        lifecycle.addObserver(mPresenter!!)
    }

    private var tPresenter: TradeQueryPresenter? = null
    /**
     * Set by onPause and never cleared here, so after the first pause every onResume calls
     * lazyLoad.
     */
    private var isPause: Boolean = false
    /**
     * Request codes that let onRequestPermissionsResult route the phone and location flows.
     */
    private val PERMISSION_CALL_PHONE = 101
    private val PERMISSION_LOCATION = 102

    override fun onResume() {
        super.onResume()
        if (isPause) {
            lazyLoad()
        }
    }

    override fun onPause() {
        super.onPause()
        isPause = true
    }

    /**
     * Shows only the first record and fills the home card with it. A null or empty list hides the
     * card. For example, tradeStatus 1 shows "补录", and tradeStatus 5 falls through to "未知".
     */
    override fun onTradeRecordData(datas: MutableList<TradeQueryRecord>?, isRefresh: Boolean, isNull: Boolean) {
        if (datas != null && datas.isNotEmpty()) {
            var status = ""
            status = when (datas[0].tradeStatus) {
                0 -> {
                    "成功"
                }
                1 -> {
                    "补录"
                }
                else -> {
                    "未知"
                }
            }
            // Each of the four type codes picks its own icon. Any other code leaves the background
            // as it was.
            when (datas[0].typeCode) {
                "H007" -> {
                    img_item_trade_record?.setBackgroundResource(R.drawable.item_trade_shop)
                }
                "H302" -> {
                    img_item_trade_record?.setBackgroundResource(R.drawable.item_trade_yl)
                }
                "H202" -> {
                    img_item_trade_record?.setBackgroundResource(R.drawable.item_trade_wx)
                }
                "H201" -> {
                    img_item_trade_record?.setBackgroundResource(R.drawable.item_trade_zfb)

                }
            }
            id_item_trade_title_text?.text = "商户名称：" + datas[0].note
            id_item_trade_state_text?.text = status
            id_item_transaction_type_text?.text = "流水号：" + datas[0].serial
            // Date and time are joined with two spaces.
            id_item_trade_time_text?.text = datas[0].localdate + "  " + datas[0].localtime
            id_item_trade_amout_text?.text = datas[0].tradeAmout
            id_fragment_home_transaction_rl?.visibility = View.VISIBLE
        } else {
            id_fragment_home_transaction_rl?.visibility = View.GONE
        }
    }

    override fun onBannerRvClick(position: Int) {
        // position must be within rvData, otherwise get throws. A null rvData yields a null
        // banner, which returns early below.
        val banner = rvData?.get(position)
        // Banners without a link are ignored.
        if (VerifyUtils.isNullOrEmpty(banner) || VerifyUtils.isNullOrEmpty(banner?.hrelUrl)) {
            return
        }
        val intent = Intent(AppContext.get(), UrlActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("url", banner?.hrelUrl)
        intent.putExtra("titleName", banner?.title)
        AppContext.get().startActivity(intent)
    }

    override fun onItemClick(view: View?, position: Int, data: HomeNav?) {
    }

}
