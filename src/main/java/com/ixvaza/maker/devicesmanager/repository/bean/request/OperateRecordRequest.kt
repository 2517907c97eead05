package com.ixvaza.maker.devicesmanager.repository.bean.request

/**
 * 操作记录 REQ: the page, the kind of operation (type) and an optional date range.
 */
class OperateRecordRequest {
    var pageNo: String? = null
    /**
     * type is always sent as text. Null fields are not sent.
     */
    var type: String? = null
    var startDate: String? = null
    var endDate: String? = null
}
