/*
 * Hosts a two-page swipe screen of machine purchase counts, with a team-total fragment first and a
 * personal fragment second. Both fragments are built from the "types" intent extra. A tab
 * indicator is bound to the ViewPager, and the optional "type" extra only decides which page opens
 * first.
 */
package com.ixvaza.maker.customerservice.ui.activity

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ImageView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.PageFragmentAdapter
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.maker.customerservice.ui.fragment.MachinePurchaseFragment
import com.ixvaza.maker.customerservice.ui.fragment.MachineTeamPurchaseFragment
import com.ixvaza.maker.uikit.widget.indicator.TabPagerIndicator

class MachinePurchaseActivity : AppCompatActivity() {

    /**
     * Kept as a field so its page count can be read back when the off-screen limit is set.
     */
    private var fragmentAdapter: PageFragmentAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_machine_purchase)


        StatusBarUtils.fullScreen(this)
        //返回
        findViewById<ImageView>(R.id.id_machine_purchase_back)?.setOnClickListener {
            finish()
        }
        // Only whether this extra is null matters here: any value opens the second page, and no
        // extra keeps the first.
        val type = intent.getStringExtra("type")
        val types = intent.getStringExtra("types")
        fragmentAdapter = PageFragmentAdapter(supportFragmentManager)
        // Pages are indexed in insertion order, so the team fragment is page 0 and the personal
        // fragment is page 1.
        fragmentAdapter?.addFrag(MachineTeamPurchaseFragment.newInstance(types), "团队总采购数")
        fragmentAdapter?.addFrag(MachinePurchaseFragment.newInstance(types), "个人采购数")

        findViewById<TabPagerIndicator>(R.id.id_activity_machine_purchase_tablayout)?.setSelectTextColor(
                R.color.color_white
        )
        findViewById<ViewPager>(R.id.id_activity_machine_purchase_view_pager)?.adapter =
            fragmentAdapter

        findViewById<TabPagerIndicator>(R.id.id_activity_machine_purchase_tablayout)?.setViewPager(
                findViewById(R.id.id_activity_machine_purchase_view_pager)
        )
        findViewById<TabPagerIndicator>(R.id.id_activity_machine_purchase_tablayout)?.setOverScrollMode(
                View.OVER_SCROLL_NEVER
        )
        // With two pages added, a limit equal to the count keeps both fragments retained while the
        // user swipes between them.
        findViewById<ViewPager>(R.id.id_activity_machine_purchase_view_pager)?.offscreenPageLimit =
                fragmentAdapter?.count ?: throw NullPointerException()
        findViewById<ViewPager>(R.id.id_activity_machine_purchase_view_pager)?.currentItem = 0
        if(type != null){
            // Overrides the default set just above: for example, type = "x" gives page 1, while a
            // missing extra leaves page 0.
            findViewById<ViewPager>(R.id.id_activity_machine_purchase_view_pager)?.currentItem = 1
        }

    }
}
