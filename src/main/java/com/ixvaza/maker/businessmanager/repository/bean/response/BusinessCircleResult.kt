package com.ixvaza.maker.businessmanager.repository.bean.response

import java.io.Serializable

/**
 * 营业执照返回参数
 */

class BusinessCircleResult:Serializable{
    /**
     * Every field is a nullable String. Dates and amounts are kept as text from the response.
     */
    var entName: String? = null//经营名称
    var frname: String? = null//法定代表人姓名
    var dom: String? = null//经营地址
    var regcap: String? = null//注册资本
    var opfrom: String? = null //经营期限自
    var opto: String? = null //经营期限至

}
