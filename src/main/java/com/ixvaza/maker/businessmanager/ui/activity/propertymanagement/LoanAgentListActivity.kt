/*
 * Shows a searchable, paged list of agents and returns the one the user taps to the calling
 * screen. The activity keeps the current page number and search name, and every search,
 * pull-to-refresh or load-more request goes through AgentManagerPresenter.getAgentList with them.
 * Results come back in onAgentList, which either replaces or appends the adapter data and closes
 * the matching refresh or load-more indicator. The presenter is created in initData and registered
 * as an observer of the activity's lifecycle.
 */
package com.ixvaza.maker.businessmanager.ui.activity.propertymanagement

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvaza.maker.R
import com.ixvaza.maker.agentmanager.adapter.AgentListAdapter
import com.ixvaza.maker.agentmanager.presenter.AgentManagerPresenter
import com.ixvaza.maker.agentmanager.repository.bean.NextAgentInfo
import com.ixvaza.maker.agentmanager.view.AgentListIView
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener

import java.lang.ref.WeakReference

class LoanAgentListActivity : BaseActivity(), OnRecycleItemClickListener<NextAgentInfo>, AgentListIView {

    /**
     * Page requested last: reset to 0 for a new search or refresh and raised by one for each
     * load-more.
     */
    var pageNo: Int = 0

    /**
     * Search text sent with every request, including load-more, so later pages stay within the
     * same search; null until the user searches.
     */
    var agentName: String? = null

    var mAdapter: AgentListAdapter? = null

    var mPresenter: AgentManagerPresenter? = null

    override fun layoutID(): Int {
        return R.layout.activity_agent_next_list
    }

    override fun initView() {
        setCenterTitle(R.string.text_allocation_select_agent)
        setLeftImageView(R.drawable.icon_nav_back)
        mAdapter = AgentListAdapter(this)
        findViewById<RecyclerView>(R.id.id_activity_agent_list_recycler_view)?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.id_activity_agent_list_recycler_view)?.adapter = mAdapter
    }

    override fun initData() {
        mPresenter = AgentManagerPresenter(this, WeakReference(this))
        // The first load asks for page 0 with no name filter and passes true, as every call that
        // starts over from page 0 does.
        mPresenter?.getAgentList(pageNo, agentName, true)
        lifecycle.addObserver(mPresenter ?: throw NullPointerException())
    }

    override fun initListener() {
        findViewById<EditText>(R.id.id_activity_agent_search_key_content)?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action starts a query, but returning true consumes
                // every editor action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageNo = 0
                    agentName = v?.text?.toString()
                    mPresenter?.getAgentList(pageNo, agentName, true)
                }
                return true
            }
        })
        findViewById<ImageView>(R.id.id_activity_agent_search_btn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                pageNo = 0
                agentName = findViewById<EditText>(R.id.id_activity_agent_search_key_content)?.text?.toString()
                mPresenter?.getAgentList(pageNo, agentName, true)
            }
        })
        // Load-more asks for the next page with the current name and false, which leads
        // onAgentList to append rather than replace.
        this.findViewById<SmartRefreshLayout>(R.id.id_activity_agent_list_smart_refresh_layout)?.setOnLoadMoreListener {
            pageNo ++
            mPresenter?.getAgentList(pageNo, agentName, false)
        }
        this.findViewById<SmartRefreshLayout>(R.id.id_activity_agent_list_smart_refresh_layout)?.setOnRefreshListener {
            pageNo = 0
            mPresenter?.getAgentList(pageNo, agentName, true)
        }
    }

    override fun onAgentList(list: MutableList<NextAgentInfo>?, isRefresh: Boolean, isNull: Boolean) {
        // isNull marks an empty result. On refresh the list is cleared. On load-more the page
        // counter steps back: pageNo 2 becomes 3 for the request and returns to 2, so the next
        // load-more asks for page 3 again.
        if (isNull) {
            if (isRefresh) {
                this.findViewById<SmartRefreshLayout>(R.id.id_activity_agent_list_smart_refresh_layout)?.finishRefresh()
                mAdapter?.replace(mutableListOf())
            } else {
                pageNo -= 1
                this.findViewById<SmartRefreshLayout>(R.id.id_activity_agent_list_smart_refresh_layout)?.finishLoadMore()
            }
        } else {
            if (isRefresh) {
                this.findViewById<SmartRefreshLayout>(R.id.id_activity_agent_list_smart_refresh_layout)?.finishRefresh()
                mAdapter?.replace(list)
            } else {
                this.findViewById<SmartRefreshLayout>(R.id.id_activity_agent_list_smart_refresh_layout).finishLoadMore()
                mAdapter?.appendToList(list)
            }
        }
    }

    /**
     * Returns the tapped agent's name and number as the extras "agentName" and "agentNum" with
     * RESULT_OK, then closes, so the caller reads them in its activity result.
     */
    override fun onItemClick(view: View?, i: Int, data: NextAgentInfo?) {
        val intent = Intent()
        intent.putExtra("agentName", data?.agentName)
        intent.putExtra("agentNum", data?.agentNum)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

}
