/*
 * Shows a pageable list of trade records with pull-to-refresh, load-more and a filter dialog, and
 * opens a trade's detail when a row is tapped. init sets up the RecyclerView and listeners; data
 * then creates the presenter, asks for the first page and registers the presenter as a lifecycle
 * observer. Refresh, load-more and filter confirmation all read the shared pageNo, startTime,
 * stopTime and tradeState. Each request uses a getTradeRecordList overload, and results come back
 * through onTradeRecordData, which replaces the list on refresh and appends to it on load-more.
 */
package com.ixvaza.traditionposxs.bill.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.uikit.widget.BillScreenDialog
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.bill.adapter.TradeQueryAdapter
import com.ixvaza.traditionposxs.bill.presenter.TradeQueryPresenter
import com.ixvaza.traditionposxs.bill.repository.bean.response.TradeQueryRecord
import com.ixvaza.traditionposxs.bill.ui.activity.TradeDetailedActivity
import com.ixvaza.traditionposxs.bill.view.TradeQueryIView

import java.lang.ref.WeakReference

class TradeQueryFragment:BaseFragment(), TradeQueryIView, OnRecycleItemClickListener<TradeQueryRecord>,BillScreenDialog.OnBillScreenListener {
    var mPresenter: TradeQueryPresenter? = null       //交易 Presenter
    var mTradeRecordAdapter: TradeQueryAdapter? = null

    /**
     * Refresh and filter confirmation reset this to 0, and load-more adds 1. If a load-more page
     * comes back empty, the count drops back by 1.
     */
    var pageNo: Int = 0                                   //当前页数
    var timeType: Int = 0                                 //时间类型
    var startTime: String? = ""                           //开始时间
    var stopTime: String? = ""                            //结束时间
    /**
     * Each request checks this value: 10 selects the getTradeRecordList overload with no state
     * argument, and any other value is passed as the state.
     */
    var tradeState:Int = 10                      //交易状态
    /**
     * Set in onCreate from the "isShowBackIcon" argument, which defaults to true. It becomes null
     * when the fragment has no arguments, because arguments?. short-circuits.
     */
    var isShowBackIcon:Boolean? = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isShowBackIcon = arguments?.getBoolean("isShowBackIcon",true)
    }
    override fun layoutID(): Int {
        return R.layout.sqf_fragment_bill_layout
    }

    override fun init(view: View?) {
        // The adapter receives this fragment, which implements OnRecycleItemClickListener, so
        // onItemClick below handles taps on rows.
        mTradeRecordAdapter = TradeQueryAdapter(this)                 //交易记录适配器

        this.view!!.findViewById<RecyclerView>(R.id.id_fragment_bill_recycler_view)?.run {
            layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        }
        this.view!!.findViewById<RecyclerView>(R.id.id_fragment_bill_recycler_view)?.run {

            adapter = mTradeRecordAdapter
        }

        initListener()
    }

    fun initListener() {
        view!!.findViewById<TextView>(R.id.id_fragment_bill_screen)?.run {
            setOnClickListener(object :View.OnClickListener{
                override fun onClick(p0: View?) {
                    // The dialog reports the chosen filter back through onConfirmSelect on this
                    // fragment.
                    BillScreenDialog(mActivity).setScreenListener(this@TradeQueryFragment).show()
                }

            })
        }
        view!!.findViewById<ImageView>(R.id.id_fragment_bill_back)?.run {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    activity?.run {
                        this.finish()
                    }
                }
            })
        }
        view!!.findViewById<SmartRefreshLayout>(R.id.id_fragment_bill_smart_refresh_layout).setOnLoadMoreListener {
            // The page number is advanced before the request. onTradeRecordData undoes this when
            // the page is empty, so the next load-more asks for the same page again.
            pageNo++
            if(tradeState == 10){
                mPresenter?.getTradeRecordList(pageNo,startTime,stopTime,false)

            }else{
                mPresenter?.getTradeRecordList(pageNo,startTime,stopTime,tradeState,false)
            }
        }
        view!!.findViewById<SmartRefreshLayout>(R.id.id_fragment_bill_smart_refresh_layout).setOnRefreshListener{
            // A refresh restarts at page 0 with the current filter. It passes true so the result
            // replaces the list.
            pageNo = 0
            if(tradeState == 10){
                mPresenter?.getTradeRecordList(pageNo,startTime,stopTime,true)

            }else{
                mPresenter?.getTradeRecordList(pageNo,startTime,stopTime,tradeState,true)
            }
        }
    }

    override fun data() {
        // The presenter exists only from here on, so a refresh or load-more fired before data() is
        // skipped by mPresenter?.
        mPresenter = TradeQueryPresenter(this, WeakReference(this))
        if(tradeState == 10){
            mPresenter?.getTradeRecordList(pageNo,startTime,stopTime,true)

        }else{
            mPresenter?.getTradeRecordList(pageNo,startTime,stopTime,tradeState,true)
        }
        // mPresenter was assigned just above, so the elvis throw is not reached here.
        lifecycle.addObserver(mPresenter ?: throw NullPointerException())

    }

    /**
     * With isNull, a refresh stops the spinner and clears the list, while a load-more only stops
     * the spinner and rolls pageNo back. For example, if pageNo is 2 and a load-more requests page
     * 3 and gets nothing, pageNo returns to 2 and the next pull requests 3 again.
     */
    override fun onTradeRecordData(datas: MutableList<TradeQueryRecord>?, isRefresh: Boolean,isNull:Boolean) {
        if(isNull){
            if(isRefresh){
                view?.findViewById<SmartRefreshLayout>(R.id.id_fragment_bill_smart_refresh_layout)?.finishRefresh()
                mTradeRecordAdapter?.replace(mutableListOf())
            }else{
                pageNo--
                view?.findViewById<SmartRefreshLayout>(R.id.id_fragment_bill_smart_refresh_layout)?.finishLoadMore()
            }
            return
        }
        // Non-empty data replaces the adapter contents on refresh and is appended on load-more.
        if (isRefresh){
            view?.findViewById<SmartRefreshLayout>(R.id.id_fragment_bill_smart_refresh_layout)?.finishRefresh()
            mTradeRecordAdapter?.replace(datas)
        }else{
            view?.findViewById<SmartRefreshLayout>(R.id.id_fragment_bill_smart_refresh_layout)?.finishLoadMore()
            mTradeRecordAdapter?.appendToList(datas)
        }
    }
    override fun onTradeRecordData(sumAmount: String?, counts: String?) {

    }
    override fun onItemClick(view: View?, i: Int, data: TradeQueryRecord?) {
        var intent = Intent(mActivity,TradeDetailedActivity::class.java)
        // A null row or serial stores a null extra under "serial".
        intent.putExtra("serial",data?.serial)
        startActivity(intent)
    }
    /**
     * The filter is stored so that later refresh and load-more reuse it, and paging restarts at 0.
     * timeType is saved but is not sent with any request here.
     */
    override fun onConfirmSelect(timeType: Int, startTime: String?, stopTime: String?,tradeState:Int) {
        this.timeType = timeType
        this.startTime = startTime
        this.stopTime = stopTime
        this.tradeState = tradeState
        this.pageNo = 0

        if(tradeState == 10){
            // The literal 0 matches the pageNo reset above, and true makes the result replace the
            // list.
            mPresenter?.getTradeRecordList(0,startTime,stopTime,true)

        }else{
            mPresenter?.getTradeRecordList(0,startTime,stopTime,tradeState,true)
        }
    }
}
