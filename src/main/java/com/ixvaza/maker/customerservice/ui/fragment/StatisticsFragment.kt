/*
 * Shows a two-panel statistics screen: a paged list of agents in one pull-to-refresh layout and
 * paged statistics for the selected agent in another. init wires both lists, attaches the
 * presenter to the fragment lifecycle and starts with request(). The callback of request() always
 * chains into getAgentInfo(true), so every agent-list load also reloads the statistics from page
 * 0. Item clicks and screenList only change the selection or the filters and reload the
 * statistics. The two page counters, mAgentNum and the filter fields are shared state that
 * getAgentInfo reads on each call.
 */
package com.ixvaza.maker.customerservice.ui.fragment

import android.app.Activity
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.customerservice.adapter.DirectAgentAdapter
import com.ixvaza.maker.customerservice.adapter.StatisticsAdapter
import com.ixvaza.maker.customerservice.presenter.CustomerServicePresenter
import com.ixvaza.maker.customerservice.repository.bean.request.SelectBelowAgentRequest
import com.ixvaza.maker.customerservice.repository.bean.request.StatisticsRequest
import com.ixvaza.maker.customerservice.repository.bean.response.SelectBelowAgentResponse
import com.ixvaza.maker.customerservice.repository.bean.response.StatisticsResponse
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.kernel.network.LoadListener

class StatisticsFragment : BaseFragment(), OnRecycleItemClickListener<SelectBelowAgentResponse.Data> {

    /**
     * Created in init; every network call uses it through a safe call, so calls made before init
     * send nothing.
     */
    var presenter: CustomerServicePresenter? = null

    var adapter: DirectAgentAdapter? = null
    var pqAdapter: StatisticsAdapter? = null
    /**
     * Zero-based agent page: a refresh resets it to 0 and each load-more adds one, so after two
     * load-mores the request sends pageNo "2". pageNums counts statistics pages the same way.
     */
    var pageNum = 0
    var pageNums = 0
    /**
     * Empty means the "all" entry is selected; getAgentInfo turns that into label "1" and any
     * other value into label "3" with this agent number.
     */
    var mAgentNum: String = ""

    /**
     * Filters set by screenList; null means the bound is not applied.
     */
    var startDate: String? = null
    var endDate: String? = null
    var posType: String? = null

    /**
     * Agent rows that onItemClick indexes by the clicked position; after a refresh it holds the
     * response list with two extra entries at positions 0 and 1.
     */
    var dataList: ArrayList<SelectBelowAgentResponse.Data>? = null
    var isDetailedRefresh = true

    /**
     * Set by the agent-list listeners before each request, so the callback knows whether to
     * replace or extend the list.
     */
    var isRefresh =true

    override fun init(view: View?) {
        adapter = DirectAgentAdapter(activity as Activity, this)
        pqAdapter = StatisticsAdapter(activity as Activity)

        // The key list shows agents and the value list shows statistics rows; both scroll
        // vertically.
        this.view?.findViewById<RecyclerView>(R.id.id_activity_team_transaction_volume_key_rv)?.apply {
            layoutManager = LinearLayoutManager(activity as Context?, RecyclerView.VERTICAL, false)
        }

        this.view?.findViewById<RecyclerView>(R.id.id_activity_team_transaction_volume_key_rv)?.adapter =adapter

        this.view?.findViewById<RecyclerView>(R.id.id_activity_team_transaction_volume_value_rv)?.apply {
            layoutManager = LinearLayoutManager(activity as Context?, RecyclerView.VERTICAL, false)
        }
        this.view?.findViewById<RecyclerView>(R.id.id_activity_team_transaction_volume_value_rv)?.adapter = pqAdapter

        presenter = CustomerServicePresenter(this)
        // Registering the presenter as a lifecycle observer lets it follow the fragment's
        // lifecycle.
        lifecycle.addObserver(presenter!!)
        initListener()

        // First load uses pageNum 0 with isRefresh true, so it goes down the replace branch.
        request()
    }

