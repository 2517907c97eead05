/*
 * Serializable response holding a nullable MutableList of LifeMccList, which callers can edit in
 * place.
 */
package com.ixvaza.maker.businessmanager.repository.bean.response

import com.ixvaza.maker.businessmanager.repository.bean.LifeMccList

import java.io.Serializable

/**
 * 商户进件->获取行业mcc
 */
class LifeMccListResult : Serializable {

    var mccList: MutableList<LifeMccList>? = null

}
