/*
 * Shows the reward details list for one activity entry. The entry's id and profit type come from
 * the launching intent. initData builds the title bar and attaches a vertical list with a
 * PublicDetailsAdapter. initView sends the id and profit type through
 * CommonApi.selectActivityDetails and puts the returned rows into that adapter. Tapping a row does
 * nothing.
 */
package com.ixvaza.maker.mine.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ixvaza.maker.R
import com.ixvaza.maker.common.api.CommonApi
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.customerservice.adapter.PublicDetailsAdapter
import com.ixvaza.maker.customerservice.repository.bean.request.ActivityDetailsRequest
import com.ixvaza.maker.customerservice.repository.bean.response.QueryTenantInfoDetailResponse
import com.ixvaza.maker.kernel.network.LoadListener

import kotlinx.android.synthetic.main.activity_ac_award_details.*

class AcAwardDetailsActivity : BaseActivity(), OnRecycleItemClickListener<QueryTenantInfoDetailResponse.DataList> {

    var mType = ""

    var mAdapter: PublicDetailsAdapter? = null

    override fun layoutID(): Int = R.layout.activity_ac_award_details

    override fun initData() {
        setCenterTitle("奖励详情")
        setLeftImageView(R.drawable.icon_nav_back)
        // The activity is passed both as the context and as the row click listener.
        mAdapter = PublicDetailsAdapter(this, this)
        id_activity_ac_award_details_rv?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_activity_ac_award_details_rv?.adapter = mAdapter
    }

    override fun initView() {
        // The launching intent must carry both "profitType" and "id". The profit type is kept in
        // mType and also sent with the request.
        mType = intent.getStringExtra("profitType")
        val id = intent.getStringExtra("id")
        val request = ActivityDetailsRequest()
        request.id = id
        request.profitType = mType
        CommonApi.selectActivityDetails(this, request, object : LoadListener {
            override fun onLoadFinish(any: Any?) {
                // The callback result is cast straight to QueryTenantInfoDetailResponse. Any other
                // result type makes this cast fail.
                val response = any as QueryTenantInfoDetailResponse
                // The list is replaced rather than appended, and nothing happens if the adapter
                // has not been created yet.
                mAdapter?.replace(response.getDataList)
            }
        })
    }

    override fun initListener() {

    }

    override fun onItemClick(v: View?, position: Int, data: QueryTenantInfoDetailResponse.DataList?) {

    }
}
