/*
 * Declares a callback handing a screen a nullable list of LifeListChild items.
 */
package com.ixvaza.traditionposxs.life.view

import com.ixvaza.traditionposxs.life.repository.bean.LifeListChild

/**
 * @Description: 生活圈列表数据
 */
interface LifeListChildIView {

    fun setLifeData(datas: List<LifeListChild>?)
}
