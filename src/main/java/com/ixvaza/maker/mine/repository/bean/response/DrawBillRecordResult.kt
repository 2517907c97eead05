package com.ixvaza.maker.mine.repository.bean.response

/**
 * One invoice application: status "2" in progress, "3" done, "4" failed, otherwise applied.
 */
class DrawBillRecordResult {
    var id: String? = null
    var createDate: String? = null
    var creationMoney: String? = null
    /**
     * status is text; null or any other code falls into the applied case.
     */
    var status: String? = null
}
