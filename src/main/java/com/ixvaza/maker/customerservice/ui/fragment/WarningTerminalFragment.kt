/*
 * Shows a paged list of warning terminals, filtered by label, posType and an optional start/end SN
 * range, and lets the user open an item or call a phone number. init creates the presenter, binds
 * the adapter to the RecyclerView, wires the listeners and loads the first page. The query button,
 * reset, pull-to-refresh and load-more all go through teamPurchaseRequest. They share pageNums and
 * isRefresh, which set the page number, whether the SN fields are read again, and whether results
 * replace or extend the list. Phone clicks open a call dialog only once CALL_PHONE is granted;
 * phone keeps the number for the permission callback.
 */
package com.ixvaza.maker.customerservice.ui.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.dialog.CenterDialog
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.customerservice.adapter.WarningTerminalAdapter
import com.ixvaza.maker.customerservice.presenter.CustomerServicePresenter
import com.ixvaza.maker.customerservice.repository.bean.request.WarningTerminalRequest
import com.ixvaza.maker.customerservice.repository.bean.response.WarningTerminalResponse
import com.ixvaza.maker.customerservice.ui.activity.WarningTerminalDetailActivity
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.uikit.widget.ToastUtils

/**
 * 台机预警fragment
 *
 */

class WarningTerminalFragment : BaseFragment(), OnRecycleItemClickListener<WarningTerminalResponse.Data>, WarningTerminalAdapter.ViewsClick {

    /**
     * Sent as the request label and passed to the detail screen; in init, "1" switches the
     * adapter's mode.
     */
    var fragType: String = "0"
    var posType: String? = null
    /**
     * Zero-based page index: refresh and query set it to 0, and each load-more adds 1 before
     * requesting.
     */
    var pageNums: Int = 0
    /**
     * True means the SN fields are read again and the response replaces the list; false means the
     * stored range is reused and results are appended.
     */
    var isRefresh: Boolean = true//是否是刷新
    var machinePurchaseAdapter: WarningTerminalAdapter? = null
    /**
     * Kept between pages, so load-more uses the range from the last refresh even if the fields
     * were edited since.
     */
    var mStartSn: String? = null   //起始sn
    var mEndSn: String? = null //终止sn
    var presenter: CustomerServicePresenter? = null
    override fun layoutID(): Int {
        return R.layout.fragment_warning_terminal
    }

    override fun init(view: View?) {
        presenter = CustomerServicePresenter(this)
        // Registered with the lifecycle so the presenter can react to this fragment's lifecycle
        // events.
        lifecycle.addObserver(presenter!!)

        this.view!!.findViewById<TextView>(R.id.id_warning_terminal_hint)?.text = UserPreference.getString("basics_warning_terminal_early")
        // Both arguments must be present, as newInstance sets them; the !! throws when either is
        // missing.
        fragType = arguments?.getString("fragType")!!
        posType = arguments?.getString("posType")!!

        machinePurchaseAdapter = WarningTerminalAdapter(this, this, "1" == fragType)
        this.view!!.findViewById<RecyclerView>(R.id.id_activity_machine_purchase_value_rv)?.layoutManager = LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false)
        this.view!!.findViewById<RecyclerView>(R.id.id_activity_machine_purchase_value_rv)?.adapter = machinePurchaseAdapter
        initListener()

