package com.ixvaza.maker.devicesmanager.repository.bean

/**
 *售后政策的 选择返现规则
 *最下面的界面的 返现规则展示
 */
class RightDistributeCheckBean {
    /**
     * 机型对应名称
     */
    var name:String ?= null
    /**
     * 类型   （MACHINE_TYPE:机型类型（机型配置）、PROFIT_SHARING_LEVEL:分润等级（机型配置）
     *  PROFIT_SHARING_TYPE:分润类型（分润配置））
     */
    var labelType:String ?=null
    /**
     * 是否被选中
     */
    var checked:Boolean = false
    /**
     *配置返现的展示样式   1  可点击的选项样式
     *                    2  正常样式
     */
    var viewType:Int =1
}
