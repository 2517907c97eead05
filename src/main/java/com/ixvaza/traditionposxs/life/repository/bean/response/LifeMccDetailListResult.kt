package com.ixvaza.traditionposxs.life.repository.bean.response

import com.ixvaza.traditionposxs.businessmanager.repository.bean.LifeMccDetailBean
import java.io.Serializable

/**
 * Reply to getLifeMccType(request); its entries use a bean from the businessmanager package.
 */
class LifeMccDetailListResult : Serializable{
    var mccMainList: List<LifeMccDetailBean>? = null
}