        // The first load runs with pageNums 0 and isRefresh true, so it reads the SN fields.
        teamPurchaseRequest()
    }

    /**
     * 台机预警信息列表
     */
    fun teamPurchaseRequest() {
        if (isRefresh) {
            mStartSn = view!!.findViewById<EditText>(R.id.id_activity_machine_purchase_start)?.text.toString()
            mEndSn = view!!.findViewById<EditText>(R.id.id_activity_machine_purchase_end)?.text.toString()
        }
        // Empty input becomes null, so the request carries no bound for that end of the range.
        if (VerifyUtils.isNullOrEmpty(mStartSn)) {
            mStartSn = null
        }
        if (VerifyUtils.isNullOrEmpty(mEndSn)) {
            mEndSn = null
        }
        val request = WarningTerminalRequest()
        // For example, after two load-mores pageNums is 2 and "2" is sent.
        request.pageNo = pageNums.toString()
        request.startSn = mStartSn
        request.endSn = mEndSn
        request.label = fragType
        request.posType = posType

        presenter?.selectEarly(request, object : LoadListener {
            override fun onLoadFinish(data: Any?) {
                // The cast expects the presenter to deliver a WarningTerminalResponse here.
                val response: WarningTerminalResponse = data as WarningTerminalResponse
                //是否刷新
                if (isRefresh) {
                    // On refresh the list is replaced and the refresh indicator stops; on
                    // load-more rows are appended and the load-more indicator stops.
                    machinePurchaseAdapter?.replace(response.getDataList)
                    view?.findViewById<SmartRefreshLayout>(R.id.id_activity_machine_purchase_value_refresh_layout)?.finishRefresh()
                } else {
                    machinePurchaseAdapter?.appendToList(response.getDataList)
                    view?.findViewById<SmartRefreshLayout>(R.id.id_activity_machine_purchase_value_refresh_layout)?.finishLoadMore()
                }
                //需要补充台机统计
                view?.findViewById<TextView>(R.id.id_need_num)?.text = getString(R.string.text_need_warning_terminal,
                        response.count ?: "0")
            }
        })
    }

    /**
     * 按钮点击事件
     */
    fun initListener() {
        //重置
        view!!.findViewById<TextView>(R.id.id_activity_machine_purchase_reset)?.setOnClickListener {
            view!!.findViewById<EditText>(R.id.id_activity_machine_purchase_start)?.setText(null)
            view!!.findViewById<EditText>(R.id.id_activity_machine_purchase_end)?.setText(null)
            // autoRefresh fires the refresh listener, which resets the page and reads the
            // now-empty fields, so the SN range is dropped.
            view!!.findViewById<SmartRefreshLayout>(R.id.id_activity_machine_purchase_value_refresh_layout)?.autoRefresh()
        }

        //查询
        view!!.findViewById<TextView>(R.id.id_activity_machine_purchase_inquire)?.setOnClickListener {
            // Same reset as pull-to-refresh, but without the refresh animation.
            pageNums = 0
            isRefresh = true
            teamPurchaseRequest()
        }

        //刷新
        view!!.findViewById<SmartRefreshLayout>(R.id.id_activity_machine_purchase_value_refresh_layout)?.setOnRefreshListener {
            pageNums = 0
            isRefresh = true
            teamPurchaseRequest()
        }

        //加载更多
        view!!.findViewById<SmartRefreshLayout>(R.id.id_activity_machine_purchase_value_refresh_layout)?.setOnLoadMoreListener {
            pageNums++
            isRefresh = false
            teamPurchaseRequest()
        }
    }


    companion object {

        /**
         * The type is stored under "fragType", which init reads back.
         */
        fun newInstance(type: String, posType: String): WarningTerminalFragment {
            val fragment = WarningTerminalFragment()
            val args = Bundle()
            args.putString("fragType", type)
            args.putString("posType", posType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onItemClick(v: View, type: Int, obj: WarningTerminalResponse.Data) {
        val intent = Intent(mActivity, WarningTerminalDetailActivity::class.java)
        // The detail screen receives the clicked item together with the list's label.
        intent.putExtra("terminalData", obj)
        intent.putExtra("terminalType", fragType)
        startActivity(intent)
    }

    /**
     * Request code that onRequestPermissionsResult compares against.
     */
    private val PERMISSION_CALL_PHONE = 101

    private var phone: String? = null
    /**
     * 点击 联系方式
     */
    override fun clickPhone(phone: String?) {
        this.phone = phone
        // When permission is missing, the system prompt is requested and a toast is shown; the
        // dialog opens later from the result callback.
        if (requestPermission()) {//权限检测
            CenterDialog.callPhoneDialog(mActivity, phone, "确认拨打电话吗?")
        } else {
            ToastUtils.longToast(AppContext.get(), getString(R.string.text_please_call_phone_power))
        }
    }

    private fun requestPermission(): Boolean {
        // Only PERMISSION_DENIED triggers the prompt; when granted, the method returns true at
        // once.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_DENIED) {
            requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), PERMISSION_CALL_PHONE)
            return false
        }
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        try {
            if (requestCode == PERMISSION_CALL_PHONE) {
                // grantResults is empty when the request is interrupted, so the length is checked
                // before reading index 0.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CenterDialog.callPhoneDialog(mActivity, phone)
                }
            }
        } catch (e: Exception) {
        }

    }


}
