/*
 * Shows the detail rows for one record whose id, type and posType come from the launching intent.
 * initView reads those extras and picks the title. initData sends a single ProfitDetailsRequest
 * through the presenter and replaces the adapter's list with the result, so it relies on initView
 * having run first.
 */
package com.ixvaza.maker.customerservice.ui.activity

import android.support.v7.widget.LinearLayoutManager

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.customerservice.adapter.ActivateCashbackDetailsAdapter
import com.ixvaza.maker.customerservice.presenter.CustomerServicePresenter
import com.ixvaza.maker.customerservice.repository.bean.request.ProfitDetailsRequest
import com.ixvaza.maker.customerservice.repository.bean.response.ProfitDetailsResponse
import com.ixvaza.maker.kernel.network.LoadListener
import kotlinx.android.synthetic.main.activity_activate_cashback_details_layout.*

class ActivateCashbackDetailsActivity : BaseActivity() {
    var mAdapter: ActivateCashbackDetailsAdapter? = null
    var presenter: CustomerServicePresenter? = null
    var mType: String = ""
    var id: String = ""
    var posType: String = ""

    override fun layoutID(): Int {
        return R.layout.activity_activate_cashback_details_layout
    }

    override fun initView() {
        // getStringExtra can return null, which throws when assigned to these non-null fields;
        // a missing extra falls back to an empty string.
        mType = intent.getStringExtra("type") ?: ""
        id = intent.getStringExtra("id") ?: ""
        posType = intent.getStringExtra("posType") ?: ""

        // ActivateCashbackActivity sends type "1", which gets the first title; any other value,
        // including a missing extra turned into "", gets the second.
        if (mType == "1") {
            setCenterTitle("返现详情")
        } else {
            setCenterTitle("分润详情")
        }
        setLeftImageView(R.drawable.icon_black_back)
    }

    override fun initData() {
        mAdapter = ActivateCashbackDetailsAdapter(this)
        id_acd_rv?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_acd_rv?.adapter = mAdapter

        presenter = CustomerServicePresenter(this)
        val request = ProfitDetailsRequest()
        request.id = id
        request.posType = posType
        // mType is passed apart from the request, so the presenter receives the type along with
        // the id and posType.
        presenter?.selectProfitDetails(request, mType, object : LoadListener {
            override fun onLoadFinish(response: Any?) {
                val bean = response as ProfitDetailsResponse
                // The list loads once per initData: there is no refresh or paging, and the rows
                // are replaced, not appended.
                mAdapter?.replace(bean.getDataList)
            }
        })
    }

    override fun initListener() {

    }
}
