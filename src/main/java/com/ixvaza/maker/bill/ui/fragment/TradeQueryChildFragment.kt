/*
 * Shows a trade summary list with header totals, paging and a date filter. newInstance stores the
 * type in the arguments and onCreate reads it back. init creates the presenter, the adapter and
 * the listeners, while the first load waits for lazyLoad. pageNo, startDate and endDate are state
 * shared by every request: pull-to-refresh clears both dates, the screen dialog sets them, and
 * load-more keeps them. The presenter answers through two onTradeRecordData overloads, one for the
 * list rows and one for the header totals. Tapping a row opens the day page with this fragment's
 * type and the row's localdate.
 */
package com.ixvaza.maker.bill.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.maker.R
import com.ixvaza.maker.bill.adapter.TradeQueryAdapter
import com.ixvaza.maker.bill.presenter.TradeQueryPresenter
import com.ixvaza.maker.bill.repository.bean.TradeQueryRecord
import com.ixvaza.maker.bill.repository.bean.Transaction
import com.ixvaza.maker.bill.ui.activity.QueryDayTradeActivity
import com.ixvaza.maker.bill.view.TradeQueryIView
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.common.widget.CommonScreenDialog

import java.lang.ref.WeakReference

/**
 * 交易流水子界面
 */
class TradeQueryChildFragment : BaseFragment(), TradeQueryIView, OnRecycleItemClickListener<TradeQueryRecord> {

    /**
     * Read from the arguments in onCreate; Bundle.getInt returns 0 for a missing key, and the
     * value stays null only when there are no arguments.
     */
    var type: Int? = 0
    var pageNo: Int = 0
    /**
     * Load-more sends these unchanged, so later pages keep the filter that produced page 0.
     */
    var startDate: String? = null
    var endDate: String? = null
    var transaction: Transaction? = null
    var mAdapter: TradeQueryAdapter? = null
    var mPresenter: TradeQueryPresenter? = null

    companion object {
        /**
         * The type goes into the arguments bundle because the system keeps it when it re-creates
         * the fragment, which a constructor parameter would not survive.
         */
        fun newInstance(type: Int): TradeQueryChildFragment {
            val fragment = TradeQueryChildFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = arguments?.getInt("type")
    }

    override fun layoutID(): Int {
        return R.layout.fragment_child_trade_query
    }

    override fun init(view: View) {
        mPresenter = TradeQueryPresenter(this, WeakReference<TradeQueryIView>(this))
        // The presenter is registered as a lifecycle observer, so it receives this fragment's
        // lifecycle events.
        lifecycle.addObserver(mPresenter!!)
        mAdapter = TradeQueryAdapter(this)
        this.view?.findViewById<RecyclerView>(R.id.id_fragment_trade_query_recycler_view)?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        this.view?.findViewById<RecyclerView>(R.id.id_fragment_trade_query_recycler_view)?.adapter = mAdapter
        // Listeners are attached only after the adapter exists, because their callbacks feed
        // results into it.
        initListener()
    }

    fun initListener() {
        view?.findViewById<SmartRefreshLayout>(R.id.id_fragment_trade_query_smart_refresh_layout)?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                pageNo++
                mPresenter?.getTradeRecordList(type, pageNo, startDate, endDate, false)
            }
        })
        view?.findViewById<SmartRefreshLayout>(R.id.id_fragment_trade_query_smart_refresh_layout)?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // A pull-to-refresh drops any date range chosen in the dialog and reloads from the
                // first page.
                pageNo = 0
                startDate = ""
                endDate = ""
                mPresenter?.getTradeRecordList(type, pageNo, startDate, endDate, true)
            }
        })
        view?.findViewById<ImageView>(R.id.id_fragment_trade_query_child_screen_icon)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                CommonScreenDialog(mActivity).setDialogType(1)
                        .setScreenListener(object : CommonScreenDialog.OnCommonScreenListener() {
                            override fun onConfirmSelect(startTime: String?, stopTime: String?) {
                                // Choosing a range restarts paging at page 0 as a refresh, so the
                                // filtered rows replace the old ones.
                                pageNo = 0
                                startDate = startTime
                                endDate = stopTime
                                mPresenter?.getTradeRecordList(type, pageNo, startDate, endDate, true)
                            }

                            // This overload ignores agentNum and acts exactly like the
                            // two-argument form.
                            override fun onConfirmSelect(startTime: String?, stopTime: String?, agentNum: String?) {
                                pageNo = 0
                                startDate = startTime
                                endDate = stopTime
                                mPresenter?.getTradeRecordList(type, pageNo, startDate, endDate, true)
                            }
                        })
                        .show()
            }
        })
    }

    override fun data() {
        // The visible hint is set only once the fragment is both initialised and visible.
        if (isVisible && isInitial) {
            isUserVisibleHint = true
        }
    }

    override fun lazyLoad() {
        // Reloads from page 0 as a refresh but keeps the stored date range, so an earlier filter
        // still applies.
        if (isInitial && isVisible) {
            pageNo = 0
            mPresenter?.getTradeRecordList(type, pageNo, startDate, endDate, true)
        }
    }

    override fun onItemClick(view: View?, position: Int, data: TradeQueryRecord?) {
        val intent = Intent(mActivity, QueryDayTradeActivity::class.java)
        intent.putExtra("type", type)
        // A null row or localdate reaches the day page as a null extra.
        intent.putExtra("localdate", data?.localdate)
        startActivity(intent)
    }

    /** 流水首页 */
    override fun onTradeRecordData(datas: MutableList<TradeQueryRecord>?, isRefresh: Boolean, isNull: Boolean) {
        if (isNull) {
            if (isRefresh) {
                view?.findViewById<SmartRefreshLayout>(R.id.id_fragment_trade_query_smart_refresh_layout)?.finishRefresh()
                // An empty refresh clears the list, so rows from an earlier filter do not remain.
                mAdapter?.replace(ArrayList())
            } else {
                // Steps back the increment from onLoadMore so the same page is asked for on the
                // next scroll.
                pageNo--
                view?.findViewById<SmartRefreshLayout>(R.id.id_fragment_trade_query_smart_refresh_layout)?.finishLoadMore()
            }
        } else {
            if (isRefresh) {
                view?.findViewById<SmartRefreshLayout>(R.id.id_fragment_trade_query_smart_refresh_layout)?.finishRefresh()
                mAdapter?.replace(datas)
            } else {
                view?.findViewById<SmartRefreshLayout>(R.id.id_fragment_trade_query_smart_refresh_layout)?.finishLoadMore()
                mAdapter?.appendToList(datas)
            }
        }
    }

    /** 流水头统计 */
    override fun onTradeRecordData(transaction: Transaction?) {
        // The totals are kept in a field as well as shown; in this code only this method writes
        // the field.
        this.transaction = transaction
        // Each total falls back to "0" when the transaction, or that one field, is null.
        view?.findViewById<TextView>(R.id.id_fragment_trade_query_collection_money)?.text = transaction?.sumAmount ?: "0"
        view?.findViewById<TextView>(R.id.id_fragment_trade_query_collection_number)?.text = transaction?.counts ?: "0"
        view?.findViewById<TextView>(R.id.id_fragment_trade_query_brokerage)?.text = transaction?.sumCharge ?: "0"
        view?.findViewById<TextView>(R.id.id_fragment_trade_query_profit)?.text = transaction?.sunProfit ?: "0"
    }

}
