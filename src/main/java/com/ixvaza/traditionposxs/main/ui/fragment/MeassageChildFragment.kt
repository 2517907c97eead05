/*
 * Shows a paged message list in a RecyclerView inside a pull-to-refresh layout, fetching pages
 * through HomePresenter and opening a detail screen when an item is tapped. init creates the
 * presenter, registers it as a lifecycle observer, sets up the adapter and attaches the refresh
 * listeners. The first request comes from lazyLoad, and only while the adapter list is empty.
 * pageNo is shared state: load-more increments it, refresh resets it to 0, and onMessagesData
 * rolls it back when a load-more returns nothing.
 */
package com.ixvaza.traditionposxs.main.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.main.adapter.MessagesAdapter
import com.ixvaza.traditionposxs.main.presenter.HomePresenter
import com.ixvaza.traditionposxs.main.repository.bean.Messages
import com.ixvaza.traditionposxs.main.ui.activity.MessagesDetailsActivity
import com.ixvaza.traditionposxs.main.view.MessagesIView
import kotlinx.android.synthetic.main.sqf_fragment_messsage_child_layout.view.*
import java.lang.ref.WeakReference
import java.util.ArrayList

class MeassageChildFragment : BaseFragment(), MessagesIView, OnRecycleItemClickListener<Messages> {

    var mPresenter: HomePresenter? = null

    var pageNo = 0

    var mMessageAdapter: MessagesAdapter? = null

    override fun layoutID(): Int = R.layout.sqf_fragment_messsage_child_layout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun init(view: View) {

        mPresenter = HomePresenter(this, WeakReference(this))
        lifecycle.addObserver(mPresenter!!)

        // This fragment implements OnRecycleItemClickListener<Messages> and is passed to the
        // adapter, so taps can reach onItemClick.
        mMessageAdapter = MessagesAdapter(this)

        this.view!!.id_activity_messages_recycler_view?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)

        this.view!!.id_activity_messages_recycler_view?.adapter = mMessageAdapter

        initListener()

    }


    fun initListener() {

        view!!.id_activity_messages_smart_refresh_layout.setOnLoadMoreListener {
            // pageNo is advanced before the request, so a first load-more from 0 asks for page 1
            // with isRefresh false, and the results are appended.
            pageNo += 1
            mPresenter?.getMessagesList(pageNo, 1, false)
        }

        view!!.id_activity_messages_smart_refresh_layout.setOnRefreshListener {
            // Refresh restarts at page 0 with isRefresh true, so the results replace the list.
            pageNo = 0
            mPresenter?.getMessagesList(pageNo, 1, true)
        }


    }

    override fun data() {
        // 因为在 ViewPager 中实现懒加载，所以需要调用下
        if (isVisible && isInitial) {
            // 调用懒加载方法
            setUserVisibleHint(true)
        }
    }

    override fun lazyLoad() {
        if (isInitial && isVisible) {
            // Fetches only when the list is empty, so coming back to the page does not reload it.
            if (mMessageAdapter != null && mMessageAdapter?.list != null && mMessageAdapter?.list!!.size == 0) {
                // 这里去加载网络请求的数据
                mPresenter?.getMessagesList(pageNo, 1, false)
            }
        }
    }


    override fun onMessagesData(datas: List<Messages>?, isRefresh: Boolean, isNull: Boolean) {

        // When nothing comes back, a refresh clears the list. A load-more decrements pageNo so the
        // next attempt asks for the same page again: for example 3 drops back to 2, and the next
        // load-more requests 3.
        if (isNull) {//没数据了
            if (isRefresh) {//下拉刷新
                view!!.id_activity_messages_smart_refresh_layout?.finishRefresh()
                mMessageAdapter?.replace(ArrayList())
            } else {//加载更多
                pageNo -= 1
                view!!.id_activity_messages_smart_refresh_layout?.finishLoadMore()
            }
            return
        }

        if (isRefresh) {
            view!!.id_activity_messages_smart_refresh_layout?.finishRefresh()
            mMessageAdapter?.replace(datas)
        } else {
            view!!.id_activity_messages_smart_refresh_layout.finishLoadMore()
            mMessageAdapter?.appendToList(datas)
        }


    }

    override fun onItemClick(view: View?, position: Int, data: Messages?) {

        // A null item leads to null title, content and time extras.
        startActivity(Intent(mActivity, MessagesDetailsActivity::class.java)
                .putExtra("title", data?.title)
                .putExtra("content", data?.content)
                .putExtra("time", data?.createTime))
    }


}
