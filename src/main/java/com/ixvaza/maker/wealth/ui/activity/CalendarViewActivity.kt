/*
 * Lets the user pick a day, week or month on a CalendarView and returns the chosen range to the
 * caller as an activity result. The mode comes from the "index" intent extra, read once in
 * initView, which also fills the header labels and the first startTime, endTime and date text. The
 * calendar's select, month and year callbacks keep the header labels and mYear in step with the
 * calendar, and onCalendarSelect recomputes the range for the current mode. The confirm button
 * sends the date text and both range strings back and finishes.
 */
package com.ixvaza.maker.wealth.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.LogUtils
import com.ixvaza.maker.uikit.widget.DateTimeUtils
import com.ixvaza.maker.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_calendar_view.*
import java.text.SimpleDateFormat
import java.util.Date

class CalendarViewActivity : BaseActivity(), CalendarView.OnMonthChangeListener, CalendarView.OnYearChangeListener, CalendarView.OnCalendarSelectListener, CalendarView.OnWeekChangeListener {

    private var index = 0//0为今天，1为本周，2为本月
    /**
     * Year shown when the year picker is opened; set in initView, onMonthChange and
     * onCalendarSelect.
     */
    private var mYear: Int = 0
    /**
     * Every formatted date has ten characters, so removing the last three leaves the year and
     * month, e.g. "yyyy.MM.dd" becomes "yyyy.MM".
     */
    private val format by lazy { SimpleDateFormat("yyyy.MM.dd") }  ///用于获取日期的一种格式化
    /**
     * Sent back as "startTime" on confirm; it is only set when index is 0, 1 or 2.
     */
    private var startTime: String = ""//开始时间
    private var endTime: String = ""//结束时间
    private var currentTime: String = ""//当前格式化时间

    override fun layoutID(): Int {
        return R.layout.activity_calendar_view
    }

    override fun initData() {
    }

    override fun initView() {
        //设置标题
        setCenterTitle(R.string.text_select_date)

        setLeftImageView(R.drawable.icon_nav_back)
        // Missing calendar parts fall back to 0, so a null view still yields strings rather than a
        // crash here.
        mYear = id_activity_calendar_calendar_view?.curYear ?: 0
        var mMonth = id_activity_calendar_calendar_view?.curMonth
        var mDay = id_activity_calendar_calendar_view?.curDay
        // If nothing is selected, the time 0 is formatted instead.
        currentTime = format.format(Date(id_activity_calendar_calendar_view?.selectedCalendar?.timeInMillis ?: 0))
        id_activity_calendar_year?.text = mYear.toString()
        id_activity_calendar_month_day?.text = "${mMonth.toString()}月${id_activity_calendar_calendar_view?.curDay}日"
        id_activity_calendar_lunar?.text = "今日"
        id_activity_calendar_current_day?.text = "${id_activity_calendar_calendar_view?.curDay ?: mDay}"
        // The caller passes 2, 3 or 4, which map to 0 (today), 1 (week) and 2 (month). With no
        // extra, index becomes -2, no branch below matches, and the range keeps its initial
        // values.
        index = intent.getIntExtra("index", 0) - 2
        when (index) {
            0 -> {//今日
                startTime = currentTime
                endTime = currentTime
                id_activity_calendar_date?.text = currentTime
            }
            1 -> {//本周
                // This branch and the week branch of onCalendarSelect dereference the view without
                // a null check. The week's first and last entries give the range ends.
                val weekCalendars = id_activity_calendar_calendar_view.currentWeekCalendars
                val startCalendar = weekCalendars[0]
                val endCalendar = weekCalendars[weekCalendars.size - 1]

                // This branch passes both ends through DateTimeUtils.getTomorrow, while
                // onCalendarSelect uses getLastDayDate.
                val startDate = format.format(DateTimeUtils.getTomorrow(Date(startCalendar.timeInMillis)))
                val endDate = format.format(DateTimeUtils.getTomorrow(Date(endCalendar.timeInMillis)))
                startTime = startDate
                endTime = endDate
                val weekIndex = DateTimeUtils.getWeekIndex(mYear, mMonth ?: 0, mDay ?: 0)
                val timeString = DateTimeUtils.getTimeString(mMonth ?: 0, weekIndex, startDate, endDate)
                id_activity_calendar_date?.text = timeString
            }
            2 -> {//本月
                // Month mode opens straight into the year picker and hides the lunar and year
                // labels, so the month_day label shows only the year.
                id_activity_calendar_calendar_view?.showYearSelectLayout(mYear)
                id_activity_calendar_lunar?.visibility = View.GONE
                id_activity_calendar_year?.visibility = View.GONE
                id_activity_calendar_month_day?.text = "$mYear"
                // Keeps the year and month of today's date, e.g. 10 characters cut to 7.
                val time = currentTime.substring(0,currentTime.length - 3)
                val firstDayOfMonth = DateTimeUtils.getFirstDayOfMonth(mYear, mMonth ?: 0)
                startTime = firstDayOfMonth
                val lastDayOfMonth = DateTimeUtils.getLastDayOfMonth(mYear, mMonth ?: 0)
                endTime = lastDayOfMonth
                id_activity_calendar_date?.text = time
            }
        }
    }

