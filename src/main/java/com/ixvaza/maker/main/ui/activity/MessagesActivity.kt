/*
 * Shows a titled screen with a back icon. Its ViewPager takes its pages from a PageFragmentAdapter
 * and is linked to a TabPagerIndicator, and the screen starts on the first page.
 */
package com.ixvaza.maker.main.ui.activity

import android.support.v4.view.ViewPager
import android.view.View

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.base.PageFragmentAdapter
import com.ixvaza.maker.uikit.widget.indicator.TabPagerIndicator

class MessagesActivity : BaseActivity() {
    private var fragmentAdapter: PageFragmentAdapter? = null
    override fun layoutID(): Int {
        return R.layout.activity_messages
    }

    override fun initView() {
        setCenterTitle(R.string.text_messages)
        setLeftImageView(R.drawable.icon_nav_back)
        fragmentAdapter = PageFragmentAdapter(supportFragmentManager)
        findViewById<ViewPager>(R.id.id_activity_messages_view_pager)?.adapter = fragmentAdapter
        findViewById<TabPagerIndicator>(R.id.id_activity_messages_tablayout)?.setViewPager(findViewById(R.id.id_activity_messages_view_pager))

        findViewById<TabPagerIndicator>(R.id.id_activity_messages_tablayout)?.overScrollMode = View.OVER_SCROLL_NEVER
        // Setting the offscreen limit to the adapter's page count keeps every fragment page alive,
        // so switching tabs does not rebuild them.
        findViewById<ViewPager>(R.id.id_activity_messages_view_pager)?.offscreenPageLimit = fragmentAdapter!!.count
        findViewById<ViewPager>(R.id.id_activity_messages_view_pager)?.currentItem = 0
    }

    override fun initData() {
    }

    override fun initListener() {
    }
}
