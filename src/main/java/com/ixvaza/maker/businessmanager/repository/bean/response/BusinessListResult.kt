/*
 * Serializable page of BusinessInfoBean rows plus a count.
 */
package com.ixvaza.maker.businessmanager.repository.bean.response

import com.ixvaza.maker.businessmanager.repository.bean.BusinessInfoBean

import java.io.Serializable

class BusinessListResult: Serializable {
    var getDataList: List<BusinessInfoBean>? = null
    /**
     * The count defaults to 0 rather than null.
     */
    var	counts:Int? =0//计数
}
