/*
 * Shows a device-selection screen: a pager holding one device-list fragment, built from the
 * intent's "id" and "applyType" extras. The title bar's right button opens a filter dialog, and
 * its confirmed values go to that fragment only while the stored tab position is 0. Tab selection
 * updates that position and the visible page.
 */
package com.ixvaza.maker.devicesmanager.ui.activity

import android.app.Activity
import android.support.v4.app.Fragment
import android.support.v4.view.PagerAdapter
import android.view.View

import com.ixvaza.maker.R
import com.ixvaza.maker.common.widget.UnboundDevicesScreenDialog
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.base.PageFragmentAdapter
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.uikit.widget.NoScrollViewPager
import com.ixvaza.maker.uikit.widget.SegmentTabLayout

/**
 * 划拨设备的固定页面
 */
class UnboundDevicesManagerActivity : BaseActivity(), SegmentTabLayout.OnTabSelectListener {

    var tabPagerAdapter: PageFragmentAdapter? = null
    //初始化 默认选中第一项 DPPOS
    var newInstance1: UnboundDevicesManagerFragment? = null
    /**
     * Last tab position from onTabSelect; it starts at 0, so filtering works before any tab is
     * chosen.
     */
    var type: Int = 0

    override fun layoutID(): Int {
        return R.layout.activity_unbound_devices_manager
    }

    override fun initView() {

        setCenterTitle(R.string.text_allocation_select_devices)
        setRightTextView(R.string.text_screen)
        setLeftImageView(R.drawable.icon_nav_back)

        val id = intent.getStringExtra("id")
        val applyType = intent.getStringExtra("applyType")
        tabPagerAdapter = PageFragmentAdapter(supportFragmentManager)
        val navTitle = arrayOfNulls<String>(2)

        // DQType "1" picks text_dpPos; any other value, including null, picks text_DPos.
        navTitle[0] = resources.getString(if ("1" == UserPreference.DQType) R.string.text_dpPos else R.string.text_DPos)
        navTitle[1] = "MPOS"

        // A missing "id" extra becomes an empty string, so the fragment never receives null.
        var x =if(id == null) "" else id
        // The instance is kept in a field so the filter dialog's listener can pass data to it
        // later.
        newInstance1 = UnboundDevicesManagerFragment.newInstance(4, applyType, x)
        tabPagerAdapter?.addFrag(newInstance1 as Fragment, navTitle[0])
        val noScrollViewPager = findViewById<NoScrollViewPager>(R.id.id_activity_unbound_devices_manager_viewpager)
        noScrollViewPager?.setAdapter(tabPagerAdapter as PagerAdapter)
    }


    override fun initListener() {
        setBtnRightListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A fresh dialog and listener are built on every click of the right button.
                val mDialog = UnboundDevicesScreenDialog(this@UnboundDevicesManagerActivity as Activity)
                mDialog.setScreenListener(object : UnboundDevicesScreenDialog.OnBoundDevicesScreenListener {
                    override fun onConfirmSelect(
                        deviceType: String?,
                        startSN: String?, endSN: String?,
                        startImeI: String?, endImeI: String?,
                        hostBarCode: String?, screenBarCode: String?
                    ) {
                        // The confirmed deviceType is not forwarded; only the SN, IMEI and barcode
                        // ranges reach the fragment.
                        when (type) {
                            0 -> {
                                //划拨
                                newInstance1?.setFragmentData(startSN,endSN, startImeI, endImeI, hostBarCode, screenBarCode)
                            }
                        }
                    }
                })
                mDialog.show()
            }
        })
    }

    //tab 控件选择监听
    override fun onTabSelect(position: Int) {
        this.type = position
        val noScrollViewPager = findViewById<NoScrollViewPager>(R.id.id_activity_unbound_devices_manager_viewpager)
        // Keeps the pager page in step with the tab; positions map one-to-one to pages.
        noScrollViewPager.currentItem = position
    }

    /**
     * Nothing is loaded here; all setup happens in initView.
     */
    override fun initData() {

    }
}
