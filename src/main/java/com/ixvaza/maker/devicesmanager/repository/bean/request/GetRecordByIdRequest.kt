package com.ixvaza.maker.devicesmanager.repository.bean.request

/**
 * 操作记录详情 REQ: the page and the record whose devices are listed.
 */
class GetRecordByIdRequest(
        var pageNo: String?,
        var recordId: String?
)
