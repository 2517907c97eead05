/*
 * Shows agent rate templates (AgentRateBean) in a list with a swipe side menu, and routes the item
 * actions from MposRateMouldAdapter back into this screen. The add button opens
 * AddTemplateActivity, and details opens TemplateDetailsActivity with the tapped bean.
 * RateMouldPresenter is created in initData and bound to the lifecycle. It calls back onRateData
 * to fill the list and onDelSuccess to drop a deleted row by position.
 */
package com.ixvaza.maker.ratemould.ui.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.sideslipmenu.WeSwipe
import com.ixvaza.maker.ratemould.adapter.MposRateMouldAdapter
import com.ixvaza.maker.ratemould.presenter.RateMouldPresenter
import com.ixvaza.maker.ratemould.repository.bean.AgentRateBean
import com.ixvaza.maker.ratemould.view.MyRateInfoIView
import kotlinx.android.synthetic.main.activity_mpos_rate_mould_layout.*
import java.lang.ref.WeakReference

/**
 * 描述：活动：签约模板列表
 */
class MposRateMouldActivity : BaseActivity(), MposRateMouldAdapter.RateMouldItemListener, MyRateInfoIView {
    override fun layoutID(): Int {
        return R.layout.activity_mpos_rate_mould_layout
    }

    var mPresenter: RateMouldPresenter? = null
    var mAdapter: MposRateMouldAdapter? = null

    override fun initView() {
        setCenterTitle(R.string.text_mpos_rate_mould)
        setLeftImageView(R.drawable.icon_nav_back)
        mAdapter = MposRateMouldAdapter(this)
        id_activity_mpos_rate_mould_recycler_view?.layoutManager = LinearLayoutManager(this@MposRateMouldActivity, LinearLayoutManager.VERTICAL, false)
        id_activity_mpos_rate_mould_recycler_view?.adapter = mAdapter

        // Attached after the adapter is set so the swipe menu works on the same recycler view that
        // shows the templates.
        WeSwipe.attach(id_activity_mpos_rate_mould_recycler_view).setType(2)
    }

    override fun initListener() {
        //添加按钮
        id_activity_mpos_rate_mould_add_button?.setOnClickListener { openActivity(AddTemplateActivity::class.java) }

        id_activity_mpos_rate_mould_smart_refresh_layout?.setOnRefreshListener {}
    }

    override fun initData() {
        mPresenter = RateMouldPresenter(this, WeakReference(this))
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onResume() {
        super.onResume()
    }

    /*
    设为默认模板成功
     */
    override fun onSetSuccess() {
    }


    /**
     * 详情
     */
    override fun details(position: Int, data: AgentRateBean) {
        // The bean goes in under "data" through putSerializable, so AgentRateBean has to be
        // Serializable for this to compile.
        val bundle: Bundle = Bundle()
        bundle.putSerializable("data", data)
        openActivity(TemplateDetailsActivity::class.java, bundle)
    }

    /**
     * 设为默认
     */
    override fun setDefault(position: Int, data: AgentRateBean) {

    }

    /**
     * 删除
     */
    override fun deleted(position: Int, data: AgentRateBean) {

    }

    /**
     * Each reply replaces the whole list, an empty one with an empty list, and stops the refresh
     * indicator.
     */
    override fun onRateData(datas: MutableList<AgentRateBean>, isRefresh: Boolean, isNull: Boolean) {
        if (isNull) {
            id_activity_mpos_rate_mould_smart_refresh_layout?.finishRefresh()
            mAdapter?.replace(ArrayList<AgentRateBean>())
        } else {
            id_activity_mpos_rate_mould_smart_refresh_layout?.finishRefresh()
            mAdapter?.replace(datas)
        }
    }

    /**
     * The position reported by the presenter is used directly as the adapter index of the row to
     * remove.
     */
    override fun onDelSuccess(position: Int) {
        mAdapter?.removieByIndex(position)
    }
}
