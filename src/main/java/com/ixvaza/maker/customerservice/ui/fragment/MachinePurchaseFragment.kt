/*
 * Shows a paged list of team machine purchase records and a total machine count, both fetched
 * through CustomerServicePresenter.selectBuyPos. The query lives in shared fields: period type
 * (createType), machine type (posType), date range, page number, and whether the next result
 * replaces or extends the list. First init, the inquire button, pull to refresh, load more and
 * radio changes each set those fields and then call teamPurchaseRequest. Its callback fills the
 * total label and the adapter. The time pickers and the reset button only store or clear state,
 * while the calendar result stores a range and also sends a request.
 */
package com.ixvaza.maker.customerservice.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.uikit.widget.TimePickerDialogNew
import com.ixvaza.maker.customerservice.adapter.MachinePurchaseAdapter
import com.ixvaza.maker.customerservice.presenter.CustomerServicePresenter
import com.ixvaza.maker.customerservice.repository.bean.request.MachineTeamPurchaseRequest
import com.ixvaza.maker.customerservice.repository.bean.response.MachineTeamPurchaseResponse
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.uikit.widget.TimeTypeDialog
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.wealth.ui.activity.CalendarViewActivity

/**
 *
 *机器购买数据
 */
class MachinePurchaseFragment : BaseFragment(),RadioGroup.OnCheckedChangeListener{

    /**
     * Created and registered as a lifecycle observer in init, so it is null before init runs.
     */
    var presenter: CustomerServicePresenter? = null
    var machinePurchaseAdapter : MachinePurchaseAdapter? = null
    /**
     * Zero-based page sent as pageNo. Every reload from the top sets it to 0, and each load more
     * adds one, so the requests go 0, then 1, then 2.
     */
    var pageNums: Int = 0
    /**
     * Null until a range is chosen, while reset sets it to an empty string. The week-mode check in
     * teamPurchaseRequest treats both the same.
     */
    var mStartDate: String? = null
    var mEndDate: String? = null
    /**
     * Period code chosen in TimeTypeDialog, with labels "1" 日, "2" 周, "3" 月 and "4" 年. It selects
     * the picker in selectTime and is sent as request.createType.
     */
    var createType = "1"
    /**
     * True replaces the adapter list and ends the refresh animation. False appends and ends the
     * load-more animation.
     */
    var isRefresh: Boolean = true
    /**
     * Machine type sent with each request. It also chooses which count the total label shows, and
     * the radio group sets it to "4", "0", "5" or "6".
     */
    var posType: String = "4"
    /**
     * Taken from the arguments and passed to both the adapter and every request.
     */
    var type: String = ""

    companion object {
        /**
         * Stores the value under "type", the same key init reads back.
         */
        fun newInstance(type: String): MachinePurchaseFragment {
            val newFragment = MachinePurchaseFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            newFragment.arguments = bundle
            return newFragment
        }
    }

    override fun layoutID(): Int {
        return R.layout.fragment_machine_purchase
    }

    override fun init(view: View?) {

        // With no arguments bundle, the safe call gives null and toString turns it into the string
        // "null", not an empty string.
        type = arguments?.getString("type", "").toString()
        presenter = CustomerServicePresenter(this)
        lifecycle.addObserver(presenter!!)

        machinePurchaseAdapter = MachinePurchaseAdapter(this.activity)

        // requireView throws if the view does not exist yet, so init, initListener and every later
        // callback here assume the layout is already inflated.
        requireView().findViewById<RecyclerView>(R.id.id_activity_machine_purchase_value_rv)?.layoutManager = LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.id_activity_machine_purchase_value_rv)?.adapter = machinePurchaseAdapter

