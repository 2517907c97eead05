/*
 * Drives the merchant profile screen: it wires taps on profile rows to account-related activities
 * and fills the screen with user info and earnings delivered by UserPresenter. init builds the
 * presenter, the supplement-info dialog and the two nav adapters, then asks the presenter for nav
 * lists, which return through setUserNavData and setUserNavDataNew. lazyLoad, run when the
 * fragment is visible and again on every resume after a pause, requests user info and virtual
 * money, which come back through onUserInfo and getMoney. onUserInfo stores the user, labels the
 * verification status and may show the dialog built in valideDialog when the legal date ends soon.
 * Calling customer service goes through a CALL_PHONE permission check whose answer is handled in
 * onRequestPermissionsResult.
 */
package com.ixvaza.traditionposxs.mine.ui.fragment

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.LocationProvider
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.uikit.widget.DateTimeUtils
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.bill.ui.activity.TradeQueryActivity
import com.ixvaza.traditionposxs.businessmanager.ui.activity.SupplementInfoActivity
import com.ixvaza.traditionposxs.main.ui.CenterDialog
import com.ixvaza.traditionposxs.mine.adapter.UserNavAdapter
import com.ixvaza.traditionposxs.mine.presenter.UserPresenter
import com.ixvaza.traditionposxs.mine.repository.bean.UserNav
import com.ixvaza.traditionposxs.mine.repository.bean.request.BalanceInfoRequest
import com.ixvaza.traditionposxs.mine.repository.bean.response.LoginResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.VirtualInfoResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.VirtualMoneyResult
import com.ixvaza.traditionposxs.mine.ui.activity.AboutActivity
import com.ixvaza.traditionposxs.mine.ui.activity.FeedbackActivity
import com.ixvaza.traditionposxs.mine.ui.activity.MyBalanceActivity
import com.ixvaza.traditionposxs.mine.ui.activity.MyRateActivity
import com.ixvaza.traditionposxs.mine.ui.activity.SettingActivity
import com.ixvaza.traditionposxs.mine.ui.activity.SettlementCardListActivity
import com.ixvaza.traditionposxs.mine.ui.activity.SwitchAccountActivity
import com.ixvaza.traditionposxs.mine.ui.activity.UserInfoActivity
import com.ixvaza.traditionposxs.mine.view.MineIView
import com.ixvaza.traditionposxs.mine.view.UserAdvanceIView

import java.lang.ref.WeakReference
import java.util.Date

/**
 * Acts as the presenter's view for both MineIView and UserAdvanceIView, as the fragment-wide click
 * listener for most profile rows, and as the item listener handed to both nav adapters.
 */
class UserFragment : BaseFragment(), MineIView, OnRecycleItemClickListener<UserNav>, View.OnClickListener, UserAdvanceIView {
    var mPresenter: UserPresenter? = null
    private var userNavAdapter: UserNavAdapter? = null
    private var userNavAdapter2: UserNavAdapter? = null
    var dialogView: View? = null
    var mDialog: Dialog? = null

    /**
     * Set on the first pause and never cleared, so the first onResume skips the reload and every
     * later one reloads.
     */
    private var isPause = false //界面启动状态

    override fun layoutID(): Int = R.layout.sqf_fragment_user_layout

