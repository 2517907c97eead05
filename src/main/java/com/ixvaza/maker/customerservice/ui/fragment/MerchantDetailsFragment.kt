/*
 * Shows a merchant's transactions for one day or one month: a total amount plus a paged list with
 * pull-to-refresh and load-more. The query state lives in fields: the merchant number from the
 * arguments, the mode in mType, the date string in time, and the page and replace-or-append flag
 * in pageNo and isRefresh. Mode switches, date steps, accepted picker choices, refresh and
 * load-more each update that state and then call setRequest, which sends the query through
 * CustomerServicePresenter. The response sets the total text and either replaces or extends the
 * adapter's list. A forward step past the limit keeps the same date and shows a toast, while a
 * rejected picker choice shows a toast and sends no request.
 */
package com.ixvaza.maker.customerservice.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Toast

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.customerservice.adapter.MerchantOperationAdapter
import com.ixvaza.maker.customerservice.presenter.CustomerServicePresenter
import com.ixvaza.maker.customerservice.repository.bean.request.MerchantDetailsRequest
import com.ixvaza.maker.customerservice.repository.bean.response.MerchantAmountResponse
import com.ixvaza.maker.customerservice.repository.bean.response.QueryTenantInfoDetailResponse
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.uikit.widget.DateTimeUtils
import com.ixvaza.maker.uikit.widget.TimePickerDialog
import com.ixvaza.maker.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.fragment_merchant_details.*

import java.util.Calendar
import java.util.Date

class MerchantDetailsFragment : BaseFragment(),View.OnClickListener, OnRecycleItemClickListener<QueryTenantInfoDetailResponse.DataList> {
    var presenter: CustomerServicePresenter? = null
    override fun layoutID(): Int {
        return R.layout.fragment_merchant_details
    }

    /**
     * initData runs first because it creates the presenter and adapter that the listeners set up
     * in initListener rely on.
     */
    override fun init(view: View?) {
        initData()
        initListener()
    }

    var mAdapter: MerchantOperationAdapter? = null
    var mType: String = "1"//类型 1 日 2 月

    fun initData() {
        // Reads the merchant number that newInstance stored under "merno"; every request copies it
        // into merNo.
        merno = arguments?.getString("merno").toString()
        presenter = CustomerServicePresenter(this)
        // Registering the presenter as a lifecycle observer means CustomerServicePresenter must be
        // a LifecycleObserver, and it receives this fragment's lifecycle events.
        lifecycle.addObserver(presenter!!)

        // The adapter is only created when the fragment is attached to an activity; otherwise
        // mAdapter stays null and the response handling skips the list update.
        mAdapter = activity?.let { MerchantOperationAdapter(it) }
        id_merchant_details_rv?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        id_merchant_details_rv?.adapter = mAdapter
        id_activity_merchant_details_down_tv?.text = DateTimeUtils.getTime(Date(), "yyyy-MM-dd")

        // The first load is page 0 of today in day mode; isRefresh starts as true, so the result
        // replaces the list.
        setRequest(pageNo.toString(), DateTimeUtils.getTime(Date(), "yyyy-MM-dd"), mType)
    }

    /**
     * Passed with lable only to the month-mode picker; each flag lines up with the lable entry at
     * the same index, and only the first two are true.
     */
    private val type = booleanArrayOf(true, true, false, false, false, false)//显示 年月

    private val lable = arrayOf("年", "月", "", "", "", "")

