/*
 * Shows the details of one merchant, identified by the "merNo" and "type" intent extras. onCreate
 * builds three month tabs, sets up a two-column grid, and asks AgentInfoManagerPresenter for the
 * details; the presenter answers through onSuccess, which fills the grid and stores the contact
 * phone. Sending a warning notice goes through a NoticeDialog, whose onClickRightButton callback
 * sends a request that ends in onNoticeSuccess. Calling the merchant needs the CALL_PHONE
 * permission; when it is missing, the permission is requested and the call dialog opens from
 * onRequestPermissionsResult once it is granted.
 */
package com.ixvaza.maker.businessmanager.ui.activity

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.widget.Toast

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.adapter.RiskManagementClientDetailsAdapter
import com.ixvaza.maker.businessmanager.presenter.AgentInfoManagerPresenter
import com.ixvaza.maker.businessmanager.repository.bean.RiskManagementClientDetailsBean
import com.ixvaza.maker.businessmanager.repository.bean.WarningMerchantDetailsBean
import com.ixvaza.maker.businessmanager.repository.bean.request.WarningMerchantNoticeRequest
import com.ixvaza.maker.businessmanager.ui.fragment.RiskManagementClientDetailsFragment
import com.ixvaza.maker.businessmanager.view.RiskManagementClientDetailsIView
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.PageFragmentAdapter
import com.ixvaza.maker.component.dialog.CenterDialog
import com.ixvaza.maker.component.util.ActivityManager
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.uikit.widget.DateTimeUtils
import com.ixvaza.maker.uikit.widget.NoticeDialog
import com.ixvaza.maker.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_risk_management_client_details.*

import java.lang.ref.WeakReference
import java.util.Calendar

class RiskManagementClientDetailsActivity : RxAppCompatActivity(), RiskManagementClientDetailsIView, NoticeDialog.DialogListener {

    /**
     * Request code passed to requestPermissions and checked again in onRequestPermissionsResult.
     */
    private val PERMISSION_CALL_PHONE = 101
    var merNo: String? = null
    var type: String? = null
    /**
     * Filled only by onSuccess. A call tapped before the details arrive passes null to the call
     * dialog.
     */
    var phone: String? = null
    /**
     * Mirrors whether the warning hint view is visible; the hint icon toggles both together.
     */
    var isShow: Boolean = false
    var mAdapter: RiskManagementClientDetailsAdapter? = null
    private var mPresenter: AgentInfoManagerPresenter? = null
    /**
     * Measured lazily on the first setTvAlpha call; 0 means it has not been measured yet.
     */
    private var mToolbarHeight = 0
    private var fragmentAdapter: PageFragmentAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        merNo = intent.getStringExtra("merNo")
        type = intent.getStringExtra("type")

        setContentView(R.layout.activity_risk_management_client_details)

        ActivityManager.getInstance().addActivity(this)
        StatusBarUtils.fullScreen(this)

