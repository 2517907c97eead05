/*
 * Shows a screen with two pages of RiskManagementClientFragment: page 1 is labelled "30天客户" and
 * page 2 "60天客户". The pages sit in a ViewPager that is driven by a TabPagerIndicator. initView
 * reads the "Type" extra into `type`, and initData hands it to both fragments. So the fragments
 * get the real type only if initView runs before initData; otherwise they receive an empty string.
 */
package com.ixvaza.maker.businessmanager.ui.activity

import android.support.v4.view.ViewPager
import android.view.View

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.ui.fragment.RiskManagementClientFragment
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.base.PageFragmentAdapter
import com.ixvaza.maker.uikit.widget.indicator.TabPagerIndicator

class RiskManagementClientActivity : BaseActivity() {

    private var fragmentAdapter: PageFragmentAdapter? = null
    /**
     * Set from the "Type" intent extra. It stays null if the extra is absent.
     */
    var type: String? = null

    override fun layoutID(): Int = R.layout.activity_risk_management_client

    override fun initListener() {
    }

    override fun initData() {
        fragmentAdapter = PageFragmentAdapter(supportFragmentManager)

        // The first argument (1 or 2) tells the two page fragments apart. A null type is passed on
        // as an empty string.
        fragmentAdapter?.addFrag(RiskManagementClientFragment.newInstance(1, type ?: ""),"30天客户")
        fragmentAdapter?.addFrag(RiskManagementClientFragment.newInstance(2, type ?: ""),"60天客户")

        findViewById<ViewPager>(R.id.id_risk_management_client_view_pager)?.adapter =fragmentAdapter

        // The limit equals the page count (2), so neither fragment is dropped when the user
        // swipes. It falls back to 0 only if the adapter is null.
        findViewById<ViewPager>(R.id.id_risk_management_client_view_pager)?.offscreenPageLimit = fragmentAdapter?.count ?: 0

        findViewById<TabPagerIndicator>(R.id.id_risk_management_client_tablayout)?.setViewPager(findViewById(R.id.id_risk_management_client_view_pager))
        findViewById<TabPagerIndicator>(R.id.id_risk_management_client_tablayout)?.overScrollMode = View.OVER_SCROLL_NEVER;
    }

    override fun initView() {
        type = intent.getStringExtra("Type")

        // Only "0" and "1" set a title. "5", "", null and any other value leave the title unset,
        // because those branches just evaluate unused strings.
        when(type){
            "0" -> this.setCenterTitle(R.string.client_early_dpos_warning)
            "1" -> this.setCenterTitle(R.string.client_early_mpos_warning)
            "5" -> ""
            "" -> ""
        }

        this.setLeftImageView(R.drawable.icon_nav_back)
    }
}
