/*
 * Single callback that hands the view a nullable business list result along with a refresh flag.
 */
package com.ixvaza.maker.businessmanager.view

import com.ixvaza.maker.businessmanager.repository.bean.response.BusinessListResult

interface BusinessListIView {
    fun onBusinessList(result: BusinessListResult?, isRefresh: Boolean)
}
