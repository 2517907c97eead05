/*
 * Shows income totals and four income lists for one day or one month, and lets the user step or
 * pick the date. The fields mType and time hold the current mode and date string, and every
 * request is built from them. initView binds four adapters to four lists, and initData sends the
 * first request for the initial date. Tab switches, previous/next taps and the picker each update
 * time and both labels, then call setRequest. Its callback fills the totals and refills all four
 * adapters, while four header taps show or hide one list each.
 */
package com.ixvaza.maker.mine.ui.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.Toast

import com.ixvaza.maker.R
import com.ixvaza.maker.common.api.CommonApi
import com.ixvaza.maker.common.bean.MonthProfitRequest
import com.ixvaza.maker.common.bean.response.DayMonthIncomeResponse
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.mine.adapter.DayMonthIncomeAdapter
import com.ixvaza.maker.uikit.widget.DateTimeUtils
import com.ixvaza.maker.uikit.widget.DateTimeUtils.compare
import com.ixvaza.maker.uikit.widget.DateTimeUtils.getCalendar
import com.ixvaza.maker.uikit.widget.DateTimeUtils.getTime
import com.ixvaza.maker.uikit.widget.DateTimeUtils.isDateOneBigger
import com.ixvaza.maker.uikit.widget.TimePickerDialog
import com.ixvaza.maker.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_day_month_income.*

import java.util.Calendar
import java.util.Date

class MonthlyIncomeActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Each adapter starts with no data, is bound to one list in initView, and is refilled from one
     * response list in setRequest.
     */
    var mAdapter: DayMonthIncomeAdapter? = null
    var mAdapter2: DayMonthIncomeAdapter? = null
    var mAdapter3: DayMonthIncomeAdapter? = null
    var mAdapter4: DayMonthIncomeAdapter? = null
    /**
     * Holds "1" for day mode and "2" for month mode, and is sent as the request label.
     */
    var mType: String = "1"
    /**
     * Holds a yyyy-MM-dd string in day mode and a yyyy-MM string in month mode, so lastMonth and
     * nextMonth append "-01" before parsing it.
     */
    private var time = getTime(Date(), "yyyy-MM-dd")
    /**
     * This and lable are passed only to the picker opened in month mode.
     */
    private val type = booleanArrayOf(true, true, false, false, false, false)
    private val lable = arrayOf("年", "月", "", "", "", "")
    /**
     * Each flag is flipped by its header tap and sets its list's visibility: true makes it
     * VISIBLE, false makes it GONE.
     */
    private var isDq: Boolean = false
    private var isCt: Boolean = false
    private var isGb: Boolean = false
    private var isCt2: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_day_month_income)
        StatusBarUtils.fullScreen(this)

        initView()
        initData()
        initListener()
    }

    /**
     * The month tab, day tab, previous, date and next views share onClick below, while back and
     * the four headers get their own listeners.
     */
    fun initListener() {
        id_activity_monthly_income_month_ll?.setOnClickListener(this)
        id_activity_monthly_income_day_ll?.setOnClickListener(this)
        id_activity_monthly_income_previous_tv?.setOnClickListener(this)
        id_activity_monthly_income_down_tv?.setOnClickListener(this)
        id_activity_monthly_income_next_tv?.setOnClickListener(this)

        id_activity_monthly_income_back?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                finish()
            }
        })

        id_activity_monthly_income_month_dq?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (isDq) {
                    isDq = false
                    id_item_merchant_income_rv?.visibility = View.GONE

                } else {
                    isDq = true
                    id_item_merchant_income_rv?.visibility = View.VISIBLE

                }
            }
        })

        id_activity_monthly_income_month_ct?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (isCt) {
                    isCt = false
                    id_item_merchant_income_ct_rv?.visibility = View.GONE

                } else {
                    isCt = true
                    id_item_merchant_income_ct_rv?.visibility = View.VISIBLE

                }
            }
        })

        id_activity_monthly_income_month_gb?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (isGb) {
                    isGb = false
                    id_item_merchant_income_gb_rv?.visibility = View.GONE

                } else {
                    isGb = true
                    id_item_merchant_income_gb_rv?.visibility = View.VISIBLE

                }
            }
        })

        id_activity_monthly_income_month_ct2?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (isCt2) {
                    isCt2 = false
                    id_item_merchant_income_ct2_rv?.visibility = View.GONE

                } else {
                    isCt2 = true
                    id_item_merchant_income_ct2_rv?.visibility = View.VISIBLE

                }
            }
        })
    }

    /**
     * Runs after initView, so the adapters exist when the response arrives; without them the ?.
     * calls in setRequest would skip filling the lists.
     */
    fun initData() {
        id_activity_monthly_income_down_tv.text = time
        id_activity_monthly_income_time_tv.text = "$time" + "收入"

        val mMonthProfitRequest = MonthProfitRequest()
        mMonthProfitRequest.auditdate = time
        mMonthProfitRequest.label = mType
        setRequest(mMonthProfitRequest)
    }

    fun initView() {

        mAdapter = DayMonthIncomeAdapter(this, null)
        id_item_merchant_income_rv?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_item_merchant_income_rv?.adapter = mAdapter

        mAdapter2 = DayMonthIncomeAdapter(this, null)
        id_item_merchant_income_ct_rv?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_item_merchant_income_ct_rv?.adapter = mAdapter2

        mAdapter3 = DayMonthIncomeAdapter(this, null)
        id_item_merchant_income_gb_rv?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_item_merchant_income_gb_rv?.adapter = mAdapter3

        mAdapter4 = DayMonthIncomeAdapter(this, null)
        id_item_merchant_income_ct2_rv?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_item_merchant_income_ct2_rv?.adapter = mAdapter4
    }

    /**
     * The response fills both money labels and replaces the contents of all four adapters at once,
     * so every list always shows data for the same date.
     */
    fun setRequest(request: MonthProfitRequest) {
        CommonApi.selectDayMonProfit(this, request, object : LoadListener {
            override fun onLoadFinish(o: Any?) {
                val response = o as DayMonthIncomeResponse
                id_activity_monthly_income_total_revenue?.text = response.allMoney
                id_activity_monthly_income_month_tv?.text = response.money
                mAdapter?.replace(response.getDataList)
                mAdapter2?.replace(response.dGetDataList)
                mAdapter3?.replace(response.gbDGetDataList)
                mAdapter4?.replace(response.gbCGetDataList)
            }
        })
    }

    /**
     * All branches except the date picker end the same way: update the two labels from time, then
     * send a request with the current time and mType.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.id_activity_monthly_income_month_ll -> {   //月
                // Switching to month mode resets time to the current month rather than keeping the
                // month of the date shown.
                mType = "2"
                time = getTime(Date(), "yyyy-MM")
                id_activity_monthly_income_down_tv.text = time
                id_activity_monthly_income_time_tv.text = "$time" + "收入"
                id_activity_monthly_income_month_view?.visibility = View.VISIBLE
                id_activity_monthly_income_day_view?.visibility = View.GONE

                val mMonthProfitRequest = MonthProfitRequest()
                mMonthProfitRequest.auditdate = time
                mMonthProfitRequest.label = mType
                setRequest(mMonthProfitRequest)
            }

            R.id.id_activity_monthly_income_day_ll -> {     //日
                mType = "1"
                // Switching to day mode resets time to the current date, formatted by getTime's
                // default format, which nextDay also uses when it checks the current date.
                time = getTime(Date())
                id_activity_monthly_income_down_tv.text = time
                id_activity_monthly_income_time_tv.text = "$time" + "收入"
                id_activity_monthly_income_month_view?.visibility = View.GONE
                id_activity_monthly_income_day_view?.visibility = View.VISIBLE

                val mMonthProfitRequest = MonthProfitRequest()
                mMonthProfitRequest.auditdate = time
                mMonthProfitRequest.label = mType
                setRequest(mMonthProfitRequest)
            }

            R.id.id_activity_monthly_income_previous_tv -> {    //上一月 - 上一日
                // Only modes "1" and "2" change time; for any other mType the same time is sent
                // again.
                if (mType == "1") {
                    time = lastDay(time)
                } else if (mType == "2") {
                    time = lastMonth(time)
                }
                id_activity_monthly_income_down_tv.text = time
                id_activity_monthly_income_time_tv.text = "$time" + "收入"

                val mMonthProfitRequest = MonthProfitRequest()
                mMonthProfitRequest.auditdate = time
                mMonthProfitRequest.label = mType
                setRequest(mMonthProfitRequest)
            }

            R.id.id_activity_monthly_income_down_tv -> {    //选择时间
                showDialog()
            }

            R.id.id_activity_monthly_income_next_tv -> {    //下一月 - 下一日
                // nextDay and nextMonth return the unchanged string when the check fails, so a
                // request for the same date is still sent.
                if (mType == "1") {
                    time = nextDay(time)
                } else if (mType == "2") {
                    time = nextMonth(time)
                }
                id_activity_monthly_income_down_tv.text = time
                id_activity_monthly_income_time_tv.text = "$time" + "收入"

                val mMonthProfitRequest = MonthProfitRequest()
                mMonthProfitRequest.auditdate = time
                mMonthProfitRequest.label = mType
                setRequest(mMonthProfitRequest)
            }

        }
    }

    fun lastMonth(string: String): String {
        // Appending "-01" turns a yyyy-MM value into a full date so getCalendar can parse it.
        // Calendar.add carries across years, so a January value moves back to December of the
        // previous year.
        var cal: Calendar = getCalendar(string + "-01")
        cal.add(Calendar.MONTH, -1)
        val lastDate = cal.time
        return getTime(lastDate, "yyyy-MM")
    }

    fun nextMonth(string: String): String {
        val cal: Calendar
        val nextDate: Date
        // Builds the first day of the current month and of the shown month, then compares them
        // with compare. Only when that check passes does the shown month advance by one.
        if (compare(getTime(Date(), "yyyy-MM") + "-01", string + "-01", "yyyy-MM-dd")) {
            cal = getCalendar(string + "-01")
            cal.add(Calendar.MONTH, +1)
            nextDate = cal.time
            return getTime(nextDate, "yyyy-MM")

        } else {
            // On a failed check the user sees a toast, and the input string is returned as is.
            ToastUtils.makeText(this, "不能大于当前时间", Toast.LENGTH_LONG).show()
            return string
        }
    }

    /**
     * Calendar.add rolls across month and year ends, so stepping back from the first of a month
     * gives the last day of the previous month.
     */
    fun lastDay(string: String): String {
        val cal = getCalendar(string)
        cal.add(Calendar.DATE, -1)
        val lastDate = cal.time

        return getTime(lastDate, "yyyy-MM-dd")
    }

    fun nextDay(string: String): String {
        val cal: Calendar
        val nextDate: Date
        // Compares the current date with the shown date before moving forward one day.
        if (compare(getTime(Date()), string, "yyyy-MM-dd")) {
            cal = getCalendar(string)
            cal.add(Calendar.DATE, +1)
            nextDate = cal.time
            return getTime(nextDate, "yyyy-MM-dd")

        } else {
            ToastUtils.makeText(this, "不能大于当前时间", Toast.LENGTH_LONG).show()
            return string
        }
    }

    fun showDialog() {
        // This local time shadows the field, so the callbacks write the field through
        // this@MonthlyIncomeActivity only after the check passes.
        var time = ""
        if (mType == "1") {
            val timePickerDialog = TimePickerDialog(this)
            timePickerDialog.setOnSelectTimeListener(object : TimePickerDialog.OnSelectTimeListener {
                override fun onTimeSelect(date: Date?, v: View?) {
                    time = getTime(date, "yyyy-MM-dd")
                    // The picked day is applied and requested only when isDateOneBigger accepts it
                    // against the current date; otherwise a toast is shown and time stays
                    // unchanged.
                    if (isDateOneBigger(getTime(Date()), time, "yyyy-MM-dd")) {
                        this@MonthlyIncomeActivity.time = time
                        id_activity_monthly_income_down_tv.text = time
                        id_activity_monthly_income_time_tv.text = "$time" + "收入"
                        val mMonthProfitRequest = MonthProfitRequest()
                        mMonthProfitRequest.auditdate = time
                        mMonthProfitRequest.label = mType
                        setRequest(mMonthProfitRequest)
                    } else {
                        ToastUtils.makeText(this@MonthlyIncomeActivity, "不能大于当前时间", Toast.LENGTH_LONG).show()
                    }
                }
            })
            timePickerDialog.show()
        } else {
            // The month picker is built with the type and lable arrays, and the chosen date is
            // formatted as yyyy-MM.
            val timePickerDialog = TimePickerDialog(this, type, lable)
            timePickerDialog.setOnSelectTimeListener(object : TimePickerDialog.OnSelectTimeListener {
                override fun onTimeSelect(date: Date?, v: View?) {
                    time = getTime(date, "yyyy-MM")
                    // Month mode checks the picked month against the month of
                    // DateTimeUtils.getLastDayDate() rather than against the current date.
                    if (isDateOneBigger(getTime(DateTimeUtils.getLastDayDate(), "yyyy-MM"), time, "yyyy-MM")) {
                        this@MonthlyIncomeActivity.time = time
                        id_activity_monthly_income_down_tv.text = time
                        id_activity_monthly_income_time_tv.text = "$time" + "收入"
                        val mMonthProfitRequest = MonthProfitRequest()
                        mMonthProfitRequest.auditdate = time
                        mMonthProfitRequest.label = mType
                        setRequest(mMonthProfitRequest)
                    } else {
                        ToastUtils.makeText(this@MonthlyIncomeActivity, "不能大于当前时间", Toast.LENGTH_LONG).show()
                    }
                }
            })
            timePickerDialog.show()
        }

    }
}