        // Every scroll offset change of the app bar recomputes the title text alpha.
        risk_management_client_details_appbar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener{
            override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
                setTvAlpha()
            }
        })

        mAdapter = RiskManagementClientDetailsAdapter()
        // Two columns, so each label/value bean from onSuccess fills one cell, for example
        // customer type beside certification time.
        risk_management_client_details_rv?.layoutManager = GridLayoutManager(this, 2)
        risk_management_client_details_rv.adapter = mAdapter

        fragmentAdapter = PageFragmentAdapter(supportFragmentManager)
        // c1 is one month back and c2 two months back; Calendar.add rolls the year, so in January
        // c2 lands on November. Tabs run oldest first: in March they read 2 months ago, last
        // month, then March itself in "yyyy-MM" form, which also serves as each fragment's
        // argument.
        val c1 = Calendar.getInstance()
        c1.add(Calendar.MONTH, -1)
        val c2 = Calendar.getInstance()
        c2.add(Calendar.MONTH, -2)
        fragmentAdapter?.addFrag(RiskManagementClientDetailsFragment.newInstance(merNo, DateTimeUtils.getTime(c2.time,"yyyy-MM")), DateTimeUtils.getTime(c2.time,"yyyy-MM"))
        fragmentAdapter?.addFrag(RiskManagementClientDetailsFragment.newInstance(merNo, DateTimeUtils.getTime(c1.time,"yyyy-MM")), DateTimeUtils.getTime(c1.time,"yyyy-MM"))
        fragmentAdapter?.addFrag(RiskManagementClientDetailsFragment.newInstance(merNo, DateTimeUtils.getTime(Calendar.getInstance().time,"yyyy-MM")), DateTimeUtils.getTime(Calendar.getInstance().time,"yyyy-MM"))

        risk_management_client_details_vp?.adapter =fragmentAdapter
        // Keeps all three month fragments alive (limit 3).
        risk_management_client_details_vp?.offscreenPageLimit = fragmentAdapter?.count ?: 0
        risk_management_client_details_tablayout?.setupWithViewPager(risk_management_client_details_vp)
        risk_management_client_details_tablayout?.overScrollMode = View.OVER_SCROLL_NEVER

        // The presenter holds the view only weakly and observes this activity's lifecycle. The
        // details request then answers through onSuccess.
        mPresenter = AgentInfoManagerPresenter(this, WeakReference<RiskManagementClientDetailsIView>(this))
        lifecycle.addObserver(mPresenter!!)
        mPresenter?.warningMerchantDetails(merNo)
        initListener()

    }

    private fun initListener(){

        risk_management_client_details_tl?.setNavigationOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                finish()
            }
        })

        risk_management_client_details_warning_notice?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                var dialog = NoticeDialog()
                dialog.setDialogListener(this@RiskManagementClientDetailsActivity)
                dialog.show(supportFragmentManager,"ND")
            }
        })

        risk_management_client_details_warning_phone?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                // requestPermission returns false both when it has just asked for the permission
                // and on denial, so the toast appears alongside the system prompt.
                if(requestPermission()){
                    CenterDialog.callPhoneDialog(this@RiskManagementClientDetailsActivity,phone,"是否拨打电话?")
                }else{
                    ToastUtils.longToast(AppContext.get(), getString(R.string.text_please_call_phone_power))
                }
            }
        })

        risk_management_client_details_warning_hint_iv?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                if(isShow){
                    isShow = false
                    risk_management_client_details_warning_hint?.visibility = View.GONE
                }else{
                    isShow = true
                    risk_management_client_details_warning_hint?.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * Forces fontScale to 1, so text ignores the system font size. It does this by editing the
     * returned configuration in place and pushing it back with updateConfiguration.
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        if (res != null && res.configuration.fontScale != 1f) {//非默认值
            val config = res.configuration
            config.fontScale = 1f
            res.updateConfiguration(config, res.displayMetrics)
        }
        return res
    }

    override fun onClickLeftButton() {
    }

    /**
     * Called by NoticeDialog with the text entered there. The notice is tied to merNo, and the
     * server reply reaches onNoticeSuccess.
     */
    override fun onClickRightButton(string: String) {
        val request = WarningMerchantNoticeRequest()
        request.merNo = merNo
        request.msg = string
        mPresenter?.warningMerchantNotice(request)
    }

    override fun onNoticeSuccess(bean: BaseResult) {
        ToastUtils.makeText(AppContext.get(), bean.msg, Toast.LENGTH_LONG).show()
    }

    /**
     * The alpha ratio is capped at 1 but has no floor. For example, with title y = 140 and a
     * measured bottom of 200, h = (140 - 40) / 200 = 0.5, and alpha = 127.5, which truncates to
     * 127.
     */
    fun setTvAlpha(){
        if(mToolbarHeight == 0)
            mToolbarHeight = risk_management_client_details_title.bottom

        val y = risk_management_client_details_title.y
        var h: Float = (y - 40) / mToolbarHeight

        if (h >= 1) {
            h = 1f
        }
        val alpha = 255 * h
        toolbar_title.setTextColor(Color.argb(alpha.toInt(), 255, 255, 255))
    }

    override fun onSuccess(bean: WarningMerchantDetailsBean) {

        // Only types "1", "2" and "3" set a hint text; any other type leaves the layout's text as
        // is.
        when(type){
            "1" -> risk_management_client_details_warning_hint?.text = "已实名30天未交易商户预警"
            "2" -> risk_management_client_details_warning_hint?.text = "休眠商户60天未交易客户"
            "3" -> risk_management_client_details_warning_hint?.text = "有且只有一次达标交易后60天内未交易商户"
        }

        phone = bean.merchantInfo?.linkPhone
        risk_management_client_details_name?.text = bean.merchantInfo?.linkMan

        // The grid always starts with these two entries, then adds a serial-number and
        // qualifying-time pair for each pos item. For example, two devices give 6 items, or 3 grid
        // rows.
        val bean1 = RiskManagementClientDetailsBean()
        bean1.name = "客户类型"
        bean1.key = bean.merchantInfo?.vipStatus

        val bean2 = RiskManagementClientDetailsBean()
        bean2.name = "认证时间"
        bean2.key = bean.merchantInfo?.attestationDate

        val list = mutableListOf<RiskManagementClientDetailsBean>()
        list.add(bean1)
        list.add(bean2)
        // With no pos list, only the two fixed entries are shown.
        if(bean.pos != null){
            for(position: Int in 0 until bean.pos?.size!!){
                var bean3 = RiskManagementClientDetailsBean()
                bean3.name = "SN编码"
                bean3.key = bean.pos?.get(position)?.machineNum
                var bean5 = RiskManagementClientDetailsBean()
                bean5.name = "达标时间"
                bean5.key = bean.pos?.get(position)?.achievementDate
                list.add(bean3)
                list.add(bean5)
            }
        }
        mAdapter?.replace(list)
    }

    private fun requestPermission(): Boolean {
        // Only PERMISSION_DENIED triggers a request. Returning false tells the caller not to open
        // the dialog yet.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)== PackageManager.PERMISSION_DENIED){
            ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.CALL_PHONE), PERMISSION_CALL_PHONE)
            return false
        }

        return true
    }

    /**
     * Only the first grant result is checked, and any exception thrown here is caught and ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        try {
            if (requestCode == PERMISSION_CALL_PHONE) {
                if (grantResults.size > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CenterDialog.callPhoneDialog(this@RiskManagementClientDetailsActivity,phone,"是否拨打电话?")
                }
            }
        } catch (e: Exception) {
        }
    }
}
