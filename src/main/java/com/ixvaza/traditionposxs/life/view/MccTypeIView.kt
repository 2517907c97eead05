/*
 * Declares a callback handing a screen a nullable list of LifeMccType entries.
 */
package com.ixvaza.traditionposxs.life.view

import com.ixvaza.traditionposxs.life.repository.bean.LifeMccType

/**
 * @Description:生活圈商户类型
 */
interface MccTypeIView {

    fun onMccTypeData(list: List<LifeMccType>?)
}
