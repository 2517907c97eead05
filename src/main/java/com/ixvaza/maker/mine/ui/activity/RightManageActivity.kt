/*
 * Shows a paged list fetched with UserPresenter.getJurisdiction, with pull-to-refresh and
 * load-more on a SmartRefreshLayout. The activity is the presenter's RightManageView, and each
 * page comes back through onGetList with a flag saying whether it was a refresh. A refresh
 * replaces the list and a load-more appends to it. pageNo is shared by both listeners and the
 * callback, and it is rolled back when a load-more returns nothing.
 */
package com.ixvaza.maker.mine.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.maker.R
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.dialog.CenterDialog
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.mine.adapter.RightListAdapter
import com.ixvaza.maker.mine.presenter.UserPresenter
import com.ixvaza.maker.mine.repository.bean.response.RightListResult
import com.ixvaza.maker.mine.view.RightManageView

import java.lang.ref.WeakReference

class RightManageActivity : BaseActivity(), RightManageView {

    /**
     * Index of the last page requested. A refresh resets it to 0, and the first load also requests
     * page 0.
     */
    var pageNo: Int = 0

    var mPresenter: UserPresenter? = null

    var mAdapter: RightListAdapter? = null

    override fun layoutID(): Int {
        return R.layout.activity_right_manage
    }

    override fun initView() {
        setCenterTitle(R.string.text_right_manage)
        setLeftImageView(R.drawable.icon_nav_back)
        mAdapter = RightListAdapter()
        findViewById<RecyclerView>(R.id.id_activity_rv_view)?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.id_activity_rv_view)?.adapter = mAdapter
    }

    override fun initData() {
        // The presenter gets only a weak reference to this view, so it does not keep the activity
        // alive.
        mPresenter = UserPresenter(this, WeakReference<RightManageView>(this))
        mPresenter?.getJurisdiction(0, true)
        lifecycle.addObserver(mPresenter!!)
    }

    override fun initListener() {
        findViewById<SmartRefreshLayout>(R.id.id_activity_smart_refresh_layout)?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                // Moved forward before the request. onGetList rolls it back if that page turns out
                // to be empty.
                pageNo = pageNo.plus(1)
                mPresenter?.getJurisdiction(pageNo, false)
            }
        })

        findViewById<SmartRefreshLayout>(R.id.id_activity_smart_refresh_layout)?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Starts over at page 0, and the true flag tells onGetList to replace rather than
                // append.
                pageNo = 0
                mPresenter?.getJurisdiction(pageNo, true)
            }
        })

        findViewById<LinearLayout>(R.id.id_rights_num_explain)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Shows the explanation text stored in preferences, or an empty dialog body when
                // nothing is stored.
                CenterDialog.showRightExplainDialog(this@RightManageActivity, SettingPreference.get("basics_jurisdictionInfo", "").toString())
            }
        })
    }

    override fun onGetList(result: RightListResult?, isRefresh: Boolean) {
        // The count label is always updated, and falls back to "0" when the result or its num is
        // null.
        findViewById<TextView>(R.id.id_activity_right_num_text)?.text = getString(R.string.text_rights_num, result?.num ?: "0")
        if (VerifyUtils.isNullOrEmpty(result?.data)) {
            if (isRefresh) {
                findViewById<SmartRefreshLayout>(R.id.id_activity_smart_refresh_layout)?.finishRefresh()
                // An empty refresh clears the list so stale rows from earlier pages do not remain.
                mAdapter?.replace(ArrayList())
            } else {
                // Undoes the advance from onLoadMore so the next load-more asks for the same page
                // again. For example, page 2 is shown, load-more asks for 3, it comes back empty,
                // and pageNo returns to 2.
                pageNo = pageNo.minus(1)
                findViewById<SmartRefreshLayout>(R.id.id_activity_smart_refresh_layout)?.finishLoadMore()
            }
        } else {
            if (isRefresh) {
                findViewById<SmartRefreshLayout>(R.id.id_activity_smart_refresh_layout)?.finishRefresh()
                mAdapter?.replace(result?.data)
            } else {
                findViewById<SmartRefreshLayout>(R.id.id_activity_smart_refresh_layout)?.finishLoadMore()
                // New rows are added after the existing ones. Page order therefore depends on
                // responses arriving in the order they were requested.
                mAdapter?.appendToList(result?.data)
            }
        }
    }
}
