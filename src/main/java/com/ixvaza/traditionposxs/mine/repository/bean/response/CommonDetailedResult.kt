/*
 * Same shape as BusinessInfoResult: a Serializable wrapper around a nullable Container list.
 */
package com.ixvaza.traditionposxs.mine.repository.bean.response

import com.ixvaza.traditionposxs.mine.repository.bean.Container

import java.io.Serializable

class CommonDetailedResult : Serializable {
    /**商户信息公共部分
     * 省市区详细列表
     */
    var getDataList: List<Container>? = null
}