    fun initListener() {
        id_activity_merchant_details_month_ll?.setOnClickListener(this)
        id_activity_merchant_details_day_ll?.setOnClickListener(this)
        id_activity_merchant_details_previous_tv?.setOnClickListener(this)
        id_activity_merchant_details_down_tv?.setOnClickListener(this)
        id_activity_merchant_details_next_tv?.setOnClickListener(this)

        //刷新
        id_activity_merchant_details_refresh_layout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Pull-to-refresh reloads page 0 for the current time and mode, and the true flag
                // makes the result replace the list.
                pageNo = 0

                isRefresh = true
                setRequest(pageNo.toString(), time!!, mType)
            }
        })
        //加载更多
        id_activity_merchant_details_refresh_layout?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(p0: RefreshLayout) {
                // Load-more asks for the next page of the same date and mode; with isRefresh
                // false, the rows are appended. After two loads, pageNo is 2.
                pageNo += 1

                isRefresh = false
                setRequest(pageNo.toString(), time!!, mType)
            }
        })
    }

    private var pageNo = 0
    private var isRefresh = true
    var merno = ""
    /**
     * The shared query date, in yyyy-MM-dd in day mode and yyyy-MM in month mode; refresh,
     * load-more and the step buttons read it with !!, so it must stay non-null.
     */
    private var time: String? = DateTimeUtils.getTime(Date(), "yyyy-MM-dd")

    /**
     * 网络请求
     */
    fun setRequest(pageNo: String, localdate: String, label: String) {
        // Every argument is a string, and page numbers and mode codes are sent as text.
        val request = MerchantDetailsRequest()
        request.merNo = merno
        request.pageNo = pageNo
        request.localdate = localdate
        request.label = label//1 为日 2 为月
        val refresh = isRefresh

        presenter?.selectMerchantAmount(request, object : LoadListener {
            override fun onLoadFinish(o: Any?) {
                // The cast throws if the presenter delivers null or any type other than
                // MerchantAmountResponse.
                val bean = o as MerchantAmountResponse
                //赋值
                id_activity_merchant_details_money?.text = "当日总交易额（元）:" + bean.sumAmount

                // isRefresh is captured when the request is sent. That value decides whether the
                // list is replaced (refresh or new date) or appended to (load more).
                if (refresh) {
                    id_activity_merchant_details_refresh_layout?.finishRefresh()
                    mAdapter?.replace(bean.list)
                } else {
                    id_activity_merchant_details_refresh_layout?.finishLoadMore()
                    mAdapter?.appendToList(bean.list)
                }
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.id_activity_merchant_details_month_ll -> {//月查询
                // Switching to month mode resets the date to the current month and goes back to
                // page 0 with replace semantics, so rows from the previous mode are cleared.
                mType = "2"
                time = DateTimeUtils.getTime(Date(), "yyyy-MM")
                id_activity_merchant_details_down_tv.text = time
                id_activity_merchant_details_month_view?.visibility = View.VISIBLE
                id_activity_merchant_details_day_view?.visibility = View.GONE

                isRefresh = true
                pageNo = 0
                setRequest("0", time!!, mType)
            }
            R.id.id_activity_merchant_details_day_ll -> {//日查询
                mType = "1"
                time = DateTimeUtils.getTime(Date())
                id_activity_merchant_details_month_view?.visibility = View.GONE
                id_activity_merchant_details_day_view?.visibility = View.VISIBLE
                id_activity_merchant_details_down_tv.text = time

                isRefresh = true
                pageNo = 0
                setRequest("0", time!!, mType)
            }
            R.id.id_activity_merchant_details_previous_tv -> {
                // If mType is neither code, time is left as it is and the same date is queried
                // again.
                if (mType == "1") {
                    //日期 请求前一天
                    time = lastDay(time!!)
                } else if (mType == "2") {
                    //月份 请求前一月
                    time = lastMonth(time!!)
                }

                //显示
                id_activity_merchant_details_down_tv.text = time

                isRefresh = true
                pageNo = 0
                setRequest("0", time!!, mType)
            }
            R.id.id_activity_merchant_details_next_tv -> {
                if (mType == "1") {
                    //日期 请求后一天
                    time = nextDay(time!!)
                } else if (mType == "2") {
                    //月份 请求后一月
                    time = nextMonth(time!!)
                }
                //显示
                id_activity_merchant_details_down_tv.text = time

                isRefresh = true
                pageNo = 0
                setRequest("0", time!!, mType)
            }
            R.id.id_activity_merchant_details_down_tv -> {//弹出时间选择器
                showDialog()
            }
        }
    }

    /**
     * 上个月
     */
    fun lastMonth(string: String): String {
        // Appending "-01" turns a yyyy-MM value into a full date the calendar can parse. Calendar
        // handles the year rollover, so month 01 steps back to month 12 of the previous year.
        val calendar = DateTimeUtils.getCalendar(string + "-01")
        calendar.add(Calendar.MONTH, -1)
        val time = DateTimeUtils.getTime(calendar.time, "yyyy-MM")
        return time
    }

    /**
     * 下个月
     */
    fun nextMonth(string: String): String {
        // Both sides are pinned to day 01 so that only the year and month decide the comparison
        // against the current month.
        val current = DateTimeUtils.getTime(Date(), "yyyy-MM") + "-01"
        val time1 = string + "-01"
        val compare = DateTimeUtils.compare(current, time1, "yyyy-MM-dd")

        var time = string
        // The month advances only when DateTimeUtils.compare returns true; otherwise the input
        // comes back unchanged, and the caller still re-requests that same month.
        if (compare) {
            val calendar = DateTimeUtils.getCalendar(time + "-01")
            calendar.add(Calendar.MONTH, 1)
            time = DateTimeUtils.getTime(calendar.time, "yyyy-MM")
        } else {
            ToastUtils.makeText(activity, "不能大于当前时间", Toast.LENGTH_LONG).show()
        }
        return time
    }

    /**
     * 前一天
     */
    fun lastDay(string: String): String {
        val calendar = DateTimeUtils.getCalendar(string)
        calendar.add(Calendar.DATE, -1)
        val time = DateTimeUtils.getTime(calendar.time, "yyyy-MM-dd")
        return time
    }

    /**
     * 后一天
     */
    fun nextDay(string: String): String {
        // Today's date is the reference. When the check fails, the toast is shown and the same day
        // string is returned, so the step does nothing.
        val compare = DateTimeUtils.compare(DateTimeUtils.getTime(Date()), string, "yyyy-MM-dd")

        var time = string
        if (compare) {
            val calendar = DateTimeUtils.getCalendar(time)
            calendar.add(Calendar.DATE, 1)
            time = DateTimeUtils.getTime(calendar.time, "yyyy-MM-dd")
        } else {
            ToastUtils.makeText(activity, "不能大于当前时间", Toast.LENGTH_LONG).show()
        }
        return time
    }

    /**
     * 弹出时间选择器
     */
    fun showDialog() {
        // Holds the chosen date for the listener closures below; each branch sets it before using
        // it.
        var scTime = ""
        if (mType == "1") {//日历
            val dateDialog = TimePickerDialog(activity)
            dateDialog.setOnSelectTimeListener(object : TimePickerDialog.OnSelectTimeListener {
                override fun onTimeSelect(date: Date?, v: View?) {
                    //赋值
                    scTime = DateTimeUtils.getTime(date, "yyyy-MM-dd")
                    // Day mode accepts a pick only when isDateOneBigger returns true for today
                    // versus the choice. An accepted pick becomes the new time and reloads page 0.
                    val compare = DateTimeUtils.isDateOneBigger(DateTimeUtils.getTime(Date()), scTime, "yyyy-MM-dd")
                    if (compare) {
                        id_activity_merchant_details_down_tv.text = scTime

                        isRefresh = true
                        pageNo = 0
                        time = scTime
                        setRequest("0", scTime, mType)
                    } else {
                        ToastUtils.makeText(activity, "不能大于当前时间", Toast.LENGTH_LONG).show()
                    }
                }
            })
            dateDialog.show()
        } else {//没有日
            // Month mode builds the picker with the type flags and lable texts, and formats the
            // result as yyyy-MM.
            val dateDialog = TimePickerDialog(activity, type, lable)
            dateDialog.setOnSelectTimeListener(object : TimePickerDialog.OnSelectTimeListener {
                override fun onTimeSelect(date: Date?, v: View?) {
                    //赋值
                    scTime = DateTimeUtils.getTime(date, "yyyy-MM")
                    // The reference month comes from DateTimeUtils.getLastDayDate() formatted as
                    // yyyy-MM, not from the current date used in day mode.
                    val compare = DateTimeUtils.isDateOneBigger(DateTimeUtils.getTime(DateTimeUtils.getLastDayDate(), "yyyy-MM"), scTime, "yyyy-MM")
                    if (compare) {
                        id_activity_merchant_details_down_tv.text = scTime

                        time = scTime
                        isRefresh = true
                        pageNo = 0
                        setRequest("0", scTime, mType)
                    } else {
                        ToastUtils.makeText(activity, "不能大于当前时间", Toast.LENGTH_LONG).show()
                    }
                }
            })
            dateDialog.show()
        }
    }

    override fun onItemClick(v: View?, position: Int, bean: QueryTenantInfoDetailResponse.DataList?) {

    }

    companion object {
        /**
         * The merchant number goes into the arguments bundle so initData can read it back, and it
         * stays there when the system recreates the fragment.
         */
        fun newInstance(merno: String): MerchantDetailsFragment {
            val fragment = MerchantDetailsFragment()
            val bundle = Bundle()
            bundle.putString("merno", merno)
            fragment.arguments = bundle
            return fragment
        }
    }

}
