/*
 * Serves a caller-supplied list of fragments as pager pages: position N returns listData[N] and
 * the count equals the list size.
 */
package com.ixvaza.maker.businessmanager.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import java.util.ArrayList

class CooperationPartnerAdapter(fm: FragmentManager?, var listData:ArrayList<Fragment>):FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return listData[position]
    }

    override fun getCount(): Int {
        return listData.size
    }
}
