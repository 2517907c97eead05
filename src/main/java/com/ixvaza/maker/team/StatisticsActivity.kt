/*
 * Shows one agent's team statistics in four sections: trade amount and count, new merchants,
 * agents, and per-capita trade. Each section can page through dates on its own. onCreate reads the
 * agent number from the intent, sets every section to today and sends the first query. The day and
 * month toggles reset all four dates to the current day or month. An arrow click steps one
 * section's date through setSelectTime, and a date-text click opens a picker whose choice goes
 * through request. Each path calls getStatisticsInfo and hands the response to setData.
 */
package com.ixvaza.maker.team

import android.Manifest
import android.content.Intent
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
import com.ixvaza.maker.customerservice.ui.activity.TeamDataDetailActivity
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.uikit.widget.DateTimeUtils
import com.ixvaza.maker.uikit.widget.TimePickerDialog
import com.ixvaza.maker.uikit.widget.ToastUtils
import java.util.Calendar
import java.util.Date

/**
 * Handles the twelve arrow and date views of the four sections through onClick, while the toggles,
 * back button and trade section use their own lambdas.
 */
class StatisticsActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Built in onCreate and added as a lifecycle observer there, so it is only used after onCreate
     * has run.
     */
    var presenter: CustomerServicePresenter? = null
    /**
     * Copied into every request; stays null if the launching intent carries no "agentNum" extra.
     */
    var agentNum:String? = null
    var agentName:String?=null
    var linkPhone:String?=null
    var linkPhoneReal:String?=null
    /**
     * Request code that onRequestPermissionsResult matches to decide whether to show the call
     * dialog.
     */
    private val PERMISSION_CALL_PHONE = 101
    /**
     * Records which section's date text opened the picker ("1" trade, "2" merchant, "3" agent, "4"
     * average), so request knows which field to update when a date is chosen.
     */
    var timeType = "1"

    /**
     * The four per-section dates. setTime sets all of them at once; an arrow click or a picker
     * choice changes only one. Each holds "yyyy-MM-dd" in day mode and "yyyy-MM" in month mode.
     */
    var auditdate: String?=null
    var merDate: String?=null
    var posDate: String?=null
    var activeTime: String?=null

    /**
     * Passed with lable to TimePickerDialog in month mode; only the first two entries are true,
     * matching the year and month labels in lable.
     */
    private val type = booleanArrayOf(true, true, false, false, false, false)
    private val lable = arrayOf("年","月","","","","")
    /**
     * Selects both the date pattern and the step unit for arrows and the picker; only "1" and "2"
     * are ever assigned here.
     */
    var mLabel = "1" //1:日 ,2:月

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_statistics)
        StatusBarUtils.fullScreen(this)
        agentNum = intent.getStringExtra("agentNum")
        agentName = intent.getStringExtra("agentName")
        linkPhone = intent.getStringExtra("linkPhone")
        linkPhoneReal = intent.getStringExtra("linkPhoneReal")
        presenter = CustomerServicePresenter(this)
        // The non-null assertion holds because presenter was assigned on the line above.
        lifecycle.addObserver(presenter!!)
        // Every section starts on today's day-format date, matching the initial mLabel of "1".
        val time = DateTimeUtils.getTime(Date(), "yyyy-MM-dd")
        setTime(time)

        findViewById<TextView>(R.id.id_activity_statistics_time_tv)?.text = auditdate
        findViewById<TextView>(R.id.id_activity_statistics_merchant_time_tv)?.text = merDate
        findViewById<TextView>(R.id.id_activity_statistics_agent_time_tv)?.text = posDate
        findViewById<TextView>(R.id.id_activity_statistics_average_time_tv)?.text = activeTime

        findViewById<ImageView>(R.id.id_activity_statistics_last_iv)?.setOnClickListener(this)
        findViewById<TextView>(R.id.id_activity_statistics_time_tv)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.id_activity_statistics_next_iv)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.id_activity_statistics_merchant_last_iv)?.setOnClickListener(this)
        findViewById<TextView>(R.id.id_activity_statistics_merchant_time_tv)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.id_activity_statistics_merchant_next_iv)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.id_activity_statistics_agent_last_iv)?.setOnClickListener(this)
        findViewById<TextView>(R.id.id_activity_statistics_agent_time_tv)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.id_activity_statistics_agent_next_iv)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.id_activity_statistics_average_last_iv)?.setOnClickListener(this)
        findViewById<TextView>(R.id.id_activity_statistics_average_time_tv)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.id_activity_statistics_average_next_iv)?.setOnClickListener(this)
        // Passes the date and mode together with whatever amount and count text is shown at that
        // moment. Before any response arrives, these are the layout's own texts.
        findViewById<RelativeLayout>(R.id.id_team_trade_lo)?.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("auditdate", auditdate)
            bundle.putString("mLabel", mLabel)
            val tradeMoney = findViewById<TextView>(R.id.id_statistics_transaction_tv)?.text?.toString()
            bundle.putString("tradeMoney", tradeMoney)
            val tradeNum = findViewById<TextView>(R.id.id_statistics_total_number)?.text?.toString()
            bundle.putString("tradeNum", tradeNum)
            startActivity(Intent(this, TeamDataDetailActivity::class.java).putExtras(bundle))
        }
        // 日
        findViewById<TextView>(R.id.id_activity_statistics_day_query)?.setOnClickListener {
            // Day mode discards any per-section paging: all four dates jump back to today. The
            // query then sends the same date in auditdate, merDate and posDate.
            mLabel = "1"
            findViewById<TextView>(R.id.id_activity_statistics_day_query)?.setBackgroundResource(R.drawable.shape_7db8f3_r20)
            findViewById<TextView>(R.id.id_activity_statistics_month_query)?.setBackgroundColor(resources.getColor(R.color.color_alpha_white))
            val dayTime = DateTimeUtils.getTime(Date(), "yyyy-MM-dd")
            setTime(dayTime)
            val serviceRequest = AgentDetailsInfoRequest()
            serviceRequest.agentNum = agentNum
            serviceRequest.label = mLabel
            serviceRequest.auditdate = dayTime
            serviceRequest.merDate = dayTime
            serviceRequest.posDate = dayTime
            presenter?.getStatisticsInfo(serviceRequest, object : LoadListener {
                override fun onLoadFinish(o: Any?) {
                    // The cast throws ClassCastException if the listener receives anything other
                    // than an AgentDetailedResponse; the same holds for every listener below.
                    setData(o as AgentDetailedResponse)
                }
            })
        }
        // 月
        findViewById<TextView>(R.id.id_activity_statistics_month_query)?.setOnClickListener {
            // Month mode mirrors the day toggle but uses the "yyyy-MM" pattern, so later arrow
            // steps move by whole months.
            mLabel = "2"
            findViewById<TextView>(R.id.id_activity_statistics_month_query)?.setBackgroundResource(R.drawable.shape_7db8f3_r20)
            findViewById<TextView>(R.id.id_activity_statistics_day_query)?.setBackgroundColor(resources.getColor(R.color.color_alpha_white))
            val monthTime = DateTimeUtils.getTime(Date(), "yyyy-MM")
            setTime(monthTime)
            val serviceRequest = AgentDetailsInfoRequest()
            serviceRequest.agentNum = agentNum
            serviceRequest.label = mLabel
            serviceRequest.auditdate = monthTime
            serviceRequest.merDate = monthTime
            serviceRequest.posDate = monthTime
            presenter?.getStatisticsInfo(serviceRequest, object : LoadListener {
                override fun onLoadFinish(o: Any?) {
                    setData(o as AgentDetailedResponse)
                }
            })
        }

        findViewById<ImageView>(R.id.id_statistics_back)?.setOnClickListener {
            finish()
        }

        //发送请求
        val serviceRequest = AgentDetailsInfoRequest()
        // The first query carries today's date in all three request date fields, with label "1".
        serviceRequest.agentNum = agentNum
        serviceRequest.label= mLabel
        serviceRequest.auditdate = time
        serviceRequest.merDate = time
        serviceRequest.posDate = time
        presenter?.getStatisticsInfo(serviceRequest,object :LoadListener{
            override fun onLoadFinish(o: Any?) {
                setData(o as AgentDetailedResponse)
            }
        })
    }

    private fun requestPermission(): Boolean {
        // CALL_PHONE权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_DENIED) {
            requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), PERMISSION_CALL_PHONE)
            return false
        }
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        try {
            when (requestCode) {
                PERMISSION_CALL_PHONE -> {
                    // Android delivers an empty result array when a permission request is
                    // interrupted, so an empty array counts as not granted.
                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // Opens the call dialog with linkPhoneReal, the number read from the
                        // intent in onCreate.
                        CenterDialog.callPhoneDialog(this,linkPhoneReal,"是否拨打")
                    }
                }
            }
        }catch (e: Exception){
        }
    }

    /**
     * Overwrites all four section dates and their texts with one value. The toggles and onCreate
     * use it to keep the sections in step.
     */
    fun setTime(time: String?){
        auditdate = time
        merDate = time
        posDate = time
        activeTime = time
        findViewById<TextView>(R.id.id_activity_statistics_time_tv)?.text = auditdate
        findViewById<TextView>(R.id.id_activity_statistics_merchant_time_tv)?.text = merDate
        findViewById<TextView>(R.id.id_activity_statistics_agent_time_tv)?.text = posDate
        findViewById<TextView>(R.id.id_activity_statistics_average_time_tv)?.text = activeTime
    }

    /**
     * Appends "-01" so a month string can be parsed as a full date. Calendar.add then carries
     * across years, so January steps back to the previous year's December.
     */
    fun lastMonth(string: String):String{
        val calendar = DateTimeUtils.getCalendar(string+"-01")
        calendar.add(Calendar.MONTH, -1)
        return DateTimeUtils.getTime(calendar.time, "yyyy-MM")
    }

    fun nextMonth(string: String):String{
        var time = string
        // Adds a month only when DateTimeUtils.compare returns true for the first of the current
        // month against the first of the given month. Otherwise it shows a toast saying the time
        // cannot be later than now and returns the input unchanged.
        if(DateTimeUtils.compare(DateTimeUtils.getTime(Date(),"yyyy-MM")+"-01", "$string-01", "yyyy-MM-dd")){
            val calendar = DateTimeUtils.getCalendar(string+"-01")
            calendar.add(Calendar.MONTH, 1)
            time = DateTimeUtils.getTime(calendar.time, "yyyy-MM")
        }else{
            ToastUtils.makeText(this, "不能大于当前时间", Toast.LENGTH_LONG).show()
        }
        return time
    }

    /**
     * Calendar.add rolls across month and year ends, so the first of a month steps back to the
     * last day of the previous month.
     */
    fun lastDay(string: String):String{
        val calendar = DateTimeUtils.getCalendar(string)
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        return DateTimeUtils.getTime(calendar.time, "yyyy-MM-dd")
    }

    fun nextDay(string: String):String{
        var time = string
        // Today is formatted with DateTimeUtils.getTime's default pattern and compared as
        // "yyyy-MM-dd". When compare returns false, a toast appears and the original date comes
        // back, so the caller re-sends the same date.
        if(DateTimeUtils.compare(DateTimeUtils.getTime(Date()), string, "yyyy-MM-dd")){
            val calendar = DateTimeUtils.getCalendar(string)
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            time = DateTimeUtils.getTime(calendar.time, "yyyy-MM-dd")
        }else{
            ToastUtils.makeText(this, "不能大于当前时间", Toast.LENGTH_LONG).show()
        }
        return time
    }

    /**
     * Each click starts a request carrying only the agent number and mode; the branch adds the
     * single date it changed.
     */
    override fun onClick(v: View?) {
        //发送请求
        val serviceRequest = AgentDetailsInfoRequest()
        serviceRequest.agentNum = agentNum
        serviceRequest.label = mLabel
        when (v?.id) {
            R.id.id_activity_statistics_last_iv -> {
                // Steps one unit backward in the current mode, and the new value is both stored
                // and shown before the query.
                auditdate = setSelectTime(auditdate!!,false)
                serviceRequest.auditdate = auditdate
                findViewById<TextView>(R.id.id_activity_statistics_time_tv)?.text = auditdate
            }
            R.id.id_activity_statistics_time_tv -> {
                timeType = "1"
                showDialog()
                // Returning here skips the query; the picker sends its own request once a date is
                // chosen.
                return
            }
            R.id.id_activity_statistics_next_iv -> {
                auditdate = setSelectTime(auditdate!!,true)
                serviceRequest.auditdate = auditdate
                findViewById<TextView>(R.id.id_activity_statistics_time_tv)?.text = auditdate
            }

            R.id.id_activity_statistics_merchant_last_iv -> {
                merDate = setSelectTime(merDate!!,false)
                serviceRequest.merDate = merDate
                findViewById<TextView>(R.id.id_activity_statistics_merchant_time_tv)?.text = merDate
            }
            R.id.id_activity_statistics_merchant_time_tv -> {
                timeType = "2"
                showDialog()
                return
            }
            R.id.id_activity_statistics_merchant_next_iv -> {
                merDate = setSelectTime(merDate!!,true)
                serviceRequest.merDate = merDate
                findViewById<TextView>(R.id.id_activity_statistics_merchant_time_tv)?.text = merDate
            }

            R.id.id_activity_statistics_agent_last_iv -> {
                posDate = setSelectTime(posDate!!,false)
                serviceRequest.posDate = posDate
                findViewById<TextView>(R.id.id_activity_statistics_agent_time_tv)?.text = posDate
            }
            R.id.id_activity_statistics_agent_time_tv -> {
                timeType = "3"
                showDialog()
                return
            }
            R.id.id_activity_statistics_agent_next_iv -> {
                posDate = setSelectTime(posDate!!,true)
                serviceRequest.posDate = posDate
                findViewById<TextView>(R.id.id_activity_statistics_agent_time_tv)?.text = posDate
            }

            R.id.id_activity_statistics_average_last_iv -> {
                activeTime = setSelectTime(activeTime!!,false)
                // The average section's date travels in the request's posDate field, as it also
                // does in request.
                serviceRequest.posDate = activeTime
                findViewById<TextView>(R.id.id_activity_statistics_average_time_tv)?.text = activeTime
            }
            R.id.id_activity_statistics_average_time_tv -> {
                timeType = "4"
                showDialog()
                return
            }
            R.id.id_activity_statistics_average_next_iv -> {
                activeTime = setSelectTime(activeTime!!,true)
                serviceRequest.posDate = activeTime
                findViewById<TextView>(R.id.id_activity_statistics_average_time_tv)?.text = activeTime
            }
        }
        // Runs for every arrow branch. Only one of the request's date fields is set, and the
        // others are left untouched on the new request object.
        presenter?.getStatisticsInfo(serviceRequest,object :LoadListener{
            override fun onLoadFinish(o: Any?) {
                setData(o as AgentDetailedResponse)
            }
        })
    }

    /**
     * Dispatches to the day or month helpers by mLabel. If mLabel were neither "1" nor "2", it
     * would return an empty string.
     */
    fun setSelectTime(string: String,isNext :Boolean):String{
        var time = ""
        if (isNext){
            if(mLabel == "1"){
                time = nextDay(string)
            }else if(mLabel == "2"){
                time = nextMonth(string)
            }
        }else{
            if(mLabel == "1"){
                time = lastDay(string)
            }else if(mLabel == "2"){
                time = lastMonth(string)
            }
        }
        return time
    }

    fun showDialog(){
        // Set inside the listener only; its starting value is never read.
        var textTimeNow = ""
        if(mLabel == "1"){
            val timeDialog = TimePickerDialog(this)
            timeDialog.setOnSelectTimeListener(object :TimePickerDialog.OnSelectTimeListener{
                override fun onTimeSelect(date: Date?, v: View?) {
                    textTimeNow = DateTimeUtils.getTime(date, "yyyy-MM-dd")
                    // The choice is sent only when DateTimeUtils.isDateOneBigger returns true for
                    // today against the selection. Otherwise a toast says the time cannot be later
                    // than now and no request is sent.
                    if(DateTimeUtils.isDateOneBigger(DateTimeUtils.getTime(Date()), textTimeNow, "yyyy-MM-dd")){
                        request(textTimeNow)
                    }else{
                        ToastUtils.makeText(this@StatisticsActivity, "不能大于当前时间", Toast.LENGTH_LONG).show()
                    }
                }
            })
            timeDialog.show()
        }else{
            // Month mode builds the picker from type and lable and applies the same check at
            // "yyyy-MM" granularity.
            val timeDialog = TimePickerDialog(this, type, lable)
            timeDialog.setOnSelectTimeListener(object :TimePickerDialog.OnSelectTimeListener{
                override fun onTimeSelect(date: Date?, v: View?) {
                    textTimeNow = DateTimeUtils.getTime(date, "yyyy-MM")
                    if(DateTimeUtils.isDateOneBigger(DateTimeUtils.getTime(Date(),"yyyy-MM"), textTimeNow, "yyyy-MM")){
                        request(textTimeNow)
                    }else{
                        ToastUtils.makeText(this@StatisticsActivity, "不能大于当前时间", Toast.LENGTH_LONG).show()
                    }
                }
            })
            timeDialog.show()
        }
    }

    /**
     * Applies a picker choice to the section named by timeType, then queries with only that
     * section's date set. If timeType held any other value, the request would go out with no date.
     */
    fun request(string: String){
        val serviceRequest = AgentDetailsInfoRequest()
        serviceRequest.agentNum = agentNum
        serviceRequest.label = mLabel
        when(timeType){
            "1"->{
                serviceRequest.auditdate = string
                auditdate = string
                findViewById<TextView>(R.id.id_activity_statistics_time_tv)?.text = string
            }
            "2"->{
                merDate = string
                serviceRequest.merDate = string
                findViewById<TextView>(R.id.id_activity_statistics_merchant_time_tv)?.text = string
            }
            "3"->{
                posDate = string
                serviceRequest.posDate = string
                findViewById<TextView>(R.id.id_activity_statistics_agent_time_tv)?.text = string
            }
            "4"->{
                activeTime = string
                // Like the average arrows, the average date is sent as posDate.
                serviceRequest.posDate = string
                findViewById<TextView>(R.id.id_activity_statistics_average_time_tv)?.text = string
            }
        }
        presenter?.getStatisticsInfo(serviceRequest, object : LoadListener {
            override fun onLoadFinish(o: Any?) {
                setData(o as AgentDetailedResponse)
            }
        })
    }

    /**
     * Each block updates its views only when that part of the response is non-null. A missing part
     * leaves the previous values on screen.
     */
    fun setData(response: AgentDetailedResponse){
        //交易金额,交易笔数
        if(response.amountInfo!=null){
            findViewById<TextView>(R.id.id_statistics_transaction_tv)?.text = response.amountInfo!!.amount
            findViewById<TextView>(R.id.id_statistics_total_number)?.text = response.amountInfo!!.num
        }
        //新增商户,邀请未实名
        if(response.merInfo!=null){
            findViewById<TextView>(R.id.id_statistics_add_new_tv)?.text = response.merInfo!!.merNewNum
            findViewById<TextView>(R.id.id_statistics_no_real_name)?.text = response.merInfo!!.merNameNum
        }
        //总代理,新增
        if(response.agentData!=null){
            findViewById<TextView>(R.id.id_statistics_agent_total_number)?.text = response.agentData!!.agentCount
            findViewById<TextView>(R.id.id_statistics_agent_add_new_tv)?.text = response.agentData!!.agentNewNum
        }
        //人均交易额
        if(response.posInfo!=null){
            // posInfo is shown directly as the per-capita trade text, with no inner fields.
            findViewById<TextView>(R.id.id_statistics_average_transaction_tv)?.text = response.posInfo
        }
    }

}
