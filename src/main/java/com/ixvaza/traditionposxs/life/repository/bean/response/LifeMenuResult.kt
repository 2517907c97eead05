/*
 * Reply to getLifeMenuData, which brings the menu entries together with one business-circle record
 * in lifeCircle. Both fields start as null and stay null when the response omits them.
 */
package com.ixvaza.traditionposxs.life.repository.bean.response

import com.ixvaza.traditionposxs.life.repository.bean.LifeListChild
import com.ixvaza.traditionposxs.life.repository.bean.LifeMenu
import java.io.Serializable

/**
 * 生活圈菜单列表
 */
class LifeMenuResult : Serializable{
    var getDataList: List<LifeMenu>? = null
    var lifeCircle: LifeListChild? = null
}
