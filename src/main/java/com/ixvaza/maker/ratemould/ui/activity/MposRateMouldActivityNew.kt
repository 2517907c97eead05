/*
 * Hosts a ViewPager with one MposRateMouldFragment page, created with the argument "4" and the tab
 * title "电签POS". The title bar is set in initListener, and initData builds the page adapter and
 * selects the first page.
 */
package com.ixvaza.maker.ratemould.ui.activity

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.base.PageFragmentAdapter
import com.ixvaza.maker.ratemould.ui.fragment.MposRateMouldFragment
import kotlinx.android.synthetic.main.activity_mpos_rate_mould_new.*

class MposRateMouldActivityNew : BaseActivity() {
    private var fragmentAdapter: PageFragmentAdapter?= null
    override fun layoutID(): Int {
        return R.layout.activity_mpos_rate_mould_new
    }
    override fun initListener() {
        setCenterTitle(R.string.text_mpos_rate_mould_new)
        setLeftImageView(R.drawable.icon_nav_back)
    }
    override fun initData() {
        fragmentAdapter= PageFragmentAdapter(supportFragmentManager)
        fragmentAdapter?.addFrag(MposRateMouldFragment.newInstance("4"), "电签POS")
        id_activity_mpos_rate_mould_view_pager?.adapter = fragmentAdapter
        // Sets the offscreen limit to the page count so that every page stays alive; with the
        // single page added above that is 1.
        id_activity_mpos_rate_mould_view_pager?.offscreenPageLimit = fragmentAdapter!!.count
        id_activity_mpos_rate_mould_view_pager?.currentItem = 0
    }
    override fun initView() {
    }
}
