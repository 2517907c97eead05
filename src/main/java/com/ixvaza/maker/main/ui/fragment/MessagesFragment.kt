/*
 * A host screen that puts message tabs in a ViewPager backed by PageFragmentAdapter on the child
 * fragment manager, with a TabPagerIndicator linked to it. init attaches the adapter, connects the
 * indicator, keeps every page in memory and opens the first tab.
 */
package com.ixvaza.maker.main.ui.fragment

import android.support.v4.view.ViewPager
import android.view.View

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.common.base.PageFragmentAdapter
import com.ixvaza.maker.uikit.widget.indicator.TabPagerIndicator

class MessagesFragment : BaseFragment() {

    override fun layoutID(): Int = R.layout.activity_messages

    private var fragmentAdapter: PageFragmentAdapter? = null

    override fun init(view: View) {
        // childFragmentManager nests the page fragments under this fragment, so they follow its
        // lifecycle.
        fragmentAdapter = PageFragmentAdapter(childFragmentManager)
        this.view?.findViewById<ViewPager>(R.id.id_activity_messages_view_pager)?.let {
            it.adapter = fragmentAdapter
        }
        this.view?.findViewById<TabPagerIndicator>(R.id.id_activity_messages_tablayout)?.let {
            // The adapter is attached first, so the indicator can read the pages when it is linked
            // to the pager.
            it.setViewPager(this.view?.findViewById<ViewPager>(R.id.id_activity_messages_view_pager))
        }
        this.view?.findViewById<TabPagerIndicator>(R.id.id_activity_messages_tablayout)?.let {
            it.overScrollMode = View.OVER_SCROLL_NEVER
        }

        this.view?.findViewById<ViewPager>(R.id.id_activity_messages_view_pager)?.let {
            // Setting the limit to the page count keeps every tab's fragment alive, so switching
            // tabs does not destroy and reload their lists.
            it.offscreenPageLimit = fragmentAdapter!!.getCount()
        }
        this.view?.findViewById<ViewPager>(R.id.id_activity_messages_view_pager)?.let {
            it.currentItem = 0
        }
    }


}
