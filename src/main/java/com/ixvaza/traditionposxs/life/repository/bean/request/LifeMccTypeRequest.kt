package com.ixvaza.traditionposxs.life.repository.bean.request

import java.io.Serializable

/**
 * Body of the getLifeMccType(request) overload, carrying belongNum and mccName.
 */
class LifeMccTypeRequest(var belongNum:String?,var mccName:String?) : Serializable {
}
