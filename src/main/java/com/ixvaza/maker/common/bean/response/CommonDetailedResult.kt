/*
 * Serializable response wrapper carrying a nullable list of Container entries for the detailed
 * list.
 */
package com.ixvaza.maker.common.bean.response

import com.ixvaza.traditionposxs.mine.repository.bean.Container

import java.io.Serializable

/**
 * Description: 流水、待激活、在机
 */
class CommonDetailedResult : Serializable {
    var getDataList:List<Container>?=null
}
