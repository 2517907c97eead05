/*
 * Searches sub-agents by the typed text, shows the pages of results in a RecyclerView, and returns
 * the picked agent's agentNum and commissary to the caller as the "agentNum" and "name" extras.
 * initData creates the presenter, registers it with the lifecycle and requests page 0 for an empty
 * query. The search button and pull-to-refresh reset pageNum to 0 and ask for a refresh. Load-more
 * raises pageNum and asks for an append. The presenter answers through onAllAgentInfo, which
 * replaces or extends the list and stops the matching refresh or load-more indicator.
 */
package com.ixvaza.maker.customerservice.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.adapter.EarlyWarningMerchantAdapter
import com.ixvaza.maker.businessmanager.presenter.AgentInfoManagerPresenter
import com.ixvaza.maker.businessmanager.repository.bean.AgentInfoBean
import com.ixvaza.maker.businessmanager.repository.bean.response.SelectJurisdictionResult
import com.ixvaza.maker.businessmanager.view.DrawGetSubAgentIView
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import kotlinx.android.synthetic.main.activity_search_new.*

import java.lang.ref.WeakReference

class SearchActivityNew : BaseActivity(), DrawGetSubAgentIView, OnRecycleItemClickListener<AgentInfoBean> {

    /**
     * Both fields stay null until initData, and the listeners reach them through ?., so a call
     * made before then does nothing.
     */
    var adapter: EarlyWarningMerchantAdapter? = null
    var agentInfoManagerPresenter: AgentInfoManagerPresenter? = null

    /**
     * Number of the last page requested. For example, a refresh sets it to 0 and two load-mores
     * then take it to 2.
     */
    var pageNum: Int = 0

    override fun layoutID(): Int {
        return R.layout.activity_search_new
    }

    override fun initView() {
        setCenterTitle("搜索")
        setLeftImageView(R.drawable.icon_nav_back)
        setTitleSplitLine(false)
    }

    override fun initListener() {
        this.id_activity_search_tv1?.setOnClickListener {
            // The search button starts again from page 0 and asks for a refresh, replacing the list.
            this.pageNum = 0
            this.agentInfoManagerPresenter?.getSubAgentList(this.id_search_top_query?.text.toString(),this.pageNum,true)
        }

        this.id_search_top_query?.isFocusable = true
        this.id_search_top_query?.isFocusableInTouchMode = true
        this.id_search_top_query?.requestFocus()

        // Pull-to-refresh does the same as the search button: page 0, with the list replaced.
        this.id_search_agent_info_refresh_layout?.setOnRefreshListener {
            this.pageNum = 0
            this.agentInfoManagerPresenter?.getSubAgentList(this.id_search_top_query?.text.toString(),this.pageNum,true)
        }

        this.id_search_agent_info_refresh_layout?.setOnLoadMoreListener {
            // The page number goes up before the request, so the first load-more after a refresh
            // asks for page 1 with isRefresh false.
            this.pageNum+=1
            this.agentInfoManagerPresenter?.getSubAgentList(this.id_search_top_query?.text.toString(),this.pageNum,false)
        }
    }

    override fun initData() {
        // The presenter gets this activity as its view, also wrapped in a WeakReference.
        this.agentInfoManagerPresenter = AgentInfoManagerPresenter(this, WeakReference(this))
        // Registered as a lifecycle observer so the presenter receives this activity's lifecycle
        // events. The !! is on a value assigned one line above.
        lifecycle.addObserver(this.agentInfoManagerPresenter!!)
        this.adapter = EarlyWarningMerchantAdapter(this, this)
        this.id_search_agent_info_rv?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        this.id_search_agent_info_rv?.adapter = this.adapter
        // The first load asks for page 0 with an empty query, as a refresh.
        this.agentInfoManagerPresenter?.getSubAgentList("",this.pageNum,true)
    }

    /**
     * isRefresh chooses between replacing the list and appending to it, matching the flag passed
     * to getSubAgentList.
     */
    override fun onAllAgentInfo(list: List<AgentInfoBean>?, isRefresh: Boolean, isNull: Boolean) {
        if (isRefresh) {
            // On refresh an "all" entry is put at the top of the list
            val bean = AgentInfoBean()
            bean.commissary = "全部"
            // The "all" entry has an empty agentNum, so picking it returns "" as "agentNum".
            bean.agentNum = ""
            (list as MutableList?)?.add(0,bean)
            this.adapter?.replace(list)
            this.id_search_agent_info_refresh_layout?.finishRefresh()
        } else {
            // Later pages are appended without a header entry.
            this.adapter?.appendToList(list)
            this.id_search_agent_info_refresh_layout?.finishLoadMore()
        }
    }

    /**
     * Only data's fields are used. A null data gives null extras.
     */
    override fun onItemClick(view: View?, position: Int, data: AgentInfoBean?) {
        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(this.currentFocus?.windowToken, 0)
        this.setResult(Activity.RESULT_OK, Intent().putExtra("agentNum", data?.agentNum).putExtra("name", data?.commissary))
        finish()
    }

    /**
     * Left empty, since this screen uses only the sub-agent list callback.
     */
    override fun getSelectJurisdiction(result: SelectJurisdictionResult) {

    }
}
