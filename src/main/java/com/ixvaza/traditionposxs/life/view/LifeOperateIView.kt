/*
 * Declares a callback reporting success together with an integer operation type.
 */
package com.ixvaza.traditionposxs.life.view

/**
 * @Description: 生活圈的操作类
 */
interface LifeOperateIView {

    fun onSuccess(operateType:Int)
}
