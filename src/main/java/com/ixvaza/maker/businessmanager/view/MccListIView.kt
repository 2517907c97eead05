/*
 * Single callback that hands the view a nullable list of LifeMccList entries.
 */
package com.ixvaza.maker.businessmanager.view

import com.ixvaza.maker.businessmanager.repository.bean.LifeMccList

interface MccListIView {
    fun onMccListData(list: List<LifeMccList>?)
}
