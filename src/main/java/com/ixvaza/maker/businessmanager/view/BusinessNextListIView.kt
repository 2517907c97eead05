/*
 * Delivers a nullable list of BusinessInfo to the view, plus two flags, isRefresh and isNull.
 */
package com.ixvaza.maker.businessmanager.view

import com.ixvaza.maker.businessmanager.repository.bean.BusinessInfo

interface BusinessNextListIView {
    fun onBusinessList(list: List<BusinessInfo>?, isRefresh: Boolean, isNull:Boolean)
}
