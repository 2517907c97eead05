/*
 * Shows a paged list of award records for one day or one month, with a running sum, fetched from
 * one of two CommonApi endpoints chosen once from the launching intent's "type" extra. The fields
 * time, mType, posType and pageNo together form the query. Every control that changes one of them
 * resets or advances pageNo, sets isRefresh and calls setRequest: the day/month tabs, the
 * previous/next arrows, the date picker, the machine-type dialog and pull-to-refresh. setRequest
 * builds an AcAwardRequest from those fields, and its callback reads isRefresh to decide whether
 * the adapter's list is replaced or extended and which SmartRefresh animation to close. Tapping a
 * row opens AcAwardDetailsActivity for that record.
 */
package com.ixvaza.maker.mine.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Toast

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.maker.R
import com.ixvaza.maker.common.api.CommonApi
import com.ixvaza.maker.common.bean.AcAwardRequest
import com.ixvaza.maker.common.bean.response.AcAwardResponse
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.maker.customerservice.adapter.AcAwardAdapter
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.uikit.widget.DateTimeUtils
import com.ixvaza.maker.uikit.widget.PublicBottomDialog
import com.ixvaza.maker.uikit.widget.TimePickerDialog
import com.ixvaza.maker.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_ac_award.*

import java.util.Calendar
import java.util.Date

class AcAwardActivity : AppCompatActivity(), View.OnClickListener, OnRecycleItemClickListener<AcAwardResponse.Data> {

    /**
     * Built in initData with this activity as both context and item-click listener, so row taps
     * arrive at onItemClick.
     */
    var mAdapter: AcAwardAdapter? = null
    /**
     * Zero-based page index sent as a string. Every filter change resets it to 0 and each
     * load-more raises it by one, so after two load-mores the request carries "2".
     */
    private var pageNo = 0
    /**
     * Read inside the network callback, not when the request is sent. True replaces the list and
     * ends the refresh animation; false appends and ends the load-more animation.
     */
    var isRefresh = true

