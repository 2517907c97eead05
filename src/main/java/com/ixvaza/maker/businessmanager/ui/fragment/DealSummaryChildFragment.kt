/*
 * Loads the agent's trade summary one page at a time through TradeQueryPresenter and shows it in a
 * refreshable list. init wires the views, the presenter and the listeners. data() sets the range
 * end to yesterday and asks for page 0. Refresh, load-more and the calendar result all call
 * getAgentTranSum with the shared pageNo and endDate. Replies come back in onTradeRecordData,
 * which totals each row, fills the header from page 0 and replaces or appends rows. onFailure
 * closes the spinner and, for load-more, rolls pageNo back, so pageNo must change before each
 * request.
 */
package com.ixvaza.maker.businessmanager.ui.fragment

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixvaza.maker.R
import com.ixvaza.maker.bill.adapter.DealSummaryAdapter
import com.ixvaza.maker.bill.presenter.TradeQueryPresenter
import com.ixvaza.maker.bill.view.DealSummaryIView
import com.ixvaza.maker.common.bean.DealSummaryBean
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.uikit.widget.DateTimeUtils
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.wealth.ui.activity.CalendarViewActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.Date

/**
 * 交易汇总 as a page: the agent's daily trade summary, from yesterday back, with the totals of
 * the latest day on top. Same behaviour as DealSummaryActivity; the presenter's model is scoped to
 * this fragment.
 */
class DealSummaryChildFragment : BaseFragment(), DealSummaryIView {

    private var mPresenter: TradeQueryPresenter? = null
    private var mAdapter: DealSummaryAdapter? = null
    /**
     * Incremented before a load-more request and reset to 0 before a refresh. onTradeRecordData
     * reads it to know whether the reply is the first page.
     */
    private var pageNo = 0
    /**
     * Every request sends this, so all pages of one list share the same range end until the
     * calendar replaces it.
     */
    private var endDate: String? = null

    private var refreshLayout: SmartRefreshLayout? = null
    private var moneyTv: TextView? = null
    private var numberTv: TextView? = null

    override fun layoutID(): Int = R.layout.fragment_child_trade_query_new

    override fun init(view: View) {
        refreshLayout = view.findViewById(R.id.id_fragment_trade_query_smart_refresh_layout)
        moneyTv = view.findViewById(R.id.id_fragment_trade_query_collection_money)
        numberTv = view.findViewById(R.id.id_fragment_trade_query_collection_number)

        mAdapter = DealSummaryAdapter()
        val recycler = view.findViewById<RecyclerView>(R.id.id_fragment_trade_query_recycler_view)
        recycler?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recycler?.adapter = mAdapter

        // The view is passed in a WeakReference. Registering the presenter as a lifecycle observer
        // makes it receive this fragment's lifecycle events.
        mPresenter = TradeQueryPresenter(this, WeakReference<DealSummaryIView>(this))
        lifecycle.addObserver(mPresenter!!)

        refreshLayout?.setOnLoadMoreListener {
            // Bumped before the request so the presenter fetches the next page. A failed load
            // undoes this in onFailure.
            pageNo++
            mPresenter?.getAgentTranSum(endDate, pageNo.toString(), false)
        }
        refreshLayout?.setOnRefreshListener {
            pageNo = 0
            mPresenter?.getAgentTranSum(endDate, pageNo.toString(), true)
        }
        view.findViewById<ImageView>(R.id.id_fragment_trade_query_child_screen_icon)?.setOnClickListener {
            val intent = Intent(activity, CalendarViewActivity::class.java)
            // Request code 100 is the value onActivityResult checks before reading the picked
            // dates.
            intent.putExtra("index", 2)
            startActivityForResult(intent, 100)
        }
    }

    override fun data() {
        endDate = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate())
        pageNo = 0
        mPresenter?.getAgentTranSum(endDate, pageNo.toString(), true)
    }

    override fun onTradeRecordData(datas: List<DealSummaryBean>?, isRefresh: Boolean, isNull: Boolean) {
        val rows = datas
        if (rows != null) {
            try {
                // Each row's total is the exact BigDecimal sum of its six amounts. For example, pt
                // "10.5", wx "2", zfb "1.25" and the rest "0" give "13.75". A null or non-numeric
                // field makes sum throw, and the inner catch skips only that row, which keeps its
                // old total.
                for (bean in rows) try { bean.total = sum(bean.pt, bean.vip, bean.wx, bean.ysf, bean.zfb, bean.ewm) } catch (e: Exception) { }
                // The header shows the first (latest) day of the first page.
                if (pageNo == 0 && rows.isNotEmpty()) {
                    val first = rows[0]
                    // The header amount sums the six amount fields and the count sums the six
                    // *Total fields, both from the first row.
                    moneyTv?.text = sum(first.pt, first.vip, first.wx, first.ysf, first.zfb, first.ewm)
                    numberTv?.text = sum(first.ysfTotal, first.ptTotal, first.wxTotal, first.zfbTotal, first.ewmTotal, first.vipTotal)
                }
            } catch (e: Exception) {
                // A field that is not a number resets the header of the first page to zero.
                if (pageNo == 0) { moneyTv?.text = "0"; numberTv?.text = "0" }
            }
        } else if (isRefresh) {
            // Only a refresh with no rows zeroes the header. A load-more that returns null leaves
            // the header as it was.
            moneyTv?.text = "0"
            numberTv?.text = "0"
        }
        // isRefresh picks both which spinner is stopped and whether the rows replace the list or
        // extend it.
        if (isRefresh) {
            refreshLayout?.finishRefresh()
            mAdapter?.replace(rows)
        } else {
            refreshLayout?.finishLoadMore()
            mAdapter?.appendToList(rows)
        }
    }

    override fun onFailure(isRefresh: Boolean) {
        if (isRefresh) {
            refreshLayout?.finishRefresh()
        } else {
            // Only load-more bumped pageNo, so only it is undone. The guard keeps pageNo from
            // going below 0.
            if (pageNo > 0) pageNo--
            refreshLayout?.finishLoadMore()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // The picker returns dates with dots. Turning them into dashes makes them match the
            // yyyy-MM-dd pattern given to isDate and the form of endDate.
            val startDate = data?.getStringExtra("time_tv")?.replace(".", "-")
            val pickedEnd = data?.getStringExtra("endTime")?.replace(".", "-")
            // Only when isDate accepts today against the picked start is the picked end applied
            // and the list reloaded from page 0. The start date is checked but never sent.
            // Otherwise a toast is shown and the current range stays.
            if (DateTimeUtils.isDate(DateTimeUtils.getTime(Date()), startDate, "yyyy-MM-dd")) {
                endDate = pickedEnd
                pageNo = 0
                mPresenter?.getAgentTranSum(endDate, pageNo.toString(), true)
            } else {
                ToastUtils.longToast(AppContext.get(), "不能大于当前时间")
            }
        }
    }

    private fun sum(vararg values: String?): String {
        var total = BigDecimal.ZERO
        // new BigDecimal(String) throws on null or non-numeric text, and callers catch that. With
        // no arguments the result is "0".
        for (value in values) total = total.add(BigDecimal(value))
        return total.toString()
    }
}
