/*
 * Hosts four WealthChildFragment pages, with types 0 to 3, in a ViewPager whose tabs are drawn by
 * a TabPagerIndicator. init fills a PageFragmentAdapter with each child and its title. It binds
 * that adapter to the pager before linking the indicator to the same pager, then selects the first
 * page.
 */
package com.ixvaza.traditionposxs.wealth.ui.fragment

import android.support.v4.view.ViewPager
import android.view.View

import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.common.base.PageFragmentAdapter
import com.ixvaza.maker.uikit.widget.indicator.TabPagerIndicator
import com.ixvaza.traditionposxs.R

/**
 * @Description:  财富统计
 */
class WealthFragment : BaseFragment() {

    private var fragmentAdapter: PageFragmentAdapter? = null

    override fun layoutID(): Int {
        return R.layout.sqf_fragment_wealth_layout
    }

    override fun init(view: View) {
        fragmentAdapter = PageFragmentAdapter(childFragmentManager)
        fragmentAdapter?.addFrag(WealthChildFragment.newInstance(0), "总计")
        fragmentAdapter?.addFrag(WealthChildFragment.newInstance(1), "日统计")
        fragmentAdapter?.addFrag(WealthChildFragment.newInstance(2), "周统计")
        fragmentAdapter?.addFrag(WealthChildFragment.newInstance(3), "月统计")

        requireView().findViewById<ViewPager>(R.id.id_fragment_wealth_view_pager)?.adapter = fragmentAdapter
        requireView().findViewById<TabPagerIndicator>(R.id.id_fragment_wealth_tablayout)?.setViewPager(requireView().findViewById(R.id.id_fragment_wealth_view_pager))
        requireView().findViewById<TabPagerIndicator>(R.id.id_fragment_wealth_tablayout)?.overScrollMode = View.OVER_SCROLL_NEVER
        // With four pages the limit is 4, so every child page stays alive once it is created. A
        // null adapter gives a limit of 0.
        requireView().findViewById<ViewPager>(R.id.id_fragment_wealth_view_pager)?.offscreenPageLimit = fragmentAdapter?.count ?: 0
        requireView().findViewById<ViewPager>(R.id.id_fragment_wealth_view_pager)?.currentItem = 0

    }

}