        machinePurchaseAdapter!!.setTypes(type)
        // Listeners are attached before the first request, which runs with defaults: day period,
        // posType "4", null dates, page 0 and replace mode.
        initListener()
        teamPurchaseRequest()
    }

    fun teamPurchaseRequest() {

        // Week mode takes its range only from the calendar activity, so without a start date a
        // toast is shown and no request is sent.
        if (createType == "2") {
            if (mStartDate == null || mStartDate == "") {
                ToastUtils.makeText(mActivity, "请选择时间", Toast.LENGTH_LONG).show()
                return
            }
        }

        val request = MachineTeamPurchaseRequest()
        request.pageNo = "$pageNums"
        request.startDate = mStartDate
        request.endDate = mEndDate
        // Every request from this fragment uses selectType "2", whatever else changes.
        request.selectType = "2"
        request.createType = createType
        request.posType = posType
        request.type = type

        presenter?.selectBuyPos(request, object : LoadListener {

            override fun onLoadFinish(o: Any?) {
                // This non-null cast throws if the result is null or of another type, so t is
                // never null below.
                val t = o as MachineTeamPurchaseResponse

                // The label follows posType: "4" uses dianPosNum, "5" gbCPosNum, "6" gbDPosNum,
                // and any other value, including the "0" set by the ct radio, uses daPosNum. A
                // missing count shows "0".
                if (posType == "4")
                    this@MachinePurchaseFragment.requireView().findViewById<TextView>(R.id.id_pos_num)?.text = "电签POS总数(台):" + (t?.dianPosNum ?: "0")
                else if (posType == "5")
                    this@MachinePurchaseFragment.requireView().findViewById<TextView>(R.id.id_pos_num)?.text = "传统Ⅱ总数(台):" + (t?.gbCPosNum ?: "0")
                else if (posType == "6")
                    this@MachinePurchaseFragment.requireView().findViewById<TextView>(R.id.id_pos_num)?.text = "电签Ⅱ总数(台):" + (t?.gbDPosNum ?: "0")
                else
                    this@MachinePurchaseFragment.requireView().findViewById<TextView>(R.id.id_pos_num)?.text = "传统Ⅱ总数(台):" + (t?.daPosNum ?: "0")

                // The trigger decides the mode. For example, load more for page 2 appends to what
                // pages 0 and 1 already filled, while a refresh at page 0 replaces the whole list.
                if (isRefresh) {
                    machinePurchaseAdapter?.replace(t.getDataList)
                    this@MachinePurchaseFragment.requireView().findViewById<SmartRefreshLayout>(R.id.id_activity_machine_purchase_value_refresh_layout)?.finishRefresh()
                } else {
                    machinePurchaseAdapter?.appendToList(t.getDataList)
                    this@MachinePurchaseFragment.requireView().findViewById<SmartRefreshLayout>(R.id.id_activity_machine_purchase_value_refresh_layout)?.finishLoadMore()
                }
            }
        })
    }

    fun initListener() {

        // The start and end fields open the same picker, and one selection sets both dates.
        requireView().findViewById<TextView>(R.id.id_activity_machine_purchase_start)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                selectTime()
            }
        })

        requireView().findViewById<TextView>(R.id.id_activity_machine_purchase_end)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                selectTime()
            }
        })

        // Reset only clears state and the date fields. Nothing is fetched until inquire, refresh
        // or a radio change.
        requireView().findViewById<TextView>(R.id.id_activity_machine_purchase_reset)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                mStartDate = ""
                mEndDate = ""
                this@MachinePurchaseFragment.requireView().findViewById<TextView>(R.id.id_activity_machine_purchase_start)?.text = ""
                this@MachinePurchaseFragment.requireView().findViewById<TextView>(R.id.id_activity_machine_purchase_end)?.text = ""
                pageNums = 0
                isRefresh = true
            }
        })

        requireView().findViewById<TextView>(R.id.id_activity_machine_purchase_inquire)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                pageNums = 0
                isRefresh = true
                teamPurchaseRequest()
            }
        })

        // Opens the period chooser, which changes createType and therefore which picker selectTime
        // uses.
        requireView().findViewById<LinearLayout>(R.id.id_machine_purchase_ll)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {

                TimeTypeDialog().apply {
                    setBottomDialogListener(object : TimeTypeDialog.BottomDialogListener{
                        // Only the displayed dates are cleared here. mStartDate and mEndDate keep
                        // their values until a new selection or a reset. A code outside "1" to "4"
                        // leaves the period label unchanged.
                        override fun onClickSelect(type: String) {

                            this@MachinePurchaseFragment.requireView().findViewById<TextView>(R.id.id_activity_machine_purchase_start)?.text = ""
                            this@MachinePurchaseFragment.requireView().findViewById<TextView>(R.id.id_activity_machine_purchase_end)?.text = ""
                            createType = type
                            when (createType) {
                                "1" -> this@MachinePurchaseFragment.requireView().findViewById<TextView>(R.id.id_machine_purchase_tv)?.text = "日"
                                "2" -> this@MachinePurchaseFragment.requireView().findViewById<TextView>(R.id.id_machine_purchase_tv)?.text = "周"
                                "3" -> this@MachinePurchaseFragment.requireView().findViewById<TextView>(R.id.id_machine_purchase_tv)?.text = "月"
                                "4" -> this@MachinePurchaseFragment.requireView().findViewById<TextView>(R.id.id_machine_purchase_tv)?.text = "年"
                            }
                        }
                    })
                    // The dialog is shown through this fragment's fragmentManager with the tag
                    // "DF".
                    show(this@MachinePurchaseFragment.fragmentManager,"DF")
                }
            }
        })


        requireView().findViewById<SmartRefreshLayout>(R.id.id_activity_machine_purchase_value_refresh_layout)?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                pageNums = 0
                isRefresh = true
                teamPurchaseRequest()
            }
        })

        requireView().findViewById<SmartRefreshLayout>(R.id.id_activity_machine_purchase_value_refresh_layout)?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // The page is raised before the request so it asks for the next page, and
                // isRefresh false makes the callback append.
                pageNums += 1
                isRefresh = false
                teamPurchaseRequest()
            }
        })

        // The fragment itself is the listener, and its onCheckedChanged does the reload.
        requireView().findViewById<RadioGroup>(R.id.id_activity_machine_purchase_rg)?.setOnCheckedChangeListener(this)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 101 is the request code used by selectTime's week branch, so only the calendar
        // activity's result is handled here.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            data?.getStringExtra("time_tv")
            // Each dot in the returned dates becomes a hyphen. A missing extra leaves the field
            // null.
            mStartDate = data?.getStringExtra("startTime")?.replace(".", "-")
            mEndDate = data?.getStringExtra("endTime")?.replace(".", "-")
            this@MachinePurchaseFragment.requireView().findViewById<TextView>(R.id.id_activity_machine_purchase_start)?.text = mStartDate
            this@MachinePurchaseFragment.requireView().findViewById<TextView>(R.id.id_activity_machine_purchase_end)?.text = mEndDate

            teamPurchaseRequest()
        }
    }

    /**
     * Picks the date input for the current createType. Codes outside "1" to "4" do nothing.
     */
    fun selectTime() {

        var dialog: TimePickerDialogNew? = null
        when (createType) {
            "1" -> dialog = TimePickerDialogNew(this.activity)
            "2" -> {
                val intent = Intent(mActivity, CalendarViewActivity::class.java)
                intent.putExtra("index", 3)
                startActivityForResult(intent, 101)
            }
            "3" -> dialog = TimePickerDialogNew(this.activity, booleanArrayOf(true, true, false, false, false, false), arrayOf("年", "月", "", "", "", ""))
            "4" -> dialog = TimePickerDialogNew(this.activity, booleanArrayOf(true, false, false, false, false, false), arrayOf("年", "", "", "", "", ""), "3")
        }

        // A picked range is stored and the page reset, but nothing is requested until inquire or
        // refresh.
        dialog?.setOnSelectTimeListener(object : TimePickerDialogNew.OnSelectTimeListener {
            override fun onTimeSelect(startTime: String?, endTime: String?) {
                mStartDate = startTime
                mEndDate = endTime
                this@MachinePurchaseFragment.requireView().findViewById<TextView>(R.id.id_activity_machine_purchase_start)?.text = mStartDate
                this@MachinePurchaseFragment.requireView().findViewById<TextView>(R.id.id_activity_machine_purchase_end)?.text = mEndDate
                pageNums = 0
            }
        })
        dialog?.show()

    }

    /**
     * Each known button sets its posType and reloads from page 0 in replace mode. Any other id
     * changes nothing.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when(checkedId){
            R.id.id_activity_machine_purchase_dq -> {
                posType = "4"
                pageNums = 0
                isRefresh = true
                teamPurchaseRequest()
            }
            R.id.id_activity_machine_purchase_ct -> {
                posType = "0"
                pageNums = 0
                isRefresh = true
                teamPurchaseRequest()
            }
            R.id.id_activity_machine_purchase_ct_gb_pos -> {
                posType = "5"
                pageNums = 0
                isRefresh = true
                teamPurchaseRequest()
            }
            R.id.id_activity_machine_purchase_ct_gb_dianqian -> {
                posType = "6"
                pageNums = 0
                isRefresh = true
                teamPurchaseRequest()
            }
        }
    }

}
