/*
 * Declares a callback handing a screen a nullable list of LifeMccDetailBean entries.
 */
package com.ixvaza.traditionposxs.life.view

import com.ixvaza.traditionposxs.businessmanager.repository.bean.LifeMccDetailBean

interface MerchantMccTypeIView {
    fun onMccTypeData(list: List<LifeMccDetailBean>?)
}
