/*
 * Shows a paged, date-filterable list of marketing service earnings for the posType passed in the
 * intent, with a total amount and a message above it. Every load goes through request(), which
 * builds a query from the shared pageNo, startDate, endDate and posType fields. Refresh and filter
 * reset pageNo to 0 and replace the list, while load-more advances it and appends. Tapping a row
 * opens the details screen with that row's id.
 */
package com.ixvaza.maker.customerservice.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.maker.uikit.widget.TimePickerDialogNew
import com.ixvaza.maker.customerservice.adapter.MarketingServiceAdapter
import com.ixvaza.maker.customerservice.presenter.CustomerServicePresenter
import com.ixvaza.maker.customerservice.repository.bean.request.TransactionDetailsRequest
import com.ixvaza.maker.customerservice.repository.bean.response.MarketingServiceResponse
import com.ixvaza.maker.kernel.network.LoadListener

class MarketingServiceActivity: AppCompatActivity(),OnRecycleItemClickListener<MarketingServiceResponse.Data>{
    var presenter: CustomerServicePresenter? = null

    var mAdapter: MarketingServiceAdapter? = null

    /**
     * Both stay null until a range is picked in the filter dialog, so the first load sends no date
     * bounds.
     */
    var startDate:String? = null
    var endDate:String? = null
    var posType:String? = null
    /**
     * Zero-based page index sent as a string; for example, after two load-mores it is 2.
     */
    private var pageNo = 0
    /**
     * Chooses replace or append for the next response and is copied once per request.
     */
    private var isRefresh = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_marketing_service)
        StatusBarUtils.fullScreen(this)
        // Order matters: initData creates the presenter that request() calls through, and without
        // it the safe call would skip the load.
        initData()
        initListener()
        request()
    }

    /**
     * 初始化数据
     */
    fun initData(){
        posType = intent.getStringExtra("posType")
        presenter = CustomerServicePresenter(this)
        lifecycle.addObserver(presenter!!)
        mAdapter = MarketingServiceAdapter(this, this)
        findViewById<RecyclerView>(R.id.id_activity_activate_cashback_rv)?.layoutManager =
                LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.id_activity_activate_cashback_rv)?.adapter = mAdapter

    }

    /**
     * 监听
     */
    fun initListener(){
        //筛选
        findViewById<TextView>(R.id.id_activate_cashback_filter_tv)?.setOnClickListener {
            // A fresh dialog is built on each tap; its callback hands back the picked start and
            // end as the new filter.
            val tpdn = TimePickerDialogNew(this, true)
            tpdn.setOnSelectTimeListener { startTime, endTime ->
                startDate = startTime
                endDate = endTime
                // A new date range starts over from the first page, so pageNo and the replace flag
                // are reset before loading.
                pageNo = 0
                isRefresh = true
                request()
            }
            tpdn.show()
        }
        //刷新
        findViewById<SmartRefreshLayout>(R.id.id_activity_activate_cashback_refresh_layout)
                ?.setOnRefreshListener {
                    pageNo = 0
                    isRefresh = true
                    request()
                }
        //加载更多
        findViewById<SmartRefreshLayout>(R.id.id_activity_activate_cashback_refresh_layout)
                ?.setOnLoadMoreListener {
                    // The page advances before the request, so the first load-more asks for page
                    // 1.
                    pageNo++
                    isRefresh = false
                    request()
                }
        //返回
        findViewById<ImageView>(R.id.id_activate_cashback_back)?.setOnClickListener {
            finish()
        }
    }

    /**
     * 请求数据
     */
    fun request(){
        val request = TransactionDetailsRequest()
        request.pageNo = pageNo.toString()
        request.startDate = startDate
        request.endDate = endDate
        request.posType = posType
        val refresh = isRefresh
        presenter?.selectProfitTeam(request, object : LoadListener {
            override fun onLoadFinish(t: Any?) {
                // The cast throws if the listener delivers anything other than a
                // MarketingServiceResponse, null included.
                val response = t as MarketingServiceResponse
                //请求成功
                findViewById<TextView>(R.id.id_activate_cashback_money)?.text = response.allAmount
                findViewById<TextView>(R.id.id_activity_marketing_service_tv)?.text = response.msg
                // isRefresh is captured when the request is sent, so a refresh and a load-more in
                // flight together are each handled with their own flag value.
                if(refresh){
                    mAdapter?.replace(response.getDataList)
                    findViewById<SmartRefreshLayout>(R.id.id_activity_activate_cashback_refresh_layout)?.finishRefresh()
                }else{
                    // Each branch stops only the indicator that matches how the request was
                    // started: refresh or load-more.
                    mAdapter?.appendToList(response.getDataList)
                    findViewById<SmartRefreshLayout>(R.id.id_activity_activate_cashback_refresh_layout)?.finishLoadMore()
                }

            }
        })
    }

    override fun onItemClick(
            v: View?, position: Int, item: MarketingServiceResponse.Data?
    ) {
        val intent = Intent(this, MarketingServiceDetailsActivity::class.java)
        // A null item puts a null id, which the details screen then sends as its query id.
        intent.putExtra("id", item?.id)
        this.startActivity(intent)
    }
}
