package com.ixvaza.traditionposxs.life.ui.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.life.adapter.LifeListAdapter
import com.ixvaza.traditionposxs.life.presenter.LifePresenter
import com.ixvaza.traditionposxs.life.repository.bean.LifeListChild
import com.ixvaza.traditionposxs.life.view.LifeListChildIView
import java.lang.ref.WeakReference

/**
 * 生活圈商圈列表: the coupons of one life-circle class ("fineClass" extra), limited to the region
 * given by the "area" (province) and "areas" (city) extras when they are set. Pull down reloads
 * from the first page, pull up loads the next one; a tap opens the coupon to bind it.
 */
class LifeChildActivity : BaseActivity(), LifeListChildIView, OnRecycleItemClickListener<LifeListChild> {

    private var mPresenter: LifePresenter? = null
    private var mAdapter: LifeListAdapter? = null
    private var fineClass: String? = null
    private var area: String? = null
    private var areas: String? = null
    /**
     * Index of the last page asked for; 0 is the first page.
     */
    private var pageNo = 0
    /**
     * Whether the page being loaded replaces the list (first page) or is appended to it.
     */
    private var isRefresh = true

    override fun layoutID(): Int {
        return R.layout.sqf_activity_life_mcc_type
    }

    override fun initView() {
        setCenterTitle("生活圈")
        setLeftImageView(R.drawable.icon_nav_back)
        fineClass = intent.getStringExtra("fineClass")
        area = intent.getStringExtra("area")
        areas = intent.getStringExtra("areas")
        mAdapter = LifeListAdapter(this)
        findViewById<RecyclerView>(R.id.id_activity_mcc_type_recycler_view)?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.id_activity_mcc_type_recycler_view)?.adapter = mAdapter
    }

    override fun initListener() {
        findViewById<SmartRefreshLayout>(R.id.id_activity_mcc_type_smart_refresh_layout)?.setOnRefreshListener {
            // Pull down always starts again at page 0 and without the loading indicator.
            loadPage(0, false)
        }
        findViewById<SmartRefreshLayout>(R.id.id_activity_mcc_type_smart_refresh_layout)?.setOnLoadMoreListener {
            // The page number moves on before the reply; e.g. at page 2 this asks for 3, and an
            // empty reply puts pageNo back to 2 so the next pull asks for 3 again.
            loadPage(pageNo + 1, false)
        }
    }

    override fun initData() {
        mPresenter = LifePresenter(this, WeakReference<LifeListChildIView>(this))
        // The presenter follows this activity's lifecycle; the throw cannot fire, as it was just
        // assigned.
        lifecycle.addObserver(mPresenter ?: throw NullPointerException())
        loadPage(0, true)
    }

    private fun loadPage(page: Int, showLoading: Boolean) {
        // Set before the request so setLifeData knows whether to replace or append.
        pageNo = page
        isRefresh = page == 0
        mPresenter?.getLifeListData(page, fineClass, area, areas, showLoading)
    }

    override fun setLifeData(datas: List<LifeListChild>?) {
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.id_activity_mcc_type_smart_refresh_layout)
        if (isRefresh) {
            refreshLayout?.finishRefresh()
            mAdapter?.replace(datas)
        } else {
            refreshLayout?.finishLoadMore()
            if (datas.isNullOrEmpty()) {
                // Nothing more on the server: stay on the last page that had items.
                pageNo--
            } else {
                mAdapter?.appendToList(datas)
            }
        }
    }

    override fun onItemClick(view: View?, position: Int, data: LifeListChild?) {
        // A row without data opens nothing.
        if (data == null) return
        // operateType 0 binds the coupon to the merchant.
        startActivity(Intent(this, LifeChildDetailsActivity::class.java)
                .putExtra("lifeChild", data)
                .putExtra("operateType", 0))
    }
}
