/*
 * Shows a list of business statement records for one business type and puts the first record's
 * collValue in a header text view. newInstance stores the type in the fragment arguments, and init
 * reads it back. init then sets up the RecyclerView and adapter, creates the presenter and
 * registers it as a lifecycle observer. It finishes by requesting the records for that type, and
 * the load callback fills both the list and the header.
 */
package com.ixvaza.maker.customerservice.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.customerservice.adapter.BusinessStatementAdapter
import com.ixvaza.maker.customerservice.presenter.CustomerServicePresenter
import com.ixvaza.maker.customerservice.repository.bean.request.AgentInfoByNumRequest
import com.ixvaza.maker.customerservice.repository.bean.response.AgentInfoByNumResponse
import com.ixvaza.maker.kernel.network.LoadListener

class BusinessStatementFragment : BaseFragment(), OnRecycleItemClickListener<AgentInfoByNumResponse.DataList> {

    companion object {
        /**
         * The type goes under the key "type", which is the key init reads.
         */
        fun newInstance(type: Int): BusinessStatementFragment {
            val bussinessStatementfragment = BusinessStatementFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bussinessStatementfragment.arguments = bundle
            return bussinessStatementfragment
        }
    }

    private var type: Int? = 1
    var mAdapter: BusinessStatementAdapter? = null
    var mPresenter: CustomerServicePresenter? = null

    override fun layoutID(): Int {
        return R.layout.fragment_business_statement_layout
    }

    /**
     * If the fragment has no arguments, the safe call leaves type null rather than 1.
     */
    override fun init(view: View)  { type = arguments?.getInt("type", 1) //判断你查询是那一个
        mAdapter = BusinessStatementAdapter(mActivity, this)

        requireView().findViewById<RecyclerView>(R.id.id_fragment_business_statement_rv)?.run {
            this.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)

        }
        requireView().findViewById<RecyclerView>(R.id.id_fragment_business_statement_rv)?.adapter = mAdapter

        // The adapter's type is set only when type is non-null.
        type?.let {
            val  itInt = type
            mAdapter?.setType(itInt!!)
        }

        mPresenter = CustomerServicePresenter(this)

        // This relies on the assignment just above, so the presenter must be created before this
        // line.
        this.lifecycle.addObserver(mPresenter!!)

        var queryStatementRequest : AgentInfoByNumRequest = AgentInfoByNumRequest()
        // A type of 2 is sent as "2".
        queryStatementRequest.type = type.toString() //将业务类型带入请求中
        mPresenter?.getAgentInfoByNum(queryStatementRequest, object : LoadListener {
            override fun onLoadFinish(data: Any?) {
                // The cast throws ClassCastException if the listener receives any other type.
                data as AgentInfoByNumResponse
                mAdapter?.replace(data.getDataList) //展示返回的业务信息流水

                // For an empty list, firstOrNull gives null, so the header text is cleared.
                data.getDataList?.let {
                    requireView().findViewById<TextView>(R.id.id_fragment_business_statement_time)?.run {
                        this.setText(data.getDataList?.firstOrNull()?.collValue)
                    }
                }

            }
        })

    }

    /**
     * Item clicks reach this method but have no effect.
     */
    override fun onItemClick(view: View, position: Int, data: AgentInfoByNumResponse.DataList) {

    }
}
