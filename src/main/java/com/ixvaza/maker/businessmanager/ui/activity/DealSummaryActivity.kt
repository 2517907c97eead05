/*
 * Shows a paged list of trade summary rows under two header figures (an amount and a count), fed
 * by TradeQueryPresenter callbacks. initView creates the presenter, asks for page 0 of the
 * previous day's data and installs the adapter. The refresh and load-more listeners set pageNo and
 * call getAgentTranSum with endDate. Results come back through onTradeRecordData, where isRefresh
 * decides between replacing and appending rows, or through onFailure. Both picker buttons start
 * CalendarViewActivity with request code 100, and onActivityResult stores the chosen endDate and
 * reloads from page 0.
 */
package com.ixvaza.maker.businessmanager.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.ixvaza.maker.R
import com.ixvaza.maker.bill.adapter.DealSummaryAdapter
import com.ixvaza.maker.bill.presenter.TradeQueryPresenter
import com.ixvaza.maker.bill.view.DealSummaryIView
import com.ixvaza.maker.common.bean.DealSummaryBean
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.uikit.widget.DateTimeUtils
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.wealth.ui.activity.CalendarViewActivity
import kotlinx.android.synthetic.main.fragment_child_trade_query_new.*
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.Date

/**
 * 交易汇总
 */
class DealSummaryActivity : BaseActivity(), DealSummaryIView {
    var mPresenter: TradeQueryPresenter? = null
    var mAdapter: DealSummaryAdapter? = null
    /**
     * Zero-based page index, sent to the presenter as a string; 0 also tells onTradeRecordData to
     * recompute the header figures.
     */
    var pageNo = 0
    /**
     * Starts as the previous day's date and is reused by every later refresh and load-more request
     * until the picker replaces it.
     */
    var endDate: String? = null
    var type: Int? = 0
    /**
     * Only used to decide whether onActivityResult reloads.
     */
    private var todayDate: String? = null

