/*
 * Declares callbacks through which a screen receives a nullable LifeMenu list and one nullable
 * LifeListChild.
 */
package com.ixvaza.traditionposxs.life.view

import com.ixvaza.traditionposxs.life.repository.bean.LifeListChild
import com.ixvaza.traditionposxs.life.repository.bean.LifeMenu

/**
 * @Description:生活圈信息
 */
interface LifeIView {

    fun setLifeMenuData(list: List<LifeMenu>?)

    fun setLifeItemData(lifeCircle: LifeListChild?)
}
