/*
 * Shows the details screen for one agent. The name, number and phone come from intent extras, and
 * four statistics panels (team, merchant, agent and the hyMerData amount) each keep their own
 * date, which the user can step back or forward or pick from a dialog. Each change builds an
 * AgentDetailsInfoRequest from agentNum, mType and the dates it sets, sends it through
 * CustomerServicePresenter, and passes the callback result to setData. mType switches every date
 * between "yyyy-MM-dd" and "yyyy-MM" strings. timeType records which panel opened the picker, so
 * request knows which date to replace. onCreate must create and attach the presenter before any
 * listener can query through it.
 */
package com.ixvaza.maker.customerservice.ui.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.ixvaza.maker.R
import com.ixvaza.maker.component.dialog.CenterDialog
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.maker.customerservice.presenter.CustomerServicePresenter
import com.ixvaza.maker.customerservice.repository.bean.request.AgentDetailsInfoRequest
import com.ixvaza.maker.customerservice.repository.bean.response.AgentDetailedResponse
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.uikit.widget.DateTimeUtils
import com.ixvaza.maker.uikit.widget.TimePickerDialog
import com.ixvaza.maker.uikit.widget.ToastUtils

import java.util.Calendar
import java.util.Date

class AgentDetailsActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Request code sent with the CALL_PHONE permission request; onRequestPermissionsResult
     * compares against it to know the result belongs to the phone row.
     */
    private val PERMISSION_CALL_PHONE = 101
    /**
     * Six flags, used only together with lable when showDialog builds the month-mode
     * TimePickerDialog; both arrays have six entries, and only the first two flags are true.
     */
    private val type = booleanArrayOf(true, true, false, false, false, false)
    /**
     * Labels passed with type to the month picker; the first two entries are non-empty, lining up
     * with the two true flags in type.
     */
    private val lable = arrayOf("年", "月", "", "", "", "")

    var agentName: String? = null
    var agentNum: String? = null
    /**
     * The four panel dates are kept apart so that stepping one panel leaves the others alone;
     * setTime writes all four at once, and onClick dereferences them with !!, so onCreate's
     * setTime call must run before any arrow can be clicked.
     */
    var agentTime: String? = null
    var teamTime: String? = null
    var merchantTime: String? = null
    var activeTime: String? = null
    var presenter: CustomerServicePresenter? = null
    var linkPhone: String? = null
    /**
     * Number actually passed to the call dialog, while linkPhone is only displayed; when this
     * extra is missing onCreate hides the phone icon and its divider.
     */
    var linkPhoneReal: String? = null
    /**
     * "1" to "4" name the team, merchant, agent and active panels; a date TextView sets it just
     * before showDialog, and request reads it once the picker returns, possibly much later.
     */
    var timeType: String = "1"

    /**
     * "1" is day mode and "2" month mode; it decides the date format and step size, and is copied
     * into every request's type field.
     */
    var mType: String = "1"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agent_details)

        StatusBarUtils.fullScreen(this)


        // A missing extra gives null here, and the TextViews below then show no text.
        agentNum = intent.getStringExtra("agentNum")
        agentName = intent.getStringExtra("agentName")
        linkPhone = intent.getStringExtra("linkPhone")
        linkPhoneReal = intent.getStringExtra("linkPhoneReal")

        // Only null hides the phone icon; an empty string keeps it visible and is handled by the
        // phone row's click listener, which shows a toast instead.
        if (linkPhoneReal == null) {
            var view: View? = findViewById(R.id.view)
            if (view != null) {
                view.visibility = View.GONE
            }

            var image: ImageView? = findViewById(R.id.id_phone_iv)
            if (image != null) {
                image.visibility = View.GONE
            }

        }

        var agentName: TextView? = findViewById(R.id.id_agent_details_name_tv)
        if (agentName != null) {
            agentName.text = this.agentName
        }

        var agentPhone: TextView? = findViewById(R.id.id_agent_details_phone_tv)
        if (agentPhone != null) {
            agentPhone.text = linkPhone
        }

        var agentNumber: TextView? = findViewById(R.id.id_activity_agent_details_number_tv)
        if (agentNumber != null) {
            agentNumber.text = this.agentNum
        }

        // Every query goes through this presenter; the `?.let` guards elsewhere skip the call when
        // it is null, and registering it as a lifecycle observer ties it to this activity's
        // lifecycle events.
        presenter = CustomerServicePresenter(this)
        lifecycle.addObserver(presenter!!)

        // The screen starts in day mode, so the first date is today in "yyyy-MM-dd"; setTime
        // copies it into all four panel dates and their TextViews, and the initial request at the
        // end of onCreate reuses this same value.
        val time = DateTimeUtils.getTime(Date(), "yyyy-MM-dd")
        setTime(time)

        var textTime: TextView? = findViewById(R.id.id_activity_agent_details_time_tv)
        if (textTime != null) {
            textTime.text = this.teamTime
        }

        var textMerchantTime: TextView? = findViewById(R.id.id_activity_agent_details_merchant_time_tv)
        if (textMerchantTime != null) {
            textMerchantTime.text = this.merchantTime
        }

        var textAgentTime: TextView? = findViewById(R.id.id_activity_agent_details_agent_time_tv)
        if (textAgentTime != null) {
            textAgentTime.text = this.agentTime
        }

        var textActiveTime: TextView? = findViewById(R.id.id_activity_agent_details_average_time_tv)
        if (textActiveTime != null) {
            textActiveTime.text = this.activeTime
        }

        // Each panel has a previous arrow, a date TextView and a next arrow; all twelve go to
        // onClick, which tells them apart by view id.
        var imageTeamLast: ImageView? = findViewById(R.id.id_activity_agent_details_last_iv)
        if (imageTeamLast != null) {
            imageTeamLast.setOnClickListener(this)
        }

        var joinTeamTime: TextView? = findViewById(R.id.id_activity_agent_details_time_tv)
        if (joinTeamTime != null) {
            joinTeamTime.setOnClickListener(this)
        }

        var imageTeamNext: ImageView? = findViewById(R.id.id_activity_agent_details_next_iv)
        if (imageTeamNext != null) {
            imageTeamNext.setOnClickListener(this)
        }

        var imageMerchantLast: ImageView? = findViewById(R.id.id_activity_agent_details_merchant_last_iv)
        if (imageMerchantLast != null) {
            imageMerchantLast.setOnClickListener(this)
        }

        var imageMerchantTime: TextView? = findViewById(R.id.id_activity_agent_details_merchant_time_tv)
        if (imageMerchantTime != null) {
            imageMerchantTime.setOnClickListener(this)
        }

        var imageMerchantNext: ImageView? = findViewById(R.id.id_activity_agent_details_merchant_next_iv)
        if (imageMerchantNext != null) {
            imageMerchantNext.setOnClickListener(this)
        }

        var imageAgentLast: ImageView? = findViewById(R.id.id_activity_agent_details_agent_last_iv)
        if (imageAgentLast != null) {
            imageAgentLast.setOnClickListener(this)
        }

        var  agentTextTime: TextView? = findViewById(R.id.id_activity_agent_details_agent_time_tv)
        if (agentTextTime != null) {
            agentTextTime.setOnClickListener(this)
        }

        var imageAgentNext: ImageView? = findViewById(R.id.id_activity_agent_details_agent_next_iv)
        if (imageAgentNext != null) {
            imageAgentNext.setOnClickListener(this)
        }

        var imageActiveLast: ImageView? = findViewById(R.id.id_activity_agent_details_average_last_iv)
        if (imageActiveLast != null) {
            imageActiveLast.setOnClickListener(this)
        }

        var  activeTextTime: TextView? = findViewById(R.id.id_activity_agent_details_average_time_tv)
        if (activeTextTime != null) {
            activeTextTime.setOnClickListener(this)
        }

        var imageActiveNext: ImageView? = findViewById(R.id.id_activity_agent_details_average_next_iv)
        if (imageActiveNext != null) {
            imageActiveNext.setOnClickListener(this)
        }

        var tvDayQuery: TextView? = findViewById(R.id.id_activity_agent_details_day_query)
        if (tvDayQuery != null) {
            // Day tab: switches to day mode, highlights this tab and clears the month tab's
            // background, resets all four dates to today and reloads every section with one
            // request carrying that date in all four fields.
            tvDayQuery.setOnClickListener(object :View.OnClickListener {
                override fun onClick(v: View?) {
                    mType = "1"

                    var tvDayQueryTwo: TextView? = findViewById(R.id.id_activity_agent_details_day_query)
                    if (tvDayQueryTwo != null) {
                        tvDayQueryTwo.setBackgroundResource(R.drawable.shape_7db8f3_r20)
                    }
                    var tvMonthQueryTwo: TextView? = findViewById(R.id.id_activity_agent_details_month_query)
                    if (tvMonthQueryTwo != null) {
                        tvMonthQueryTwo.setBackgroundColor(resources.getColor(R.color.color_alpha_white))
                    }

                    val time = DateTimeUtils.getTime(Date(), "yyyy-MM-dd")
                    setTime(time)

                    var request = AgentDetailsInfoRequest()
                    request.agentNum = agentNum
                    request.type = mType
                    request.teamDate = time
                    request.merDate = time
                    request.agentDate = time
                    request.shDate = time
                    presenter?.let {
                        it.getAgentDetailsInfo(request, object :LoadListener {
                            // The listener hands back Any?; it is cast to AgentDetailedResponse
                            // before setData fills the views.
                            override fun onLoadFinish(info: Any?) {
                                setData(info as AgentDetailedResponse)
                            }

                        })
                    }
                }

            })
        }

        var tvMonthQuery: TextView? = findViewById(R.id.id_activity_agent_details_month_query)
        if (tvMonthQuery != null) {
            // Mirrors the day tab but formats with "yyyy-MM"; after it, arrows step by whole
            // months and the picker offers months only.
            tvMonthQuery.setOnClickListener(object :View.OnClickListener {
                override fun onClick(v: View?) {
                    mType = "2"

                    var tvMonthQueryTwo: TextView? = findViewById(R.id.id_activity_agent_details_month_query)
                    if (tvMonthQueryTwo != null) {
                        tvMonthQueryTwo.setBackgroundResource(R.drawable.shape_7db8f3_r20)
                    }

                    var tvDayQueryTwo: TextView? = findViewById(R.id.id_activity_agent_details_day_query)
                    if (tvDayQueryTwo != null) {
                        tvDayQueryTwo.setBackgroundColor(resources.getColor(R.color.color_alpha_white))
                    }

                    // All panels reset to the current month, so lastMonth and nextMonth, which
                    // append "-01" to parse, receive the month-only format they expect.
                    val time = DateTimeUtils.getTime(Date(), "yyyy-MM")
                    setTime(time)

                    var request = AgentDetailsInfoRequest()
                    request.agentNum = agentNum
                    request.type = mType
                    request.teamDate = time
                    request.merDate = time
                    request.agentDate = time
                    request.shDate = time

                    presenter?.let {
                        it.getAgentDetailsInfo(request, object :LoadListener {
                            override fun onLoadFinish(info: Any?) {
                                setData(info as AgentDetailedResponse)
                            }

                        })
                    }
                }

            })
        }

        var agentPhoneLayout: RelativeLayout? = findViewById(R.id.id_agent_details_phone_rl)
        if (agentPhoneLayout != null) {
            // Phone row: when CALL_PHONE is not granted the click only asks for it and returns,
            // and the call dialog then comes from onRequestPermissionsResult once the user grants
            // it.
            agentPhoneLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {

                    if (!requestPermission()) {
                        this@AgentDetailsActivity.requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), PERMISSION_CALL_PHONE)
                        return
                    }

                    // With permission held, an empty linkPhoneReal shows a toast instead of
                    // opening the call dialog.
                    if ( linkPhoneReal != "") {
                        CenterDialog.callPhoneDialog(this@AgentDetailsActivity, linkPhoneReal, "是否拨打")
                    } else {
                        ToastUtils.makeText(this@AgentDetailsActivity, "电话号码不存在", Toast.LENGTH_LONG).show()
                    }
                }

            })
        }

        var back: ImageView? = findViewById(R.id.id_agent_details_back)
        if (back != null) {
            // Back arrow just finishes the activity; nothing is saved.
            back.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    this@AgentDetailsActivity.finish()
                }

            })
        }

        // Initial load in day mode: all four date fields carry today's date, so every section is
        // requested at once.
        var request = AgentDetailsInfoRequest()
        request.agentNum = agentNum
        request.type = mType
        request.teamDate = time
        request.merDate = time
        request.agentDate = time
        request.shDate = time
        presenter?.let {
            it.getAgentDetailsInfo(request, object : LoadListener {
                override fun onLoadFinish(info: Any?) {
                    setData(info as AgentDetailedResponse)
                }
            })
        }
    }

    /**
     * Returns true only when CALL_PHONE is already granted; on denial it also starts the
     * permission request itself before returning false, so calling it has a side effect beyond
     * checking.
     */
    private fun requestPermission(): Boolean {
        var permission = android.Manifest.permission.CALL_PHONE
        val checkSelfPermission = ContextCompat.checkSelfPermission(this, permission)
        if (checkSelfPermission == PackageManager.PERMISSION_DENIED) {
            this@AgentDetailsActivity.requestPermissions(arrayOf(permission), PERMISSION_CALL_PHONE)
            return false
        }

        return true
    }

    /**
     * Opens the call dialog only for this request code and only when the first result is granted;
     * an empty grantResults, as from a cancelled request, does nothing, and any exception thrown
     * while showing the dialog is caught and ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        try {
            if (requestCode == PERMISSION_CALL_PHONE && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CenterDialog.callPhoneDialog(this@AgentDetailsActivity, linkPhoneReal, "是否拨打")
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Gives all four panels one date and refreshes their TextViews; the tab listeners and onCreate
     * call it so that no panel keeps a date in the other mode's format.
     */
    fun setTime(time: String?) {
        this.teamTime = time
        this.merchantTime = time
        this.agentTime = time
        this.activeTime = time

        var textTime: TextView? = findViewById(R.id.id_activity_agent_details_time_tv)
        if (textTime != null) {
            textTime.text = this.teamTime
        }

        var textMerchantTime: TextView? = findViewById(R.id.id_activity_agent_details_merchant_time_tv)
        if (textMerchantTime != null) {
            textMerchantTime.text = this.merchantTime
        }

        var textAgentTime: TextView? = findViewById(R.id.id_activity_agent_details_agent_time_tv)
        if (textAgentTime != null) {
            textAgentTime.text = this.agentTime
        }

        var textActiveTime: TextView? = findViewById(R.id.id_activity_agent_details_average_time_tv)
        if (textActiveTime != null) {
            textActiveTime.text = this.activeTime
        }
    }

    /**
     * Expects "yyyy-MM"; adding "-01" makes it a full date for getCalendar, one month is
     * subtracted, and the day is dropped again. A January input gives December of the year before,
     * because Calendar.add rolls the year.
     */
    fun lastMonth(date: String): String {
        var calendar = DateTimeUtils.getCalendar(date + "-01")
        calendar.add(Calendar.MONTH, -1)
        var time = DateTimeUtils.getTime(calendar.time, "yyyy-MM")
        return time
    }

    // Keeps the given month when stepping forward would pass the current month
    fun nextMonth(date: String): String {
        var nextCheckTime = date
        // Both sides become first-of-month dates, so the comparison is made month against month
        // whatever day it is today.
        if (DateTimeUtils.compare(DateTimeUtils.getTime(Date(), "yyyy-MM") + "-01", date + "-01", "yyyy-MM-dd")) {
            var calendar = DateTimeUtils.getCalendar(date + "-01")
            calendar.add(Calendar.MONTH, 1)
            var time = DateTimeUtils.getTime(calendar.time, "yyyy-MM")
            nextCheckTime = time
        } else {
            ToastUtils.makeText(this, "不能大于当前时间", Toast.LENGTH_LONG).show()
        }

        return nextCheckTime
    }

    /**
     * Stepping back has no lower bound, and Calendar.add crosses month and year ends, so the first
     * of a month becomes the last day of the month before.
     */
    fun lastDay(date: String): String {
        var calendar = DateTimeUtils.getCalendar(date)
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        var time = DateTimeUtils.getTime(calendar.time, "yyyy-MM-dd")
        return time
    }

    // Keeps the given day when stepping forward would pass today
    fun nextDay(date: String): String {
        var nextCheckTime = date
        // When the check fails, the date comes back unchanged and a toast is shown; onClick still
        // stores it and sends a request for that same day.
        if (DateTimeUtils.compare(DateTimeUtils.getTime(Date()), date, "yyyy-MM-dd")) {
            var calendar = DateTimeUtils.getCalendar(date)
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            var time = DateTimeUtils.getTime(calendar.time, "yyyy-MM-dd")
            nextCheckTime = time
        } else {
            ToastUtils.makeText(this, "不能大于当前时间", Toast.LENGTH_LONG).show()
        }

        return nextCheckTime
    }

    /**
     * Each click builds a fresh request with agentNum and mType but sets only the clicked panel's
     * date, leaving the other three unset. Arrow cases fall through to the one presenter call at
     * the end. Date-text cases return early after opening the picker, so their query is sent later
     * by request. Any other id reaches the else branch and still sends a request with no dates.
     */
    override fun onClick(v: View?) {
        var request = AgentDetailsInfoRequest()
        request.agentNum = agentNum
        request.type = mType

        when (v?.id) {
            R.id.id_activity_agent_details_last_iv -> {
                // setSelectTime steps in the current mode; teamTime is non-null because setTime
                // assigned it in onCreate, and the stepped value is both stored and sent.
                var nextCheckTime: String? = setSelectTime(this@AgentDetailsActivity.teamTime!!, false)
                this@AgentDetailsActivity.teamTime = nextCheckTime
                request.teamDate = nextCheckTime

                var textTime: TextView? = findViewById(R.id.id_activity_agent_details_time_tv)
                if (textTime != null) {
                    textTime.text = this.teamTime
                }
            }
            // Only records the team panel as the picker's target; the return skips the request at
            // the end of onClick.
            R.id.id_activity_agent_details_time_tv -> {
                this.timeType = "1"
                showDialog()
                return
            }
            R.id.id_activity_agent_details_next_iv -> {
                // In day mode, stepping past today returns the same date, so the TextView and
                // request keep the current value.
                var nextCheckTime: String? = setSelectTime(this@AgentDetailsActivity.teamTime!!, true)
                this@AgentDetailsActivity.teamTime = nextCheckTime
                request.teamDate = nextCheckTime

                var textTime: TextView? = findViewById(R.id.id_activity_agent_details_time_tv)
                if (textTime != null) {
                    textTime.text = this.teamTime
                }
            }
            R.id.id_activity_agent_details_merchant_last_iv -> {
                // Same stepping as the team arrows, but only merchantTime and request.merDate
                // change.
                var nextCheckTime: String? = setSelectTime(this@AgentDetailsActivity.merchantTime!!, false)
                this@AgentDetailsActivity.merchantTime = nextCheckTime
                request.merDate = nextCheckTime

                var textMerchantTime: TextView? = findViewById(R.id.id_activity_agent_details_merchant_time_tv)
                if (textMerchantTime != null) {
                    textMerchantTime.text = this.merchantTime
                }
            }
            // Marks the merchant panel as the picker's target for request.
            R.id.id_activity_agent_details_merchant_time_tv -> {
                this.timeType = "2"
                showDialog()
                return
            }
            R.id.id_activity_agent_details_merchant_next_iv -> {
                var nextCheckTime: String? = setSelectTime(this@AgentDetailsActivity.merchantTime!!, true)
                this@AgentDetailsActivity.merchantTime = nextCheckTime
                request.merDate = nextCheckTime

                var textMerchantTime: TextView? = findViewById(R.id.id_activity_agent_details_merchant_time_tv)
                if (textMerchantTime != null) {
                    textMerchantTime.text = this.merchantTime
                }
            }
            R.id.id_activity_agent_details_agent_last_iv -> {
                // Agent panel stepping; only agentDate is filled in the request sent below.
                var nextCheckTime: String? = setSelectTime(this@AgentDetailsActivity.agentTime!!, false)
                this@AgentDetailsActivity.agentTime = nextCheckTime
                request.agentDate = nextCheckTime

                var textAgentTime: TextView? = findViewById(R.id.id_activity_agent_details_agent_time_tv)
                if (textAgentTime != null) {
                    textAgentTime.text = this.agentTime
                }
            }
            // Marks the agent panel as the picker's target for request.
            R.id.id_activity_agent_details_agent_time_tv -> {
                this.timeType = "3"
                showDialog()
                return
            }
            R.id.id_activity_agent_details_agent_next_iv -> {
                var nextCheckTime: String? = setSelectTime(this@AgentDetailsActivity.agentTime!!, true)
                this@AgentDetailsActivity.agentTime = nextCheckTime
                request.agentDate = nextCheckTime

                var textAgentTime: TextView? = findViewById(R.id.id_activity_agent_details_agent_time_tv)
                if (textAgentTime != null) {
                    textAgentTime.text = this.agentTime
                }
            }
            R.id.id_activity_agent_details_average_last_iv -> {
                // Active panel stepping writes request.shDate, the field this panel's date maps
                // to.
                var nextCheckTime: String? = setSelectTime(this@AgentDetailsActivity.activeTime!!, false)
                this@AgentDetailsActivity.activeTime = nextCheckTime
                request.shDate = nextCheckTime

                var textActiveTime: TextView? = findViewById(R.id.id_activity_agent_details_average_time_tv)
                if (textActiveTime != null) {
                    textActiveTime.text = this.activeTime
                }
            }
            // Marks the active panel as the picker's target for request.
            R.id.id_activity_agent_details_average_time_tv -> {
                this.timeType = "4"
                showDialog()
                return
            }
            R.id.id_activity_agent_details_average_next_iv -> {
                var nextCheckTime: String? = setSelectTime(this@AgentDetailsActivity.activeTime!!, true)
                this@AgentDetailsActivity.activeTime = nextCheckTime
                request.shDate = nextCheckTime

                var textActiveTime: TextView? = findViewById(R.id.id_activity_agent_details_average_time_tv)
                if (textActiveTime != null) {
                    textActiveTime.text = this.activeTime
                }
            }
            else -> {

            }
        }

        // Reached by every arrow case and by the else branch; the date-text cases returned
        // earlier.
        presenter?.let {
            it.getAgentDetailsInfo(request, object : LoadListener {
                override fun onLoadFinish(info: Any?) {
                    setData(info as AgentDetailedResponse)
                }
            })
        }
    }

    // mType "1" steps by day, "2" by month
    fun setSelectTime(date: String, isNext: Boolean): String {
        // Starts empty and is returned unchanged if mType is neither "1" nor "2".
        var nextCheckTime: String = ""
        if (isNext) {
            if (mType == "1") {
                nextCheckTime = nextDay(date)
            } else if (mType == "2") {
                nextCheckTime =nextMonth(date)
            }
        } else {
            if (mType == "1") {
                nextCheckTime = lastDay(date)
            } else if (mType == "2") {
                nextCheckTime = lastMonth(date)
            }
        }

        return nextCheckTime
    }

    /**
     * Day mode opens the default picker, and month mode the one built with type and lable. Either
     * way the choice is formatted in the mode's pattern and passed to request only when
     * DateTimeUtils.isDateOneBigger accepts the current date against it. Otherwise a warning toast
     * is shown and nothing is sent, so the panel keeps its old date.
     */
    fun showDialog() {
        // Captured by the listeners and reassigned on each selection; the `!!` below is sound
        // because the line before each call has just assigned it.
        var time: String? = ""
        if (mType == "1") {
            val dialog = TimePickerDialog(this)
            dialog.setOnSelectTimeListener(object :TimePickerDialog.OnSelectTimeListener {
                override fun onTimeSelect(date: Date?, v: View?) {
                    time = DateTimeUtils.getTime(date, "yyyy-MM-dd")

                    // Today is formatted with getTime's no-pattern overload and compared under
                    // "yyyy-MM-dd".
                    if (DateTimeUtils.isDateOneBigger(DateTimeUtils.getTime(Date()), time, "yyyy-MM-dd")) {
                        request(time!!)
                    } else {
                        ToastUtils.makeText(this@AgentDetailsActivity, "不能大于当前时间", Toast.LENGTH_LONG).show()
                    }
                }
            })

            dialog.show()
        } else {
            val dialog = TimePickerDialog(this, type, lable)
            dialog.setOnSelectTimeListener(object :TimePickerDialog.OnSelectTimeListener {
                override fun onTimeSelect(date: Date?, v: View?) {
                    time = DateTimeUtils.getTime(date, "yyyy-MM")

                    // Both sides are in "yyyy-MM", so choosing any day-free month is compared
                    // against the current month only.
                    if (DateTimeUtils.isDateOneBigger(DateTimeUtils.getTime(Date(), "yyyy-MM"), time, "yyyy-MM")) {
                        request(time!!)
                    } else {
                        ToastUtils.makeText(this@AgentDetailsActivity, "不能大于当前时间", Toast.LENGTH_LONG).show()
                    }
                }
            })

            dialog.show()
        }
    }

    /**
     * Applies a picked date to the panel named by timeType: it stores the date in that panel's
     * field, shows it, and sets only that panel's request date, leaving the other three unset. If
     * timeType matches none of "1" to "4", the request still goes out, with no date.
     */
    fun request(time: String) {
        var request = AgentDetailsInfoRequest()
        request.agentNum = agentNum
        request.type = mType
        // These are separate ifs rather than a when, but since timeType holds one value at a time,
        // at most one branch runs.
        if (this@AgentDetailsActivity.timeType == "1") {
            request.teamDate = time
            this@AgentDetailsActivity.teamTime = time
            var textTime: TextView? = findViewById(R.id.id_activity_agent_details_time_tv)
            if (textTime != null) {
                textTime.text = time
            }
        }
        if (this@AgentDetailsActivity.timeType == "2") {
            this@AgentDetailsActivity.merchantTime = time
            request.merDate = time
            var textMerchantTime: TextView? = findViewById(R.id.id_activity_agent_details_merchant_time_tv)
            if (textMerchantTime != null) {
                textMerchantTime.text = time
            }
        }
        if (this@AgentDetailsActivity.timeType == "3") {
            this@AgentDetailsActivity.agentTime = time
            request.agentDate = time
            var textAgentTime: TextView? = findViewById(R.id.id_activity_agent_details_agent_time_tv)
            if (textAgentTime != null) {
                textAgentTime.text = time
            }
        }
        if (this@AgentDetailsActivity.timeType == "4") {
            this@AgentDetailsActivity.activeTime = time
            request.shDate = time
            var textActiveTime: TextView? = findViewById(R.id.id_activity_agent_details_average_time_tv)
            if (textActiveTime != null) {
                textActiveTime.text = time
            }
        }
        presenter?.let {
            it.getAgentDetailsInfo(request, object : LoadListener {
                override fun onLoadFinish(info: Any?) {
                    setData(info as AgentDetailedResponse)
                }
            })
        }
    }

    /**
     * Each section is filled only when its block in the response is non-null, so a response
     * missing a block leaves that section's earlier figures on screen.
     */
    fun setData(info: AgentDetailedResponse) {
        if (info.temData != null) {
            var transaction: TextView? = findViewById(R.id.id_agent_details_transaction_tv)
            if (transaction != null) {
                // The amount and count strings are shown as they arrive; no formatting is applied
                // here.
                transaction.text = info.temData!!.sumAmount
            }

            var transactionNumber: TextView? = findViewById(R.id.id_agent_details_total_number)
            if (transactionNumber != null) {
                transactionNumber.text = info.temData!!.sumCount
            }
        }

        // Fills the new-merchant count and merNameNum into their two views.
        if (info.merData != null) {
            var addNew: TextView? = findViewById(R.id.id_agent_details_add_new_tv)
            if (addNew != null) {
                addNew.text = info.merData!!.merNewNum
            }

            var noRealName: TextView? = findViewById(R.id.id_agent_details_no_real_name)
            if (noRealName != null) {
                noRealName.text = info.merData!!.merNameNum
            }
        }

        // Fills the agent total, new agents and active agents; only the last gets a text prefix.
        if (info.agentData != null) {
            var totalNumber: TextView? = findViewById(R.id.id_agent_details_agent_total_number)
            if (totalNumber != null) {
                totalNumber.text = info.agentData!!.agentCount
            }

            var agentNew: TextView? = findViewById(R.id.id_agent_details_agent_add_new_tv)
            if (agentNew != null) {
                agentNew.text = info.agentData!!.agentNewNum
            }

            var activeNumber: TextView? = findViewById(R.id.id_agent_details_agent_active_number)
            if (activeNumber != null) {
                // String concatenation turns a null agentActiveNum into the text "null" after the
                // prefix, whereas the other views are set directly.
                activeNumber.text = "活跃服务商：" + info.agentData!!.agentActiveNum
            }
        }

        // Only one figure, merActiveAmount, is shown from hyMerData.
        if (info.hyMerData != null) {
            var activeAmount: TextView? = findViewById(R.id.id_agent_details_average_transaction_tv)
            if (activeAmount != null) {
                activeAmount.text = info.hyMerData!!.merActiveAmount
            }
        }
    }
}
