/*
 * Serializable wrapper around a nullable list of BusinessInfo entries, which stays null until set.
 */
package com.ixvaza.maker.businessmanager.repository.bean.response

import com.ixvaza.maker.businessmanager.repository.bean.BusinessInfo

import java.io.Serializable

class DirectLineBusinessResult: Serializable{
    var getDataList: List<BusinessInfo>?=null
}
