/*
 * Shows two tabbed pages of warning terminals, both built from the same fragment with type "1" or
 * "2" plus the posType extra. The adapter is bound to the pager and the tab strip to the pager, so
 * both stay in step.
 */
package com.ixvaza.maker.customerservice.ui.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.PageFragmentAdapter
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.maker.customerservice.ui.fragment.WarningTerminalFragment
import kotlinx.android.synthetic.main.activity_warning_terminal.*

class WarningTerminalActivity : AppCompatActivity() {
    private var fragmentAdapter: PageFragmentAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_warning_terminal)
        StatusBarUtils.fullScreen(this)
        id_machine_purchase_back?.setOnClickListener {
            finish()
        }
        // Falls back to an empty string when the extra is missing, so each fragment always gets a
        // non-null value.
        val operation = intent.getStringExtra("posType") ?: ""
        fragmentAdapter = PageFragmentAdapter(supportFragmentManager)
        fragmentAdapter?.addFrag(WarningTerminalFragment.newInstance("1", operation), "我的")
        fragmentAdapter?.addFrag(WarningTerminalFragment.newInstance("2", operation), "团队")
        id_activity_machine_purchase_tablayout?.setSelectTextColor(R.color.color_white)
        id_activity_machine_purchase_view_pager?.adapter = fragmentAdapter
        id_activity_machine_purchase_tablayout?.setViewPager(id_activity_machine_purchase_view_pager)
        id_activity_machine_purchase_tablayout?.overScrollMode = View.OVER_SCROLL_NEVER
        // Equal to the page count of 2, so neither page is destroyed when switching tabs.
        id_activity_machine_purchase_view_pager?.offscreenPageLimit = fragmentAdapter?.count!!
        id_activity_machine_purchase_view_pager?.currentItem = 0
    }
}
