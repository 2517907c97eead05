/*
 * Request body for a paged device list query, with every filter an optional String.
 */
package com.ixvaza.maker.devicesmanager.repository.bean.request

import java.io.Serializable

class GetPosListRequest : Serializable {
    var dqType: String? = null
    var posType: String? = null
    var model: String? = null
    var startPosNo: String? = null
    var endPosNo: String? = null
    /**
     * The page number is a String here, while the other request classes use Int.
     */
    var pageNo: String? = null
    var labelType: String? = null

}
