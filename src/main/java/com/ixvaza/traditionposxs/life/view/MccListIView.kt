/*
 * Declares a callback handing a screen a nullable list of LifeMccList entries.
 */
package com.ixvaza.traditionposxs.life.view

import com.ixvaza.traditionposxs.life.repository.bean.LifeMccList

/**
 * @Description:生活圈商户列表
 */
interface MccListIView {

    fun onMccListData(list: List<LifeMccList>?)
}
