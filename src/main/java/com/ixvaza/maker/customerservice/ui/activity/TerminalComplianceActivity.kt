/*
 * Hosts four tabbed pages in a ViewPager, each a fragment built from a numeric type and the
 * posType extra of the launching intent. initData fills a PageFragmentAdapter, binds it to the
 * pager and links the tab strip to the pager, so tab and page selection follow each other.
 */
package com.ixvaza.maker.customerservice.ui.activity

import android.annotation.SuppressLint
import android.view.View

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.base.PageFragmentAdapter
import com.ixvaza.maker.customerservice.ui.fragment.FalseActivationFragment
import com.ixvaza.maker.customerservice.ui.fragment.TerminalComplianceFragment
import kotlinx.android.synthetic.main.activity_terminal_compliance.*

class TerminalComplianceActivity : BaseActivity() {
    private var fragmentAdapter: PageFragmentAdapter? = null

    override fun layoutID(): Int = R.layout.activity_terminal_compliance

    @SuppressLint("WrongConstant")
    override fun initData() {
        // May be null when the extra is absent, and is passed on unchanged to every fragment.
        val posType = intent.getStringExtra("posType")
        setCenterTitle(R.string.text_terminal_compliance)
        setLeftImageView(R.drawable.icon_black_back)
        fragmentAdapter = PageFragmentAdapter(supportFragmentManager)
        // Types 1 to 3 share TerminalComplianceFragment, while type 4 uses
        // FalseActivationFragment; tab order follows the order of the addFrag calls.
        fragmentAdapter?.addFrag(TerminalComplianceFragment.newInstance(1,posType), "激活终端")
        fragmentAdapter?.addFrag(TerminalComplianceFragment.newInstance(2,posType), "一段达标")
        fragmentAdapter?.addFrag(TerminalComplianceFragment.newInstance(3,posType), "二段达标")
        fragmentAdapter?.addFrag(FalseActivationFragment.newInstance(4,posType), "伪激活")
        id_activity_terminal_compliance_view_pager?.adapter = fragmentAdapter
        id_activity_terminal_compliance_tablayout?.setViewPager(id_activity_terminal_compliance_view_pager)
        id_activity_terminal_compliance_tablayout?.overScrollMode = View.OVER_SCROLL_NEVER
        // With four pages the limit is 4, so every page stays alive once created and swiping never
        // rebuilds one.
        id_activity_terminal_compliance_view_pager?.offscreenPageLimit = fragmentAdapter?.count!!
        id_activity_terminal_compliance_view_pager?.currentItem = 0
    }

    override fun initView() {
    }

    override fun initListener() {

    }

}
