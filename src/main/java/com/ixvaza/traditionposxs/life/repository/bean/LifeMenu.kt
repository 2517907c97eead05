/*
 * One life-circle menu item, pairing a category value with its URL.
 */
package com.ixvaza.traditionposxs.life.repository.bean

import java.io.Serializable

/**
 * 生活圈菜单列表
 */
class LifeMenu:Serializable {
    var fineClass:String? = null
    var url:String? = null
}
