/*
 * Shows the earnings detail rows for one record, identified by the "id" extra from the marketing
 * service list. It is built on BaseActivity's layoutID, initView, initData and initListener hooks.
 * The id read in initView is used by request(), which loads the rows and replaces the whole list,
 * both on start and on pull-to-refresh.
 */
package com.ixvaza.maker.customerservice.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.customerservice.adapter.MarketingServiceDetailsAdapter
import com.ixvaza.maker.customerservice.presenter.CustomerServicePresenter
import com.ixvaza.maker.customerservice.repository.bean.request.MarketingServiceDetailsRequest
import com.ixvaza.maker.customerservice.repository.bean.response.MarketingServiceDetailsResponse
import com.ixvaza.maker.kernel.network.LoadListener

class MarketingServiceDetailsActivity: BaseActivity(),OnRecycleItemClickListener<MarketingServiceDetailsResponse.Data>{

    var presenter: CustomerServicePresenter? = null

    var adapter: MarketingServiceDetailsAdapter? = null

    /**
     * Stays null if the extra is missing and is sent as-is in each request.
     */
    var id:String? = null
    override fun layoutID(): Int = R.layout.activity_marketing_service_details

    override fun initView() {
        setCenterTitle("收益详情")
        setLeftImageView(R.drawable.icon_nav_back)
        // request() reads this field, so it must be set before initData triggers the first load.
        id = intent.getStringExtra("id")
    }

    override fun initData() {
        adapter = MarketingServiceDetailsAdapter(this, this)
        findViewById<RecyclerView>(R.id.id_marketing_service_details_rv)?.layoutManager =
                LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.id_marketing_service_details_rv)?.adapter = adapter
        presenter = CustomerServicePresenter(this)
        // The presenter is assigned before request() below; otherwise the safe call would skip the
        // load.
        lifecycle.addObserver(presenter!!)
        request()
    }

    override fun initListener() {

        findViewById<SmartRefreshLayout>(R.id.id_marketing_service_details_refresh_layout)
                ?.setOnRefreshListener {
                    // There is no load-more handler; a refresh repeats the same single request.
                    request()
                }
    }

    fun request(){

        val request =  MarketingServiceDetailsRequest()
        request.id = id
        presenter?.selectProfitTeamDetails(request, object : LoadListener {
            override fun onLoadFinish(t: Any?) {
                val response = t as MarketingServiceDetailsResponse
                // Replacing rather than appending keeps the list matching the latest response,
                // since no page number is sent.
                adapter?.replace(response.getDataList)

                findViewById<SmartRefreshLayout>(R.id.id_marketing_service_details_refresh_layout)?.finishRefresh()
            }
        })
    }

    /**
     * Row taps satisfy the listener interface but have no effect.
     */
    override fun onItemClick(v: View?, position: Int, item: MarketingServiceDetailsResponse.Data?) {

    }
}
