/*
 * Lists messages of one kind, given by the "status" intent extra, one page at a time through
 * HomePresenter. Every load goes through getData, which sends status and the shared pageNo. A
 * refresh resets pageNo to 0 and replaces the list, while a load-more raises pageNo and appends.
 * Opening a message starts MessagesDetailsActivity for request 100, and an OK result reloads from
 * the first page. initData must set status and presenter before its first getData call, because
 * with a null presenter the request is skipped.
 */
package com.ixvaza.maker.main.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.main.adapter.MessagesDetailsListAdapter
import com.ixvaza.maker.main.presenter.HomePresenter
import com.ixvaza.maker.main.repository.bean.Messages
import com.ixvaza.maker.main.repository.bean.request.MessagesRequest
import com.ixvaza.maker.main.repository.bean.response.MessagesResult
import com.ixvaza.traditionposxs.main.ui.activity.MessagesDetailsActivity

class MessagesDetailsListActivity : BaseActivity(), OnRecycleItemClickListener<Messages> {

    var presenter: HomePresenter? = null
    var adapter: MessagesDetailsListAdapter? = null
    /**
     * Zero-based page index sent with every request; only the refresh, load-more and result paths
     * change it.
     */
    var pageNo: Int = 0

    /**
     * 消息类型
     */
    var status: String? = null

    override fun layoutID(): Int {
        return R.layout.activity_messages_details_list
    }

    override fun initView() {
    }


    override fun initListener() {

        findViewById<SmartRefreshLayout>(R.id.id_activity_messages_details_refresh_layout)?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNo = 0
                getData(true)
            }
        })
        findViewById<SmartRefreshLayout>(R.id.id_activity_messages_details_refresh_layout)?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The index is raised before the request, so after the first load at 0 the next
                // load-more asks for page 1, then 2.
                pageNo++
                getData(false)
            }
        })

    }

    override fun initData() {
        //设置导航栏
        setCenterTitle(R.string.text_messages_notify_center)
        setLeftImageView(R.drawable.icon_nav_back)
        status = intent.getStringExtra("status")
        presenter = HomePresenter(this)
        // Registering the presenter as a lifecycle observer lets it follow this activity's
        // lifecycle events.
        lifecycle.addObserver(presenter!!)

        adapter = MessagesDetailsListAdapter(this)
        findViewById<RecyclerView>(R.id.id_activity_messages_details_list)?.let {
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            it.adapter = adapter
        }

        getData(true)
    }

    fun getData(isRefresh: Boolean) {
        val request = MessagesRequest()
        request.status = status
        request.pageNo = pageNo
        presenter?.getMessageDetails(request, 2, true, object : LoadListener {
            override fun onLoadFinish(data: Any?) {
                // The loaded data is cast to MessagesResult. isRefresh then picks either replace
                // with finishRefresh or append with finishLoadMore, so the matching refresh-layout
                // animation ends.
                var result = data as MessagesResult
                if (isRefresh) {
                    adapter?.replace(result.messagesList)
                    findViewById<SmartRefreshLayout>(R.id.id_activity_messages_details_refresh_layout)?.finishRefresh()
                } else {
                    adapter?.appendToList(result.messagesList)
                    findViewById<SmartRefreshLayout>(R.id.id_activity_messages_details_refresh_layout)?.finishLoadMore()
                }
            }
        })
    }

    override fun onItemClick(view: View?, position: Int, data: Messages?) {
        // The tapped item's fields are passed as extras and are null when data is null; type is
        // always 0 here, and request code 100 is matched in onActivityResult.
        startActivityForResult(Intent(this, MessagesDetailsActivity::class.java)
                .putExtra("title", data?.title).putExtra("content", data?.content)
                .putExtra("time", data?.createTime).putExtra("status", data?.status).putExtra("id", data?.id).putExtra("type", 0), 100)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 100 reloads, resetting to page 0 and replacing the list.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            pageNo = 0
            getData(true)
        }
    }
}
