/*
 * Shows the businesses returned by UserPresenter.getBusinessList in a vertical list, with a count
 * above it. initData creates the presenter with a weak reference to this screen and requests the
 * list. The presenter answers through onBusinessData, which updates the count and replaces the
 * adapter contents. Tapping an item opens BusinessInfoActivity for that business number.
 */
package com.ixvaza.traditionposxs.mine.ui.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.mine.adapter.BusinessListAdapter
import com.ixvaza.traditionposxs.mine.presenter.UserPresenter
import com.ixvaza.traditionposxs.mine.repository.bean.BusinessQuery
import com.ixvaza.traditionposxs.mine.view.BusinessQueryIView
import kotlinx.android.synthetic.main.sqf_activity_business_query.*

import java.lang.ref.WeakReference

class BusinessQueryActivity : BaseActivity(), BusinessQueryIView, OnRecycleItemClickListener<BusinessQuery> {

	var mAdapter: BusinessListAdapter? = null
	var mPresenter: UserPresenter? = null

	override fun layoutID(): Int {
		return R.layout.sqf_activity_business_query
	}

	override fun initView() {
		this.setCenterTitle(R.string.sqf_text_business_query)
		this.setLeftImageView(R.drawable.icon_nav_back)
		// Shows zero until the first onBusinessData arrives.
		id_activity_business_counts?.text = getString(R.string.sqf_text_business_counts, 0)
		mAdapter = BusinessListAdapter(this)
		id_activity_business_query_recycler_view?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
		id_activity_business_query_recycler_view?.adapter = mAdapter
	}

	override fun initListener() {

	}

	override fun initData() {
		mPresenter = UserPresenter(this, WeakReference<BusinessQueryIView>(this))
		mPresenter?.getBusinessList()
		lifecycle.addObserver(mPresenter!!)
	}

	override fun onBusinessData(list: MutableList<BusinessQuery>?) {
		// A null list counts as 0, and a list of 3 shows 3; the adapter still receives the null
		// list.
		id_activity_business_counts?.text = getString(R.string.sqf_text_business_counts, (list?.size ?: 0).toString())
		mAdapter?.replace(list)
	}

	override fun onItemClick(view: View?, position: Int, data: BusinessQuery?) {
		val intent = Intent(this, BusinessInfoActivity::class.java)
		// Passes businessNum under the key merNo; a null item gives a null extra.
		intent.putExtra("merNo", data?.businessNum)
		startActivity(intent)
	}

}
