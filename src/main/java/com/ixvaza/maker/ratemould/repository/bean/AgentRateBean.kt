package com.ixvaza.maker.ratemould.repository.bean

import java.io.Serializable

/**
 * Serializable so it can be passed between screens in an Intent or Bundle. isdefault starts at 1,
 * so a bean whose value is never set reads as a system template.
 */
class AgentRateBean:Serializable{
    //一代费率别名
    var arName:String?=null
    //代理商一代费率编码
    var arMark:String?=null
    //二代费率别名
    var fjArName:String?=null
    //代理商二代费率编码
    var fjArMark:String?=null
    //代理商兑奖费率编码
    var dzArMark:String?=null
    //代理商兑奖费率名称
    var dzArName:String?=null
    //1:代理 0:商户
    var merType:String?=null
    //是否激活过
    var isActive:String?=null
    //1是系统自带的费率模板,0是用户新增的费率模板
    var isdefault:Int?=1
}
