/*
 * Serializable holder for a user's rate codes and aliases; isdefault starts at 1, marking built-in
 * data.
 */
package com.ixvaza.maker.ratemould.repository.bean

import java.io.Serializable

class MyRateMould:Serializable {

    //一代费率别名
    var arName:String?=null
    //您的一代费率编码
    var arMark:String?=null
    //兜底的一代费率名称
    var fjArName:String?=null
    var fjArMark:String?=null
    //是否是系统自带的数据
    var isdefault:Int?=1
}
