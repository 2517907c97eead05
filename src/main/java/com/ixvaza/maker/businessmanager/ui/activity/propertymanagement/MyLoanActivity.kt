/*
 * Hosts two MyLoanFragment pages in a tab-driven view pager, one under the received-loans title
 * and one under the sent-out title, going by the string resource names.
 */
package com.ixvaza.maker.businessmanager.ui.activity.propertymanagement

import android.view.View

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.ui.fragment.MyLoanFragment
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.base.PageFragmentAdapter
import com.ixvaza.maker.uikit.widget.NoScrollViewPager
import com.ixvaza.maker.uikit.widget.indicator.TabPagerIndicator

/**
 * 我的贷款界面
 */
class MyLoanActivity : BaseActivity() {

    var tabPagerAdapter : PageFragmentAdapter? = null

    override fun layoutID(): Int {
        return R.layout.activity_my_loan
    }

    override fun initView() {
        setCenterTitle(R.string.text_loan)
        setLeftImageView(R.drawable.icon_nav_back)

        tabPagerAdapter = PageFragmentAdapter(supportFragmentManager)
        // Titles are matched to pages by index: newInstance(0) gets titles[0] and newInstance(1)
        // gets titles[1], so both must stay in the same order.
        val titles = arrayOf(resources.getString(R.string.text_loan_received), resources.getString (R.string.text_loan_send_out))
        tabPagerAdapter?.addFrag(MyLoanFragment.newInstance(0), titles[0])
        tabPagerAdapter?.addFrag(MyLoanFragment.newInstance(1), titles[1])

        findViewById<NoScrollViewPager>(R.id.id_activity_loan_viewpager)?.adapter = tabPagerAdapter
        // The indicator is bound to the pager only after the adapter is set on it, so the pager
        // already holds both pages and titles.
        findViewById<TabPagerIndicator>(R.id.id_activity_loan_tablayout)?.setViewPager(findViewById<NoScrollViewPager>(R.id.id_activity_loan_viewpager))
        findViewById<TabPagerIndicator>(R.id.id_activity_loan_tablayout)?.overScrollMode = View.OVER_SCROLL_NEVER
    }

    override fun initData() {
    }

    override fun initListener() {
    }
}
