/*
 * Shows a paged list of activation cashback records with a total amount, filtered by an optional
 * date range and by the posType from the launching intent. onCreate sets up the list and
 * listeners, then asks the presenter for the first page. The date picker, pull-to-refresh and
 * load-more handlers each change pageNo, isRefresh or the dates and call request again. Each
 * response either replaces the list or appends to it. Tapping a row opens
 * ActivateCashbackDetailsActivity with type "1", the row id and the same posType.
 */
package com.ixvaza.maker.customerservice.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.maker.uikit.widget.TimePickerDialogNew
import com.ixvaza.maker.customerservice.adapter.ActivateCashbackAdapter
import com.ixvaza.maker.customerservice.presenter.CustomerServicePresenter
import com.ixvaza.maker.customerservice.repository.bean.request.SelectActRequest
import com.ixvaza.maker.customerservice.repository.bean.response.SelectActResponse
import com.ixvaza.maker.kernel.network.LoadListener
import kotlinx.android.synthetic.main.activity_activate_cashback.*

class ActivateCashbackActivity : AppCompatActivity(),
        OnRecycleItemClickListener<SelectActResponse.Data> {
    var mAdapter: ActivateCashbackAdapter? = null
    var presenter: CustomerServicePresenter? = null
    // Zero-based page sent with each request; it is reset to 0 for a fresh list and raised by one
    // per load-more.
    internal var pageNo: Int = 0
    var startDate: String? = null
    var endDate: String? = null
    // Read from the launch intent and forwarded both in every list request and to the details
    // screen.
    private var posType = ""

    /**
     * true 加载第一页  false 加载更多
     */
    internal var isRefresh = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activate_cashback)
        StatusBarUtils.fullScreen(this)
        // initData must run before request, because request goes through the presenter that
        // initData creates; while presenter is still null, the ?. call skips the request.
        initData()
        initListener()
        request()
    }

    fun initData() {
        // getStringExtra returns null when the extra is absent, which falls back to an empty
        // String.
        posType = intent.getStringExtra("posType") ?: ""
        presenter = CustomerServicePresenter(this)
        // Registering the presenter as an observer lets it follow this activity's lifecycle
        // events.
        lifecycle.addObserver(presenter!!)
        mAdapter = ActivateCashbackAdapter(this@ActivateCashbackActivity, this@ActivateCashbackActivity)
        id_activity_activate_cashback_rv?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_activity_activate_cashback_rv?.adapter = mAdapter
    }

    fun initListener() {
        id_activate_cashback_filter_tv?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val dialog = TimePickerDialogNew(this@ActivateCashbackActivity, true)
                dialog.setOnSelectTimeListener(object : TimePickerDialogNew.OnSelectTimeListener {
                    override fun onTimeSelect(startDate: String?, endDate: String?) {
                        this@ActivateCashbackActivity.startDate = startDate
                        this@ActivateCashbackActivity.endDate = endDate
                        // A new date range starts over at page 0 and replaces the list instead of
                        // adding to the rows of the old range.
                        pageNo = 0
                        isRefresh = true
                        request()
                    }
                })
                dialog.show()
            }
        })
        id_activity_activate_cashback_refresh_layout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // For example, after two load-mores pageNo is 2; pulling down sets it back to 0,
                // and the response replaces the whole list.
                pageNo = 0
                isRefresh = true
                request()
            }
        })
        id_activity_activate_cashback_refresh_layout?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Incremented before sending: from page 0 this requests page "1", and its rows are
                // appended below the existing ones.
                pageNo++
                isRefresh = false
                request()
            }
        })
        id_activate_cashback_back?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
    }

    // Builds the request from the current paging and filter state; isRefresh is captured when the
    // request is sent.
    fun request() {
        val request = SelectActRequest()
        // The page goes out as a string, so pageNo 2 becomes "2"; startDate and endDate stay null
        // until the picker has returned a range.
        request.pageNo = pageNo.toString()
        request.startDate = startDate
        request.endDate = endDate
        request.posType = posType

        // A later refresh or load-more can change isRefresh before this response arrives, so the
        // mode is read from this copy.
        val refresh = isRefresh
        presenter?.selectAct(request, object : LoadListener {
            override fun onLoadFinish(response: Any?) {
                // The presenter must deliver a SelectActResponse here; any other value, including
                // null, makes this cast throw.
                val actResponse = response as SelectActResponse
                // The total amount label is overwritten by every page, not only by the first.
                id_activate_cashback_money?.text = actResponse.actAmount

                //true 第一页  false 第N页数据
                if (refresh) {
                    mAdapter?.replace(actResponse.actInfo)
                    // Each branch ends only the indicator its own mode started: refresh here,
                    // load-more below.
                    id_activity_activate_cashback_refresh_layout?.finishRefresh()
                } else {
                    mAdapter?.appendToList(actResponse.actInfo)
                    id_activity_activate_cashback_refresh_layout?.finishLoadMore()
                }
            }
        })
    }

    override fun onItemClick(view: View?, position: Int, data: SelectActResponse.Data?) {
        val intent = Intent(this, ActivateCashbackDetailsActivity::class.java)
        intent.putExtra("type", "1")
        // data may be null, and then the id extra is put as null.
        intent.putExtra("id", data?.id)
        intent.putExtra("posType", posType)
        startActivity(intent)
    }
}
