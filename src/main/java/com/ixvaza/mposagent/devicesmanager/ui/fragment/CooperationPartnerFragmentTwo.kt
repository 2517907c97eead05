/*
 * Shows a vertical list of Container items through a MyPolicyTwoAdapter, which init creates;
 * setData passes the list straight to the adapter's replace.
 */
package com.ixvaza.mposagent.devicesmanager.ui.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.adapter.MyPolicyTwoAdapter
import com.ixvaza.traditionposxs.mine.repository.bean.Container
import com.ixvaza.maker.component.common.base.BaseFragment

class CooperationPartnerFragmentTwo :BaseFragment() {
    var adapter:MyPolicyTwoAdapter? = null

    override fun layoutID(): Int {
        return R.layout.fragment_cooperation_partner_two
    }

    override fun init(view: View) {
        getView()!!.findViewById<RecyclerView>(R.id.id_activity_my_policy_two_rv)?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        adapter = MyPolicyTwoAdapter(mActivity)
        getView()!!.findViewById<RecyclerView>(R.id.id_activity_my_policy_two_rv)?.adapter = adapter
    }

    fun setData(basic: List<Container>?) {
        // Before init runs the adapter is null, so this call is skipped and the data is dropped,
        // not queued.
        adapter?.replace(basic)
    }
}
