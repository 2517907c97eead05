/*
 * Renders a PolicyInfoRateResult as one flat vertical list through a privately held
 * MyPolicyRateAdapter, using the fragment_cooperation_partner_three layout and its RecyclerView
 * id. init must run first to create the adapter. setData then builds all rows and replaces the
 * adapter's contents in one call.
 */
package com.ixvaza.mposagent.devicesmanager.ui.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.adapter.MyPolicyRateAdapter
import com.ixvaza.maker.businessmanager.repository.bean.response.PolicyInfoRateResult
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.util.VerifyUtils

class MyPolicyInfoFragment : BaseFragment() {
    private var adapter: MyPolicyRateAdapter? = null


    override fun layoutID(): Int {
        return R.layout.fragment_cooperation_partner_three
    }

    override fun init(view: View) {
        getView()!!.findViewById<RecyclerView>(R.id.id_activity_my_policy_three_rv)?.layoutManager = LinearLayoutManager(mActivity,
            LinearLayoutManager.VERTICAL, false)
        adapter = MyPolicyRateAdapter()
        getView()!!.findViewById<RecyclerView>(R.id.id_activity_my_policy_three_rv)?.adapter = adapter
    }

    fun setData(bean: PolicyInfoRateResult?) {
        if (!VerifyUtils.isNullOrEmpty(bean)) {
            val list = ArrayList<PolicyInfoRateResult.PublicListBean>()
            // Public rows lead the list, and a null public list throws through the !! instead of
            // being skipped.
            list.addAll(bean?.public!!)
            bean?.let {
                // A null group is accepted, because its list reads as empty.
                for (item in it.private.orEmpty()) {
                    val list2 = ArrayList<PolicyInfoRateResult.PublicListBean>()
                    // each group gets a title row followed by its detail rows
                    for (itemTwo in item?.list.orEmpty()) {
                        // Each entry of a private group becomes a title row with the key
                        // "titleView", whose value holds the entry's key. For example, an entry
                        // with 3 detail rows adds 4 rows in total.
                        var titleView = PolicyInfoRateResult.PublicListBean()
                        titleView.key = "titleView"
                        titleView.name = itemTwo?.name
                        titleView.value = itemTwo?.key
                        titleView.prefix = itemTwo?.prefix
                        titleView.profitMark = itemTwo?.profitMark
                        list2.add(titleView)
                        // A null entry or a null detail list makes the !! throw.
                        list2.addAll(itemTwo?.detail!!)
                    }
                    list.addAll(list2)

                }
            }
            adapter?.replace(list)

        }
    }
}
