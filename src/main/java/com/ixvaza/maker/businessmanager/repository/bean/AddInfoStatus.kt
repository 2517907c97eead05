/*
 * Serializable holder for one merchant's status record, with its legal name, agent number and
 * update time.
 */
package com.ixvaza.maker.businessmanager.repository.bean

import java.io.Serializable

class AddInfoStatus : Serializable {
    /**
     * Starts at 0 rather than null, unlike every other field here.
     */
    var merStatus: Int? = 0
    var merType: Int? = null
    var showLegalcerno: String? = null
    var legalName: String? = null
    var agentNum: String? = null
    var merNo: String? = null
    var updateTime: String? = null
    var merNature: String? = null
}
