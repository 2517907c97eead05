/*
 * Shows a paged list of transactions with a total amount, filtered by a date range and by the
 * typeLabel and posType taken from the intent. onCreate sets up the presenter and the list, then
 * the listeners, then sends the first request. The date picker, pull-to-refresh and load-more each
 * adjust pageNo and isRefresh before calling request, which reads those fields and the dates to
 * build the query.
 */
package com.ixvaza.maker.customerservice.ui.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ixvaza.maker.R
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.maker.uikit.widget.TimePickerDialogNew
import com.ixvaza.maker.customerservice.adapter.MerchantDetailsAdapter
import com.ixvaza.maker.customerservice.presenter.CustomerServicePresenter
import com.ixvaza.maker.customerservice.repository.bean.request.TransactionDetailsRequest
import com.ixvaza.maker.customerservice.repository.bean.response.QueryTenantInfoDetailResponse
import com.ixvaza.maker.kernel.network.LoadListener
import kotlinx.android.synthetic.main.activity_transaction_details.*

class TransactionDetailsActivity : AppCompatActivity() {
    var mAdapter: MerchantDetailsAdapter? = null
    var presenter: CustomerServicePresenter? = null
    // Zero-based page index: a refresh or a new date range resets it to 0, and load-more adds one,
    // so two load-mores after the first page send 1 and then 2.
    var pageNo = 0
    // Null until a range is picked, and sent as null in that case.
    var startDate: String? = null
    var endDate: String? = null
    var isRefresh = true
    private var typeLabel = "" //1个人交易    2伙伴交易
    private var posType = "" //终端类型

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transaction_details)
        StatusBarUtils.fullScreen(this)
        // Must run before request, since request reaches the presenter through a safe call and
        // sends nothing while it is null.
        initData()
        initListener()
        request()
    }

    fun initData() {
        typeLabel = intent.getStringExtra("typeLabel") ?: ""
        posType = intent.getStringExtra("posType") ?: ""
        // Only "2" selects the first title; any other value, including a missing extra, selects
        // the second.
        if (typeLabel == "2"){
            id_transaction_details_title?.text = "伙伴交易"
        }else{
            id_transaction_details_title?.text = "个人交易"
        }
        presenter = CustomerServicePresenter(this)
        // Registering the presenter as a lifecycle observer lets it follow this activity's
        // lifecycle events.
        lifecycle.addObserver(presenter!!)
        mAdapter = MerchantDetailsAdapter(this)
        id_activity_activate_cashback_rv?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_activity_activate_cashback_rv?.adapter = mAdapter
    }

    fun initListener() {
        id_activate_cashback_filter_tv?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val tpdn = TimePickerDialogNew(this@TransactionDetailsActivity, true)
                tpdn.setOnSelectTimeListener(object : TimePickerDialogNew.OnSelectTimeListener {
                    override fun onTimeSelect(startTime: String?, endTime: String?) {
                        startDate = startTime;
                        endDate = endTime;
                        pageNo = 0
                        isRefresh = true
                        request()
                    }
                })
                tpdn.show()
            }
        })
        id_activity_activate_cashback_refresh_layout?.setOnRefreshListener {
            pageNo = 0
            isRefresh = true
            request()
        }
        id_activity_activate_cashback_refresh_layout?.setOnLoadMoreListener {
            // Load-more leaves the dates as they are, so the next page uses the same filter.
            pageNo++
            isRefresh = false
            request()
        }
        id_activate_cashback_back?.setOnClickListener { finish() }
    }

    fun request() {
        val request = TransactionDetailsRequest()
        request.setPageNo("$pageNo")
        request.setStartDate(startDate)
        request.setEndDate(endDate)
        request.setTypeLabel(typeLabel)
        request.setPosType(posType)
        val refresh = isRefresh
        presenter?.transactionDetails(request, object : LoadListener {
            override fun onLoadFinish(result: Any?) {
                // The cast throws if the presenter delivers anything other than a
                // QueryTenantInfoDetailResponse, including null.
                result as QueryTenantInfoDetailResponse

                // The total is overwritten on every response, load-more pages included.
                id_transaction_details_money?.text = result.getAllAmount()
                // isRefresh is captured when the request is sent. A refresh or new date range
                // resets the list, while load-more appends the next page.
                if (refresh) {
                    mAdapter?.replace(result.getGetDataList())
                    id_activity_activate_cashback_refresh_layout?.finishRefresh()
                } else {
                    mAdapter?.appendToList(result.getGetDataList())
                    id_activity_activate_cashback_refresh_layout?.finishLoadMore()
                }
            }
        })
    }
}
