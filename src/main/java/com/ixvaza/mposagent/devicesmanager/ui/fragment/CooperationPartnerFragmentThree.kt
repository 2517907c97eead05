/*
 * Shows policy rate rows in a vertical list. init attaches a MyPolicyRateAdapter to the
 * RecyclerView. setData flattens a PolicyInfoRateResult into one row list and passes it to that
 * adapter. Public rows come first, then each private group adds a title row followed by its detail
 * rows. Until init has created the adapter, setData changes nothing on screen.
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

class CooperationPartnerFragmentThree : BaseFragment() {
    var adapter: MyPolicyRateAdapter? = null
    var isShow: Boolean = true

    override fun layoutID(): Int {
        return R.layout.fragment_cooperation_partner_three
    }

    override fun init(view: View) {
        getView()!!.findViewById<RecyclerView>(R.id.id_activity_my_policy_three_rv)?.layoutManager = LinearLayoutManager(
            mActivity,
            LinearLayoutManager.VERTICAL, false)
        adapter = MyPolicyRateAdapter()
        getView()!!.findViewById<RecyclerView>(R.id.id_activity_my_policy_three_rv)?.adapter = adapter
    }

    fun setData(bean: PolicyInfoRateResult?) {
        if (!VerifyUtils.isNullOrEmpty(bean)) {
            val list = ArrayList<PolicyInfoRateResult.PublicListBean>()
            // Once the bean passes the check, public must be non-null, or the !! throws.
            list.addAll(bean?.public!!)
            bean?.let {
                // A null group is accepted, because its list reads as empty.
                for (item in it.private.orEmpty()) {
                    val list2 = ArrayList<PolicyInfoRateResult.PublicListBean>()
                    // each group gets a title row followed by its detail rows
                    for (itemTwo in item?.list.orEmpty()) {
                        // Example: 2 public rows plus one private group with two entries of 3
                        // details each gives 2 + (1+3) + (1+3) = 10 rows. A title row is marked by
                        // the key "titleView" and carries the entry's key in value.
                        var titleView = PolicyInfoRateResult.PublicListBean()
                        titleView.key = "titleView"
                        titleView.name = itemTwo?.name
                        titleView.value = itemTwo?.key
                        titleView.prefix = itemTwo?.prefix
                        titleView.profitMark = itemTwo?.profitMark
                        list2.add(titleView)
                        // A null entry or a null detail list makes this !! throw.
                        list2.addAll(itemTwo?.detail!!)
                    }
                    list.addAll(list2)

                }
            }
            adapter?.replace(list)

        }
    }

}
