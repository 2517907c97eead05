package com.ixvaza.maker.businessmanager.repository.bean.response

import java.io.Serializable

/**
 * All fields are nullable Strings. Amounts such as regCapital and paidCapital must be parsed
 * before they can be compared.
 */
class BusinessClrlesResult:Serializable{
    var entName:String? = null//	商户名称
    var legalName:String? = null//	法定代表人/负责人姓名
    var creditCode:String? = null//	社会统一信用代码
    var regNo:String? = null//	注册号
    var regCapital:String? = null//	注册资本
    var regCurrency:String? = null//	注册资本币种
    var establishDate:String? = null//	成立日期
    var businessTermFrom:String? = null//	经营期限自
    var businessTermTo:String? = null//	经营期限至
    var merRegAdd:String? = null//	经营地址
    var entType:String? = null//	企业类型
    var regState:String? = null//	经营状态
    /**
     * cancelDate and revokeDate may be null for an entity that is still active.
     */
    var cancelDate:String? = null//	注销日期
    var revokeDate:String? = null//	吊销日期
    var entAddress:String? = null// 注册地址
    var businessScope:String? = null//	经营范围（核准）
    var regAuthority:String? = null//	登记机关
    var lastCheckYear:String? = null//	最后年检年度
    var lastCheckDate:String? = null//	最后年检日期
    var industryCode:String? = null//	国标行业门类代码
    var industryName:String? = null//	国标行业门类名称
    var ecoIndustryCode:String? = null//	经济行业代码
    var ecoIndustryName:String? = null//	经济行业名称
    var paidCapital:String? = null//	实缴资本
    var origRegNo:String? = null//	原注册号
    var checkTime:String? = null//	检索时间

}
