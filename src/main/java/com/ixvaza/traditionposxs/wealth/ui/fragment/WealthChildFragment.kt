/*
 * Shows one page of wealth records in a vertical RecyclerView. newInstance stores a type in the
 * arguments, and onCreate reads it back. init then builds the presenter, registers it as a
 * lifecycle observer and attaches a WealthAdapter. lazyLoad asks the presenter for data only when
 * the fragment is both initialised and visible, and the presenter answers through setWealthData,
 * which replaces the adapter's contents.
 */
package com.ixvaza.traditionposxs.wealth.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.wealth.adapter.WealthAdapter
import com.ixvaza.traditionposxs.wealth.presenter.WealthPresenter
import com.ixvaza.traditionposxs.wealth.repository.bean.Wealth
import com.ixvaza.traditionposxs.wealth.view.WealthIView

import java.lang.ref.WeakReference

/**
 * @Description:  财富统计（子界面）
 */
class WealthChildFragment : BaseFragment(), WealthIView, OnRecycleItemClickListener<Wealth> {

    private var type: Int? = 0
    private var mPresenter: WealthPresenter? = null
    private var mAdapter: WealthAdapter? = null

    override fun layoutID(): Int {
        return R.layout.sqf_fragment_wealth_child_layout
    }

    companion object {
        fun newInstance(type: Int): WealthChildFragment {
            val fragment = WealthChildFragment()
            val args = Bundle()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 when the key is missing, so type is null only when arguments itself is
        // null.
        type = arguments?.getInt("type")
    }

    override fun init(view: View) {
        // The fragment is passed both as the owner and, through a weak reference, as the view that
        // receives results.
        mPresenter = WealthPresenter(this, WeakReference(this))
        // This must come after construction, and the !! holds because mPresenter was assigned on
        // the line above.
        lifecycle.addObserver(mPresenter!!)

        mAdapter = WealthAdapter(this)
        requireView().findViewById<RecyclerView>(R.id.id_fragment_wealth_child_recycler_view)?.apply {
            layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        }
        requireView().findViewById<RecyclerView>(R.id.id_fragment_wealth_child_recycler_view)?.adapter = mAdapter
    }

    override fun onItemClick(view: View, position: Int, data: Wealth) {

    }

    override fun data() {
        if (isVisible && isInitial) {
            setUserVisibleHint(true)
        }
    }

    override fun lazyLoad() {
        // Nothing is fetched unless both flags hold, and the presenter's result comes back through
        // setWealthData.
        if (isInitial && isVisible) {
            mPresenter?.getWealthData()
        }
    }

    override fun setWealthData(list: MutableList<Wealth>) {
        mAdapter?.replace(list)
    }
}
