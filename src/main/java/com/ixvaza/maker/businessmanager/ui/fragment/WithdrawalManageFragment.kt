/*
 * Lists withdrawal requests page by page for one status. It reloads from page 0 on
 * pull-to-refresh, on every resume, and whenever the host calls setData with a new status and date
 * range. status, startDate, endDate and pageNo are shared state read by each request. When the
 * fragment was created with status "2" (isAudit), refresh and load-more always send "2". Results
 * come back through onSuccess, which first pushes count and waitCount to the host activity and
 * then replaces or extends the adapter list.
 */
package com.ixvaza.maker.businessmanager.ui.fragment

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.adapter.WithdrawalManageAdapter
import com.ixvaza.maker.businessmanager.ui.activity.WithdrawalManageActivity
import com.ixvaza.maker.businessmanager.ui.activity.WithdrawalManageVerifyActivity
import com.ixvaza.maker.businessmanager.view.WithdrawalManageFragmentIView
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.mine.presenter.UserPresenter
import com.ixvaza.maker.mine.repository.bean.WithdrawalManageListItemResult
import com.ixvaza.maker.mine.repository.bean.response.WithdrawalManageListResult
import java.lang.ref.WeakReference

class WithdrawalManageFragment : BaseFragment(), OnRecycleItemClickListener<WithdrawalManageListItemResult>, WithdrawalManageFragmentIView {

    var status: String?=null
    var pageNo = 0

    var mPresenter: UserPresenter?=null
    var startDate: String?=null
    var endDate: String?=null
    /**
     * Set only in init from the creation status and never cleared afterwards.
     */
    var isAudit = false

    var mAdapter: WithdrawalManageAdapter?=null

    companion object {

        fun newInstance(status: String?) = WithdrawalManageFragment().apply {
            arguments = Bundle().apply {
                putString("status", status)
            }
        }

    }

    override fun layoutID(): Int = R.layout.withdrawal_manage_fragment

    override fun init(view: View) {
        status = arguments?.getString("status")
        if ("2" == status) {
            isAudit = true
        }

        mPresenter = UserPresenter(this, WeakReference<WithdrawalManageFragmentIView>(this))

        mAdapter = WithdrawalManageAdapter(this)

        requireView().findViewById<RecyclerView>(R.id.id_withdrawal_manage_fragment_rv)?.layoutManager = LinearLayoutManager(activity  as Context?, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.id_withdrawal_manage_fragment_rv)?.adapter = mAdapter

        initListener()
    }

    private fun initListener() {
        requireView().findViewById<SmartRefreshLayout>(R.id.id_withdrawal_manage_fragment_refresh_layout)?.setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore(it: RefreshLayout) {
                // Pages are sent as strings: after pages 0 and 1, this load-more sends "2" with
                // the current dates.
                pageNo++
                if (isAudit) {
                    mPresenter?.withdrawalManageList("2", startDate, endDate, pageNo.toString(), false)
                } else {
                    mPresenter?.withdrawalManageList(status, startDate, endDate, pageNo.toString(), false)
                }
            }
        })
        requireView().findViewById<SmartRefreshLayout>(R.id.id_withdrawal_manage_fragment_refresh_layout)?.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                pageNo = 0
                // A pull-to-refresh drops any date range; outside audit mode it also drops the
                // status, so this request and later resumes send an empty status.
                startDate = ""
                endDate = ""
                if (isAudit) {
                    mPresenter?.withdrawalManageList("2", startDate, endDate, pageNo.toString(), true)
                } else {
                    status = ""
                    mPresenter?.withdrawalManageList(status, startDate, endDate, pageNo.toString(), true)
                }
            }
        })
    }

    /**
     * Every field is copied into the bundle, but only rows with status "2" open the verification
     * screen; tapping other rows does nothing.
     */
    override fun onItemClick(view: View?, i: Int, data: WithdrawalManageListItemResult?) {
        val bundle = Bundle()
        bundle.apply {
            putString("agentName", data?.agentName)
            putString("agentNum", data?.agentNum)
            putString("applyTime", data?.applyTime)
            putString("status", data?.status)
            putString("id", data?.id)
        }
        if ("2" == data?.status) {
            openActivity(WithdrawalManageVerifyActivity::class.java, bundle)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads from page 0 as a refresh, keeping the current date range.
        pageNo = 0
        // Null dates, as before any setData call, are sent as empty strings.
        mPresenter?.withdrawalManageList(status, startDate ?: "", endDate ?: "", pageNo.toString(), true)
    }

    /**
     * Called with a new filter; it always restarts at page 0 as a refresh and stores the given
     * dates.
     */
    fun setData(status: String?, startDate: String?, endDate: String?) {
        pageNo = 0
        this.startDate = startDate
        this.endDate = endDate
        // Status "3" requests status "2" without storing it, so this.status keeps its previous
        // value, and the next resume and any non-audit load-more send that older status.
        if ("3" == status) {
            mPresenter?.withdrawalManageList("2", startDate, endDate, pageNo.toString(), true)
        } else {
            this.status = status
            mPresenter?.withdrawalManageList(status, startDate, endDate, pageNo.toString(), true)
        }
    }

    override fun onSuccess(bean: WithdrawalManageListResult?, refresh: Boolean) {
        (activity as WithdrawalManageActivity).setData(bean?.count, bean?.waitCount)
        // A refresh replaces the list with the returned page, and a load-more hands the page to
        // appendToTopList; pageNo is not lowered here when a page comes back empty.
        if (refresh) {
            mAdapter?.replace(bean?.getDataList)
            requireView().findViewById<SmartRefreshLayout>(R.id.id_withdrawal_manage_fragment_refresh_layout)?.finishRefresh()
        } else {
            mAdapter?.appendToTopList(bean?.getDataList)
            requireView().findViewById<SmartRefreshLayout>(R.id.id_withdrawal_manage_fragment_refresh_layout)?.finishLoadMore()
        }
    }

}
