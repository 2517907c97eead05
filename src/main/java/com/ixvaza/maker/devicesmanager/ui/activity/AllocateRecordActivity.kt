/*
 * Lists PosManageMentInfoBean records page by page through DevicesPresenter, optionally filtered
 * by a search keyword, and opens a detail screen for a tapped record. initData makes the first
 * request for page 0. Search, the keyboard search action and pull-to-refresh reset pageNo to 0 and
 * ask for a fresh list, while load-more asks for the next page. The presenter answers in
 * onAllocateRecord, which replaces or appends adapter rows and ends the matching refresh or
 * load-more animation. pageNo and tAgentName are shared by these handlers, so the last searched
 * keyword stays in force for later pages and refreshes.
 */
package com.ixvaza.maker.devicesmanager.ui.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.inputmethod.EditorInfo

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.devicesmanager.adapter.AllocateRecordAdapter
import com.ixvaza.maker.devicesmanager.presenter.DevicesPresenter
import com.ixvaza.maker.devicesmanager.repository.bean.PosManageMentInfoBean
import com.ixvaza.maker.devicesmanager.view.AllocateRecordIView

import java.lang.ref.WeakReference

import kotlinx.android.synthetic.main.activity_allocate_record.*

class AllocateRecordActivity : BaseActivity(), OnRecycleItemClickListener<PosManageMentInfoBean>, AllocateRecordIView{

    // Keyword of the last search. Load-more and refresh reuse it rather than reading the text box
    // again, so edits made without searching are ignored by them.
    var tAgentName: String? = null
    var pageNo: Int = 0
    var mAdapter: AllocateRecordAdapter? = null
    var mPresenter: DevicesPresenter? = null

    override fun layoutID(): Int = R.layout.activity_allocate_record

    override fun initView() {
        setCenterTitle(R.string.text_allocate_record)
        setLeftImageView(R.drawable.icon_nav_back)
        mAdapter = AllocateRecordAdapter(this)
        id_activity_allocate_record_recycler_view?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_activity_allocate_record_recycler_view?.adapter = mAdapter
    }

    override fun initListener() {
        id_activity_allocate_record_search_key_content?.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                pageNo = 0
                tAgentName = v?.text?.toString()
                mPresenter?.getAllocateRecord(pageNo, tAgentName, true)
            }
            // Returning true for every editor action consumes non-search actions too, not only the
            // search action handled above.
            true
        }
        id_activity_allocate_record_search_btn?.setOnClickListener {
            pageNo = 0
            tAgentName = id_activity_allocate_record_search_key_content?.text?.toString()
            mPresenter?.getAllocateRecord(pageNo, tAgentName, true)
        }
        id_activity_allocate_record_smart_refresh_layout?.setOnLoadMoreListener {
            pageNo++
            mPresenter?.getAllocateRecord(pageNo, tAgentName, false)
        }
        id_activity_allocate_record_smart_refresh_layout?.setOnRefreshListener {
            pageNo = 0
            mPresenter?.getAllocateRecord(pageNo, tAgentName, true)
        }
    }

    override fun initData() {
        mPresenter = DevicesPresenter(this, WeakReference(this))
        mPresenter?.getAllocateRecord(pageNo, tAgentName, true)
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onAllocateRecord(data: MutableList<PosManageMentInfoBean>?, isFresh: Boolean, isNull: Boolean) {
        if (isNull){
            if (isFresh) {
                id_activity_allocate_record_smart_refresh_layout?.finishRefresh()
                // An empty fresh result clears the list, so rows from an earlier keyword don't
                // stay on screen.
                mAdapter?.replace(ArrayList())
            } else {
                // An empty page undoes the increment made by load-more, so the next load-more asks
                // for the same page again. For example, with page 2 loaded, load-more requests 3,
                // and an empty answer sets pageNo back to 2.
                pageNo--
                id_activity_allocate_record_smart_refresh_layout?.finishLoadMore()
            }
            return
        }
        if (isFresh) {
            id_activity_allocate_record_smart_refresh_layout?.finishRefresh()
            mAdapter?.replace(data)
        } else {
            id_activity_allocate_record_smart_refresh_layout!!.finishLoadMore()
            mAdapter?.appendToList(data)
        }
    }

    override fun onItemClick(view: View?, viewType: Int, data: PosManageMentInfoBean?) {
        // The record travels under the key "data", which AllocateRecordDetailsActivity reads back
        // with getSerializableExtra.
        startActivity(Intent(this@AllocateRecordActivity, AllocateRecordDetailsActivity::class.java)
        .putExtra("data", data))
    }
}
