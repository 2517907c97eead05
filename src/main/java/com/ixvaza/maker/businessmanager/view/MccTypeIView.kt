/*
 * Single callback that hands the view a nullable list of LifeMccDetailBean entries.
 */
package com.ixvaza.maker.businessmanager.view

import com.ixvaza.maker.businessmanager.repository.bean.LifeMccDetailBean

interface MccTypeIView {
    fun onMccTypeData(list: List<LifeMccDetailBean>?)
}
