/*
 * Serializable request holding a merchant number, rate id, phone numbers and document marks, with
 * two ways to build it.
 */
package com.ixvaza.maker.businessmanager.repository.bean.request

import java.io.Serializable

class AddPersonalFourRequest (var merNo: String?, surchargeId: String?, var rateId: String?, var screenNum: String?, var resphone: String?, var merType: String?) : Serializable {

    /**
     * The surchargeId argument is kept only as fjArMark.
     */
    var fjArMark: String? = surchargeId
    var dzArMark: String? = null

    /**
     * Leaves screenNum, resphone and merType null and sets only dzArMark.
     */
    constructor(merNo: String, surchargeId: String, rateId: String, dzArMark: String) : this(merNo, surchargeId, rateId,null,null,null) {
        this.dzArMark = dzArMark
    }
}
