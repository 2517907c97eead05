/*
 * Shows a reward summary for one day or one month, with totals at the top and a list of entries in
 * a RecyclerView, plus controls to switch between day and month mode, step back or forward, or
 * pick a period from a dialog. Two fields hold the shared state: mType, the mode code, and time,
 * the period string shown in the header. Each change of mode or period updates time, writes it
 * into the two header TextViews and sends a MonthProfitRequest built from time and mType through
 * setRequest. The callback of that request fills the totals and the list. Tapping a list entry
 * opens MachineActiveRewardActivity for the same period.
 */
package com.ixvaza.maker.team

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.content.Intent

import com.ixvaza.maker.R
import com.ixvaza.maker.common.api.CommonApi
import com.ixvaza.maker.common.bean.MonthProfitRequest
import com.ixvaza.maker.common.bean.response.DayMonthIncomeResponse
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.mine.adapter.DayMonthIncomeAdapter
import com.ixvaza.maker.mine.ui.activity.MachineActiveRewardActivity
import com.ixvaza.maker.uikit.widget.DateTimeUtils
import com.ixvaza.maker.uikit.widget.TimePickerDialog

import java.util.Calendar
import java.util.Date

class RewardDetailsActivity : AppCompatActivity(), View.OnClickListener {
    var mAdapter: DayMonthIncomeAdapter? = null
    /**
     * Mode code, sent as the request label and checked by the navigation code: "1" means day mode
     * and "2" means month mode. With any other value, the previous and next buttons leave time
     * unchanged.
     */
    var mType = "1"
    /**
     * This array and lable line up index by index and are passed together to the month-mode
     * picker, so the two true flags pair with the year and month labels.
     */
    private val type = booleanArrayOf(true, true, false, false, false, false)
    private val lable = arrayOf("年", "月", "", "", "", "")
    /**
     * Starts as today in getTime's default format, which matches the initial day mode. Month mode
     * replaces it with a yyyy-MM string.
     */
    private var time: String = DateTimeUtils.getTime(Date())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reward_details)
        StatusBarUtils.fullScreen(this)
        // initView must run before initData because it creates the adapter that the request
        // callback fills. Otherwise mAdapter?.replace would do nothing and the list would stay
        // empty.
        initView()
        initData()
        initListener()
    }

    /**
     * The mode tabs, arrows and date text all route to onClick. Back finishes directly. The
     * nullable casts skip a missing view instead of throwing.
     */
    fun initListener() {
        (findViewById<View>(R.id.id_activity_monthly_income_month_ll) as LinearLayout?)?.setOnClickListener(this)
        (findViewById<View>(R.id.id_activity_monthly_income_day_ll) as LinearLayout?)?.setOnClickListener(this)
        (findViewById<View>(R.id.id_activity_monthly_income_previous_tv) as ImageView?)?.setOnClickListener(this)
        (findViewById<View>(R.id.id_activity_monthly_income_down_tv) as TextView?)?.setOnClickListener(this)
        (findViewById<View>(R.id.id_activity_monthly_income_next_tv) as ImageView?)?.setOnClickListener(this)
        (findViewById<View>(R.id.id_activity_monthly_income_back) as ImageView?)?.setOnClickListener { finish() }
    }

    /**
     * First load, in day mode for the current date.
     */
    fun initData() {
        (findViewById<View>(R.id.id_activity_monthly_income_down_tv) as TextView).text = time
        (findViewById<View>(R.id.id_activity_monthly_income_time_tv) as TextView).text = "$time" + "收入"
        val request = MonthProfitRequest()
        request.auditdate = time
        request.label = mType
        setRequest(request)
    }

    fun initView() {
        // The adapter reports a string key for the tapped entry. The three known keys map to
        // actType 3, 2 and 1, and any other key starts nothing. The bundle carries the current
        // time and mType, so the next screen queries the same period.
        mAdapter = DayMonthIncomeAdapter(this@RewardDetailsActivity) { type ->
            val bundle = Bundle()
            bundle.putString("auditdate", time)
            bundle.putString("label", mType)
            if (type == "collectionMoney") {
                bundle.putString("actType", "3")
                startActivity(Intent(this@RewardDetailsActivity, MachineActiveRewardActivity::class.java).putExtras(bundle))
            }
            if (type == "fakeAcMoney") {
                bundle.putString("actType", "2")
                startActivity(Intent(this@RewardDetailsActivity, MachineActiveRewardActivity::class.java).putExtras(bundle))
            }
            if (type == "tzAcMoney") {
                bundle.putString("actType", "1")
                startActivity(Intent(this@RewardDetailsActivity, MachineActiveRewardActivity::class.java).putExtras(bundle))
            }
        }
        findViewById<RecyclerView>(R.id.id_reward_details_rv)
                ?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.id_reward_details_rv)?.adapter = mAdapter
    }

    /**
     * Each call sends a new request. The callback casts its argument to DayMonthIncomeResponse
     * without checking, so it relies on the listener being given that type.
     */
    fun setRequest(request: MonthProfitRequest) {
        CommonApi.rewardDetails(this, request, object : LoadListener {
            override fun onLoadFinish(o: Any?) {
                val response = o as DayMonthIncomeResponse
                (findViewById<View>(R.id.id_activity_monthly_income_total_revenue) as TextView?)
                        ?.text = response?.allMoney
                (findViewById<View>(R.id.id_activity_monthly_income_month_tv) as TextView?)
                        ?.text = response?.money
                (findViewById<View>(R.id.id_reward_details_today_reward_tv) as TextView?)
                        ?.text = response?.dayMoney
                // The list is replaced, not appended to, so it shows only the latest period
                // loaded.
                mAdapter?.replace(response.list)
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Month mode always restarts at the current month, not at the month of the day being
            // viewed. The two indicator views swap visibility.
            R.id.id_activity_monthly_income_month_ll -> {
                mType = "2"
                time = DateTimeUtils.getTime(Date(), "yyyy-MM")
                (findViewById<View>(R.id.id_activity_monthly_income_down_tv) as TextView).text = time
                (findViewById<View>(R.id.id_activity_monthly_income_time_tv) as TextView).text = "$time" + "收入"
                findViewById<View>(R.id.id_activity_monthly_income_month_view)?.visibility = View.VISIBLE
                findViewById<View>(R.id.id_activity_monthly_income_day_view)?.visibility = View.GONE
                val request = MonthProfitRequest()
                request.auditdate = time
                request.label = mType
                setRequest(request)
            }
            // Day mode always restarts at today.
            R.id.id_activity_monthly_income_day_ll -> {
                mType = "1"
                time = DateTimeUtils.getTime(Date())
                (findViewById<View>(R.id.id_activity_monthly_income_down_tv) as TextView).text = time
                (findViewById<View>(R.id.id_activity_monthly_income_time_tv) as TextView).text = "$time" + "收入"
                findViewById<View>(R.id.id_activity_monthly_income_month_view)?.visibility = View.GONE
                findViewById<View>(R.id.id_activity_monthly_income_day_view)?.visibility = View.VISIBLE
                val request = MonthProfitRequest()
                request.auditdate = time
                request.label = mType
                setRequest(request)
            }
            // Steps one unit back in the current mode, with no lower limit.
            R.id.id_activity_monthly_income_previous_tv -> {
                if (mType == "1") {
                    time = lastDay(time)
                } else if (mType == "2") {
                    time = lastMonth(time)

                }
                (findViewById<View>(R.id.id_activity_monthly_income_down_tv) as TextView).text = time
                (findViewById<View>(R.id.id_activity_monthly_income_time_tv) as TextView).text = "$time" + "收入"
                val request = MonthProfitRequest()
                request.auditdate = time
                request.label = mType
                setRequest(request)
            }
            // Forward steps are limited by nextDay and nextMonth. When they refuse a step, they
            // return the same string, and the request is still sent for the unchanged period.
            R.id.id_activity_monthly_income_next_tv -> {
                if (mType == "1") {
                    time = nextDay(time)

                } else if (mType == "2") {
                    time = nextMonth(time)

                }
                (findViewById<View>(R.id.id_activity_monthly_income_down_tv) as TextView).text = time
                (findViewById<View>(R.id.id_activity_monthly_income_time_tv) as TextView).text = "$time" + "收入"
                val request = MonthProfitRequest()
                request.auditdate = time
                request.label = mType
                setRequest(request)
            }
            R.id.id_activity_monthly_income_down_tv -> showDialog()
        }
    }

    /**
     * Appending "-01" lets the yyyy-MM string parse as the first day of that month. Subtracting
     * one month then crosses year boundaries, so January becomes December of the year before.
     */
    fun lastMonth(string: String): String {
        val calendar: Calendar = DateTimeUtils.getCalendar("$string-01")
        calendar.add(Calendar.MONTH, -1)
        return DateTimeUtils.getTime(calendar.time!!, "yyyy-MM")
    }

    fun nextMonth(string: String): String {
        // Both strings are set to the first of their month, so only year and month decide the
        // comparison. The month advances only when compare returns true. Otherwise a toast saying
        // the time cannot be later than now is shown, and the input is returned unchanged.
        val b: Boolean = DateTimeUtils.compare(DateTimeUtils.getTime(Date(), "yyyy-MM") + "-01", "$string-01", "yyyy-MM-dd")
        var month: String? = string
        if (b) {
            val calendar: Calendar = DateTimeUtils.getCalendar("$string-01")
            calendar.add(Calendar.MONTH, 1)
            month = DateTimeUtils.getTime(calendar.time!!, "yyyy-MM")
        } else {
            com.ixvaza.maker.uikit.widget.ToastUtils.makeText(this, "不能大于当前时间", Toast.LENGTH_LONG).show()
        }
        return month!!
    }

    /**
     * Calendar handles month and year boundaries, so the first day of a month steps back to the
     * last day of the previous month.
     */
    fun lastDay(string: String): String {
        val calendar: Calendar = DateTimeUtils.getCalendar(string)
        calendar.add(Calendar.DATE, -1)
        return DateTimeUtils.getTime(calendar.time!!, "yyyy-MM-dd")
    }

    fun nextDay(string: String): String {
        // The same guard as nextMonth, at day precision: today is compared with the shown date,
        // and the date advances only when the result is true.
        val b: Boolean = DateTimeUtils.compare(DateTimeUtils.getTime(Date()), string, "yyyy-MM-dd")
        var month: String? = string
        if (b) {
            val calendar: Calendar = DateTimeUtils.getCalendar(string)
            calendar.add(Calendar.DATE, 1)
            month = DateTimeUtils.getTime(calendar.time!!, "yyyy-MM-dd")
        } else {
            com.ixvaza.maker.uikit.widget.ToastUtils.makeText(this, "不能大于当前时间", Toast.LENGTH_LONG).show()
        }
        return month!!
    }

    /**
     * This local time shadows the field. A rejected pick therefore never changes the shown period,
     * because the field is assigned only after the check passes.
     */
    fun showDialog() {
        var time: String? = ""
        if (mType == "1") {
            // Day mode uses the dialog's default setup and formats the pick as yyyy-MM-dd.
            val pvTime = TimePickerDialog(this)
            pvTime.setOnSelectTimeListener(object : TimePickerDialog.OnSelectTimeListener {
                override fun onTimeSelect(date: Date, v: View) { /*选中事件回调*/
                    time = DateTimeUtils.getTime(date, "yyyy-MM-dd")
                    // The pick is accepted only if isDateOneBigger returns true for today against
                    // it. Then the field, the header and the request follow, as in the button
                    // handlers.
                    if (DateTimeUtils.isDateOneBigger(DateTimeUtils.getTime(Date()), time, "yyyy-MM-dd")) {
                        this@RewardDetailsActivity.time = time!!
                        //设置选中后要显示的时间
                        (findViewById<View>(R.id.id_activity_monthly_income_down_tv) as TextView).text = time
                        (findViewById<View>(R.id.id_activity_monthly_income_time_tv) as TextView).text = "$time" + "收入"
                        val request = MonthProfitRequest()
                        request.auditdate = time
                        request.label = mType
                        setRequest(request)
                    } else {
                        com.ixvaza.maker.uikit.widget.ToastUtils.makeText(this@RewardDetailsActivity, "不能大于当前时间", Toast.LENGTH_LONG).show()
                    }
                }
            })
            pvTime.show()
        } else {
            // Month mode passes the type flags and labels to the dialog and formats the pick as
            // yyyy-MM.
            val pvTime = TimePickerDialog(this, type, lable)
            pvTime.setOnSelectTimeListener(object : TimePickerDialog.OnSelectTimeListener {
                override fun onTimeSelect(date: Date, v: View) { /*选中事件回调*/
                    time = DateTimeUtils.getTime(date, "yyyy-MM")
                    // Same acceptance check at month precision, comparing the current month with
                    // the picked one. Otherwise the same toast is shown and nothing changes.
                    if (DateTimeUtils.isDateOneBigger(DateTimeUtils.getTime(Date(), "yyyy-MM"), time, "yyyy-MM")) {
                        this@RewardDetailsActivity.time = time!!
                        //设置选中后要显示的时间
                        (findViewById<View>(R.id.id_activity_monthly_income_down_tv) as TextView).text = time
                        (findViewById<View>(R.id.id_activity_monthly_income_time_tv) as TextView).text = "$time" + "收入"
                        val request = MonthProfitRequest()
                        request.auditdate = time
                        request.label = mType
                        setRequest(request)
                    } else {
                        com.ixvaza.maker.uikit.widget.ToastUtils.makeText(this@RewardDetailsActivity, "不能大于当前时间", Toast.LENGTH_LONG).show()
                    }
                }
            })
            pvTime.show()
        }
    }
}