    override fun init(view: View?) {
        // The presenter gets the fragment itself plus weak references typed to the two view
        // interfaces; adding it as a lifecycle observer lets it follow the fragment's lifecycle
        // events.
        mPresenter = UserPresenter(this, WeakReference<MineIView>(this),  WeakReference<UserAdvanceIView>(this))
        lifecycle.addObserver(mPresenter!!)
        var listener = this
        // The dialog is only built here and shown later from onUserInfo, which reads mDialog's
        // isShowing, so this must run before any user info arrives.
        valideDialog()
        // Both adapters are created before the nav requests below so the replace calls in the nav
        // callbacks have an adapter to fill; the second one is built with false.
        userNavAdapter = UserNavAdapter(listener)
        userNavAdapter2 = UserNavAdapter(listener, false)
        mPresenter?.getUserNavData()
        mPresenter?.getUserNavDataNew()
        // Every row is looked up first and wired only if the layout contains it, so a layout
        // missing a row is skipped rather than crashing.
        if (getView()!!.findViewById<LinearLayout>(R.id.id_fragment_user_trade_query) != null) {
            getView()!!.findViewById<LinearLayout>(R.id.id_fragment_user_trade_query).setOnClickListener(this)
        }
        if (getView()!!.findViewById<LinearLayout>(R.id.id_fragment_user_bank_card_ll) != null) {
            getView()!!.findViewById<LinearLayout>(R.id.id_fragment_user_bank_card_ll).setOnClickListener(this)
        }
        if (getView()!!.findViewById<RelativeLayout>(R.id.id_fragment_user_about_ll) != null) {
            getView()!!.findViewById<RelativeLayout>(R.id.id_fragment_user_about_ll).setOnClickListener(this)
        }
        if (getView()!!.findViewById<RelativeLayout>(R.id.id_fragment_user_info_ll) != null) {
            getView()!!.findViewById<RelativeLayout>(R.id.id_fragment_user_info_ll).setOnClickListener(this)
        }

        if (getView()!!.findViewById<RelativeLayout>(R.id.id_fragment_user_rate_info_ll) != null) {
            getView()!!.findViewById<RelativeLayout>(R.id.id_fragment_user_rate_info_ll).setOnClickListener(this)
        }

        if (getView()!!.findViewById<RelativeLayout>(R.id.id_fragment_user_call_phone_ll) != null) {
            getView()!!.findViewById<RelativeLayout>(R.id.id_fragment_user_call_phone_ll).setOnClickListener(this)
        }
        if (getView()!!.findViewById<RelativeLayout>(R.id.id_fragment_user_setting_ll) != null) {
            getView()!!.findViewById<RelativeLayout>(R.id.id_fragment_user_setting_ll).setOnClickListener(this)
        }
        if (getView()!!.findViewById<RelativeLayout>(R.id.id_fragment_user_feedback_ll) != null) {
            getView()!!.findViewById<RelativeLayout>(R.id.id_fragment_user_feedback_ll).setOnClickListener(this)
        }
        // This anonymous listener replaces the fragment-wide one set on the same row above, so
        // taps here run the authentication check and never reach onClick.
        if (getView()!!.findViewById<LinearLayout>(R.id.id_fragment_user_trade_query) != null) {
            getView()!!.findViewById<LinearLayout>(R.id.id_fragment_user_trade_query).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // When CenterDialog.authenticateIntercept returns true, navigation is skipped.
                    if (CenterDialog.authenticateIntercept(mActivity)) return
                    openActivity(TradeQueryActivity::class.java)
                }
            })
        }
        // Switching accounts opens directly, without the authentication check used by the other
        // account rows.
        if (getView()!!.findViewById<ImageView>(R.id.id_fragment_user_switch_user) != null) {
            getView()!!.findViewById<ImageView>(R.id.id_fragment_user_switch_user).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    openActivity(SwitchAccountActivity::class.java)
                }
            })
        }
        if (getView()!!.findViewById<RelativeLayout>(R.id.id_fragment_user_info_rl) != null) {
            getView()!!.findViewById<RelativeLayout>(R.id.id_fragment_user_info_rl).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (CenterDialog.authenticateIntercept(mActivity)) return
                    openActivity(UserInfoActivity::class.java)
                }
            })
        }
        if (getView()!!.findViewById<LinearLayout>(R.id.id_my_balance_ll) != null) {
            getView()!!.findViewById<LinearLayout>(R.id.id_my_balance_ll).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (CenterDialog.authenticateIntercept(mActivity)) return
                    openActivity(MyBalanceActivity::class.java)
                }
            })
        }
    }

    //补充信息Dialog
    fun valideDialog() {
        // Inflates the supplement-info layout into a centred dialog, sets up its close and confirm
        // buttons and keeps both in fields for onUserInfo.
        mDialog = Dialog(mActivity, R.style.CenterCompatDialogTheme)
        dialogView = CenterDialog.showBottomDialog(R.layout.sqf_dialog_userinfo_update, mActivity, mDialog!!, 0, Gravity.CENTER)
        if (dialogView != null) {
            dialogView!!.findViewById<ImageView>(R.id.id_dialog_userinfo_no_button)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (mDialog != null) {
                        mDialog!!.dismiss()
                    }
                }
            })
        }
        if (dialogView != null) {
            // Confirm opens SupplementInfoActivity with type "1" and isShow true, then closes the
            // dialog.
            dialogView!!.findViewById<ImageView>(R.id.id_dialog_userinfo_yes_button)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    var intent = Intent(mActivity, SupplementInfoActivity::class.java)
                    intent.putExtra("type", "1")
                    intent.putExtra("isShow", true)
                    startActivity(intent)
                    if (mDialog != null) {
                        mDialog!!.dismiss()
                    }
                }
            })
        }
    }

    /**
     * Request codes that let onRequestPermissionsResult tell the phone request from the location
     * request.
     */
    private val PERMISSION_CALL_PHONE = 101
    private val PERMISSION_LOCATION = 102
    /**
     * Returns true only when CALL_PHONE is already granted; otherwise it starts the system request
     * and returns false, and the answer arrives later in onRequestPermissionsResult.
     */
    private fun requestPermission(): Boolean {
        var camera: Int = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE)
        if (camera == PackageManager.PERMISSION_DENIED) {
            requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), PERMISSION_CALL_PHONE)
            return false
        }
        return true
    }

    /**
     * Returns false and requests both location permissions when either one is denied; only when
     * both are granted does it return true.
     */
    private fun requestPermissionLocation(): Boolean {
        var camera: Int = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION)
        var camera1: Int = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)

        if (camera == PackageManager.PERMISSION_DENIED || camera1 == PackageManager.PERMISSION_DENIED) {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), PERMISSION_LOCATION)
            return false
        }
        return true
    }

    /**
     * Only the first grant result is checked, so for the location request a granted coarse
     * permission is enough to start LocationProvider; a granted phone permission opens the call
     * dialog with the stored customerUrl.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        try {
            if (requestCode == PERMISSION_CALL_PHONE) {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CenterDialog.callPhoneDialog(mActivity, SettingPreference.get("customerUrl", "").toString())
                }
            } else if (requestCode == PERMISSION_LOCATION) {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LocationProvider.getInstance(activity?.applicationContext!!).startLocation()
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Calls setUserVisibleHint(true) only when the fragment is both visible and initialised.
     */
    override fun data() {
        if (isVisible && isInitial) {
            setUserVisibleHint(true)
        }
    }

    /**
     * Requests run only while initialised and visible; their results land in onUserInfo and
     * getMoney.
     */
    override fun lazyLoad() {
        super.lazyLoad()
        if (isInitial && isVisible) {
            mPresenter?.getUserInfo()
            mPresenter?.getVirtualMoney()
        }
    }

    /**
     * Uses the isPause flag so returning from another screen refreshes user info and earnings.
     */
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

    override fun getVirtualInfo(result: VirtualInfoResult?) {
    }

    /**
     * delayAmount fills the yesterday field and amount fills the today field; a null result or a
     * null field shows "0".
     */
    override fun getMoney(result: VirtualMoneyResult?) {
        if (getView()!!.findViewById<TextView>(R.id.id_fragment_yesterday_earnings) != null) {
            getView()!!.findViewById<TextView>(R.id.id_fragment_yesterday_earnings).setText(result?.delayAmount ?: "0")
        }
        if (getView()!!.findViewById<TextView>(R.id.id_fragment_user_today_earnings) != null) {
            getView()!!.findViewById<TextView>(R.id.id_fragment_user_today_earnings).setText(result?.amount ?: "0")
        }
    }

    override fun onSwitch(status: String?) {

    }

    private var manName: String? = null
    private var manIDCard: String? = null

    /**
     * merNo is stored even when null; rzCard and the account's showScreennum are copied onto the
     * user before putUser so the stored user carries them.
     */
    override fun onUserInfo(result: LoginResult) {
        UserPreference.putMerNo(result.merchantInfo?.merno ?: null)
        if (result.user != null) {
            result.user?.rzCard = result.rzCard
        }
        if (result.user != null) {
            result.user?.accounts = result.accountInfo?.showScreennum
        }
        if (result.user != null) {
            UserPreference.putUser(result.user)
        }
        // merStatus "0", "3" and "15" each get their own label; any other value, including a null
        // user, gets the not-verified label.
        if (result.user?.merStatus == "0") {
            if (getView()!!.findViewById<TextView>(R.id.id_fragment_user_info_status) != null) {
                getView()!!.findViewById<TextView>(R.id.id_fragment_user_info_status).setText("认证成功")
            }
        } else if (result.user?.merStatus == "3") {
            if (getView()!!.findViewById<TextView>(R.id.id_fragment_user_info_status) != null) {
                getView()!!.findViewById<TextView>(R.id.id_fragment_user_info_status).setText("审核中")
            }
        } else if (result.user?.merStatus == "15"){
            if (getView()!!.findViewById<TextView>(R.id.id_fragment_user_info_status) != null) {
                getView()!!.findViewById<TextView>(R.id.id_fragment_user_info_status).setText("人工审核中")
            }
        } else {
            if (getView()!!.findViewById<TextView>(R.id.id_fragment_user_info_status) != null) {
                getView()!!.findViewById<TextView>(R.id.id_fragment_user_info_status).setText("未认证")
            }
        }

        if (result.user?.merName != null) {
            if (getView()!!.findViewById<TextView>(R.id.icon_fragment_user_name) != null) {
                getView()!!.findViewById<TextView>(R.id.icon_fragment_user_name).setText("商户名:" + result.user?.merName)
            }
        }

        // Shows merNo in the phone field; a null user leaves the text null.
        getView()!!.findViewById<TextView>(R.id.icon_fragment_user_phone)?.text = result.user?.merNo

        // The expiry check only runs while the fragment is visible.
        if (isVisible()) {
            if (!VerifyUtils.isNullOrEmpty(result.user?.legalDate)) {
                var strr = result.user?.legalDate
                // Keeps the text after the first '-': "20150101-20250101" becomes "20250101"; with
                // no '-', indexOf gives -1, so the whole string is kept.
                var legalDate: String? = result.user?.legalDate?.substring(strr?.indexOf('-')!! + 1)
                // "yyyyMMdd" as dataFormat
                if (("长期" == legalDate)) {
                    return
                } else {
                    var dataFormatTime = DateTimeUtils.getDataFormatTime(legalDate, "yyyyMMdd")
                    var time = dataFormatTime?.time
                    // 5184000000 ms is 60 days (60 × 86400000), so the dialog qualifies when the
                    // end date is already past or less than 60 days away.
                    val l = Date().time + 5184000000
                    // A date that cannot be turned into a time gives null here and skips the
                    // dialog.
                    if (time != null && time < l) {
                        manName = result?.user?.linkMan
                        manIDCard = result?.user?.legalCerno

                        // The reminder is shown only to merchants with status "0"; the isShowing
                        // check stops a second show while it is open.
                        if (result.user.merStatus == "0") {
                            if (!mDialog?.isShowing!!) {
                                mDialog?.show()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onItemClick(view: View?, i: Int, data: UserNav?) {

    }

    /**
     * Replaces the second adapter's items with the list the presenter delivers for
     * getUserNavDataNew.
     */
    override fun setUserNavDataNew(navData: MutableList<UserNav>) {
        this.userNavAdapter2?.replace(navData)
    }

    /**
     * Replaces the first adapter's items with the list from getUserNavData.
     */
    override fun setUserNavData(navData: MutableList<UserNav>) {
        this.userNavAdapter?.replace(navData)
    }

    /**
     * Handles only the rows registered with the fragment itself; rows given their own anonymous
     * listeners in init never arrive here.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.id_fragment_user_info_ll -> {
                if (CenterDialog.authenticateIntercept(mActivity)) return
                openActivity(UserInfoActivity::class.java)
            }
            R.id.id_fragment_user_bank_card_ll -> {
                if (CenterDialog.authenticateIntercept(mActivity)) return
                openActivity(SettlementCardListActivity::class.java)
            }
            R.id.id_fragment_user_rate_info_ll -> {
                if (CenterDialog.authenticateIntercept(mActivity)) return
                openActivity(MyRateActivity::class.java)
            }
            R.id.id_fragment_user_call_phone_ll -> {
                // With no customerUrl stored there is no number to call, so the tap does nothing.
                if (VerifyUtils.isNullOrEmpty(SettingPreference.get("customerUrl", "").toString())) return
                // When the permission is missing, the call dialog waits until
                // onRequestPermissionsResult reports a grant; otherwise it opens at once with the
                // stored customerUrl.
                if (!requestPermission()) {
                    requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), PERMISSION_CALL_PHONE)
                } else {
                    CenterDialog.callPhoneDialog(mActivity, SettingPreference.get("customerUrl", "").toString())
                }
            }
            // About, settings and feedback open without the authentication check.
            R.id.id_fragment_user_about_ll -> openActivity(AboutActivity::class.java)
            R.id.id_fragment_user_setting_ll -> openActivity(SettingActivity::class.java)
            R.id.id_fragment_user_feedback_ll -> openActivity(FeedbackActivity::class.java)
        }
    }

    override fun advance(result: BalanceInfoRequest) {

    }
}
