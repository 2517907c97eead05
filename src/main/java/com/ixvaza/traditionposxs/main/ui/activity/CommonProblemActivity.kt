/*
 * Shows the common-problem entries passed in through the launching intent in a horizontally
 * scrolling RecyclerView. The entries go into a CommonProblemAdapter whose item-click callback
 * does nothing.
 */
package com.ixvaza.traditionposxs.main.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.main.adapter.CommonProblemAdapter
import com.ixvaza.traditionposxs.main.repository.bean.CommonProblemBean

class CommonProblemActivity : BaseActivity()  {

    private var commonProblemAdapter:CommonProblemAdapter? = null

    override fun layoutID(): Int = R.layout.sqf_activity_common_problem

    override fun initData() {
        // The "data" extra must hold a CommonProblemBean, or the cast throws.
        val commonProblem = intent.getSerializableExtra("data") as CommonProblemBean
        commonProblemAdapter = CommonProblemAdapter(OnRecycleItemClickListener<CommonProblemBean.Data> { view, position, data -> })
        // The layout manager and the adapter are each set only if the RecyclerView is found in the
        // layout.
        this.findViewById<RecyclerView>(R.id.id_common_problem_rv)?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        this.findViewById<RecyclerView>(R.id.id_common_problem_rv)?.adapter = commonProblemAdapter
        val cms = commonProblem.getDataList
        // The list must not be null; an empty list leaves the adapter untouched.
        if (cms!!.size > 0){
            commonProblemAdapter!!.replace(cms)
        }
    }

    override fun initView() {
        setCenterTitle("常见问题")
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initListener() {
    }
}
