/*
 * Hosts three BusinessStatementFragment pages in a view pager with a tab strip, titled as daily,
 * weekly and monthly reports, and opens on the first one.
 */
package com.ixvaza.maker.customerservice.ui.activity

import android.view.View

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.base.PageFragmentAdapter
import com.ixvaza.maker.customerservice.ui.fragment.BusinessStatementFragment
import kotlinx.android.synthetic.main.activity_business_statement.*

class BusinessStatementActivity : BaseActivity() {

    private var fragmentAdapter: PageFragmentAdapter? = null

    override fun initData() {
        setCenterTitle(R.string.text_management)
        setLeftImageView(R.drawable.icon_black_back)
        fragmentAdapter = PageFragmentAdapter(supportFragmentManager)
        // The tabs are built with newInstance arguments 1, 3 and 2 in that order, so the argument
        // is not the tab position.
        fragmentAdapter?.addFrag(BusinessStatementFragment.newInstance(1), "日报表")
        fragmentAdapter?.addFrag(BusinessStatementFragment.newInstance(3), "周报表")
        fragmentAdapter?.addFrag(BusinessStatementFragment.newInstance(2), "月报表")
        id_activity_business_statement_view_pager?.adapter = fragmentAdapter
        id_activity_business_statement_tablayout?.setViewPager(id_activity_business_statement_view_pager)
        id_activity_business_statement_tablayout?.overScrollMode = View.OVER_SCROLL_NEVER
        // The limit equals the page count, 3, so every page stays in memory and switching tabs
        // does not rebuild fragments.
        id_activity_business_statement_view_pager?.offscreenPageLimit = fragmentAdapter!!.count
        // Opens on tab 0, the daily report.
        id_activity_business_statement_view_pager?.currentItem = 0
    }

    override fun initListener() {

    }

    override fun initView() {
    }

    override fun layoutID(): Int {
        return R.layout.activity_business_statement
    }
}
