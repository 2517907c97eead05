/*
 * Shows one day's trade records in a paged list with pull-to-refresh and load-more. initView reads
 * the record type and day from the intent and attaches the adapter. initData then creates the
 * presenter, asks for page 0 as a refresh and registers the presenter as a lifecycle observer. The
 * two refresh listeners move pageNo and ask the presenter again. Its reply arrives in
 * onTradeRecordData, which ends the matching refresh or load-more animation and then replaces or
 * extends the rows.
 */
package com.ixvaza.maker.bill.ui.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.maker.R
import com.ixvaza.maker.bill.adapter.DailyTradeQueryAdapter
import com.ixvaza.maker.bill.presenter.TradeQueryPresenter
import com.ixvaza.maker.bill.repository.bean.DailyTradeRecord
import com.ixvaza.maker.bill.view.DailyTradeQueryIView
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import kotlinx.android.synthetic.main.activity_trade_query.*

import java.lang.ref.WeakReference

/**
 * 交易流水日交易详情页面
 */
class QueryDayTradeActivity : BaseActivity(), DailyTradeQueryIView, OnRecycleItemClickListener<DailyTradeRecord> {

    var type: Int? = 0
    /**
     * Zero-based page index shared by both listeners: load-more raises it before asking, refresh
     * sets it back to 0.
     */
    var pageNo: Int = 0
    var localdate: String? = null
    var mAdapter: DailyTradeQueryAdapter? = null
    var mPresenter: TradeQueryPresenter? = null


    override fun layoutID(): Int {
        return R.layout.activity_trade_query
    }

    override fun initView() {
        setCenterTitle(R.string.trade_detailed_text)
        setLeftImageView(R.drawable.icon_nav_back)
        type = intent.getIntExtra("type", 0)
        localdate = intent.getStringExtra("localdate")
        mAdapter = DailyTradeQueryAdapter(this)
        id_activity_trade_query_recycler_view?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_activity_trade_query_recycler_view?.adapter = mAdapter
    }

    override fun initData() {
        mPresenter = TradeQueryPresenter(this, WeakReference<DailyTradeQueryIView>(this))
        // The true flag marks this first request as a refresh, so its reply replaces the rows
        // rather than appending.
        mPresenter?.getTradeRecordList(type, pageNo, localdate, true)
        // The presenter was assigned two lines above, so the !! here cannot throw.
        lifecycle.addObserver(mPresenter!!)
    }

    override fun initListener() {
        id_activity_trade_query_smart_refresh_layout?.setOnLoadMoreListener(object : OnLoadMoreListener {

            override fun onLoadMore(it: RefreshLayout) {
                pageNo++
                mPresenter?.getTradeRecordList(type, pageNo, localdate, false)
            }
        })
        id_activity_trade_query_smart_refresh_layout?.setOnRefreshListener(object : OnRefreshListener {

            override fun onRefresh(it: RefreshLayout) {
                pageNo = 0
                mPresenter?.getTradeRecordList(type, pageNo, localdate, true)
            }
        })
    }

    override fun onItemClick(view: View?, position: Int, data: DailyTradeRecord?) {
        // Only the row's serial is passed on; a null row or serial sends a null extra.
        startActivity(Intent(this, TradeDetailedActivity::class.java).putExtra("serial", data?.serial))
    }

    /** 日交易详情 */
    override fun onTradeRecordData(datas: MutableList<DailyTradeRecord>?, isRefresh: Boolean, isNull: Boolean) {
        if (isNull) {
            if (isRefresh) {
                id_activity_trade_query_smart_refresh_layout?.finishRefresh()
                mAdapter?.replace(ArrayList())
            } else {
                // Undoes the increment made in onLoadMore so an empty page is not skipped: if page
                // 2 comes back empty, pageNo falls back to 1 and the next scroll asks for page 2
                // again.
                pageNo--
                id_activity_trade_query_smart_refresh_layout?.finishLoadMore()
            }
        } else {
            if (isRefresh) {
                id_activity_trade_query_smart_refresh_layout?.finishRefresh()
                mAdapter?.replace(datas)
            } else {
                id_activity_trade_query_smart_refresh_layout?.finishLoadMore()
                mAdapter?.appendToList(datas)
            }
        }
    }


}
