/*
 * Lists risk warning entries for agents one page at a time, with pull-to-refresh and load-more on
 * a refresh layout. Requests go through AgentInfoManagerPresenter, which holds this screen only
 * through a weak reference and reports results back via onSuccess along with the refresh flag it
 * was called with. pageNo is the shared cursor: the first request and each refresh use page 0 and
 * replace the list, and each load-more advances the page and appends to the list.
 */
package com.ixvaza.maker.businessmanager.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.adapter.RiskManagementAdapter
import com.ixvaza.maker.businessmanager.presenter.AgentInfoManagerPresenter
import com.ixvaza.maker.businessmanager.repository.bean.WarningMerchantTransactionBean
import com.ixvaza.maker.businessmanager.repository.bean.WarningMerchantTransactionItemBean
import com.ixvaza.maker.businessmanager.view.RiskManagementAgentIView
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.customerservice.ui.activity.EarlyWarningMerchantActivity

import java.lang.ref.WeakReference

/**
 * Comment:风险预警代理商
 */
class RiskManagementAgentActivity : AppCompatActivity(), RiskManagementAgentIView {

    /**********
     * 代理商预警
     ***********/
    var mPresenter: AgentInfoManagerPresenter? = null
    var mAdapter: RiskManagementAdapter? = null
    /**
     * Zero-based page cursor; for example, after two load-mores it is 2, and a refresh sets it
     * back to 0.
     */
    var pageNo: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_risk_management_agent)
        initView()
        initData()
        initListener()
    }

    fun initView() {
        // The first request is made with refresh set to true, so its result replaces the adapter
        // contents.
        mPresenter = AgentInfoManagerPresenter(this, WeakReference<RiskManagementAgentIView>(this))
        mPresenter?.warningAgent(pageNo, true)
    }

    fun initListener() {
        //上下拉加载
        findViewById<SmartRefreshLayout>(R.id.activity_risk_management_agent_refresh_layout)?.setOnLoadMoreListener {
            // The cursor is advanced before the request, so the next page is asked for and its
            // result is appended, not used as a replacement.
            pageNo += 1
            mPresenter?.warningAgent(pageNo, false)
        }
        findViewById<SmartRefreshLayout>(R.id.activity_risk_management_agent_refresh_layout)?.setOnRefreshListener {
            pageNo = 0
            mPresenter?.warningAgent(pageNo, true)
        }
    }

    fun initData() {
        mAdapter = RiskManagementAdapter(object : OnRecycleItemClickListener<WarningMerchantTransactionItemBean> {
            // Tapping an item opens the merchant warning screen without passing the tapped bean or
            // its position.
            override fun onItemClick(v: View, position: Int, bean: WarningMerchantTransactionItemBean) {
                val intent = Intent(this@RiskManagementAgentActivity,
                        EarlyWarningMerchantActivity::class.java)
                startActivity(intent)
            }
        }, this)
        findViewById<RecyclerView>(R.id.risk_management_agent_rl)
                ?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.risk_management_agent_rl)
                ?.adapter = mAdapter
    }

    override fun onSuccess(bean: WarningMerchantTransactionBean?, refresh: Boolean) {
        // The flag echoes the request type, so the matching animation is stopped: finishRefresh
        // after a refresh, finishLoadMore after a load-more.
        if (refresh) {
            mAdapter?.replace(bean?.getDataList)
            findViewById<SmartRefreshLayout>(R.id.activity_risk_management_agent_refresh_layout)?.finishRefresh()
        } else {
            mAdapter?.appendToTopList(bean?.getDataList)
            findViewById<SmartRefreshLayout>(R.id.activity_risk_management_agent_refresh_layout)?.finishLoadMore()
        }
    }
}
