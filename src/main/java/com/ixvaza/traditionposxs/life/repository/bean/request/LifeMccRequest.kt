package com.ixvaza.traditionposxs.life.repository.bean.request

import java.io.Serializable

/**
 * Request of the ZW merchant-type queries: the type list is asked for empty, the MCC list with the
 * picked type's fineClass.
 */
class LifeMccRequest : Serializable {
    var fineClass: String? = null
}
