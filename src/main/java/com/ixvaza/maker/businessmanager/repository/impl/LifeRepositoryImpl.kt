/*
 * Posts industry-type and MCC-list requests through RepositoryUtils.post and holds no state.
 */
package com.ixvaza.maker.businessmanager.repository.impl

import com.ixvaza.maker.businessmanager.repository.LifeRepository
import com.ixvaza.maker.businessmanager.repository.bean.request.LifeListRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.LifeMccTypeRequest
import com.ixvaza.maker.businessmanager.repository.bean.response.LifeMccDetailListResult
import com.ixvaza.maker.businessmanager.repository.bean.response.LifeMccListResult
import com.ixvaza.maker.kernel.network.RepositoryUtils

class LifeRepositoryImpl : LifeRepository {


    /**
     * The return type is inferred from the post call, so it must fit the type the LifeRepository
     * interface declares.
     */
    override fun getLifeMccType(request: LifeMccTypeRequest)= RepositoryUtils.post("/base/queryIndustryInfo.do", request, LifeMccDetailListResult::class.java)

    override fun getLifeMccList(request: LifeListRequest) = RepositoryUtils.post("/merchantInfo/selectMccDetail.do", request, LifeMccListResult::class.java)

}
