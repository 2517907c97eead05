package com.ixvaza.traditionposxs.life.repository.bean.response

import com.ixvaza.traditionposxs.life.repository.bean.LifeMccType
import java.io.Serializable

/**
 * Reply shared by getLifeMccType() and getLifeMccTypeZW, with two lists that callers must
 * null-check separately.
 */
class LifeMccTypeResult : Serializable{
    var mccMainList: List<LifeMccType>? = null
    var mccList: List<LifeMccType>? = null
}