    /**
     * Period mode, "1" for day and "2" for month. It picks which step functions the arrows use and
     * which picker showDialog opens, and it is sent as the request label.
     */
    var mType = "1"
    /**
     * Copied from the intent in onCreate. "1" and "2" select both the title and the endpoint; any
     * other value leaves setRequest sending nothing.
     */
    private var requestType: String = ""
    /**
     * Column flags passed to TimePickerDialog only in month mode, together with lable; the first
     * two are on and the other four off.
     */
    private val type = booleanArrayOf(true, true, false, false, false, false)
    /**
     * Year and month unit labels, paired with type for the month-mode picker.
     */
    private val lable = arrayOf("年", "月", "", "", "", "")
    /**
     * Starts as today in yyyy-MM-dd, matching the initial day mode. In month mode it holds yyyy-MM
     * instead, and lastMonth/nextMonth rely on that shape.
     */
    private var time = DateTimeUtils.getTime(Date(), "yyyy-MM-dd")
    /**
     * Machine-type filter. Empty means no filter, and the first dialog option restores it.
     */
    private var posType = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ac_award)

        StatusBarUtils.fullScreen(this)
        // Must be read before initData, because the first setRequest call picks its endpoint from
        // this value.
        requestType = intent.getStringExtra("type")
        if ("1" == requestType) {
            id_activity_ac_award_tv?.text = "活动奖励"
        } else if ("2" == requestType) {
            id_activity_ac_award_tv?.text = "激活奖励"
        }

        // initData issues the first request at once, with page 0, today's date, day mode and no
        // machine-type filter.
        initData()
        initListener()
    }

    fun initData(){
        id_activity_ac_award_down_tv?.text =time
        mAdapter = AcAwardAdapter(this, this)
        id_activity_ac_award_rv?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        id_activity_ac_award_rv?.adapter = mAdapter
        setRequest()
    }

    fun initListener(){
        id_activity_ac_award_back?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        // Pull-to-refresh reloads the current filters from page 0.
        id_activity_ac_award_smart_refresh_layout?.setOnRefreshListener(object :
            OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                pageNo = 0
                isRefresh = true
                setRequest()
            }
        })
        // Load-more asks for the next page and marks its response to be appended.
        id_activity_ac_award_smart_refresh_layout?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                pageNo++
                isRefresh = false
                setRequest()
            }
        })
        id_postType?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The dialog reports the options as the strings "1" through "5", in the order
                // listed here. Each branch sets posType, resets paging, relabels the button and
                // reloads; any other value is ignored.
                PublicBottomDialog("全部", "电签POS", "传统POS","电签Ⅱ","传统Ⅱ").apply {
                    setBottomDialogListener(object : PublicBottomDialog.BottomDialogDialogListener{
                        override fun onClickButton(v: String?) {
                            when(v){
                                "1"->{
                                    posType=""
                                    pageNo = 0
                                    isRefresh = true
                                    id_postType?.text = "机具类型"
                                    setRequest()
                                }
                                "2"->{
                                    posType="4"
                                    pageNo = 0
                                    isRefresh = true
                                    id_postType?.text = "电签POS"
                                    setRequest()
                                }
                                "3"->{
                                    posType="0"
                                    pageNo = 0
                                    isRefresh = true
                                    id_postType?.text = "传统POS"
                                    setRequest()
                                }
                                "4"->{
                                    posType="6"
                                    pageNo = 0
                                    isRefresh = true
                                    id_postType?.text = "电签Ⅱ"
                                    setRequest()
                                }
                                "5"->{
                                    posType="5"
                                    pageNo = 0
                                    isRefresh = true
                                    id_postType?.text = "传统Ⅱ"
                                    setRequest()
                                }
                            }
                        }
                    })
                }.show(supportFragmentManager,"DF")
            }
        })
        id_activity_ac_award_month_ll?.setOnClickListener(this)
        id_activity_ac_award_day_ll?.setOnClickListener(this)
        id_activity_ac_award_previous_tv?.setOnClickListener(this)
        id_activity_ac_award_down_tv?.setOnClickListener(this)
        id_activity_ac_award_next_tv?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Switching to month mode reformats time to the current month, dropping any chosen
            // day, and swaps which underline view is visible.
            R.id.id_activity_ac_award_month_ll -> {
                mType = "2"
                time = DateTimeUtils.getTime(Date(),"yyyy-MM")
                id_activity_ac_award_down_tv.text = time
                id_activity_ac_award_month_view?.visibility = View.VISIBLE
                id_activity_ac_award_day_view?.visibility = View.GONE
                pageNo = 0
                isRefresh = true
                setRequest()
            }
            // Switching back to day mode likewise resets time to today rather than keeping the
            // month that was shown.
            R.id.id_activity_ac_award_day_ll -> {
                mType = "1"
                time = DateTimeUtils.getTime(Date())
                id_activity_ac_award_down_tv.text = time
                id_activity_ac_award_month_view?.visibility = View.GONE
                id_activity_ac_award_day_view?.visibility = View.VISIBLE
                pageNo = 0
                isRefresh = true
                setRequest()
            }
            // Stepping back has no lower limit. The new value is shown and page 0 is requested.
            R.id.id_activity_ac_award_previous_tv -> {
                if (mType =="1") {
                    time = lastDay(time)
                } else if (mType == "2") {
                    time = lastMonth(time)
                }
                id_activity_ac_award_down_tv.text = time
                pageNo = 0
                isRefresh = true
                setRequest()
            }
            R.id.id_activity_ac_award_down_tv -> {
                showDialog()
            }
            // nextDay and nextMonth return their input unchanged, after a toast, when the step is
            // refused. In that case the request below reloads the same period.
            R.id.id_activity_ac_award_next_tv -> {
                if (mType == "1") {
                    time = nextDay(time)
                } else if (mType == "2") {
                    time = nextMonth(time)
                }
                id_activity_ac_award_down_tv.text = time
                pageNo = 0
                isRefresh = true
                setRequest()
            }

        }
    }

    /**
     * Appends "-01" so the yyyy-MM string parses as a full date, then lets Calendar carry the
     * borrow; a January value becomes December of the previous year.
     */
    fun lastMonth(string: String): String {
        val calendar =DateTimeUtils.getCalendar(string + "-01")
        calendar.add(Calendar.MONTH, -1)
        return DateTimeUtils.getTime(calendar.time, "yyyy-MM")
    }

    /**
     * Advances one month only when DateTimeUtils.compare returns true for the first of the current
     * month against the first of the shown month; otherwise it toasts and returns the input. Both
     * sides get "-01" so they can be compared in yyyy-MM-dd.
     */
    fun nextMonth(string: String): String {
        var date = string
        val compare =
            DateTimeUtils.compare(DateTimeUtils.getTime(Date(), "yyyy-MM") + "-01", date + "-01", "yyyy-MM-dd")
        if (compare) {
            val calendar =DateTimeUtils.getCalendar(date + "-01")
            calendar.add(Calendar.MONTH, 1)
            date = DateTimeUtils.getTime(calendar.time, "yyyy-MM")
        } else {
            ToastUtils.makeText(this, "不能大于当前时间", Toast.LENGTH_LONG).show()
        }
        return date
    }

    /**
     * Parses a full date and subtracts one day. Calendar rolls the month and year back as needed,
     * so the first of a month becomes the last day of the previous month.
     */
    fun lastDay(string: String): String {
        val calendar = DateTimeUtils.getCalendar(string)
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        return DateTimeUtils.getTime(calendar.time, "yyyy-MM-dd")
    }

    /**
     * Uses the same gate as nextMonth at day granularity: today's date is compared with the shown
     * one, and only a true result moves it forward a day.
     */
    fun nextDay(string: String): String {
        var date = string
        val compare = DateTimeUtils.compare(DateTimeUtils.getTime(Date()), date, "yyyy-MM-dd")
        if (compare) {
            val calendar = DateTimeUtils.getCalendar(date)
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            date = DateTimeUtils.getTime(calendar.time, "yyyy-MM-dd")
        } else {
            ToastUtils.makeText(this, "不能大于当前时间", Toast.LENGTH_LONG).show()
        }
        return date
    }

    /**
     * The endpoint is fixed by requestType for the activity's whole life, and both branches handle
     * the response the same way. sumAmount is written from every response, load-more pages
     * included.
     */
    fun setRequest(){
        val request = AcAwardRequest()
        request.auditdate = time
        request.label =mType
        request.pageNo = pageNo.toString()
        request.posType =posType
        if ("1" == requestType) {
            CommonApi.activationReward(this@AcAwardActivity, request, object : LoadListener {
                override fun onLoadFinish(o: Any?) {
                    val response = o as AcAwardResponse
                    id_activity_ac_award_amount?.text = response.sumAmount
                    if (isRefresh){
                        id_activity_ac_award_smart_refresh_layout?.finishRefresh()
                        mAdapter?.replace(response.getDataList)
                    }else{
                        id_activity_ac_award_smart_refresh_layout?.finishLoadMore()
                        mAdapter?.appendToList(response.getDataList)
                    }
                }
            })
        } else if ("2" == requestType) {
            CommonApi.selectActivity(this@AcAwardActivity, request, object : LoadListener {
                override fun onLoadFinish(o: Any?) {
                    val response = o as AcAwardResponse
                    id_activity_ac_award_amount?.text = response.sumAmount
                    if (isRefresh){
                        id_activity_ac_award_smart_refresh_layout?.finishRefresh()
                        mAdapter?.replace(response.getDataList)
                    }else{
                        id_activity_ac_award_smart_refresh_layout?.finishLoadMore()
                        mAdapter?.appendToList(response.getDataList)
                    }

                }
            })
        }
    }

    /**
     * Day mode opens the default picker and accepts a date only if DateTimeUtils.isDateOneBigger
     * approves it against today. Month mode opens the year/month picker and compares the choice
     * against the month of DateTimeUtils.getLastDayDate() instead. An accepted choice becomes
     * time, resets paging and reloads; a rejected one only shows a toast.
     */
    fun showDialog() {
        var selectedTime = ""
        if (mType =="1") {
            val setDateDialog = TimePickerDialog(this)
            setDateDialog.setOnSelectTimeListener(object : TimePickerDialog.OnSelectTimeListener {
                override fun onTimeSelect(date: Date?, v: View?) {
                    selectedTime = DateTimeUtils.getTime(date,"yyyy-MM-dd")
                    if (DateTimeUtils.isDateOneBigger(
                            DateTimeUtils.getTime(Date()),
                            selectedTime,"yyyy-MM-dd"
                        )
                    ) {
                        id_activity_ac_award_down_tv.text = selectedTime
                        time = selectedTime
                        pageNo = 0
                        isRefresh = true
                        setRequest()
                    } else {
                        ToastUtils.makeText(this@AcAwardActivity, "不能大于当前时间", Toast.LENGTH_LONG).show()
                    }
                }
            })
            setDateDialog.show()
        } else {
            val setDateDialog = TimePickerDialog(this, type, lable)
            setDateDialog.setOnSelectTimeListener(object : TimePickerDialog.OnSelectTimeListener {
                override fun onTimeSelect(date: Date?, v: View?) {
                    selectedTime = DateTimeUtils.getTime(date,"yyyy-MM")
                    if (DateTimeUtils.isDateOneBigger(
                            DateTimeUtils.getTime(DateTimeUtils.getLastDayDate(),"yyyy-MM"),
                            selectedTime,"yyyy-MM")
                    ) {
                        id_activity_ac_award_down_tv.text = selectedTime
                        time = selectedTime
                        pageNo = 0
                        isRefresh = true
                        setRequest()
                    } else {
                        ToastUtils.makeText(this@AcAwardActivity, "不能大于当前时间", Toast.LENGTH_LONG).show()
                    }
                }
            })
            setDateDialog.show()
        }


    }

    /**
     * Passes the row's id and profitType as extras. When data is null, both extras are put as
     * null.
     */
    override fun onItemClick(view: View?, position: Int, data: AcAwardResponse.Data?) {
        val intent =Intent(this,AcAwardDetailsActivity::class.java)
        intent.putExtra("id",data?.id)
        intent.putExtra("profitType",data?.profitType)
        startActivity(intent)
    }
}
