/*
 * Shows a paged list of agents with two count figures, and forwards list loading to
 * AgentManagerPresenter, which reports back through onAgentList and onAgentStatistics. pageNo,
 * startDate and endDate are shared by every request path: pull-to-refresh, load-more, the date
 * filter dialog and onRefresh. Requests that restart from page 0 pass true, so the result replaces
 * the list. Load-more passes false, so the result is appended. The presenter is created in
 * initData, and requests made before then are skipped by the safe call.
 */
package com.ixvaza.maker.agentmanager.ui.activity

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.ixvaza.maker.R
import com.ixvaza.maker.agentmanager.adapter.AgentManagerAdapter
import com.ixvaza.maker.agentmanager.presenter.AgentManagerPresenter
import com.ixvaza.maker.agentmanager.repository.bean.AgentInfo
import com.ixvaza.maker.agentmanager.view.AgentManagerIView
import com.ixvaza.maker.common.widget.CommonScreenDialog
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.ActivityManager
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.maker.uikit.widget.SmallSimplePopWindow
import kotlinx.android.synthetic.main.activity_agent_manager.*

import java.lang.ref.WeakReference

/**
 * 代理商管理为代理管理界面
 */
class AgentManagerActivity : RxAppCompatActivity(), OnRecycleItemClickListener<AgentInfo>, AgentManagerIView {

    //代理管理适配器
    var mAdapter: AgentManagerAdapter? = null

    //p层
    var mPresenter: AgentManagerPresenter? = null

    //页数
    var pageNo: Int = 0

    //开始时间
    var startDate: String? = null

    //结束时间
    var endDate: String? = null


    /**
     * The order matters: the listeners are installed before initData creates the presenter, so the
     * first request in initData is the earliest one that reaches it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutID())
        initView()
        initListener()
        initData()
    }

    fun initView() {
        // 状态栏沉浸
        ActivityManager.getInstance().addActivity(this)
        // Gives the status bar the transparent colour from resources.
        StatusBarUtils.transportStatus(this, resources.getColor(R.color.transparent))
        mAdapter = AgentManagerAdapter(this)
        id_activity_agent_manager_recycler_view?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_activity_agent_manager_recycler_view?.adapter = mAdapter
    }

    fun initListener() {
        //返回键
        id_activity_agent_manager_title_left_layout?.setOnClickListener {
            finish()
        }
        //上拉加载更多
        id_activity_agent_manager_smart_refresh_layout?.setOnLoadMoreListener {
            //页数自增
            ++pageNo
            //加载数据
            mPresenter?.getAgentManager(pageNo, startDate, endDate, false)
        }
        //下拉刷新
        id_activity_agent_manager_smart_refresh_layout?.setOnRefreshListener {
            // Pull-to-refresh keeps any date range already chosen and only resets paging.
            pageNo = 0
            mPresenter?.getAgentManager(pageNo, startDate, endDate, true)
        }
        //筛选按钮
        id_activity_agent_manager_more?.setOnClickListener {
            // The popup is rebuilt on each tap. Index 0 opens AddAgentActivity, and every other
            // index opens the date filter dialog.
            val simplePopWindow = SmallSimplePopWindow(this@AgentManagerActivity)
            val list = ArrayList<String>()
            list.add("新增")
            list.add("筛选")
            simplePopWindow.setData(list)
            simplePopWindow.showPopWindow(id_activity_agent_manager_more, true)
            simplePopWindow.setOnItemClickListener(object : SmallSimplePopWindow.ItemClickListener {
                override fun onItemClick(p: Int) {
                    when (p) {
                        0 -> {//跳转新增代理商页面
                            val intent = Intent(this@AgentManagerActivity, AddAgentActivity::class.java)
                            startActivity(intent)
                        }
                        //筛选
                        else -> CommonScreenDialog(this@AgentManagerActivity).setScreenListener(
                                object : CommonScreenDialog.OnCommonScreenListener() {
                                    // The chosen range is stored, so later load-more and refresh
                                    // requests keep using it until another range is confirmed.
                                    override fun onConfirmSelect(startTime: String?, stopTime: String?) {
                                        startDate = startTime
                                        endDate = stopTime
                                        pageNo = 0
                                        //加载数据
                                        mPresenter?.getAgentManager(pageNo, startDate, endDate, true)

                                    }

                                }
                        ).show()
                    }
                }
            })
        }
    }

    fun initData() {
        // The activity is passed both directly and wrapped in a WeakReference, because the
        // presenter's constructor takes both arguments.
        mPresenter = AgentManagerPresenter(this, WeakReference(this))
        mPresenter?.getAgentManager(pageNo, startDate, endDate, true)
        // mPresenter was assigned two lines above, so the throw branch is not reached here.
        lifecycle.addObserver(mPresenter ?: throw NullPointerException())
    }

    /**
     * Reloads from page 0 with the current date range and replaces the list, so the filter is kept
     * while paging restarts.
     */
    override fun onRefresh() {
        pageNo = 0
        //请求代理数据
        mPresenter?.getAgentManager(pageNo, startDate, endDate, true)
    }

    /**
     * If data is null, the "agentNum" extra is stored as null.
     */
    override fun onItemClick(view: View, position: Int, data: AgentInfo?) {
        val intent = Intent(this, AgentDetailedActivity::class.java)
        intent.putExtra("agentNum", data?.agentNum)
        startActivity(intent)
    }

    /***************** 代理管理接口回调 start***************************************/

    /**
     * 代理列表回调
     */
    override fun onAgentList(list: List<AgentInfo>?, isRefresh: Boolean, isNull: Boolean) {
        // An empty result on refresh clears the list. On load-more it undoes the increment so the
        // same page is asked for again. For example, pageNo 2 becomes 3 for load-more, the empty
        // result sets it back to 2, and the next load-more requests 3 again.
        if (isNull) {
            // null 不一定是错误, 有可能是 网络异常了也有可能是 刚好加载完 当前页的
            if (isRefresh) {//刷新动作的回调
                id_activity_agent_manager_smart_refresh_layout?.finishRefresh()
                mAdapter?.replace(ArrayList())
            } else {//加载更多回调动作
                --pageNo
                id_activity_agent_manager_smart_refresh_layout?.finishLoadMore()
            }
        } else {
            if (isRefresh) {//刷新动作的回调
                id_activity_agent_manager_smart_refresh_layout?.finishRefresh()
                mAdapter?.replace(list)
            } else {//加载更多的回调
                id_activity_agent_manager_smart_refresh_layout.finishLoadMore()
                mAdapter?.appendToList(list)
            }
        }
    }

    /**
     * 代理商管理统计
     */
    override fun onAgentStatistics(couns: String?, monthCounts: String?) {
        // Both values are shown as received, so a null clears the text.
        id_activity_agent_manager_subordinate_agent_counts?.text = couns//下级代理商数量
        id_activity_agent_manager_month_add_agent_counts?.text = monthCounts//本月新增代理商数量
    }
    /***************** 代理管理接口回调 end***************************************/

    override fun getResources(): Resources {
        // Forces fontScale back to 1 before returning, so layouts ignore the system font size. A
        // device set to 1.3 is reset to 1 and its configuration updated in place.
        val resources = super.getResources()
        if (resources != null && resources.configuration.fontScale != 1f) {
            val configuration = resources.configuration
            configuration.fontScale = 1f
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is told to stop its observables after the base class finishes destroying
        // the activity.
        mPresenter?.unObservable()
    }

    /**
     * Supplies the layout that onCreate inflates.
     */
    fun layoutID(): Int = R.layout.activity_agent_manager
}
