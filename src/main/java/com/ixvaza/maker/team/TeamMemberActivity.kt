/*
 * Shows one team member's statistics screen: it reads the member's number, name and phone numbers
 * from the launching Intent, displays them, and asks CustomerServicePresenter for details that
 * setData writes into a trade block, a merchant block, an agent block and a daily-average block.
 * Each block has its own date field (auditdate, merchantTime, merDate, posDate) and date label.
 * The shared label field chooses day mode "1" ("yyyy-MM-dd") or month mode "2" ("yyyy-MM"). The
 * arrow buttons step a block's date through setSelectTime, and tapping a date label records
 * timeType and opens a picker whose result goes to request. Each request's response reaches
 * setData, and dialling goes through a CALL_PHONE permission check before CenterDialog.
 */
package com.ixvaza.maker.team

import android.Manifest
import android.os.Bundle
import android.content.Intent
import android.content.pm.PackageManager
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

class TeamMemberActivity : AppCompatActivity(), View.OnClickListener {
    // 请求拨打电话权限
    private val PERMISSION_CALL_PHONE = 101

    /**
     * 月选择器显示的时间字段
     */
    private val type = booleanArrayOf(true, true, false, false, false, false)
    /**
     * Column labels given to TimePickerDialog together with type for the month picker; only the
     * first two entries are non-empty, matching the two true flags in type.
     */
    private val lable = arrayOf("年", "月", "", "", "", "")
    //业务逻辑层
    var presenter: CustomerServicePresenter? = null

    /**
     * Query granularity, "1" for day and "2" for month; the two query buttons are the only code
     * that changes it. It is sent with every request, and setSelectTime and showDialog branch on
     * it. Any other value would make setSelectTime return an empty string.
     */
    var label: String = "1"

    // 日期
    var auditdate: String? = null
    /**
     * Date shown on the merchant-count block; no request field carries its name, so onClick and
     * request send it as request.merDate.
     */
    var merchantTime: String? = null
    /**
     * Date shown on the agent-count block; it is also sent as request.merDate, the same request
     * field the merchant block uses.
     */
    var merDate: String? = null
    var posDate: String? = null

    /**
     * The next four fields come from Intent extras and are null when the extra is absent;
     * linkPhone is only displayed, while linkPhoneReal is the number handed to the call dialog.
     */
    var agentNum: String? = null
    var agentName: String? = null
    var linkPhone: String? = null
    var linkPhoneReal: String? = null
    /**
     * Chooses which block a picker result updates in request: "1" trade, "2" merchant, "3" agent,
     * "4" daily average. onClick sets it just before showDialog.
     */
    var timeType: String = "1"