    override fun initView() {
        setCenterTitle(R.string.deal_summary_text)
        setLeftImageView(R.drawable.icon_nav_back)
        setRightImageView(R.drawable.icon_activation_devices_screen)//设置右侧按钮
        // The right title button and the screen icon start the same picker with index 2 and
        // request code 100, so onActivityResult handles both the same way.
        setBtnRightListener(View.OnClickListener {
            val intent = Intent(this, CalendarViewActivity::class.java)
            intent.putExtra("index", 2)
            startActivityForResult(intent, 100)

        })
        // The view is wrapped in a WeakReference, so this reference alone does not keep the
        // activity alive.
        mPresenter = TradeQueryPresenter(this, WeakReference(this))
        endDate = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate())
        // The initial load uses isRefresh true, so its result replaces the adapter contents and
        // ends the refresh animation.
        mPresenter?.getAgentTranSum(DateTimeUtils.getTime(DateTimeUtils.getLastDayDate()), pageNo.toString(), true)
        // Registering the presenter lets it follow this activity's lifecycle events.
        lifecycle.addObserver(mPresenter!!)
        mAdapter = DealSummaryAdapter()
        id_fragment_trade_query_recycler_view?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_fragment_trade_query_recycler_view?.adapter = mAdapter
    }

    override fun initListener() {
        id_fragment_trade_query_smart_refresh_layout?.setOnLoadMoreListener {
            // pageNo is advanced before the request is sent and is rolled back in onFailure,
            // so a failed load-more asks for the same page on the next attempt.
            pageNo++
            mPresenter?.getAgentTranSum(endDate, pageNo.toString(), false)
        }
        // Resetting to page 0 makes the next result replace the list and recompute the header.
        id_fragment_trade_query_smart_refresh_layout?.setOnRefreshListener {
            pageNo = 0
            mPresenter?.getAgentTranSum(endDate, pageNo.toString(), true)
        }
        id_fragment_trade_query_child_screen_icon?.setOnClickListener {
            val intent = Intent(this, CalendarViewActivity::class.java)
            intent.putExtra("index", 2)
            startActivityForResult(intent, 100)
        }
    }

    override fun initData() {}
    /**
     * Example: a row with pt "1.10", vip "2" and the other four amounts "0" gets total "3.10".
     */
    override fun onTradeRecordData(datas: List<DealSummaryBean>?, isRefresh: Boolean, isNull: Boolean) {
        if (datas != null) {
            try {
                // Each row's total is the sum of its six amount fields, using BigDecimal so that
                // no floating-point rounding creeps in. A field that is not a valid number makes
                // the BigDecimal constructor throw, and only that row is left without a total.
                for (bean in datas) try { bean.total = (BigDecimal(bean.pt).add(BigDecimal(bean.vip)).add(BigDecimal(bean.wx)).add(BigDecimal(bean.ysf)).add(BigDecimal(bean.zfb)).add(BigDecimal(bean.ewm))).toString() } catch (e: Exception) { }
                if (pageNo == 0) {
                    // The header figures come only from the first row of the first page, so later
                    // pages never change them. A first page that is non-null but empty makes
                    // datas[0] throw, which is caught below, and the header is reset to zero.
                    val money = (BigDecimal(datas[0].pt).add(BigDecimal(datas[0].vip)).add(BigDecimal(datas[0].wx)).add(BigDecimal(datas[0].ysf)).add(BigDecimal(datas[0].zfb)).add(BigDecimal(datas[0].ewm))).toString()
                    // The count sums the six count fields of the first row, not the amount fields
                    // used for money.
                    val num = (BigDecimal(datas[0].ysfTotal).add(BigDecimal(datas[0].ptTotal)).add(BigDecimal(datas[0].wxTotal)).add(BigDecimal(datas[0].zfbTotal)).add(BigDecimal(datas[0].ewmTotal)).add(BigDecimal(datas[0].vipTotal))).toString()
                    id_fragment_trade_query_collection_money?.text = money
                    id_fragment_trade_query_collection_number?.text = num
                }
            } catch (e: Exception) {
                // A bad row on a later page leaves the header as it was.
                if (pageNo == 0) {
                    id_fragment_trade_query_collection_money?.text = "0"
                    id_fragment_trade_query_collection_number?.text = "0"
                }
            }

        } else {
            // Null data zeros the header only on refresh; a null load-more page leaves it
            // unchanged.
            if (isRefresh) {
                id_fragment_trade_query_collection_money?.text = "0"
                id_fragment_trade_query_collection_number?.text = "0"
            }
        }
        // Either way the swipe animation is ended and datas, which may be null, goes to the
        // adapter.
        if (isRefresh) {
            id_fragment_trade_query_smart_refresh_layout?.finishRefresh()
            mAdapter?.replace(datas)
        } else {
            id_fragment_trade_query_smart_refresh_layout?.finishLoadMore()
            mAdapter?.appendToList(datas)
        }
    }

    override fun onFailure(isRefresh: Boolean) {
        // A failed refresh keeps the rows already shown.
        if (isRefresh) {
            id_fragment_trade_query_smart_refresh_layout?.finishRefresh()
        } else {
            // The guard keeps pageNo from dropping below 0.
            if (pageNo > 0) pageNo--
            id_fragment_trade_query_smart_refresh_layout?.finishLoadMore()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or another request code leaves endDate and the list untouched.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // Dots are turned into dashes to match the "yyyy-MM-dd" pattern used in the check
            // below.
            todayDate = data?.getStringExtra("time_tv")?.replace(".", "-")
            // endDate is replaced before the check, so even when the check blocks the reload,
            // later refreshes use the new date.
            endDate = data?.getStringExtra("endTime")?.replace(".", "-")

            // The reload happens only when DateTimeUtils.isDate returns true for the current date
            // and todayDate; otherwise a toast is shown.
            if (DateTimeUtils.isDate(DateTimeUtils.getTime(Date()), todayDate, "yyyy-MM-dd")) {
                pageNo = 0
                mPresenter?.getAgentTranSum(endDate, pageNo.toString(), true)
            } else {
                ToastUtils.longToast(AppContext.get(), "不能大于当前时间")
            }
        }
    }

    override fun layoutID(): Int = R.layout.fragment_child_trade_query_new
}
