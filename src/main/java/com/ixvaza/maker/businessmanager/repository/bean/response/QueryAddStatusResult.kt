/*
 * Serializable response grouping four nullable AddInfoStatus values, formal and draft, each for
 * personal and enterprise.
 */
package com.ixvaza.maker.businessmanager.repository.bean.response

import com.ixvaza.maker.businessmanager.repository.bean.AddInfoStatus

import java.io.Serializable

/**
 * 新增入网提示页
 */
class QueryAddStatusResult : Serializable{

    /**
     * Any of the four stays null when its record is absent.
     */
    var personal: AddInfoStatus? = null // 正式个人信息
    var enterprise: AddInfoStatus? = null //正式企业信息
    var personalD: AddInfoStatus? = null //草稿个人信息
    var enterpriseD: AddInfoStatus? = null //草稿企业信息

}
