/*
 * Serializable wrapper whose getDataList holds Container items; the list stays null until set.
 */
package com.ixvaza.traditionposxs.mine.repository.bean.response

import com.ixvaza.traditionposxs.mine.repository.bean.Container

import java.io.Serializable

class BusinessInfoResult : Serializable {
    /**商户信息公共部分
     * 省市区列表
     */
    var getDataList: List<Container>? = null
}
