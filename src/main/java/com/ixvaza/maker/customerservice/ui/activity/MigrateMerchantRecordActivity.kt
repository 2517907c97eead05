/*
 * Shows the migration history as a paged list. initData connects the adapter and loads page 0, and
 * the refresh and load-more listeners set up in initListener change pageNo before they reload.
 * Both callbacks go through request, which calls CommonApi.selectRecord with only the page number.
 * A refresh that returns no rows clears the list. A load-more that returns no rows, or a null
 * result, steps pageNo back so that the next load-more asks for the same page again.
 */
package com.ixvaza.maker.customerservice.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvaza.maker.R
import com.ixvaza.maker.common.api.CommonApi
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.customerservice.adapter.MigrateMerchantRecordAdapter
import com.ixvaza.maker.customerservice.repository.bean.request.MigrateMerchantRecordRequest
import com.ixvaza.maker.customerservice.repository.bean.response.MigrateMerchantRecordResponse
import com.ixvaza.maker.kernel.network.LoadListener

/**
 * 商户迁移记录页面
 */
class MigrateMerchantRecordActivity : BaseActivity() {
    var adapter: MigrateMerchantRecordAdapter? = null
    /**
     * Example: after pages 0 and 1 have loaded, pageNo is 1. A load-more makes it 2, and if that
     * page comes back empty it returns to 1, so the next load-more asks for page 2 again.
     */
    var pageNo: Int = 0

    override fun layoutID(): Int {
        return R.layout.activity_migrate_merchant_record
    }

    override fun initListener() {
        //添加监听，例如按钮点击等

        findViewById<SmartRefreshLayout>(R.id.id_activity_migrate_merchant_record_refresh_layout)?.setOnRefreshListener {
            pageNo = 0
            request(true)
        }

        findViewById<SmartRefreshLayout>(R.id.id_activity_migrate_merchant_record_refresh_layout)?.setOnLoadMoreListener {
            // Advanced before the request is sent; request() undoes this when the page comes back
            // empty or null.
            pageNo++
            request(false)
        }
    }

    override fun initView() {
        setCenterTitle("迁移记录")
        setLeftImageView(R.drawable.icon_nav_back)
        setTitleSplitLine(false)
    }

    override fun initData() {
        //初始化数据
        adapter = MigrateMerchantRecordAdapter(this)
        findViewById<RecyclerView>(R.id.id_activity_migrate_merchant_record_rv)?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.id_activity_migrate_merchant_record_rv)?.adapter = adapter
        request(true)
    }

    /**
     * 请求迁移记录
     */
    fun request(isRefresh: Boolean) {
        val request = MigrateMerchantRecordRequest()
        request.pageNo = pageNo.toString()
        CommonApi.selectRecord(this, request, object : LoadListener {
            override fun onLoadFinish(t: Any?) {
                if (t != null) {
                    t as MigrateMerchantRecordResponse
                    // The else branch handles lists that VerifyUtils.isNullOrEmpty reports as
                    // empty.
                    if (!VerifyUtils.isNullOrEmpty(t.getDataList)) {
                        if (isRefresh) {
                            adapter?.replace(t.getDataList)
                            findViewById<SmartRefreshLayout>(R.id.id_activity_migrate_merchant_record_refresh_layout)?.finishRefresh()
                        } else {
                            adapter?.appendToList(t.getDataList)
                            findViewById<SmartRefreshLayout>(R.id.id_activity_migrate_merchant_record_refresh_layout)?.finishLoadMore()
                        }
                    } else {
                        if (isRefresh) {
                            // A refresh with no rows clears the rows already shown instead of
                            // leaving them on screen.
                            adapter?.replace(ArrayList())
                            findViewById<SmartRefreshLayout>(R.id.id_activity_migrate_merchant_record_refresh_layout)?.finishRefresh()
                        } else {
                            pageNo--
                            findViewById<SmartRefreshLayout>(R.id.id_activity_migrate_merchant_record_refresh_layout)?.finishLoadMore()
                        }
                    }
                } else if (isRefresh) {
                    // A null result on refresh only stops the indicator and leaves the rows
                    // already shown in place.
                    findViewById<SmartRefreshLayout>(R.id.id_activity_migrate_merchant_record_refresh_layout)?.finishRefresh()
                } else {
                    pageNo--
                    findViewById<SmartRefreshLayout>(R.id.id_activity_migrate_merchant_record_refresh_layout)?.finishLoadMore()
                }
            }
        })
    }
}
