/*
 * Shows four MyMerchantFragment pages in a ViewPager, built with indexes 0 to 3 and paired with
 * the title at the same position of mTitles. A SegmentTabLayout gets the same titles, and its taps
 * come back through onTabSelect, which moves the pager to that position. The header text comes
 * from the launching Intent's "title" extra. The back button closes the screen, and the right
 * button opens MigrateMerchantRecordActivity.
 */
package com.ixvaza.maker.customerservice.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.PageFragmentAdapter
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.maker.customerservice.ui.fragment.MyMerchantFragment
import com.ixvaza.maker.uikit.widget.SegmentTabLayout
import kotlinx.android.synthetic.main.activity_my_merchant.*

class MyMerchantActivity : AppCompatActivity(), SegmentTabLayout.OnTabSelectListener {

    // Null until onCreate creates it, and it is then given to the ViewPager.
    var tabPagerAdapter: PageFragmentAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_merchant)
        StatusBarUtils.fullScreen(this)
        val title = this.intent.getStringExtra("title")
        this.tabPagerAdapter = PageFragmentAdapter(this.supportFragmentManager)
        var mTitles = arrayOf<String>("全部商户", "活跃", "沉默", "待激活")
        // Pages are added in order, so a page's position is its newInstance index and also the
        // index of its title in mTitles.
        this.tabPagerAdapter?.addFrag(MyMerchantFragment.newInstance(0), mTitles[0])
        this.tabPagerAdapter?.addFrag(MyMerchantFragment.newInstance(1), mTitles[1])
        this.tabPagerAdapter?.addFrag(MyMerchantFragment.newInstance(2), mTitles[2])
        this.tabPagerAdapter?.addFrag(MyMerchantFragment.newInstance(3), mTitles[3])
        this.id_my_merchant_title?.text = title
        this.id_activity_my_merchant_viewpager?.adapter = this.tabPagerAdapter
        // The tabs use the same array as the pages, so tab i always names page i.
        this.id_activity_my_merchant_tablayout?.setTableStrs(mTitles)
        this.id_activity_my_merchant_tablayout.build()
        this.id_activity_my_merchant_tablayout?.setOnTabSelectListener(this)
        this.id_my_merchant_back?.setOnClickListener {
            this.finish()
        }
        this.id_my_merchant_right?.setOnClickListener {
            startActivity(Intent(this, MigrateMerchantRecordActivity::class.java))
        }
    }


    // The tab position is used directly as the pager index, which holds only while the tabs and
    // pages have the same count and order.
    override fun onTabSelect(position: Int) {
        this.id_activity_my_merchant_viewpager?.currentItem = position
    }
}
