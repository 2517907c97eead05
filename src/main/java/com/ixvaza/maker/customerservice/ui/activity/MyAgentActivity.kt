/*
 * Shows the user's agents in a list fed page by page through the presenter: a pull to refresh
 * reloads page 0 and a load-more asks for the next page. load sets pageNo and isRefresh and sends
 * the request, and the presenter's callback hands the result to setData, which ends the refresh or
 * load-more animation and then replaces or appends rows. pageNo, isRefresh and agentName are
 * shared between these steps, so a search only changes agentName and then refreshes. A tap on a
 * row opens that agent's details.
 */
package com.ixvaza.maker.customerservice.ui.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.customerservice.adapter.MyAgentAdapter
import com.ixvaza.maker.customerservice.presenter.CustomerServicePresenter
import com.ixvaza.maker.customerservice.repository.bean.request.MyAgentListRequest
import com.ixvaza.maker.customerservice.repository.bean.response.MyAgentListResponse
import com.ixvaza.maker.kernel.network.LoadListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 我的代理商: the user's agents page by page, searchable by name; a row opens the agent's details.
 */
class MyAgentActivity : BaseActivity(), OnRecycleItemClickListener<MyAgentListResponse.Data> {

    private var presenter: CustomerServicePresenter? = null
    private var mAdapter: MyAgentAdapter? = null
    private var refreshLayout: SmartRefreshLayout? = null
    /**
     * The last page asked for; it is raised before a load-more and stepped back when that load
     * fails or brings nothing, so the next load-more asks for the same page again.
     */
    private var pageNo = 0
    /**
     * The kind of the latest load; setData reads it to choose which animation to end and whether
     * to replace or append rows.
     */
    private var isRefresh = true
    private var agentName: String? = null

    override fun layoutID(): Int = R.layout.activity_my_agent

    override fun initView() {
        setCenterTitle("我的代理商")
        setLeftImageView(R.drawable.icon_nav_back)

        mAdapter = MyAgentAdapter(this)
        val recycler = findViewById<RecyclerView>(R.id.id_my_agent_rv)
        recycler?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recycler?.adapter = mAdapter
        refreshLayout = findViewById(R.id.id_my_agent_refresh_layout)

        presenter = CustomerServicePresenter(this)
        lifecycle.addObserver(presenter!!)
    }

    override fun initData() {
        load(true)
    }

    override fun initListener() {
        refreshLayout?.setOnRefreshListener { load(true) }
        refreshLayout?.setOnLoadMoreListener { load(false) }
        findViewById<TextView>(R.id.id_my_agent_search)?.setOnClickListener {
            // A search starts again from the first page with the typed name (empty: all agents).
            agentName = findViewById<EditText>(R.id.id_my_agent_search_et)?.text?.toString()?.trim()
            load(true)
        }
    }

    /**
     * refresh asks for page 0 and replaces the rows; otherwise the next page is appended.
     */
    private fun load(refresh: Boolean) {
        isRefresh = refresh
        if (refresh) {
            pageNo = 0
        } else {
            pageNo++
        }
        val request = MyAgentListRequest()
        request.pageNo = pageNo.toString()
        // A blank search is sent as null rather than an empty string; for example, typing only
        // spaces trims to "" and goes as null.
        request.agentName = if (agentName.isNullOrEmpty()) null else agentName
        presenter?.setMyAgentList(request, object : LoadListener {
            override fun onLoadFinish(o: Any?) {
                setData(o as? MyAgentListResponse)
            }
        })
    }

    /**
     * A null result means the request failed: the page counter steps back and the rows stay.
     */
    private fun setData(result: MyAgentListResponse?) {
        if (isRefresh) {
            refreshLayout?.finishRefresh()
        } else {
            refreshLayout?.finishLoadMore()
        }
        if (result == null) {
            if (!isRefresh) {
                pageNo--
            }
            return
        }
        val rows = result.getDataList
        if (isRefresh) {
            mAdapter?.replace(rows)
        } else if (rows.isNullOrEmpty()) {
            pageNo--
            refreshLayout?.finishLoadMoreWithNoMoreData()
        } else {
            mAdapter?.appendToList(rows)
        }
    }

    override fun onItemClick(view: View, position: Int, data: MyAgentListResponse.Data?) {
        val intent = Intent(this, AgentDetailsActivity::class.java)
        // The agent's number, name and both phone fields go as extras under these keys; a null row
        // sends null extras.
        intent.putExtra("agentNum", data?.agentNum)
        intent.putExtra("agentName", data?.agentName)
        intent.putExtra("linkPhone", data?.linkPhone)
        intent.putExtra("linkPhoneReal", data?.linkPhoneReal)
        startActivity(intent)
    }
}