    /**
     * Order matters here: fields are read from the Intent, the presenter is created, the dates are
     * seeded, listeners are attached, and the first request is sent last, after the presenter
     * exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_team_member)
        //动态设置沉浸式状态栏
        StatusBarUtils.fullScreen(this)

        agentNum = intent.getStringExtra("agentNum")
        agentName = intent.getStringExtra("agentName")
        linkPhone = intent.getStringExtra("linkPhone")
        linkPhoneReal = intent.getStringExtra("linkPhoneReal")
        // Without a dialable number the divider and phone icon are hidden, but the phone row below
        // keeps its click listener.
        if (linkPhoneReal == null) {
            findViewById<View>(R.id.view)?.visibility = View.GONE
            findViewById<ImageView>(R.id.id_phone_iv)?.visibility = View.GONE
        }
        // 界面显示相应的参数
        findViewById<TextView>(R.id.id_agent_details_name_tv)?.text = agentName
        findViewById<TextView>(R.id.id_agent_details_phone_tv)?.text = linkPhone
        findViewById<TextView>(R.id.id_activity_agent_details_number_tv)?.text = agentNum

        //进行presenter的初始化
        presenter = CustomerServicePresenter(this)//跟活动建立关系
        // Registers the presenter as an observer of this activity's lifecycle; presenter was
        // assigned on the line above, so the !! cannot throw here.
        lifecycle.addObserver(presenter!!)

        // 获取系统显示时间
        val time: String = DateTimeUtils.getTime(Date(), "yyyy-MM-dd")
        // Seeds all four dates with today in "yyyy-MM-dd" form, which matches the initial day-mode
        // label "1".
        setTime(time)

        // 显示系统时间
        findViewById<TextView>(R.id.id_activity_agent_details_time_tv)?.text = auditdate
        findViewById<TextView>(R.id.id_activity_agent_details_merchant_time_tv)?.text = merchantTime
        findViewById<TextView>(R.id.id_activity_agent_details_agent_time_tv)?.text = merDate
        findViewById<TextView>(R.id.id_activity_agent_details_average_time_tv)?.text = posDate

        // 点击交易量的日期切换
        findViewById<ImageView>(R.id.id_activity_agent_details_last_iv)?.setOnClickListener(this)
        findViewById<TextView>(R.id.id_activity_agent_details_time_tv)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.id_activity_agent_details_next_iv)?.setOnClickListener(this)

        // 基于商户数量的日期切换
        findViewById<ImageView>(R.id.id_activity_agent_details_merchant_last_iv)?.setOnClickListener(this)
        findViewById<TextView>(R.id.id_activity_agent_details_merchant_time_tv)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.id_activity_agent_details_merchant_next_iv)?.setOnClickListener(this)

        // 基于代理商数量的日期切换
        findViewById<ImageView>(R.id.id_activity_agent_details_agent_last_iv)?.setOnClickListener(this)
        findViewById<TextView>(R.id.id_activity_agent_details_agent_time_tv)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.id_activity_agent_details_agent_next_iv)?.setOnClickListener(this)

        // 日均交易的日期切换
        findViewById<ImageView>(R.id.id_activity_agent_details_average_last_iv)?.setOnClickListener(this)
        findViewById<TextView>(R.id.id_activity_agent_details_average_time_tv)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.id_activity_agent_details_average_next_iv)?.setOnClickListener(this)


        // Opens the trade detail screen with the current trade date, mode and member number, plus
        // the amount and count text from the most recent setData (empty text if no response has
        // filled them yet).
        findViewById<RelativeLayout>(R.id.id_team_ember_trade_lo)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                var bundle = Bundle()
                bundle.putString("auditdate", auditdate)
                bundle.putString("mLabel", label)
                bundle.putString("agentNum", agentNum)
                bundle.putString("tradeMoney", findViewById<TextView>(R.id.id_agent_details_transaction_tv)?.getText()?.toString())
                bundle.putString("tradeNum", findViewById<TextView>(R.id.id_agent_details_total_number)?.getText()?.toString())
                startActivity(Intent(this@TeamMemberActivity, TeamDataDetailActivity::class.java).putExtras(bundle))
            }

        })
        //本日查询
        findViewById<TextView>(R.id.id_activity_agent_details_day_query)?.setOnClickListener(object : View.OnClickListener {
            // Switches to day mode, highlights the day button, resets every block to today and
            // reloads all four blocks in one request.
            override fun onClick(p0: View?) {
                label = "1"
                // 背景颜色切换
                findViewById<TextView>(R.id.id_activity_agent_details_day_query)?.setBackgroundResource(R.drawable.shape_7db8f3_r20)
                findViewById<TextView>(R.id.id_activity_agent_details_month_query)?.setBackgroundColor(resources.getColor(R.color.color_alpha_white))

                // 显示系统时间
                val time: String = DateTimeUtils.getTime(Date(), "yyyy-MM-dd")
                setTime(time)

                // 请求参数
                val request = AgentDetailsInfoRequest()
                request.agentNum = agentNum
                request.label = label
                request.auditdate = time
                request.merDate = time
                request.merDate = time
                request.posDate = time

                // 请求
                presenter?.getAgentDetailsInfo(request, object : LoadListener {
                    override fun onLoadFinish(obj: Any?) {
                        val result = obj as AgentDetailedResponse
                        setData(result)
                    }
                })

            }
        })
        //本月查询
        findViewById<TextView>(R.id.id_activity_agent_details_month_query)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Same as the day query, but in month mode, so every date becomes "yyyy-MM" and
                // the later arrow and picker steps work by month.
                label = "2"
                // 背景颜色切换
                findViewById<TextView>(R.id.id_activity_agent_details_month_query)?.setBackgroundResource(R.drawable.shape_7db8f3_r20)
                findViewById<TextView>(R.id.id_activity_agent_details_day_query)?.setBackgroundColor(resources.getColor(R.color.color_alpha_white))

                // 显示系统时间
                val time: String = DateTimeUtils.getTime(Date(), "yyyy-MM")
                setTime(time)

                // 请求参数
                val request = AgentDetailsInfoRequest()
                request.agentNum = agentNum
                request.label = label
                request.auditdate = time
                request.merDate = time
                request.merDate = time
                request.posDate = time

                // 请求
                presenter?.getAgentDetailsInfo(request, object : LoadListener {
                    override fun onLoadFinish(obj: Any?) {
                        val result = obj as AgentDetailedResponse
                        setData(result)
                    }
                })
            }
        })
        //拨打手机号
        findViewById<RelativeLayout>(R.id.id_agent_details_phone_rl)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // requestPermission returns false while CALL_PHONE is denied; the click then ends,
                // and dialling resumes only through onRequestPermissionsResult once the user
                // grants it.
                if (!requestPermission()) {
                    requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), PERMISSION_CALL_PHONE)
                    return
                }
                // Only an empty string shows the toast; any other value, null included, is passed
                // to CenterDialog.
                if (linkPhoneReal != "") {
                    CenterDialog.callPhoneDialog(this@TeamMemberActivity, linkPhoneReal, "是否拨打")
                } else {
                    ToastUtils.makeText(this@TeamMemberActivity, "电话号码不存在", Toast.LENGTH_LONG).show()
                }
            }
        })

        findViewById<ImageView>(R.id.id_agent_details_back)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // 关闭页面
                finish()
            }
        })

        // 请求参数
        val request = AgentDetailsInfoRequest()
        // The initial request uses time from onCreate, so it asks for today in day mode for all
        // blocks.
        request.agentNum = agentNum
        request.label = label
        request.auditdate = time
        request.merDate = time
        request.merDate = time
        request.posDate = time

        // 请求
        presenter?.getAgentDetailsInfo(request, object : LoadListener {
            override fun onLoadFinish(obj: Any?) {
                val result = obj as AgentDetailedResponse
                setData(result)
            }
        })
    }

    /**
     * Returns true only when CALL_PHONE is already granted; when it is denied it also starts the
     * system permission request before returning false.
     */
    private fun requestPermission(): Boolean {
        var hasCallPhonePermission = false
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_DENIED) {
            requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), PERMISSION_CALL_PHONE)
        } else {
            hasCallPhonePermission = true
        }
        return hasCallPhonePermission
    }

    /**
     * A grant of the call request opens the call dialog straight away; a denial or an empty result
     * does nothing, and any exception inside is caught and ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        try {
            when (requestCode) {
                PERMISSION_CALL_PHONE -> {
                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        //处理自己的事情（去拨打电话）
                        CenterDialog.callPhoneDialog(this@TeamMemberActivity, linkPhoneReal, "是否拨打")
                    }
                    return
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 设置当前日期的时间
     * @param time
     */
    fun setTime(time: String) {
        // Puts the same value into all four block dates and their labels, which is how a mode
        // switch puts the whole screen on one date.
        auditdate = time
        merchantTime = time
        merDate = time
        posDate = time

        // 显示
        findViewById<TextView>(R.id.id_activity_agent_details_time_tv)?.text = auditdate
        findViewById<TextView>(R.id.id_activity_agent_details_merchant_time_tv)?.text = merchantTime
        findViewById<TextView>(R.id.id_activity_agent_details_agent_time_tv)?.text = merDate
        findViewById<TextView>(R.id.id_activity_agent_details_average_time_tv)?.text = posDate
    }

    /**
     * 上一个月
     */
    fun lastMonth(string: String): String {
        // Appends "-01" so a "yyyy-MM" value parses as the first day of that month; Calendar.add
        // then rolls the year, so January steps back to December of the year before.
        var c = DateTimeUtils.getCalendar(string + "-01")
        c.add(Calendar.MONTH, -1)
        var time = DateTimeUtils.getTime(c.time, "yyyy-MM")
        return time
    }

    /**
     * 下一个月
     */
    fun nextMonth(string: String): String {
        // Moves forward only when DateTimeUtils.compare, given the current month and the shown
        // month (both as their first day), returns true; otherwise it shows the toast and returns
        // the input unchanged, so the label stays where it was.
        var time1 = DateTimeUtils.getTime(Date(), "yyyy-MM")
        var time = string
        var b = DateTimeUtils.compare(time1 + "-01", string + "-01", "yyyy-MM-dd")
        if (b) {
            var c = DateTimeUtils.getCalendar(string + "-01")
            c.add(Calendar.MONTH, 1)
            time = DateTimeUtils.getTime(c.time, "yyyy-MM")
            return time
        } else {
            ToastUtils.makeText(this, "不能大于当前时间", Toast.LENGTH_LONG).show()
        }
        return time
    }

    /**
     * 上一天
     */
    fun lastDay(string: String): String {
        // Calendar.add normalises across month and year ends, so the first day of a month steps
        // back to the last day of the previous month.
        var c = DateTimeUtils.getCalendar(string)
        c.add(Calendar.DATE, -1) //设置当前日期-1天前
        var time = DateTimeUtils.getTime(c.time, "yyyy-MM-dd")
        return time
    }

    /**
     * 下一天
     */
    fun nextDay(string: String): String {
        // Same guard as nextMonth, at day precision: if compare returns false the toast is shown
        // and the unchanged date is returned.
        var time1 = DateTimeUtils.getTime(Date())
        var time = string
        var b = DateTimeUtils.compare(time1, string,"yyyy-MM-dd")
        if (b) {
            var c = DateTimeUtils.getCalendar(string)
            // Adding one day of month rolls over, so the last day of a month becomes the first day
            // of the next.
            c.add(Calendar.DAY_OF_MONTH,1)//设置当前日期+1天后
            time = DateTimeUtils.getTime(c.time, "yyyy-MM-dd")
            return time
        } else {
            ToastUtils.makeText(this, "不能大于当前时间", Toast.LENGTH_LONG).show()
        }
        return time
    }


    /**
     * The request carries only the clicked block's date, so the server gets a single date field
     * filled per click. Taps on a date label return early, and their request is sent later from
     * request() once a date is picked.
     */
    override fun onClick(p0: View?) {
        // 请求参数
        val request = AgentDetailsInfoRequest()
        request.agentNum = agentNum
        request.label = label

        when (p0?.id) {
            R.id.id_activity_agent_details_last_iv -> {
                // 交易量 往前
                auditdate = setSelectTime(auditdate!!, false)
                request.auditdate = auditdate
                // 显示
                findViewById<TextView>(R.id.id_activity_agent_details_time_tv)?.text = auditdate
            }
            R.id.id_activity_agent_details_next_iv -> {
                // 交易量 往后
                auditdate = setSelectTime(auditdate!!, true)
                request.auditdate = auditdate
                // 显示
                findViewById<TextView>(R.id.id_activity_agent_details_time_tv)?.text = auditdate
            }
            // Remembers the trade block as the picker's target before the dialog opens, because
            // request reads timeType when a date is picked.
            R.id.id_activity_agent_details_time_tv -> {
                timeType = "1"
                showDialog()
                return
            }
            R.id.id_activity_agent_details_merchant_last_iv -> {
                // 商户数 往前
                merchantTime = setSelectTime(merchantTime!!, false)
                // The merchant block's date travels in the merDate field of the request.
                request.merDate = merchantTime
                // 显示
                findViewById<TextView>(R.id.id_activity_agent_details_merchant_time_tv)?.text = merchantTime
            }
            R.id.id_activity_agent_details_merchant_next_iv -> {
                // 商户数 往后
                merchantTime = setSelectTime(merchantTime!!, true)
                request.merDate = merchantTime
                // 显示
                findViewById<TextView>(R.id.id_activity_agent_details_merchant_time_tv)?.text = merchantTime
            }
            R.id.id_activity_agent_details_merchant_time_tv -> {
                timeType = "2"
                showDialog()
                return
            }
            R.id.id_activity_agent_details_agent_last_iv -> {
                // 代理商数 往前
                merDate = setSelectTime(merDate!!, false)
                request.merDate = merDate
                // 显示
                findViewById<TextView>(R.id.id_activity_agent_details_agent_time_tv)?.text = merDate
            }
            R.id.id_activity_agent_details_agent_next_iv -> {
                // 代理商数 往后
                merDate = setSelectTime(merDate!!, true)
                request.merDate = merDate
                // 显示
                findViewById<TextView>(R.id.id_activity_agent_details_agent_time_tv)?.text = merDate
            }
            R.id.id_activity_agent_details_agent_time_tv -> {
                timeType = "3"
                showDialog()
                return
            }
            R.id.id_activity_agent_details_average_last_iv -> {
                // 日均交易 往前
                posDate = setSelectTime(posDate!!, false)
                request.posDate = posDate
                // 显示
                findViewById<TextView>(R.id.id_activity_agent_details_average_time_tv)?.text = posDate
            }
            R.id.id_activity_agent_details_average_next_iv -> {
                // 日均交易 往后
                posDate = setSelectTime(posDate!!, true)
                request.posDate = posDate
                // 显示
                findViewById<TextView>(R.id.id_activity_agent_details_average_time_tv)?.text = posDate
            }
            R.id.id_activity_agent_details_average_time_tv -> {
                timeType = "4"
                showDialog()
                return
            }
        }
        // Reached only by the arrow cases; the step functions return the unchanged date when
        // blocked, so a blocked forward step still sends a request for that same date.
        presenter?.getAgentDetailsInfo(request, object : LoadListener {
            override fun onLoadFinish(obj: Any?) {
                val result = obj as AgentDetailedResponse
                setData(result)
            }
        })
    }

    /**
     * 设置选中的时间
     */
    fun setSelectTime(string: String, boolean: Boolean): String {
        // true steps forward and false steps back; label picks day or month arithmetic. For
        // example, label "2" with false turns a "yyyy-MM" value into the previous month.
        var time = ""
        if (boolean) {
            if (label == "1") {
                time = nextDay(string)
            } else if (label == "2") {
                time = nextMonth(string)
            }
        } else {
            if (label == "1") {
                time = lastDay(string)
            } else if (label == "2") {
                time = lastMonth(string)
            }
        }
        return time
    }

    /**
     * 选择时间 根据状态选择不同的是时间选择器
     */
    fun showDialog() {
        // Day mode opens the full picker and month mode opens one limited by type and lable.
        // Either way the picked date is formatted to match the mode and passed to request only
        // when isDateOneBigger(now, picked) returns true; otherwise a toast is shown and nothing
        // changes.
        var selectedTime: String = ""
        if (label == "1") {
            // 弹出日选择器
            val dialog = TimePickerDialog(this)
            dialog.setOnSelectTimeListener(object : TimePickerDialog.OnSelectTimeListener {
                override fun onTimeSelect(date: Date?, view: View?) {
                    selectedTime = DateTimeUtils.getTime(date, "yyyy-MM-dd")
                    // Today is formatted by the getTime overload that takes no pattern, then
                    // compared against the picked date under "yyyy-MM-dd".
                    var b = DateTimeUtils.isDateOneBigger(DateTimeUtils.getTime(Date()), selectedTime, "yyyy-MM-dd")
                    if (b) {
                        request(selectedTime)
                    } else {
                        ToastUtils.makeText(this@TeamMemberActivity, "不能大于当前时间", Toast.LENGTH_LONG).show()
                    }
                }
            })
            dialog.show()
        } else {
            // 弹出月选择器
            val dialog = TimePickerDialog(this, type, lable)
            dialog.setOnSelectTimeListener(object : TimePickerDialog.OnSelectTimeListener {
                override fun onTimeSelect(date: Date?, view: View?) {
                    selectedTime = DateTimeUtils.getTime(date, "yyyy-MM")
                    // Both sides are formatted as "yyyy-MM", so only the month is compared.
                    var b=DateTimeUtils.isDateOneBigger(DateTimeUtils.getTime(Date(), "yyyy-MM"), selectedTime, "yyyy-MM")
                    if (b){
                        request(selectedTime)
                    }else{
                        ToastUtils.makeText(this@TeamMemberActivity, "不能大于当前时间", Toast.LENGTH_LONG).show()
                    }

                }
            })
            dialog.show()
        }
    }

    /**
     * 进行网络请求
     * @param string
     */
    fun request(string: String) {
        // 请求参数
        val request = AgentDetailsInfoRequest()
        request.agentNum = agentNum
        request.label = label
        // timeType "2" and "3" both write request.merDate. Any timeType outside "1" to "4" leaves
        // every date unset and changes no label, but the request is still sent.
        when (timeType) {
            "1" -> {
                request.auditdate = string
                auditdate = string

                // 显示
                findViewById<TextView>(R.id.id_activity_agent_details_time_tv)?.text = string
            }
            "2" -> {
                merchantTime = string
                request.merDate = string

                // 显示
                findViewById<TextView>(R.id.id_activity_agent_details_merchant_time_tv)?.text = string
            }
            "3" -> {
                merDate = string
                request.merDate = string
                // 显示
                findViewById<TextView>(R.id.id_activity_agent_details_agent_time_tv)?.text = string
            }
            "4" -> {
                posDate = string
                request.posDate = string
                // 显示
                findViewById<TextView>(R.id.id_activity_agent_details_average_time_tv)?.text = string

            }
        }

        // 请求
        presenter?.getAgentDetailsInfo(request, object : LoadListener {
            override fun onLoadFinish(obj: Any?) {
                val result = obj as AgentDetailedResponse
                setData(result)
            }
        })
    }

    /**
     * 设置数据
     */
    fun setData(response: AgentDetailedResponse) {
        // Each section is written only when present, so a missing section leaves the numbers from
        // the previous response on screen.
        if (response.amountInfo != null) {
            findViewById<TextView>(R.id.id_agent_details_transaction_tv)?.text = response.amountInfo!!.amount
            findViewById<TextView>(R.id.id_agent_details_total_number)?.text = response.amountInfo!!.num
        }
        if (response.merInfo != null) {
            findViewById<TextView>(R.id.id_agent_details_agent_total_number)?.text = response.merInfo!!.merNewNum
            findViewById<TextView>(R.id.id_agent_details_agent_add_new_tv)?.text = response.merInfo!!.merNameNum
        }
        // A posInfo of null or "0" skips the update, so the daily-average view keeps its previous
        // text instead of showing zero.
        if (response.posInfo != null && response.posInfo != "0") {
            findViewById<TextView>(R.id.id_agent_details_average_transaction_tv)?.text = response.posInfo
        }
    }
}
