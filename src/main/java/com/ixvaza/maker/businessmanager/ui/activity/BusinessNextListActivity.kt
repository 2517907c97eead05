/*
 * Shows a paged, searchable list of business entries and returns the tapped entry to the screen
 * that opened it. initView attaches the adapter to the recycler view. initData creates the
 * presenter, requests the first page and registers the presenter as a lifecycle observer. The
 * search key, search button, pull-to-refresh and load-more all call getBusinessList using the
 * shared pageNo and merNo, and the presenter answers through onBusinessList, which replaces or
 * appends rows. Search and refresh reset pageNo to 0, load-more raises it, and an empty load-more
 * result lowers it again.
 */
package com.ixvaza.maker.businessmanager.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.adapter.BusinessListAdapter
import com.ixvaza.maker.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.maker.businessmanager.repository.bean.BusinessInfo
import com.ixvaza.maker.businessmanager.view.BusinessNextListIView
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import kotlinx.android.synthetic.main.activity_business_next_list.*

import java.lang.ref.WeakReference

class BusinessNextListActivity : BaseActivity(), OnRecycleItemClickListener<BusinessInfo>, BusinessNextListIView {

    var mPresenter: BusinessManagerPresenter? = null

    var mAdapter: BusinessListAdapter? = null

    /**
     * Zero-based index of the last page requested. For example, after two load-mores it is 2; if a
     * third load-more asks for page 3 and comes back empty, onBusinessList lowers it back to 2, so
     * the next load-more asks for page 3 again.
     */
    var pageNo = 0

    /**
     * Search filter text, null until the first search. Load-more and refresh reuse it, so later
     * pages keep the same filter.
     */
    var merNo: String? = null

    override fun initView() {
        setCenterTitle(R.string.text_me_business)
        setLeftImageView(R.drawable.icon_nav_back)
        mAdapter = BusinessListAdapter(this)
        id_activity_business_list_recycler_view?.layoutManager = LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false)
        id_activity_business_list_recycler_view?.adapter = mAdapter
    }

    override fun initListener() {
        id_activity_business_search_key_content?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search IME action starts a query, yet returning true consumes every
                // editor action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageNo = 0
                    merNo = v?.text?.toString()
                    mPresenter?.getBusinessList(pageNo, merNo, true)
                }
                return true
            }
        })
        id_activity_business_search_btn?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                pageNo = 0
                merNo = id_activity_business_search_key_content?.text?.toString()
                mPresenter?.getBusinessList(pageNo, merNo, true)
            }
        })
        // The page number is raised before the request, and onBusinessList undoes the raise when
        // that page turns out empty.
        id_activity_business_list_smart_refresh_layout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                pageNo += 1
                mPresenter?.getBusinessList(pageNo, merNo, false)
            }
        })
        id_activity_business_list_smart_refresh_layout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Refresh goes back to page 0 but keeps the last search text.
                pageNo = 0
                mPresenter?.getBusinessList(pageNo, merNo, true)
            }
        })
    }

    override fun layoutID(): Int = R.layout.activity_business_next_list

    override fun initData() {
        mPresenter = BusinessManagerPresenter(this@BusinessNextListActivity,
                WeakReference(this@BusinessNextListActivity as BusinessNextListIView))
        // The first load uses page 0 and a null filter, with the refresh flag set so the adapter
        // contents are replaced.
        mPresenter?.getBusinessList(pageNo, merNo, true)
        // The non-null assertion relies on the assignment above.
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onBusinessList(list: List<BusinessInfo>?, isRefresh: Boolean, isNull: Boolean) {
        // An empty result either clears the list (refresh) or undoes the page increment made by
        // onLoadMore (load-more); in both cases the matching spinner is stopped.
        if (isNull) {
            if (isRefresh) {
                id_activity_business_list_smart_refresh_layout?.finishRefresh()
                mAdapter?.replace(mutableListOf())
            } else {
                pageNo -= 1
                id_activity_business_list_smart_refresh_layout?.finishLoadMore()
            }
            return
        }
        // Refresh results replace the adapter contents, and load-more results are appended after
        // the existing rows.
        if (isRefresh) {
            id_activity_business_list_smart_refresh_layout?.finishRefresh()
            mAdapter?.replace(list)
        } else {
            id_activity_business_list_smart_refresh_layout.finishLoadMore()
            mAdapter?.appendToList(list)
        }
    }

    override fun onItemClick(view: View?, i: Int, data: BusinessInfo?) {
        // The tapped entry goes back under the "data" extra with RESULT_OK, and finish closes this
        // screen.
        setResult(Activity.RESULT_OK, Intent().putExtra("data", data))
        finish()
    }

}
