/*
 * Non-Serializable response holding permission items, level entries that each carry their own
 * checked flag, service dates and two message strings.
 */
package com.ixvaza.maker.businessmanager.repository.bean.response

import com.ixvaza.maker.devicesmanager.repository.bean.RightDistributeCheckBean

/**
 * 选择权限
 */
class SelectJurisdictionResult {

    var actList: MutableList<RightDistributeCheckBean>? = null //权限列表
    var levelList: MutableList<InfoList>? = null    //层级列表
    var msg: String? = null     //信息提示
    var supportDateList: MutableList<String>? = null    //服务时间列表
    var msgFlow: String? = null     //信息提示描述

    class InfoList {
        var gradeType: String? = null     //层级类型
        var num: String? = null     //提示序号
        var errorMsg: String? = null    //提示信息
        var name: String? = null     //描述名称
        /**
         * Defaults to false, so each entry starts unchecked until it is set.
         */
        var checked: Boolean = false  //该选项状态
    }

}