    override fun initListener() {
        id_activity_calendar_calendar_view?.setOnCalendarSelectListener(this)//设置选中日期的监听
        id_activity_calendar_calendar_view?.setOnMonthChangeListener(this)//设置月份改变的监听
        id_activity_calendar_calendar_view?.setOnYearChangeListener(this)//设置年份改变的监听
        id_activity_calendar_calendar_view?.setOnWeekChangeListener(this)//设置周改变的监听
        id_activity_calendar_calendar_view?.setWeekStarWithSun()//设置每周从星期日开始
        // Scrolling back to today may fire onCalendarSelect, which then refreshes the range.
        id_activity_calendar_current?.setOnClickListener(object : View.OnClickListener {//点击回到当天
            override fun onClick(v: View?) {
                id_activity_calendar_calendar_view?.scrollToCurrent()
            }
        })
        id_activity_calendar_month_day?.setOnClickListener(object : View.OnClickListener {//选择年月
            override fun onClick(v: View?) {
                // The first tap only expands a collapsed calendar. A tap while expanded opens the
                // year picker for mYear.
                if (!id_activity_calendar_calendar_layout.isExpand) {
                    id_activity_calendar_calendar_layout.expand()
                    return
                }
                id_activity_calendar_calendar_view?.showYearSelectLayout(mYear)
                id_activity_calendar_lunar.visibility = View.GONE
                id_activity_calendar_year.visibility = View.GONE
                id_activity_calendar_month_day.text = "$mYear"
            }
        })

        id_activity_calendar_date_button?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The shown date text is sent unchanged as "time_tv"; the caller gets the range
                // from startTime and endTime.
                val text = "${id_activity_calendar_date?.text}".trim()//去掉首尾空格
                val intent = Intent()
                intent.putExtra("time_tv", text)//时间
                intent.putExtra("startTime", startTime)//开始时间
                intent.putExtra("endTime", endTime)//结束时间
                setResult(Activity.RESULT_OK, intent)//返回intent
                finish()
            }
        })
    }

    /**
     * The labels show the selected calendar's month and day, not the new month. Only the year
     * label uses the callback's year.
     */
    override fun onMonthChange(year: Int, month: Int) {
        LogUtils.d("onMonthChange: $month")
        val calendar = id_activity_calendar_calendar_view?.selectedCalendar
        id_activity_calendar_lunar?.visibility = View.VISIBLE
        id_activity_calendar_year?.visibility = View.VISIBLE
        id_activity_calendar_month_day?.text = "${calendar?.month.toString()}月${calendar?.day}日"
        LogUtils.d("onMonthChange: ${calendar?.month}月${calendar?.day}日")
        id_activity_calendar_year?.text = year.toString()
        id_activity_calendar_lunar?.text = calendar?.lunar
        // If there is no selection, mYear becomes 0.
        mYear = calendar?.year ?: 0
    }

    /**
     * Shows the same layout as year-picker mode: lunar and year labels hidden, year in the
     * month_day label.
     */
    override fun onYearChange(year: Int) {
        id_activity_calendar_lunar?.visibility = View.GONE
        id_activity_calendar_year?.visibility = View.GONE
        id_activity_calendar_month_day?.text = "$year"
    }

    override fun onWeekChange(weekCalendars: List<Calendar>) {}

    /**
     * Only shows a toast; the range and labels keep their previous values.
     */
    override fun onCalendarOutOfRange(calendar: Calendar) {
        ToastUtils.longToast(AppContext.get(), "您选的时间超出范围")
    }

    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
        // Updating mYear here makes a later tap on the month_day label open the year picker at the
        // selected year.
        mYear = calendar.year
        val mMonth = calendar.month
        val mDay = calendar.day
        id_activity_calendar_lunar?.visibility = View.VISIBLE
        id_activity_calendar_year?.visibility = View.VISIBLE
        id_activity_calendar_month_day?.text = "${mMonth.toString()}月${mDay}日"
        LogUtils.d("onMonthChange: ${mMonth}月${mDay}日")
        id_activity_calendar_year?.text = "$mYear"
        id_activity_calendar_lunar?.text = calendar.lunar
        // newTime is the selected day in the same "yyyy.MM.dd" form as currentTime.
        val newTime = format.format(Date(calendar.timeInMillis))

        // Each mode recomputes its range from the new selection. With index -2 from a missing
        // extra, only the header labels change.
        when (index) {
            1 -> {//本周
                // Uses the week currently shown by the view, which holds the selected day.
                val weekCalendars = id_activity_calendar_calendar_view.currentWeekCalendars
                val startCalendar = weekCalendars[0]
                val endCalendar = weekCalendars[weekCalendars.size - 1]
                val startDate = format.format(DateTimeUtils.getLastDayDate(Date(startCalendar.timeInMillis)))
                val endDate = format.format(DateTimeUtils.getLastDayDate(Date(endCalendar.timeInMillis)))
                startTime = startDate
                endTime = endDate
                val timeString = DateTimeUtils.getTimeString(mMonth, DateTimeUtils.getWeekIndex(mYear, mMonth, mDay), startDate, endDate)
                id_activity_calendar_date?.text = timeString
            }
            2 -> {//本月
                // The cut length comes from currentTime; both strings come from the same format,
                // so both have ten characters.
                var time = newTime.substring(0, currentTime.length - 3)
                val firstDayOfMonth = DateTimeUtils.getFirstDayOfMonth(mYear, mMonth)
                startTime = firstDayOfMonth
                val lastDayOfMonth = DateTimeUtils.getLastDayOfMonth(mYear, mMonth)
                endTime = lastDayOfMonth
                id_activity_calendar_date?.text = time
            }
            // Day mode sets the range to the single selected day, in the same form as the date
            // text.
            0 -> {
                startTime = newTime
                endTime = newTime
                id_activity_calendar_date?.text = newTime
            }
        }
    }
}