    fun initListener() {
        view?.findViewById<SmartRefreshLayout>(R.id.id_activity_team_transaction_key_refresh_layout)?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNum = 0
                isRefresh =true
                request()
            }
        })

        view?.findViewById<SmartRefreshLayout>(R.id.id_activity_team_transaction_key_refresh_layout)?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                ++pageNum
                isRefresh =false
                request()
            }
        })

        view?.findViewById<SmartRefreshLayout>(R.id.id_activity_my_merchant_value_refresh_layout)?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNums = 0
                getAgentInfo(true)
            }
        })

        view?.findViewById<SmartRefreshLayout>(R.id.id_activity_my_merchant_value_refresh_layout)?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                ++pageNums
                getAgentInfo(false)
            }
        })
    }

    fun request() {
        val request = SelectBelowAgentRequest().apply {
            this.pageNo = pageNum.toString()
        }

        presenter?.selectBelowAgent(request, object : LoadListener {
            override fun onLoadFinish(result: Any?) {

                result as SelectBelowAgentResponse
                if (isRefresh) {
                    dataList = result.getDataList

                    // Leading "all" and "mine" entries of the agent list
                    val data = SelectBelowAgentResponse.Data().apply {
                        // "all" starts checked, matching the initial empty mAgentNum, so the first
                        // statistics request uses label "1".
                        this.isChecked = true
                        this.commissary = "全部"
                        this.agentNum = ""
                    }

                    val data2 = SelectBelowAgentResponse.Data().apply {
                        this.isChecked = false
                        this.commissary = "我的"

                      val   user= UserPreference.getUser()
                        // "mine" carries the signed-in user's agent number, or null when there is
                        // no stored user.
                        this.agentNum = user?.agentNum
                    }

                    dataList?.add(0, data)
                    dataList?.add(1, data2)

                    adapter?.replace(result.getDataList)
                    view?.findViewById<SmartRefreshLayout>(R.id.id_activity_team_transaction_key_refresh_layout)?.finishRefresh()

                } else {
                        // The page is added to dataList as well as to the adapter, because
                        // onItemClick looks rows up in dataList by position.
                        result.getDataList?.let { dataList?.addAll(it) }
                        adapter?.appendToList(result.getDataList)
                        view?.findViewById<SmartRefreshLayout>(R.id.id_activity_team_transaction_key_refresh_layout)?.finishLoadMore()
                }

                // Any agent-list load, refresh or more, restarts the statistics at page 0 and
                // replaces its rows.
                pageNums = 0
                getAgentInfo(true)
            }
        })
    }

    fun screenList(posType: String?, startDate: String?, endDate: String?) {
        this.posType = posType
        // Null or empty dates are stored as null, so an empty string is never sent as a date
        // bound.
        this.startDate = if (VerifyUtils.isNullOrEmpty(startDate)) null else startDate
        this.endDate = if (VerifyUtils.isNullOrEmpty(endDate)) null else endDate
        pageNums = 0
        getAgentInfo(true)
    }

    fun getAgentInfo(isRefresh: Boolean?) {
        // run yields the configured request as its last expression.
        val request = StatisticsRequest().run {
            if(mAgentNum==""){
                this.label = "1"
            }else{
                this.label = "3"
                this.agentNum = mAgentNum
            }
            this.pageNo = pageNums.toString()
            this.posType = this@StatisticsFragment.posType
            this.startDate = this@StatisticsFragment.startDate
            this.endDate = this@StatisticsFragment.endDate
            this
        }

        presenter?.getStatistics(request, object : LoadListener {
            override fun onLoadFinish(result: Any?) {
                result as StatisticsResponse
                // The totals are overwritten on every statistics response, including load-more
                // pages.
                view?.findViewById<TextView>(R.id.id_transaction_amount_tv)?.setText(result.sumAmount)
                view?.findViewById<TextView>(R.id.id_income_amount_tv)?.setText(result.sumProfitAmount)
                // isRefresh here is the parameter, not the field: true replaces the rows and ends
                // the refresh, false appends and ends the load-more.
                if (isRefresh!!) {

                    pqAdapter?.replace(result.agentDateCens)
                    view?.findViewById<SmartRefreshLayout>(R.id.id_activity_my_merchant_value_refresh_layout)?.finishRefresh()

                } else {
                    pqAdapter?.appendToList(result.agentDateCens)
                    view?.findViewById<SmartRefreshLayout>(R.id.id_activity_my_merchant_value_refresh_layout)?.finishLoadMore()
                }

            }
        })
    }

    override fun onItemClick(view: View?, i: Int, data: SelectBelowAgentResponse.Data?) {
        // The clicked row becomes the statistics target; the "all" entry gives an empty string and
        // therefore label "1".
        mAgentNum = data?.agentNum.toString()
        isDetailedRefresh = true
        if (dataList != null) {
            // Only one row stays checked: every row is cleared, then the row at the clicked
            // position is checked and the adapter redrawn.
            for (info in dataList!!) {
                info.isChecked = false
            }
            dataList?.get(i)?.isChecked = true
            adapter?.replace(dataList)
            adapter?.notifyDataSetChanged()
        }
        // Changing the agent restarts the statistics at page 0.
        pageNums = 0
        getAgentInfo(true)
    }

    override fun layoutID(): Int {
        return R.layout.statistics_fragment_layout
    }

}
