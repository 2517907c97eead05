/*
 * Shows two ActivationDevicesChildFragment pages, created with index 0 and 1, in a ViewPager
 * driven by a SegmentTabLayout. The same title array labels both the adapter pages and the tabs.
 * The first title depends on UserPreference.getDQType(), and the second is fixed.
 */
package com.ixvaza.maker.devicesmanager.ui.activity

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.base.PageFragmentAdapter
import com.ixvaza.maker.devicesmanager.ui.fragment.ActivationDevicesChildFragment
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.uikit.widget.SegmentTabLayout
import kotlinx.android.synthetic.main.activity_activation_devices.*

class ActivationDevicesActivity : BaseActivity(), SegmentTabLayout.OnTabSelectListener{
    // Moves the pager to the tapped tab, so tab positions must line up with the order the
    // fragments are added to the adapter.
    override fun onTabSelect(position: Int) {
        id_activity_activation_devices_viewpager?.currentItem = position
    }

    var tabPagerAdapter: PageFragmentAdapter? = null

    override fun layoutID(): Int {
        return R.layout.activity_activation_devices
    }

    override fun initView() {
        setCenterTitle(R.string.text_activation_devices_query)
        setLeftImageView(R.drawable.icon_nav_back)
        tabPagerAdapter = PageFragmentAdapter(supportFragmentManager)

        // Index 0 must stay the index-0 fragment's title. A DQType of exactly "1" picks the dp POS
        // label, and any other value, null included, picks the big POS label.
        val commonTitles = arrayOf(
                if (UserPreference.getDQType() == "1") resources.getString(R.string.text_dp_pos_activation_devices) else resources.getString(R.string.text_big_pos_activation_devices), resources.getString(R.string.text_mpos_activation_devices))

        tabPagerAdapter?.addFrag(ActivationDevicesChildFragment.newInstance(0), commonTitles[0])
        tabPagerAdapter?.addFrag(ActivationDevicesChildFragment.newInstance(1), commonTitles[1])

        id_activity_activation_devices_viewpager?.adapter = tabPagerAdapter
        // The titles are set before build(), so the tab layout is built with both labels in place.
        id_activity_activation_devices_tablayout?.setTableStrs(commonTitles)
        id_activity_activation_devices_tablayout.build()
    }

    override fun initData() {

    }

    override fun initListener() {
        // Registered in initListener, so onTabSelect only starts moving the pager once
        // BaseActivity has run this step.
        id_activity_activation_devices_tablayout?.setOnTabSelectListener(this)
    }
}
