/*
 * Builds a two-tab pager of card lists, where the first tab holds CardListFragment type 1 labelled
 * as savings card management and the second holds type 2. The "name" extra relabels the second
 * tab, and any non-null "merType" opens the screen on the second tab. The TabPagerIndicator is
 * bound to the same ViewPager and resets its selected colour while pages scroll.
 */
package com.ixvaza.traditionposxs.mine.ui.activity

import android.support.v4.view.ViewPager
import android.view.View

import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.base.PageFragmentAdapter
import com.ixvaza.maker.uikit.widget.indicator.TabPagerIndicator
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.mine.ui.fragment.CardListFragment

/**
 *  卡片列表管理
 */
class SettlementCardListActivity : BaseActivity() {

    override fun layoutID(): Int = R.layout.sqf_activity_settlement_card_list

    var merType: String? = null
    var name: String? = null


    override fun initView() {
        setLeftImageView(R.drawable.icon_nav_back)
        setCenterTitle(R.string.sqf_card_manager_text)
        merType = intent.getStringExtra("merType")
        name = intent.getStringExtra("name")

        // Tab order follows addFrag order, so index 0 is type 1 and index 1 is type 2;
        // setCurrentItem(1) below depends on this.
        fragmentAdapter = PageFragmentAdapter(supportFragmentManager)
        fragmentAdapter?.addFrag(CardListFragment.newInstance(1), "储蓄卡管理")
        // Any non-null name replaces the credit card label, even an empty string.
        if (name != null) {
            fragmentAdapter?.addFrag(CardListFragment.newInstance(2), name!!)
        } else {
            fragmentAdapter?.addFrag(CardListFragment.newInstance(2), "信用卡管理")
        }
        findViewById<ViewPager>(R.id.id_activity_settlement_card_viewpager)?.adapter = fragmentAdapter
        // The indicator takes its tabs from the same ViewPager whose adapter was set just above.
        findViewById<TabPagerIndicator>(R.id.id_activity_settlement_card_tablayout)
                ?.setViewPager(findViewById<ViewPager>(R.id.id_activity_settlement_card_viewpager))

        findViewById<TabPagerIndicator>(R.id.id_activity_settlement_card_tablayout)?.setOverScrollMode(View.OVER_SCROLL_NEVER)

        findViewById<TabPagerIndicator>(R.id.id_activity_settlement_card_tablayout)
                ?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener{
                    override fun onPageScrollStateChanged(state: Int) {
                    }
                    override fun onPageSelected(position: Int) {
                    }
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                         // Runs on every scroll callback, setting the selected colour to
                         // R.color.black_tex each time.
                         findViewById<TabPagerIndicator>(R.id.id_activity_settlement_card_tablayout)?.
                                 setSelectedColor(R.color.black_tex)
                    }
                })

        // Only whether merType is present matters here, and its value is not read.
        if (merType != null) {
            findViewById<TabPagerIndicator>(R.id.id_activity_settlement_card_tablayout)?.setCurrentItem(1)
        }
    }


    /**
     * Declared after initView but assigned inside it, so it stays null until initView runs.
     */
    private var fragmentAdapter: PageFragmentAdapter? = null

    override fun initData() {

    }

    override fun initListener() {

    }
}
