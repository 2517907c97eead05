/*
 * Pages a list of AgentInfo rows for finished applications, loaded through
 * AgentManagerPresenter.getFinishApply and shown in an AgentListAdapterNew. Search,
 * pull-to-refresh and a successful return from UnboundDevicesManagerActivity reset pageNo to 0 and
 * request a refresh. Load-more increments pageNo and requests an append. The presenter reports
 * back through onAgentList, which replaces or appends rows and ends the matching
 * SmartRefreshLayout animation. The applyType read from the launching intent decides which
 * AgentInfo name and number fields are used.
 */
package com.ixvaza.maker.devicesmanager.ui.activity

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
import com.ixvaza.maker.agentmanager.adapter.AgentListAdapterNew
import com.ixvaza.maker.agentmanager.presenter.AgentManagerPresenter
import com.ixvaza.maker.agentmanager.repository.bean.AgentInfo
import com.ixvaza.maker.agentmanager.repository.bean.NextAgentInfo
import com.ixvaza.maker.agentmanager.view.AgentListNewIView
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener

import java.lang.ref.WeakReference

/**已完成申请*/
class AgentFinishApplyActivity : BaseActivity(), OnRecycleItemClickListener<AgentInfo>,AgentListNewIView{

    /**
     * Opens UnboundDevicesManagerActivity for the tapped agent. With applyType "0" the
     * xAgentName/xAgentNum fields are sent; otherwise agentName/agentNum are sent. The request
     * code lets onActivityResult reload the list afterwards.
     */
    override fun onItemClick(view: View?, pos: Int, data: AgentInfo?) {
        val intent = Intent(this,UnboundDevicesManagerActivity:: class.java)
        val nextAgentInfo = NextAgentInfo()
        nextAgentInfo.agentName = if (applyType == "0") data?.xAgentName else data?.agentName
        nextAgentInfo.agentNum = if(applyType == "0") data?.xAgentNum else data?.agentNum
        intent.putExtra("agentInfo",nextAgentInfo)
        intent.putExtra("applyType",applyType)
        intent.putExtra("id",data?.id)
        startActivityForResult(intent,REQUEST_CODE_BOUND_DEVICES)
    }

    /**
     * isNull marks an empty page. On refresh the list is cleared. On load-more, pageNo is stepped
     * back so the next scroll asks for the same page again: at pageNo 2, a load-more sets 3, and
     * an empty reply puts it back to 2.
     */
    override fun onAgentList(mList: MutableList<AgentInfo>?, isRefresh: Boolean, isNull: Boolean) {
        if (isNull){
            if (isRefresh){
                findViewById<SmartRefreshLayout>(R.id.id_activity_agent_list_smart_refresh_layout)?.finishRefresh()
                mAdapter?.replace(mutableListOf())
            }else{
                pageNo --
                findViewById<SmartRefreshLayout>(R.id.id_activity_agent_list_smart_refresh_layout)?.finishLoadMore()
            }
            return
        }
        // A non-empty refresh replaces all rows, and a non-empty load-more appends them after the
        // rows already shown.
        if (isRefresh) {
            findViewById<SmartRefreshLayout>(R.id.id_activity_agent_list_smart_refresh_layout)?.finishRefresh()
            mAdapter?.replace(mList)
        } else {
            findViewById<SmartRefreshLayout>(R.id.id_activity_agent_list_smart_refresh_layout).finishLoadMore()
            mAdapter?.appendToList(mList)
        }
    }

    /**
     * Holds the last searched text. Refresh, load-more and onActivityResult reuse it, so paging
     * keeps the current filter.
     */
    var agentName: String? = null
    var applyType: String? = ""
    var mAdapter: AgentListAdapterNew? = null
    /**
     * Zero-based page index shared by every request path. It is reset to 0 for fresh queries,
     * incremented for load-more, and decremented when an appended page comes back empty.
     */
    var pageNo = 0

    var mPresenter: AgentManagerPresenter? = null
    /**
     * Matched in onActivityResult to tell the return from UnboundDevicesManagerActivity apart from
     * other results.
     */
    val REQUEST_CODE_BOUND_DEVICES = 2

    override fun layoutID(): Int {
        return R.layout.activity_agent_next_list
    }

    override fun initView() {
        setCenterTitle(R.string.text_allocation_select_agent)
        setLeftImageView(R.drawable.icon_nav_back)
        applyType = intent?.getStringExtra("applyType")

        mAdapter = AgentListAdapterNew(this)
        // The launching intent must carry an applyType extra. Without it getStringExtra returns
        // null and the !! throws.
        mAdapter?.setType(applyType!!)

        findViewById<RecyclerView>(R.id.id_activity_agent_list_recycler_view)?.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        findViewById<RecyclerView>(R.id.id_activity_agent_list_recycler_view)?.adapter = mAdapter
    }

    override fun initListener() {
        findViewById<EditText>(R.id.id_activity_agent_search_key_content)?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, searchId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard search action starts a query, but true is returned for every
                // action, so other editor actions are consumed as well.
                if (searchId == EditorInfo.IME_ACTION_SEARCH) {
                    pageNo = 0
                    agentName = view?.text?.toString()
                    mPresenter?.getFinishApply(pageNo,agentName,applyType,true)
                }
                return true
            }
        })
        findViewById<ImageView>(R.id.id_activity_agent_search_btn)?.setOnClickListener(View.OnClickListener {
                pageNo = 0
                agentName = findViewById<EditText>(R.id.id_activity_agent_search_key_content)?.text?.toString()
                mPresenter?.getFinishApply(pageNo,agentName,applyType,true)
        })
        //上拉加载
        findViewById<SmartRefreshLayout>(R.id.id_activity_agent_list_smart_refresh_layout)?.setOnLoadMoreListener {
            pageNo++
            mPresenter?.getFinishApply(pageNo,agentName,applyType,false)
        }
        // 下拉刷新
        findViewById<SmartRefreshLayout>(R.id.id_activity_agent_list_smart_refresh_layout)?.setOnRefreshListener {
            pageNo = 0
            mPresenter?.getFinishApply(pageNo,agentName,applyType,true)
        }
    }

    override fun initData() {
        // The activity is passed both as context and, through a weak reference, as the view that
        // receives onAgentList. The presenter is then registered as a lifecycle observer.
        mPresenter = AgentManagerPresenter(this, WeakReference(this))
        mPresenter?.getFinishApply(pageNo,agentName,applyType, true)
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads from page 0 only when the device screen finished with RESULT_OK, keeping the
        // current search text.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_BOUND_DEVICES) {
            pageNo = 0
            mPresenter?.getFinishApply(pageNo, agentName, applyType,true)
        }
    }
}
