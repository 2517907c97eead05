/*
 * Sends the merchant number to UserPresenter, and the answer comes back through onBusinessInfo.
 * The grouped list from that answer replaces the content of a TradeDetailedAdapter, so this screen
 * reuses the trade detail layout and rows. Nothing on the screen reacts to taps.
 */
package com.ixvaza.traditionposxs.mine.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.bill.adapter.TradeDetailedAdapter
import com.ixvaza.traditionposxs.mine.presenter.UserPresenter
import com.ixvaza.traditionposxs.mine.repository.bean.response.BusinessInfoResult
import com.ixvaza.traditionposxs.mine.view.BusinessInfoIView

import java.lang.ref.WeakReference

/**
 * 商户信息 of one of the merchant's businesses ("merNo" extra), from the merchant platform, shown
 * group by group as the trade details are.
 */
class BusinessInfoActivity : BaseActivity(), BusinessInfoIView {

    /**
     * Built in initData, holding this view only through a weak reference.
     */
    var mPresenter: UserPresenter? = null
    var mAdapter: TradeDetailedAdapter? = null

    override fun layoutID(): Int = R.layout.sqf_activity_business_detailed

    override fun initView() {
        setCenterTitle(R.string.tab_business_info)
        setLeftImageView(R.drawable.icon_nav_back)
        mAdapter = TradeDetailedAdapter(this)
        findViewById<RecyclerView>(R.id.id_activity_trade_detailed_recycler_view)?.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.id_activity_trade_detailed_recycler_view)?.adapter = mAdapter
    }

    override fun initData() {
        mPresenter = UserPresenter(this, WeakReference<BusinessInfoIView>(this))
        // A missing "merNo" becomes an empty string, so the request is still sent.
        mPresenter?.getUserInfo(intent.getStringExtra("merNo") ?: "")
        // Registered after the request has already started.
        lifecycle.addObserver(mPresenter!!)
    }

    override fun initListener() {
    }

    override fun onBusinessInfo(businessInfo: BusinessInfoResult?) {
        // A null answer or a null list is passed on to replace as null.
        mAdapter?.replace(businessInfo?.getDataList)
    }
}
