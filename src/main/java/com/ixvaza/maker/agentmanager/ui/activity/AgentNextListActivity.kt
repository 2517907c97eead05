/*
 * Lists sub-agents for device management, searchable by agent name and paged through
 * AgentManagerPresenter, which calls back into onAgentList. The "isbound" string from the
 * launching intent drives the screen's behaviour. Unless it is "3", each refreshed list gets the
 * current user prepended, and the value decides which device screen an item click opens. pageNo
 * and agentName are shared by search, refresh and load-more, so paging continues with the last
 * searched name.
 */
package com.ixvaza.maker.agentmanager.ui.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.inputmethod.EditorInfo

import com.ixvaza.maker.R
import com.ixvaza.maker.agentmanager.adapter.AgentListAdapter
import com.ixvaza.maker.agentmanager.presenter.AgentManagerPresenter
import com.ixvaza.maker.agentmanager.repository.bean.NextAgentInfo
import com.ixvaza.maker.agentmanager.view.AgentListIView
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.devicesmanager.ui.activity.MeDevicesActivity
import com.ixvaza.maker.devicesmanager.ui.activity.UnboundDevicesManagerActivity
import com.ixvaza.maker.kernel.data.storage.UserPreference
import kotlinx.android.synthetic.main.activity_agent_next_list.*

import java.lang.ref.WeakReference

class AgentNextListActivity : BaseActivity(), OnRecycleItemClickListener<NextAgentInfo>, AgentListIView {
    //适配器
    var mAdapter: AgentListAdapter? = null
    //判断是否绑定
    var isBound: String? = "0"

    //p层
    var mPresenter: AgentManagerPresenter? = null

    //页数
    var pageNo: Int = 0
    //请求参数，key值
    var agentName: String? = null
    override fun layoutID(): Int = R.layout.activity_agent_next_list


    /**
     * A missing extra makes isBound null rather than the "0" default. Null is not "3", so it
     * follows the same path as "0" and "1".
     */
    override fun initView() {
         //接收是否绑定的参数
        isBound = intent.getStringExtra("isbound")
        //设置标题
        setCenterTitle(R.string.text_devices_manager)
        setLeftImageView(R.drawable.icon_nav_back)
        //代理列表的Adapter
        mAdapter = AgentListAdapter(this)
        id_activity_agent_list_recycler_view?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_activity_agent_list_recycler_view?.adapter = mAdapter
    }

    override fun initListener() {
        //键盘搜索键事件
        id_activity_agent_search_key_content?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //页数初始化
                pageNo = 0
                //请求网络数据
                agentName = v?.text?.toString()
                // The name is taken from the field that raised the action. A new search restarts
                // at page 0 and replaces the list.
                mPresenter?.getAgentList(pageNo, agentName, true)
            }
            // True is returned for every action, not only search, so the editor event is always
            // consumed.
            true

        }
        //搜索键，事件
        id_activity_agent_search_btn?.setOnClickListener {
            //页数初始化
            pageNo = 0
            //请求网络数据
            //获取输入框的值
            agentName = id_activity_agent_search_key_content?.text?.toString()
            // Reads the same input field as the keyboard search, so both triggers behave alike.
            mPresenter?.getAgentList(pageNo, agentName, true)
        }
        //上拉加载更多
        id_activity_agent_list_smart_refresh_layout?.setOnLoadMoreListener {
            //页数自增
            ++pageNo
            //请求网络数据
            mPresenter?.getAgentList(pageNo, agentName, false)
        }
        //下拉刷新
        id_activity_agent_list_smart_refresh_layout?.setOnRefreshListener {
            //页数初始化
            pageNo = 0
            // Refresh reuses the last searched agentName, not the current field text.
            mPresenter?.getAgentList(pageNo, agentName, true)
        }
    }

    override fun initData() {
        mPresenter = AgentManagerPresenter(this, WeakReference(this))
        // The first load has agentName still null, meaning no name has been searched yet.
        mPresenter?.getAgentList(pageNo, agentName, true)
        lifecycle.addObserver(mPresenter ?: throw NullPointerException())
    }

    /***************** 代理列表接口回调 start***************************************/
    override fun onAgentList(list: MutableList<NextAgentInfo>?, isRefresh: Boolean, isNull: Boolean) {
        //自己本身
        val info = NextAgentInfo()
        //自己的代理名称
        info.agentName = UserPreference.getUser()?.agentName
        //代理号码
        info.agentNum = UserPreference.getUser()?.objNo


        //当request为空的时候
        if (isNull) {
            // null 不一定是错误, 有可能是 网络异常了也有可能是 刚好加载完 当前页的
            if (isRefresh) {//刷新动作的回调
                // On refresh, the current user's name and objNo are inserted at index 0 unless
                // isBound is "3". If list is null, the add is skipped and null is handed to
                // replace.
                id_activity_agent_list_smart_refresh_layout?.finishRefresh()
                if ("3" != isBound) {
                    list?.add(0, info)
                }
                mAdapter?.replace(list)
            } else {//加载更多回调动作
                // Undoes the load-more increment so the next load-more requests the same page
                // again.
                --pageNo
                id_activity_agent_list_smart_refresh_layout?.finishLoadMore()
            }
        } else {
            if (isRefresh) {//刷新动作的回调
                id_activity_agent_list_smart_refresh_layout?.finishRefresh()
                if ("3" != isBound) {
                    list?.add(0, info)
                }
                mAdapter?.replace(list)
            } else {//加载更多的回调
                // Load-more results are appended without the self entry, which appears only at the
                // top of a refresh.
                id_activity_agent_list_smart_refresh_layout.finishLoadMore()
                mAdapter?.appendToList(list)
            }
        }
    }

    override fun onItemClick(view: View, position: Int, data: NextAgentInfo?) {
        val intent: Intent?
        if ("3" == isBound) {
            // For "3", the whole NextAgentInfo is passed as "agentInfo" to
            // UnboundDevicesManagerActivity.
            intent = Intent(this@AgentNextListActivity, UnboundDevicesManagerActivity::class.java)
            intent.putExtra("agentInfo", data)
        } else {
            // In every other case MeDevicesActivity receives only agentNum. isBound is forwarded
            // only when it is "0" or "1", so a null isBound sends no "isbound" extra.
            intent = Intent(this@AgentNextListActivity, MeDevicesActivity::class.java)
            intent.putExtra("agentNum", data?.agentNum)
            if ("0" == isBound || "1" == isBound) {
                intent.putExtra("isbound", isBound)
            }
        }
        startActivity(intent)
    }

}
