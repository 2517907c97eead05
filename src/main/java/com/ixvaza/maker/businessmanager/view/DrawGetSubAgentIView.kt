package com.ixvaza.maker.businessmanager.view

import com.ixvaza.maker.businessmanager.repository.bean.AgentInfoBean
import com.ixvaza.maker.businessmanager.repository.bean.response.SelectJurisdictionResult

/**
 * @Description: 空传获取当前代理商的子代理商
 */
interface DrawGetSubAgentIView {
    /**
     * Same paging flags as the partner list: isRefresh replaces the list and isNull is reported
     * separately.
     */
    fun onAllAgentInfo(list: List<AgentInfoBean>?,isRefresh:Boolean,isNull:Boolean)
    /**
     * Result is never null; the jurisdiction options in it may be absent.
     */
    fun getSelectJurisdiction(result: SelectJurisdictionResult)
}
