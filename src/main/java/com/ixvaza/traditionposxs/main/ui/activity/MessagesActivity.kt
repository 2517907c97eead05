/*
 * Sets up a tabbed messages screen: the tab strip is bound to a ViewPager fed by a
 * PageFragmentAdapter, with the first tab selected.
 */
package com.ixvaza.traditionposxs.main.ui.activity

import android.view.View
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.base.PageFragmentAdapter
import com.ixvaza.traditionposxs.R
import kotlinx.android.synthetic.main.sqf_activity_messages.*

class MessagesActivity : BaseActivity() {

    override fun layoutID(): Int {
        return R.layout.sqf_activity_messages
    }

    override fun initView() {
        setCenterTitle(R.string.sqf_text_messages)
        setLeftImageView(R.drawable.icon_nav_back)
        fragmentAdapter = PageFragmentAdapter(supportFragmentManager)
        id_activity_messages_view_pager?.adapter = fragmentAdapter
        id_activity_messages_tablayout?.setViewPager(id_activity_messages_view_pager)
        id_activity_messages_tablayout?.overScrollMode = View.OVER_SCROLL_NEVER
        // Keeps every page alive offscreen; the limit is 0 if the adapter is missing.
        id_activity_messages_view_pager?.offscreenPageLimit = fragmentAdapter?.count ?: 0
        id_activity_messages_view_pager?.currentItem = 0
    }

    override fun initListener() {

    }

    override fun initData() {

    }

    // Created in initView; its count sets the offscreen page limit.
    private var fragmentAdapter: PageFragmentAdapter? = null
}
