/*
 * Hosts the trade query screen as a view pager of child fragments linked to a tab strip. initView
 * builds the whole pager and sets the first tab's title from a stored preference. The other two
 * lifecycle hooks do nothing.
 */
package com.ixvaza.maker.bill.ui.activity

import android.view.View

import com.ixvaza.maker.R
import com.ixvaza.maker.bill.ui.fragment.TradeQueryChildFragment
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.base.PageFragmentAdapter
import com.ixvaza.maker.kernel.data.storage.UserPreference
import kotlinx.android.synthetic.main.activity_bill.*

/**
 * 交易流水页面
 */
class TradeQueryActivity : BaseActivity() {

    var tabPagerAdapter: PageFragmentAdapter? = null

    override fun layoutID(): Int {
        return R.layout.activity_bill
    }

    override fun initView() {
        setCenterTitle(R.string.trade_query_text)
        setLeftImageView(R.drawable.icon_nav_back)
        tabPagerAdapter = PageFragmentAdapter(supportFragmentManager)
        /** 创建viewpage+fragment 加载子界面 */
        val tabTitle = arrayOfNulls<String>(2)
        // The literal comes first in the comparison, so a null DQType compares false and picks the
        // second label instead of throwing.
        tabTitle[0] = if ("1" == UserPreference.DQType) resources.getString(R.string.text_dp_pos_trade) else resources.getString(R.string.text_big_pos_trade)
        tabTitle[1] = resources.getString(R.string.text_mpos_trade)
        // The child fragment receives type 4, which it passes unchanged to every presenter request
        // and to the day page it opens on a tap.
        tabPagerAdapter?.addFrag(TradeQueryChildFragment.newInstance(4), tabTitle[0])
        id_activity_trade_query_viewpager?.adapter = tabPagerAdapter
        id_activity_trade_query_tablayout?.setViewPager(id_activity_trade_query_viewpager)
        id_activity_trade_query_tablayout?.overScrollMode = View.OVER_SCROLL_NEVER
    }

    override fun initData() {

    }

    override fun initListener() {

    }

}
