package com.ixvaza.maker.businessmanager.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.adapter.LoanApplyAdapter
import com.ixvaza.maker.businessmanager.repository.bean.request.AgentApplyRequest
import com.ixvaza.maker.businessmanager.repository.bean.response.AgentApplyResult
import com.ixvaza.maker.businessmanager.view.AgentApplyIView
import com.ixvaza.maker.common.api.PropertyManagementApi
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * One page of 我的贷款: type 0 lists the applications other agents sent to the user (received),
 * type 1 the ones the user sent out. The rows only show the applications; answering them is done
 * in LoanApplyActivity.
 */
class MyLoanFragment : BaseFragment(), AgentApplyIView {

    private var adapter: LoanApplyAdapter? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var received = true
    private var pageNo = 0

    companion object {

        /**
         * Type 0 lists received applications. Any other value lists sent ones.
         */
        fun newInstance(type: Int) = MyLoanFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
            }
        }
    }

    override fun layoutID(): Int = R.layout.my_loan_fragment

    override fun init(view: View) {
        // A missing argument reads as 0, so the page defaults to received.
        received = (arguments?.getInt("type") ?: 0) == 0
        // No apply buttons here: this page only lists.
        view.findViewById<View>(R.id.ll_bottom_btns)?.visibility = View.GONE

        // The click listener is empty, so tapping a row does nothing here.
        adapter = LoanApplyAdapter(activity, received, object : OnRecycleItemClickListener<AgentApplyResult.Data> {
            override fun onItemClick(view: View?, position: Int, data: AgentApplyResult.Data?) {
            }
        })
        val recycler = view.findViewById<RecyclerView>(R.id.loan_apply_recycler)
        recycler?.layoutManager = LinearLayoutManager(activity)
        recycler?.adapter = adapter

        refreshLayout = view.findViewById(R.id.sl_common_list)
        refreshLayout?.setOnRefreshListener {
            pageNo = 0
            getApplyList(true)
        }
        refreshLayout?.setOnLoadMoreListener {
            // The page is raised before the request. An empty result lowers it again in
            // onGetAgentApplyList.
            pageNo++
            getApplyList(false)
        }
    }

    override fun data() {
        pageNo = 0
        getApplyList(true)
    }

    private fun getApplyList(isFirst: Boolean) {
        val request = AgentApplyRequest()
        request.pageNo = pageNo
        // The user's number is the receiver (xAgentNum) on the received page and the sender
        // (agentNum) on the sent page.
        if (received) {
            // The setter is spelled with a lower-case x, following the request's xAgentNum field.
            request.setxAgentNum(UserPreference.getUser()?.objNo)
        } else {
            request.agentNum = UserPreference.getUser()?.objNo
        }
        PropertyManagementApi.getAgentApplyPos(activity, request, this, isFirst)
    }

    override fun onGetAgentApplyList(dataList: List<AgentApplyResult.Data>?, isLoadMore: Boolean) {
        // The flag is the request's isFirst: true replaces the rows, false appends a page.
        if (VerifyUtils.isNullOrEmpty(dataList)) {
            if (isLoadMore) {
                refreshLayout?.finishRefresh()
                // An empty refresh clears the old rows, so stale applications are not left on
                // screen.
                adapter?.clear()
            } else {
                refreshLayout?.finishLoadMore()
                // Undoing the increment means the next load-more asks for the same page again
                // instead of skipping it.
                pageNo--
            }
        } else {
            if (isLoadMore) {
                refreshLayout?.finishRefresh()
                adapter?.replace(dataList)
            } else {
                refreshLayout?.finishLoadMore()
                adapter?.appendToList(dataList)
            }
        }
    }

    override fun onGetAgentAnswer() {
        // Only redraws the current rows. Nothing is fetched again.
        adapter?.notifyDataSetChanged()
    }
}
